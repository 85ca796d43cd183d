package com.solrario.mathtricks.model;

import java.io.Serializable;

/**
 * Serializable so it can travel in a Bundle; score has no getter here.
 */
public class Level2 implements Serializable {
    int id;
    int score;
    String label;

    public Level2(int id, int score, String label) {
        this.id = id;
        this.score = score;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
