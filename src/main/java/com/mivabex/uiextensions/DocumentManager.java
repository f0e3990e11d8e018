/*
 * Shares one process-wide focus annotation and action handler; changing the focus redraws the view
 * passed in.
 */
package com.mivabex.uiextensions;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.uiextensions.annots.AnnotActionHandler;

/**
 * Holds the annotation in focus and the document's action handler.
 */
public class DocumentManager {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares this state.
     */
    private static DocumentManager sInstance = new DocumentManager();
    private Annot mCurrentAnnot;
    private AnnotActionHandler mActionHandler;

    public static DocumentManager getInstance() {
        return sInstance;
    }

    public Annot getCurrentAnnot() {
        return mCurrentAnnot;
    }

    public void setCurrentAnnot(OFDViewCtrl ofdViewCtrl, Annot annot) {
        // Setting the same annotation again, null included, skips the redraw.
        if (mCurrentAnnot == annot) {
            return;
        }
        mCurrentAnnot = annot;
        ofdViewCtrl.invalidate();
    }

    /**
     * Empty hook, called by AbstractAnnotHandler.handleAddAnnot after an annotation is added.
     */
    public void onAnnotAdded(PDFPage page, Annot annot) {
    }

    /**
     * Annotations can be added while a document is open.
     */
    public boolean canAddAnnot(OFDViewCtrl ofdViewCtrl) {
        return ofdViewCtrl.getDoc() != null;
    }

    public AnnotActionHandler getActionHandler() {
        return mActionHandler;
    }

    public void setActionHandler(AnnotActionHandler actionHandler) {
        mActionHandler = actionHandler;
    }
}
