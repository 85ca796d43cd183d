package com.solrario.mathtricks.listener;

/**
 * Callback fired with the table number of the row the user taps.
 */
public interface LevelSelectListener {
    void onLevelSelected(int level);
}
