/*
 * A read-only holder: the constructor sets id, name and icon, and the class offers getters but no
 * setters.
 */
package com.solrario.mathtricks.model;

/**
 * One row of trick_type_table; icon names a drawable.
 */
public class TrickType {
    int id;
    String name;
    String icon;

    public TrickType(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
