package com.sysafen.anywher.widget;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device facts that pick the pad layouts and the handwriting features.
 */
public class ModuleConfig {

    public static final String MODEL = Build.MODEL;

    /**
     * True on a tablet: a large or extra-large screen.
     */
    public static boolean isPadSystem() {
        return (Resources.getSystem().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
