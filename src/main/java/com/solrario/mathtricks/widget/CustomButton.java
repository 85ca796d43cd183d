/*
 * Adds nothing to Button: both constructors pass straight to the superclass, so it behaves as a
 * plain Button.
 */
package com.solrario.mathtricks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button.
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
