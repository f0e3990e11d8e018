package com.mivabex.uiextensions.annots.freetext;

import android.graphics.RectF;

import com.mivabex.sdk.OFDViewCtrl;

/**
 * The free text utility.
 */
public class FtUtil {

    /**
     * Convert the length unit from pdf-pt to page view, and return the corresponding width.
     */
    public static float widthOnPageView(OFDViewCtrl pdfViewCtrl, int pageIndex, float pdfWidth) {
        // A square of side pdfWidth is converted in place, and only its width is used.
        RectF rectF = new RectF(0, 0, pdfWidth, pdfWidth);
        pdfViewCtrl.convertPdfRectToPageViewRect(rectF, rectF, pageIndex);
        // The absolute value keeps the result non-negative whatever order the converted edges end
        // up in.
        return Math.abs(rectF.width());
    }
}
