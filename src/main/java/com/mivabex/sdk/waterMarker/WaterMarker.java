/*
 * Abstract base that holds the layout settings shared by image and text watermarks: start
 * position, rotation, alpha, tiling, row and column counts, display type and the spacing between
 * copies. Setters store values as given, with no range checks. Each subclass supplies add, which
 * hands the object to the matching PDFDoc method. Because add is protected, only subclasses or
 * code in this package can apply a watermark.
 */
package com.mivabex.sdk.waterMarker;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

public abstract class WaterMarker {
    /**
     * Display type takes one of these two constants; setDisplayType accepts any int, so other
     * values pass through unchecked.
     */
    public static final int DISPLAY_TYPE_REPEAT = 0;
    public static final int DISPLAY_TYPE_LINEAR = 1;
    private int posX = 5;
    private int posY = 30;
    private boolean tiled;
    private float orientation = -30;
    /**
     * Alpha has no initialiser, so it stays 0f until setAlpha is called.
     */
    private float alpha;
    /**
     * Row and column counts both default to 1, which gives a single copy.
     */
    private int rowNum = 1;
    private int colNum = 1;
    private int displayType = DISPLAY_TYPE_REPEAT;
    /**
     * 水印横向间距
     */
    private int stepX = 70;
    /**
     * 水印竖向间距
     */
    private int stepY=100;

    public float getAlpha() {
        return alpha;
    }

    public int getColNum() {
        return colNum;
    }

    public int getDisplayType() {
        return displayType;
    }

    public float getOrientation() {
        return orientation;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public boolean getTiled() {
        return tiled;
    }

    /**
     * Each subclass forwards itself to its own PDFDoc method, and an OFDException raised there
     * reaches the caller.
     */
    protected abstract void add(PDFDoc doc) throws OFDException;

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setStepX(int stepX) {
        this.stepX = stepX;
    }

    public void setStepY(int stepY) {
        this.stepY = stepY;
    }

    public void setTiled(boolean tiled) {
        this.tiled = tiled;
    }
}
