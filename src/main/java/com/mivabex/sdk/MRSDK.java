/*
 * Returns fixed version name and code values and forwards the local-log switch, with its context,
 * to DebugUtils.
 */
package com.mivabex.sdk;

import android.content.Context;

import com.mivabex.sdk.utils.DebugUtils;

public class MRSDK {
    public static String getVersionName() {
        return "2.0.0.2020113001-222-g48c3f67";
    }

    public static int getVersionCode() {
        return 366;
    }

    public static void setLocalLog(Context context, boolean z) {
        DebugUtils.setLocalLog(context, z);
    }
}
