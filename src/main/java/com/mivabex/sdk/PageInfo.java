/*
 * Holds per-page view and render settings as plain public fields with defaults, plus a copy
 * constructor that duplicates another instance field by field; the two static sizes are shared by
 * all instances rather than stored per page.
 */
package com.mivabex.sdk;

import android.graphics.RectF;

class PageInfo {
    public int pageIndex = 0; // page index
    public float pageWidth = 0; // page width
    public float pageHeight = 0; // page height
    public int displayWidth = 0; // displayed width
    public int displayHeight = 0; // displayed height
    /**
     * Stays null until a caller assigns a box; the copy constructor shares this same RectF object
     * rather than creating a new one.
     */
    public RectF deviceBox = null; // device box
    public boolean isThumbLoaded = false;
    public float maxZoom = 1;
    public int renderFlags = 20;
    public int bgColor = 0;
    public int quality = 1;
    public boolean TapZoomed = false;
    public int TapZoomStatus = 0;
    public boolean isRenderEnabled = true;
    public int rotation = 1;
    public boolean isContinuous = false;
    public boolean isDualPage = false;
    public boolean anotEnabled = true;
    public float mPanX = 0.0f;
    public float mPanY = 0.0f;
    public int mEmbedAnnotDisplay = 0;
    public int mEmbedAnnotMode = 1;
    public int renderMode = 0;
    public boolean isFlow = false;
    public boolean isExpandAndCut = false;
    public boolean isExpandAndCutByCrop = false;
    public boolean isExpandAndCutByCliper = false;
    public boolean isExpandAndCutByCustom = false;

    /**
     * Static, so changing either default affects every PageInfo and every reader at once.
     */
    static public int defaultPageWidth = 210;
    static public int defaultPageHeight = 297;

    public PageInfo() {
    }

    /**
     * Copies each instance field, so a field added to the class later must also be added here or
     * the copy keeps its default; deviceBox is copied by reference, so edits to the box show
     * through both objects.
     */
    public PageInfo(PageInfo page) {
        bgColor = page.bgColor;
        rotation = page.rotation;
        quality = page.quality;
        pageIndex = page.pageIndex;
        maxZoom = page.maxZoom;
        pageWidth = page.pageWidth;
        pageHeight = page.pageHeight;
        anotEnabled = page.anotEnabled;
        deviceBox = page.deviceBox;
        displayWidth = page.displayWidth;
        displayHeight = page.displayHeight;
        mPanX = page.mPanX;
        mPanY = page.mPanY;
        mEmbedAnnotDisplay = page.mEmbedAnnotDisplay;
        mEmbedAnnotMode = page.mEmbedAnnotMode;
        isThumbLoaded = page.isThumbLoaded;
        TapZoomed = page.TapZoomed;
        TapZoomStatus = page.TapZoomStatus;
        renderFlags = page.renderFlags;
        isContinuous = page.isContinuous;
        isDualPage = page.isDualPage;
        isRenderEnabled = page.isRenderEnabled;
        renderMode = page.renderMode;
        isFlow = page.isFlow;
        isExpandAndCut = page.isExpandAndCut;
        isExpandAndCutByCrop = page.isExpandAndCutByCrop;
        isExpandAndCutByCliper = page.isExpandAndCutByCliper;
        isExpandAndCutByCustom = page.isExpandAndCutByCustom;
    }
}
