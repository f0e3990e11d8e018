/*
 * Turns a picked URI into a file path through UriUtil.getUriPath, which copies content URIs into
 * the cache folder "upload" and returns null when the data cannot be read. Opening a file passes
 * its path to OpenFileUtil.openFileWithUrl.
 */
package com.sysafen.anywher.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class MyFileUtils {

    public static String getPath(Context context, Uri uri) {
        return UriUtil.getUriPath(context, uri);
    }

    public static void openFile(Context context, File file) {
        OpenFileUtil.openFileWithUrl(context, file.getPath());
    }

    public static void openFile(Context context, String path) {
        OpenFileUtil.openFileWithUrl(context, path);
    }
}
