package com.sysafen.anywher.widget;

import android.view.View;

/**
 * A click listener that reports two clicks within 300 ms as a double click.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 300;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < DOUBLE_TIME) {
            mLastClickTime = 0;
            onDoubleClick(v);
        } else {
            mLastClickTime = now;
        }
    }

    public abstract void onDoubleClick(View v);
}
