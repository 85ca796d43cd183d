/*
 * Holds the text fields and image name for one trick's details as a plain bean, with one getter
 * and one setter per field and no checks or logic.
 */
package com.solrario.mathtricks.model;

public class TrickDetails {
    /**
     * Every field starts as an empty string, so a getter returns empty text rather than null
     * unless a setter stored null; the fields are package-private, so code in this package can
     * also write them directly.
     */
    String title = "",imageName = "",formula = "",description = "",example = "",tip = "",shortcut="",key="";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }
}
