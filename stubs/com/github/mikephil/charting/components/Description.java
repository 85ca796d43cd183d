// Stand-in for the MPAndroidChart chart description (see PieChart): the plain chart draws none.
package com.github.mikephil.charting.components;

public class Description {

    /** Shows or hides the description. */
    public void a(boolean enabled) {
    }
}
