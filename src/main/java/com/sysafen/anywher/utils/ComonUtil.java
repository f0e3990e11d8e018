package com.sysafen.anywher.utils;

import android.content.Context;

import com.sysafen.anywher.widget.ModuleConfig;

public class ComonUtil {

    /**
     * Width in pixels that a handwritten signature image is scaled to.
     */
    private static final int SIGN_WIDTH = 400;

    public static boolean isPad(Context context) {
        return ModuleConfig.isPadSystem();
    }

    /**
     * The factor that scales a bitmap of this width down to the signature width; 1 if it is
     * narrower already.
     */
    public static float getScale(int bitmapWidth) {
        if (bitmapWidth <= SIGN_WIDTH) {
            return 1f;
        }
        return (float) SIGN_WIDTH / bitmapWidth;
    }
}
