package com.mivabex.uiextensions.annots.westone;

import android.content.Context;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.annots.stamp.StampToolHandler;

/**
 * Puts the module's Westone image where the page is tapped, and tells the module the rectangle
 * (page space) and page it went to.
 */
public class WestoneToolHandler extends StampToolHandler {
    private WestoneModule mWestoneModule;

    public WestoneToolHandler(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent, WestoneModule module) {
        super(context, null, ofdViewCtrl, parent);
        mWestoneModule = module;
    }

    @Override
    public String getType() {
        return "Westone Tool";
    }

    @Override
    protected String getImagePath() {
        return mWestoneModule.getWestoneImage();
    }

    @Override
    protected void onStampAdded(int pageIndex, RectF pdfRect) {
        mWestoneModule.exportRect(pdfRect);
        mWestoneModule.exportCurrentPageIndex(pageIndex);
    }
}
