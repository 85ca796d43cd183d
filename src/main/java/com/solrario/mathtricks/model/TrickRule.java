package com.solrario.mathtricks.model;

/**
 * Holds one trick_rule_table row; id and trickId are stored but not exposed here.
 */
public class TrickRule {
    int id;
    int trickId;
    String rule;
    String image;

    /**
     * Arguments follow field order; no value changes after construction.
     */
    public TrickRule(int id, int trickId, String rule, String image) {
        this.id = id;
        this.trickId = trickId;
        this.rule = rule;
        this.image = image;
    }

    public String getRule() {
        return rule;
    }

    public String getImage() {
        return image;
    }
}
