// Stand-in for MPAndroidChart's pie data set (see PieChart): the entries and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.i.d;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** The colour of the slice at index; colours repeat when there are fewer than slices. */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    /** Slice colours, in entry order. */
    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    /** Draws entry icons or not. */
    public void a(boolean drawIcons) {
    }

    /** Space between slices. */
    public void c(float space) {
    }

    /** Offset of the entry icons. */
    public void a(d offset) {
    }

    /** How far a highlighted slice moves out. */
    public void d(float shift) {
    }
}
