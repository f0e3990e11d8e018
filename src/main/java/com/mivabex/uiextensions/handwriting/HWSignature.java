/*
 * Puts a handwriting image onto one page of a document, either as a certificate signature or as a
 * stamp annotation. The constructor fixes the context, document, target rectangle, page index and
 * view control for every later call. startCertSignature loads the page, adds a signature over the
 * rectangle and starts signing, then always releases the document. startSignature either gives an
 * existing stamp a new image or creates a new stamp in mRect. In both cases it reports the stamp
 * to DocumentManager and then runs an AnnotEventTask on a new thread, whose callback redraws the
 * affected area if the page is visible.
 */
package com.mivabex.uiextensions.handwriting;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.sdk.pdf.signature.Signature;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.annots.common.AnnotEventTask;
import com.mivabex.uiextensions.inksign.Common;
import com.mivabex.uiextensions.utils.Event;

/**
 * Places a handwriting image on page mPageIndex of mDoc, either as a certificate signature or as a
 * stamp annotation inside mRect.
 */
public class HWSignature {
    private Context mContext;
    private PDFDoc mDoc;
    private RectF mRect;
    private int mPageIndex;
    /**
     * View control used by the background callbacks to check page visibility, convert coordinates
     * and refresh.
     */
    OFDViewCtrl mOfdViewCtrl;

    public HWSignature(Context context, PDFDoc doc, RectF rect, int pageIndex, OFDViewCtrl ofdViewCtrl) {
        this.mContext = context;
        this.mDoc = doc;
        this.mRect = rect;
        this.mPageIndex = pageIndex;
        this.mOfdViewCtrl = ofdViewCtrl;
    }

    /**
     * Returns true only if every step runs without throwing; any exception is printed and turns
     * into false.
     */
    public boolean startCertSignature(final String path, String reason, String location, String password) {
        //judge signpath ,rect, page index and the legality of password.
        if (mDoc == null || mRect == null || path == null || password == null) return false;
        try {
            int count = mDoc.getPageCount();
            if (mPageIndex >= count || mPageIndex < 0)
                return false;

            // If the page cannot be loaded, the method returns false, but the finally block still
            // releases the document.
            PDFPage page = Common.loadPage(mContext, mDoc, mPageIndex, 0);
            if (null == page)
                return false;
            Signature signature = null;
            signature = page.addSignature(mRect);
            signature.setImagePath(path);
            signature.setAppearanceFlags(508L);
            // A null location throws here, and the generic catch below turns that into false.
            signature.startSign(password, reason, location.getBytes(), 1, null, null);
        } catch (OFDException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit from the try block, including the early false returns, so the
            // document is released whether or not signing began.
            Common.releaseDoc(mContext, mDoc);
        }

        return true;
    }

    /**
     * Needs a non-null imagePath; if it is null the method returns false. When both stamp and
     * rectAnnot are given, the existing stamp is reused and rectAnnot is the view area to refresh;
     * otherwise a new stamp is created at mRect.
     */
    public boolean startSignature(final String imagePath, Stamp stamp,final Rect rectAnnot) throws OFDException {
        if (mDoc == null || mRect == null || imagePath == null) return false;

        if (stamp != null && rectAnnot != null) {
            PDFPage page = mDoc.getPage(mPageIndex);
            long flag = stamp.getFlags();
            stamp.setImagePath(imagePath);
            // clear the lowest flag bit
            stamp.setFlags(flag & ~1L);
            stamp.resetAppearanceStream();
            // DocumentManager is told about the change before the refresh task starts, so
            // listeners see the updated stamp first.
            DocumentManager.getInstance().onAnnotAdded(page, stamp);

            AnnotEventTask event = new AnnotEventTask(new Event.Callback() {
                @Override
                public void result(Event event, boolean success) {
                    if (mOfdViewCtrl.isPageVisible(mPageIndex)) {
                        mOfdViewCtrl.refresh(mPageIndex, rectAnnot);
                    }
                }
            });
            new Thread(event).start();
        } else {
            PDFPage page = mDoc.getPage(mPageIndex);
            // A null result means no stamp could be added, and the method returns false without
            // starting a refresh.
            Stamp appStamp = (Stamp) page.addAnnot(Annot.e_annotStamp, mRect);
            if (appStamp == null)
                return false;
            appStamp.setFlags(28L);
            appStamp.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
            appStamp.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
            appStamp.setImagePath(imagePath);
            appStamp.resetAppearanceStream();

            DocumentManager.getInstance().onAnnotAdded(page, appStamp);

            AnnotEventTask event = new AnnotEventTask(new Event.Callback() {
                @Override
                public void result(Event event, boolean success) {
                    if (mOfdViewCtrl.isPageVisible(mPageIndex)) {
                        // Converts mRect in place, so after this callback the field holds
                        // page-view coordinates instead of document coordinates.
                        mOfdViewCtrl.convertPdfRectToPageViewRect(mRect, mRect, mPageIndex);
                        Rect tvRect = new Rect();
                        mRect.roundOut(tvRect);
                        // Grows the rounded rectangle by 10 pixels on each side, so the stroke
                        // edges are redrawn too: for example, 10.2,20.6,50.7,60.1 rounds out to
                        // 10,20,51,61 and then becomes 0,10,61,71.
                        tvRect.inset(-10, -10);
                        mOfdViewCtrl.refresh(mPageIndex, tvRect);
                    }
                }
            });

            new Thread(event).start();
        }
        return true;
    }
}
