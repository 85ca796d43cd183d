// Stand-in for MPAndroidChart's point of two floats (see PieChart), only passed as an icon offset
// that the plain chart does not draw.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public MPPointF(float x, float y) {
    }
}
