// Stand-in for the MPAndroidChart chart description (see PieChart): the plain chart draws none.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
