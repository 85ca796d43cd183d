package com.solrario.mathtricks.listener;

/**
 * Callback fired with the id of the row the user taps.
 */
public interface LevelSelectListener {
    void onLevelSelected(int level);
}
