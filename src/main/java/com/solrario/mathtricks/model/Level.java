/*
 * A plain holder whose constructor sets every field from one row. Only totalQuestions and status
 * have setters, so a screen can change the question count or lock status of the object it holds.
 * Calling them changes this object alone and writes nothing to the database. All other fields stay
 * as the constructor set them and are only read through getters.
 */
package com.solrario.mathtricks.model;

/**
 * One row of level_table: a level of a trick, its best score, question count and lock status.
 */
public class Level {
    int id;
    int trickId;
    int levelNumber;
    int correctAnswers;
    int totalQuestions;
    int status;

    public Level(int id, int trickId, int levelNumber, int correctAnswers, int totalQuestions, int status) {
        this.id = id;
        this.trickId = trickId;
        this.levelNumber = levelNumber;
        this.correctAnswers = correctAnswers;
        this.totalQuestions = totalQuestions;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getTrickId() {
        return trickId;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
