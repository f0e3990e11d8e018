/*
 * Caches the screen density and size class in one process-wide instance, built on first request,
 * for converting dp to pixels and telling large screens apart.
 */
package com.mivabex.uiextensions.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class AppDisplay {
    private static AppDisplay sInstance;
    private final DisplayMetrics mMetrics;
    private final boolean mPad;

    private AppDisplay(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
        mPad = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static AppDisplay getInstance(Context context) {
        if (sInstance == null) {
            // Later calls ignore their context and get the first instance.
            sInstance = new AppDisplay(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * mMetrics.density + 0.5f);
    }

    /**
     * True on large screens (tablets).
     */
    public boolean isPad() {
        return mPad;
    }
}
