// Plain stand-in of the document SDK's native font wrapper: a handle only.
package com.mivabex.sdk.common;

public class Font {
    private transient long nativePtr;

    protected Font(long cPtr, boolean cMemoryOwn) {
        this.nativePtr = cPtr;
    }

    protected static long getCPtr(Font font) {
        return font == null ? 0L : font.nativePtr;
    }
}
