/*
 * Converts dp to pixels through ViewMesureUtils.dip2px; the dp value comes first, as a float.
 */
package com.sysafen.anywher.utils;

import android.content.Context;

import com.sysafen.anywher.widget.ViewMesureUtils;

public class PxDpSpUtils {

    public static int dp2px(float dp, Context context) {
        return ViewMesureUtils.dip2px(context, dp);
    }
}
