/*
 * Shows an indeterminate spinner in a dialog that Back and outside taps can't close, so the caller
 * must dismiss the returned dialog.
 */
package com.mivabex.uiextensions.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * A spinning progress circle that can't be cancelled.
 */
public class DialogProgressCircle {

    public static AlertDialog showCustomDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
