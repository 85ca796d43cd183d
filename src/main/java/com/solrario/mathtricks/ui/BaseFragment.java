package com.solrario.mathtricks.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrario.mathtricks.utils.DialogUtils;

/**
 * Base for the app's screens; subclasses build their views in setupViews, and every click
 * first dismisses the soft keyboard.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public abstract void setupViews(View view);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick must call super to keep the keyboard-hiding behaviour.
        DialogUtils.hideKeyboard(getActivity());
    }

    /** The activity this screen is shown in. */
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    public <T extends View> T findView(int resourceId, View view) {
        return view.findViewById(resourceId);
    }
}
