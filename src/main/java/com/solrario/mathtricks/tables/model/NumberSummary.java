package com.solrario.mathtricks.tables.model;

/**
 * One number of math_tables: how many of its ranges have a score, out of how many.
 */
public class NumberSummary {
    int number;
    int score;
    int total;

    /**
     * All three are ints passed by position: the number, then the ranges with a score, then all
     * ranges.
     */
    public NumberSummary(int number, int score, int total) {
        this.number = number;
        this.score = score;
        this.total = total;
    }

    public int getNumber() {
        return number;
    }

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }
}
