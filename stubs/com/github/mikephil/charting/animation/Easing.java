// Stand-in for MPAndroidChart's easing options (see PieChart): the plain chart does not animate.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { EaseInOutQuad }
}
