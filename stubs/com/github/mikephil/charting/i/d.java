// Stand-in for MPAndroidChart's point of two floats (see PieChart); its callers name it d.
package com.github.mikephil.charting.i;

public class d {

    public final float x;
    public final float y;

    public d(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
