/*
 * Static entry point to the native "rdk" library, which is loaded when the class initializes. init
 * starts logging, passes the serial number and license key to native code, and registers a default
 * font copied out of the assets. The other methods forward to CommonJNI, turning nonzero native
 * return codes into OFDException. addExtFont registers every font file found in a folder.
 */
package com.mivabex.sdk.common;

import android.content.Context;
import android.util.Log;

import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.annots.AnnotIconProvider;
import com.mivabex.sdk.utils.AppStorageManager;
import com.mivabex.sdk.utils.AssetsUtils;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class Library {
    static {
        System.loadLibrary("rdk");
    }

    /**
     * Returns null when fontDir does not exist, and otherwise the file names of the registered
     * fonts; a native failure on any font throws at once, leaving the earlier fonts registered.
     */
    public static Vector<String> addExtFont(Context context, String fontDir, boolean copyFromAssets) throws OFDException {
        Vector<String> vector = new Vector<>();
        File file = new File(fontDir);
        if (!file.exists()) {
            return null;
        }

        // True copies the bundled "fonts" asset folder into fontDir; false deletes each file in
        // fontDir whose name matches an asset there.
        if (copyFromAssets) {
            AssetsUtils.copyFilesFromAssets(context, "fonts", fontDir);
        } else {
            // Remove fonts previously copied from the assets
            try {
                for (String assetName : context.getAssets().list("fonts")) {
                    File staleFont = new File(fontDir + "/" + assetName);
                    if (staleFont.exists()) {
                        staleFont.delete();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (File fontFile : file.listFiles()) {
            if (!fontFile.isDirectory()) {
                String fontPath = fontFile.toString();
                String fontName = fontFile.getName();
                // The suffix match ignores case, so "A.TTF" is registered; subdirectories are not
                // searched.
                if (fontPath.trim().toLowerCase().endsWith(".ttc") || fontPath.trim().toLowerCase().endsWith(".ttf") || fontPath.trim().toLowerCase().endsWith(".otf")) {
                    int ret = CommonJNI.Library_addExtFont(fontPath);
                    if (ret != 0) {
                        throw new OFDException(ret);
                    }
                    vector.add(fontName);
                }
            }
        }
        return vector;
    }

    public static int getModuleRight(int i) throws OFDException {
        return CommonJNI.Library_getModuleRight(i);
    }

    public static String getVersion() throws OFDException {
        return CommonJNI.Library_getVersion();
    }

    public static void init(Context context, String serialNumber, String licenseKey) throws OFDException {
        LogUtil.init(context);
        // The return code is held until after the default font is copied and registered, so that
        // step runs even when the native init reports an error.
        int ret = CommonJNI.Library_init(serialNumber, licenseKey);
        Log.i("tag", ret + "ret");
        File defaultFontFinalPath = AppStorageManager.getDefaultFontFinalPath(context);
        File file = new File(defaultFontFinalPath.getAbsolutePath() + "/CESI_FS_GB2312.TTF");
        // Copies only when the file is absent, so later inits reuse the earlier copy.
        if (!file.exists()) {
            AssetsUtils.copyFilesFromAssets(context, "fonts/CESI_FS_GB2312.TTF", file.getAbsolutePath());
        }
        LogUtil.d("Library", "defaultFontFinalFile=" + file);
        CommonJNI.Library_addDefaultFinalFont(file.getAbsolutePath());

        if (ret != 0) {
            throw new OFDException(ret);
        }
    }

    public static boolean registerDefaultSignatureHandler() throws OFDException {
        return CommonJNI.Library_registerDefaultSignatureHandler();
    }

    public static void reinit() throws OFDException {
        int ret = CommonJNI.Library_reinit();
        if (ret != 0) {
            throw new OFDException(ret);
        }
    }

    public static void release() throws OFDException {
        CommonJNI.Library_release();
    }

    public static boolean setActionHandler(ActionHandler actionHandler) throws OFDException {
        // A null handler is rejected before the native call.
        if (actionHandler == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return CommonJNI.Library_setActionHandler(actionHandler);
    }

    /**
     * Unlike setActionHandler and setNotifier, this setter passes a null provider straight to
     * native code.
     */
    public static boolean setAnnotIconProvider(AnnotIconProvider annotIconProvider) throws OFDException {
        return CommonJNI.Library_setAnnotIconProvider(annotIconProvider);
    }

    public static boolean setNotifier(Notifier notifier) throws OFDException {
        if (notifier == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return CommonJNI.Library_setNotifier(notifier);
    }
}
