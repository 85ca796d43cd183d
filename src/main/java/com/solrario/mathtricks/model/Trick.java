package com.solrario.mathtricks.model;

import java.io.Serializable;

/**
 * Serializable so it can travel in a Bundle; trickTypeId has no getter here.
 */
public class Trick implements Serializable {
    /**
     * No serialVersionUID is declared, so changing these fields changes the computed one.
     */
    int id;
    int trickTypeId;
    String label;

    public Trick(int id, int trickTypeId, String label) {
        this.id = id;
        this.trickTypeId = trickTypeId;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
