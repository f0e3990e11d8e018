package com.mivabex.sdk.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders the SDK keeps its own files in: the default font and temporary files.
 */
public class AppStorageManager {

    public static File getDefaultFontFinalPath(Context context) {
        File dir = new File(context.getFilesDir(), "fonts");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getExternalTmpFileStr(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "tmp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
