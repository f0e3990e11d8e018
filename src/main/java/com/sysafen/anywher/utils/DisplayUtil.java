/*
 * Converts dp to pixels by passing an int dp value to ViewMesureUtils.dip2px.
 */
package com.sysafen.anywher.utils;

import android.content.Context;

import com.sysafen.anywher.widget.ViewMesureUtils;

public class DisplayUtil {

    public static int dip2px(Context context, int dp) {
        return ViewMesureUtils.dip2px(context, dp);
    }
}
