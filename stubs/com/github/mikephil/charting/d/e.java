// Stand-in for MPAndroidChart's percent value formatter (see PieChart); its callers name it e.
package com.github.mikephil.charting.d;

public class e {
}
