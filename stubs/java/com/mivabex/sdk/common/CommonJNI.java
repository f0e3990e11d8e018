// Plain stand-in of the document SDK's native bridge (librdk), written from its callers in
// com.mivabex.sdk.common. Plain Java, not native: the licence is always refused.
package com.mivabex.sdk.common;

import com.mivabex.sdk.pdf.annots.AnnotIconProvider;

import java.util.ArrayList;

class CommonJNI {
    static final ArrayList<String> fonts = new ArrayList<>();
    private static ActionHandler actionHandler;
    private static Notifier notifier;
    private static AnnotIconProvider iconProvider;

    /** The stand-in holds no licence data, so every key is refused with the SDK's invalid-licence code. */
    static int Library_init(String sn, String key) throws OFDException {
        return OFDException.e_errInvalidLicense;
    }

    static int Library_reinit() throws OFDException {
        return OFDException.e_errInvalidLicense;
    }

    static void Library_release() throws OFDException {
        fonts.clear();
    }

    static String Library_getVersion() throws OFDException {
        return "stand-in";
    }

    static void Library_addDefaultFinalFont(String path) throws OFDException {
        fonts.add(0, path);
    }

    static int Library_addExtFont(String path) throws OFDException {
        fonts.add(path);
        return 0;
    }

    static int Library_getModuleRight(int module) throws OFDException {
        return CommonDefines.e_moduleRightNone;
    }

    static boolean Library_registerDefaultSignatureHandler() throws OFDException {
        return true;
    }

    static boolean Library_setActionHandler(ActionHandler handler) throws OFDException {
        actionHandler = handler;
        return true;
    }

    static boolean Library_setAnnotIconProvider(AnnotIconProvider provider) throws OFDException {
        iconProvider = provider;
        return true;
    }

    static boolean Library_setNotifier(Notifier n) throws OFDException {
        notifier = n;
        return true;
    }

    static void Pause_release(Pause pause) throws OFDException {
    }

    static byte[] FileSpec_getFileData(long handle, FileSpec fileSpec) throws OFDException {
        return fileSpec.data;
    }

    // DefaultAppearance: the values of each handle kept in a Java object.
    private static class Appearance {
        long flags;
        long textColor;
        float fontSize;
        Font font;
    }

    private static final ArrayList<Appearance> appearances = new ArrayList<>();

    /**
     * Handles are 1-based indexes into appearances: the first new_DefaultAppearance returns 1,
     * which reads index 0.
     */
    private static Appearance appearance(long h) {
        return appearances.get((int) h - 1);
    }

    static long new_DefaultAppearance() throws OFDException {
        appearances.add(new Appearance());
        return appearances.size();
    }

    static void delete_DefaultAppearance(long h) throws OFDException {
    }

    static long DefaultAppearance_flags_get(long h, DefaultAppearance da) throws OFDException {
        return appearance(h).flags;
    }

    static void DefaultAppearance_flags_set(long h, DefaultAppearance da, long flags) throws OFDException {
        appearance(h).flags = flags;
    }

    static long DefaultAppearance_textColor_get(long h, DefaultAppearance da) throws OFDException {
        return appearance(h).textColor;
    }

    static void DefaultAppearance_textColor_set(long h, DefaultAppearance da, long color) throws OFDException {
        appearance(h).textColor = color;
    }

    static float DefaultAppearance_fontSize_get(long h, DefaultAppearance da) throws OFDException {
        return appearance(h).fontSize;
    }

    static void DefaultAppearance_fontSize_set(long h, DefaultAppearance da, float size) throws OFDException {
        appearance(h).fontSize = size;
    }

    static long DefaultAppearance_font_get(long h, DefaultAppearance da) throws OFDException {
        return Font.getCPtr(appearance(h).font);
    }

    static void DefaultAppearance_font_set(long h, DefaultAppearance da, long fontPtr, Font font) throws OFDException {
        appearance(h).font = font;
    }

    static void DefaultAppearance_set(long h, DefaultAppearance da, long flags, long fontPtr, Font font, float size, long color) throws OFDException {
        DefaultAppearance_flags_set(h, da, flags);
        DefaultAppearance_font_set(h, da, fontPtr, font);
        DefaultAppearance_fontSize_set(h, da, size);
        DefaultAppearance_textColor_set(h, da, color);
    }
}
