// Stand-in for MPAndroidChart's pie data (see PieChart): one data set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.d.e;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** How values are written on the slices. */
    public void a(e formatter) {
    }

    /** Value text size. */
    public void a(float size) {
    }

    /** Value text colour. */
    public void b(int color) {
    }

    public void setValueTypeface(Typeface typeface) {
    }
}
