/*
 * A plain holder filled once through the eight-argument constructor, one argument per column.
 * Screens read it through getters. Only status and questionCount have setters, so a screen can
 * change the lock status or question count of the object it holds. Calling them changes this
 * object alone; nothing here writes to the database.
 */
package com.solrario.mathtricks.tables.model;

/**
 * One row of math_tables: a range of factors for one number, its best score, question count and
 * lock status.
 */
public class MathTable {
    int id;
    int number;
    int rangeStart;
    int rangeEnd;
    int score;
    int status;
    int questionCount;
    int attendQuestions;

    public MathTable(int id, int number, int rangeStart, int rangeEnd, int score, int status, int questionCount, int attendQuestions) {
        this.id = id;
        this.number = number;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.score = score;
        this.status = status;
        this.questionCount = questionCount;
        this.attendQuestions = attendQuestions;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }
}
