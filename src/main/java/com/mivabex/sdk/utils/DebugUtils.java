package com.mivabex.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {
    private static boolean localLog = false;

    /**
     * Turns the SDK's local log on or off, whatever the build.
     */
    public static void setLocalLog(Context context, boolean enabled) {
        localLog = enabled;
    }

    public static boolean isDebuggable(Context context) {
        return localLog || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
