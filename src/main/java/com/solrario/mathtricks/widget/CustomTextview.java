/*
 * Adds nothing to TextView: both constructors pass straight to the superclass, so it behaves as a
 * plain TextView.
 */
package com.solrario.mathtricks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text.
 */
public class CustomTextview extends TextView {

    public CustomTextview(Context context) {
        super(context);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
