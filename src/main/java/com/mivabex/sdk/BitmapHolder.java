/*
 * Wraps a tile bitmap with a dirty flag; equality and hash follow the bitmap, so a holder also
 * equals its bare Bitmap.
 */
package com.mivabex.sdk;

import android.graphics.Bitmap;

class BitmapHolder {
    public Bitmap bitmap;
    public boolean dirty;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BitmapHolder) {
            obj = ((BitmapHolder) obj).bitmap;
        }
        return this.bitmap.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.bitmap.hashCode();
    }
}
