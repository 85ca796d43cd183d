/*
 * Adds nothing to EditText: both constructors pass straight to the superclass, so it behaves as a
 * plain EditText.
 */
package com.solrario.mathtricks.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field.
 */
public class CustomEdittext extends EditText {

    public CustomEdittext(Context context) {
        super(context);
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
