package com.solrario.mathtricks.model;

/**
 * Holds one option row; id and order are stored but not exposed here.
 */
public class Option {
    int id;
    int order;
    String name;
    String description;

    public Option(int id, int order, String name, String description) {
        this.id = id;
        this.order = order;
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
