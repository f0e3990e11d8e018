/*
 * Wraps a native default-appearance record (flags, font, font size, text color) through CommonJNI
 * calls on a long handle. Every accessor first checks the handle and throws OFDException
 * e_errHandler once it is zero. release() calls delete(), which frees the native object only when
 * this wrapper owns it and then zeroes the handle. After that, any further call, including a
 * second release(), throws.
 */
package com.mivabex.sdk.common;

public class DefaultAppearance {
    // Handle of the native object; 0 once released.
    private transient long nativePtr;
    /**
     * True only when this wrapper must free the native object. The public constructor sets it to
     * true; wrappers built through the protected constructor with false leave freeing to the
     * native side.
     */
    protected transient boolean swigCMemOwn;

    public DefaultAppearance() throws OFDException {
        this(CommonJNI.new_DefaultAppearance(), true);
    }

    protected DefaultAppearance(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.nativePtr = cPtr;
    }

    /**
     * Maps a null wrapper to handle 0, so natives get 0 for a null argument; set and setFont pass
     * fonts the same way.
     */
    protected static long getCPtr(DefaultAppearance jArgThis) {
        return jArgThis == null ? 0L : jArgThis.nativePtr;
    }

    /**
     * Ownership is cleared before the native delete, and the handle is zeroed even for non-owning
     * wrappers. A repeated call therefore frees nothing twice.
     */
    protected synchronized void delete() throws OFDException {
        if (this.nativePtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CommonJNI.delete_DefaultAppearance(this.nativePtr);
            }

            this.nativePtr = 0L;
        }
    }

    public long getFlags() throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            return CommonJNI.DefaultAppearance_flags_get(this.nativePtr, this);
        }
    }

    public Font getFont() throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            long cPtr = CommonJNI.DefaultAppearance_font_get(this.nativePtr, this);
            // A zero native pointer yields null. Otherwise the Font is created with ownership
            // false, so it never frees the native font.
            return cPtr == 0L ? null : new Font(cPtr, false);
        }
    }

    public float getFontSize() throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            return CommonJNI.DefaultAppearance_fontSize_get(this.nativePtr, this);
        }
    }

    public long getTextColor() throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            return CommonJNI.DefaultAppearance_textColor_get(this.nativePtr, this);
        }
    }

    public void release() throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            this.delete();
        }
    }

    public void set(long flags, Font font, float fontSize, long textColor) throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else if (flags < 0L) {
            throw new OFDException(OFDException.e_errParameter);
        } else {
            CommonJNI.DefaultAppearance_set(this.nativePtr, this, flags, Font.getCPtr(font), font, fontSize, textColor);
        }
    }

    public void setFlags(long flags) throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else if (flags < 0L) {
            throw new OFDException(OFDException.e_errParameter);
        } else {
            CommonJNI.DefaultAppearance_flags_set(this.nativePtr, this, flags);
        }
    }

    public void setFont(Font font) throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            CommonJNI.DefaultAppearance_font_set(this.nativePtr, this, Font.getCPtr(font), font);
        }
    }

    public void setFontSize(float fontSize) throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            CommonJNI.DefaultAppearance_fontSize_set(this.nativePtr, this, fontSize);
        }
    }

    public void setTextColor(long textColor) throws OFDException {
        if (this.nativePtr == 0L) {
            throw new OFDException(OFDException.e_errHandler);
        } else {
            CommonJNI.DefaultAppearance_textColor_set(this.nativePtr, this, textColor);
        }
    }

    /**
     * These are distinct bits (1, 2, 4), so font together with font size combines to 1 | 4 = 5.
     */
    public static final int e_defaultAPFont = 1;
    public static final int e_defaultAPTextColor = 2;
    public static final int e_defaultAPFontSize = 4;
}
