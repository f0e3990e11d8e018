/*
 * Checks phone numbers through StringUtils.isMobile and reads the screen size in pixels from the
 * system Resources, which needs no Context.
 */
package com.sysafen.anywher.utils;

import android.content.res.Resources;

public class PhoneUtils {

    public static boolean isMobile(String str) {
        return StringUtils.isMobile(str);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
