/*
 * Lets the document move to and query the current page through the view.
 */
package com.mivabex.uiextensions.annots;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.ActionHandler;
import com.mivabex.sdk.pdf.PDFDoc;

/**
 * Answers the document's actions (page changes) from the view.
 */
public class AnnotActionHandler extends ActionHandler {
    private OFDViewCtrl mOfdViewCtrl;

    public AnnotActionHandler(OFDViewCtrl ofdViewCtrl) {
        mOfdViewCtrl = ofdViewCtrl;
    }

    @Override
    public void setCurrentPage(PDFDoc doc, int pageIndex) {
        // Jumps to the page with zero offsets; the document argument is not consulted.
        mOfdViewCtrl.gotoPage(pageIndex, 0, 0);
    }

    @Override
    public int getCurrentPage(PDFDoc doc) {
        return mOfdViewCtrl.getCurrentPage();
    }
}
