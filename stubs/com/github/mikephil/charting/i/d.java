// Stand-in for MPAndroidChart's point of two floats (see PieChart), only passed as an icon offset
// that the plain chart does not draw; its callers name it d.
package com.github.mikephil.charting.i;

public class d {

    public d(float x, float y) {
    }
}
