package com.solrario.mathtricks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view drawn on the round background its layout gives it.
 */
public class CircularTextView extends TextView {

    public CircularTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so it must stay.
     */
    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
