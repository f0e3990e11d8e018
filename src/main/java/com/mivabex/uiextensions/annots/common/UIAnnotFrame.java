package com.mivabex.uiextensions.annots.common;

import android.graphics.RectF;

import com.mivabex.sdk.OFDViewCtrl;

public class UIAnnotFrame {

    /**
     * A line width in page units, as wide in page view pixels.
     */
    public static float getPageViewThickness(OFDViewCtrl ofdViewCtrl, int pageIndex, float thickness) {
        RectF rectF = new RectF(0, 0, thickness, thickness);
        ofdViewCtrl.convertPdfRectToPageViewRect(rectF, rectF, pageIndex);
        return Math.abs(rectF.width());
    }
}
