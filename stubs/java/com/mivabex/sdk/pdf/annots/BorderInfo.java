// Plain stand-in of the document SDK's native border information: the width kept in memory.
package com.mivabex.sdk.pdf.annots;

public class BorderInfo {
    private float width = 1;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
