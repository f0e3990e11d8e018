/*
 * Copies bundled assets to storage, walking folders recursively and streaming each file through an
 * 8 KB buffer; failures are printed, not thrown.
 */
package com.mivabex.sdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * Copies an asset folder into the folder dest, or a single asset file to the file dest.
     */
    public static void copyFilesFromAssets(Context context, String assetPath, String dest) {
        try {
            String[] names = context.getAssets().list(assetPath);
            // A path that lists names is a folder; an empty folder lists none and so goes down the
            // single-file path.
            if (names != null && names.length > 0) {
                new File(dest).mkdirs();
                for (String name : names) {
                    // Each child is a separate call with its own catch, so one failed file leaves
                    // the rest copying; for example, "fonts" holding "a.ttf" copies to dest/a.ttf.
                    copyFilesFromAssets(context, assetPath + "/" + name, dest + "/" + name);
                }
                return;
            }
            File out = new File(dest);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            InputStream in = context.getAssets().open(assetPath);
            try {
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        fos.write(buffer, 0, n);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
