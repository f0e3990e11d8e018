/*
 * Wraps a Rect so it can act as a map key by value; both setters overwrite the wrapped Rect in
 * place.
 */
package com.mivabex.sdk;

import android.graphics.Rect;

class MutableRect {
    protected Rect rect;

    public MutableRect(Rect rect) {
        this.rect = rect;
    }

    public void setRect(int left, int top, int right, int bottom) {
        this.rect.set(left, top, right, bottom);
    }

    public void setRect(Rect rect) {
        this.rect.set(rect);
    }

    @Override
    public boolean equals(Object obj) {
        return this.rect.equals(((MutableRect) obj).rect);
    }

    @Override
    public int hashCode() {
        // Folds the four edges with multiplier 31, e.g. (1,2,3,4) gives ((1*31+2)*31+3)*31+4 =
        // 31810; changing the rect of a stored key changes its hash.
        return (((((this.rect.left * 31) + this.rect.top) * 31) + this.rect.right) * 31) + this.rect.bottom;
    }

    public int getWidth() {
        return this.rect.width();
    }

    public int getHeight() {
        return this.rect.height();
    }
}
