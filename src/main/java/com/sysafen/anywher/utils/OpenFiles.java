/*
 * Builds, without starting them, intents that open a file by MIME type. Each file is wrapped in a
 * content URI from this app's FileProvider.
 */
package com.sysafen.anywher.utils;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * ACTION_VIEW intents that open a local file in another app, by MIME type.
 */
public class OpenFiles {

    /**
     * NEW_TASK lets a non-Activity context start the intent. The read grant lets the receiving app
     * open the content URI. getUriForFile throws IllegalArgumentException for a file outside the
     * provider's configured paths.
     */
    private static Intent getFileIntent(Context context, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(UriUtil.getFlavorUri(context, new File(path)), mimeType);
        return intent;
    }

    public static Intent getPdfFileIntent(Context context, String path) {
        return getFileIntent(context, path, "application/pdf");
    }

    public static Intent getWordFileIntent(Context context, String path) {
        return getFileIntent(context, path, "application/msword");
    }

    public static Intent getExcelFileIntent(Context context, String path) {
        return getFileIntent(context, path, "application/vnd.ms-excel");
    }

    public static Intent getImageFileIntent(Context context, String path) {
        return getFileIntent(context, path, "image/*");
    }

    public static Intent getTextFileIntent(Context context, String path) {
        return getFileIntent(context, path, "text/plain");
    }
}
