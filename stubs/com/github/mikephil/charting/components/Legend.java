// Stand-in for the MPAndroidChart legend (see PieChart): the plain chart draws none, so the calls
// change nothing.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    /** Draws the legend inside the chart or not. */
    public void b(boolean inside) {
    }

    /** Horizontal space between entries. */
    public void b(float space) {
    }

    /** Vertical space between entries. */
    public void c(float space) {
    }

    /** Vertical offset. */
    public void a(float offset) {
    }
}
