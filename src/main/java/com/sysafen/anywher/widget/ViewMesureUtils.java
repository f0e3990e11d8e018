package com.sysafen.anywher.widget;

import android.content.Context;

/**
 * dp to pixel conversion, rounded to the nearest pixel.
 */
public class ViewMesureUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
