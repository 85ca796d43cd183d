/*
 * Two stateless static helpers for activities: one builds and shows an alert dialog from plain
 * strings, and the other closes the soft keyboard.
 */
package com.solrario.mathtricks.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DialogUtils {

    /**
     * Shows a message with a positive button and, when negative is not empty, a negative one; an
     * empty title shows none. finishOnPositive closes the activity when the positive button is
     * pressed.
     */
    public static void showAlertDialog(final Activity activity, String title, String message,
                                       String positive, String negative, boolean cancelable,
                                       final boolean finishOnPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        // The dialog is dismissed before the activity finishes, so it is closed before its window
        // goes away.
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishOnPositive) {
                    activity.finish();
                }
            }
        });
        if (!TextUtils.isEmpty(negative)) {
            // With a null listener the button still closes the dialog on tap and does nothing
            // more.
            builder.setNegativeButton(negative, null);
        }
        builder.show();
    }

    public static void hideKeyboard(Activity activity) {
        // A null activity is ignored, so a caller whose fragment is detached needs no check of its
        // own.
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
