// Stand-in for MPAndroidChart's percent value formatter (see PieChart).
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
