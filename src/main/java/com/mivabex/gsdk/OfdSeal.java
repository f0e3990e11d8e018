/*
 * Declares the seal operations for OFD documents as static native methods, so their bodies are
 * outside Java: listing seals, fetching a seal image or certificate, signing with a seal (with or
 * without UI), verifying signatures, and setting server, user and local-test options. The three
 * nested classes are plain data holders handed across that native boundary.
 */
package com.mivabex.gsdk;

import java.util.ArrayList;

public class OfdSeal {
    /**
     * Passed into getImg, which returns only a boolean, so these public fields are its only way to
     * hand back the image bytes and size.
     */
    public static class SealImage {
        public byte[] m_bitmap;
        public float m_height;
        public float m_width;
    }

    public static class Seal {
        public String m_SealID;
        public String m_SealName;
    }

    public static class SealSignInfo {
    }

    public static final native String getCert(String str, long j, String str2);

    public static final native boolean getImg(String str, String str2, SealImage sealImage);

    public static final native ArrayList<Seal> getSealList(String str);

    public static final native SealSignInfo getSealSignInfo(long j, int i);

    public static final native boolean sealSignBySetting(long j, String str, String str2, String str3, String str4, float f, float f2, int[] iArr, int i, String str5, boolean z, boolean z2, int i2, int i3, int i4, int i5, int i6, boolean z3, int i7, int i8, int i9);

    public static final native boolean sealSignBySettingNoUI(String str, String str2, String str3, String str4, String str5, float f, float f2, int[] iArr, int i, String str6, boolean z, boolean z2, int i2, int i3, int i4, int i5, int i6, boolean z3, int i7, int i8, int i9);

    public static final native boolean setLocalTest(boolean z);

    public static final native boolean setServerInfo(String str);

    public static final native boolean setUserID(String str);

    public static final native String verifySealSign(String str, long j, String str2, boolean z);

    public static final native boolean verifySealSignAll(String str, long j);
}
