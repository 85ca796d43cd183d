package com.solrario.mathtricks.ui;

import android.os.Bundle;
import android.support.v4.app.g;
import android.view.View;

import com.solrario.mathtricks.utils.DialogUtils;

/**
 * Base for screens in this package; subclasses build their views in setupViews, and every click
 * first dismisses the soft keyboard.
 */
public abstract class BaseFragment extends g implements View.OnClickListener {

    private long lastClick = 0;


    public abstract void setupViews(View view);

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        setupViews(view);
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick must call super to keep the keyboard-hiding behaviour.
        DialogUtils.hideKeyboard(n());
    }

    public <T extends View> T findView(int resourceId, View view) {
        return view.findViewById(resourceId);
    }
}
