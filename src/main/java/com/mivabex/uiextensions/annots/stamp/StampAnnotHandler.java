/*
 * Adds, moves and removes stamp annotations on behalf of the base handler's task methods. addAnnot
 * builds a stamp from the content's rectangle and identifier, taking the image from the tool
 * handler when it is a StampToolHandler. modifyAnnot moves an existing stamp to the content's
 * rectangle. Every path reports only success or failure to the optional Event callback through
 * toTaskResult.
 */
package com.mivabex.uiextensions.annots.stamp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.uiextensions.annots.AbstractAnnotHandler;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.AnnotContent;
import com.mivabex.uiextensions.annots.common.IAnnotTaskResult;
import com.mivabex.uiextensions.utils.Event;

/**
 * Stamps (type 13): added from a content's rectangle with the tool's image, moved to a new
 * rectangle, removed.
 */
public class StampAnnotHandler extends AbstractAnnotHandler {
    /**
     * Set by setToolHandler and returned by getToolHandler; addAnnot reads an image path from it
     * only when it is a StampToolHandler.
     */
    protected AbstractToolHandler mToolHandler;

    public StampAnnotHandler(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent) {
        super(context, parent, ofdViewCtrl, Annot.e_annotStamp);
    }

    public void setToolHandler(AbstractToolHandler toolHandler) {
        mToolHandler = toolHandler;
    }

    @Override
    protected AbstractToolHandler getToolHandler() {
        return mToolHandler;
    }

    /**
     * The selected stamp shows its popup menu; nothing is drawn over the page.
     */
    public void onDrawForControls(Canvas canvas) {
    }

    @Override
    public void addAnnot(int pageIndex, AnnotContent content, Event.Callback result) {
        try {
            PDFPage page = mOfdViewCtrl.getDoc().getPage(pageIndex);
            // Uses the content's rectangle as given, so it must already be in PDF space.
            Stamp stamp = (Stamp) page.addAnnot(Annot.e_annotStamp, content.getBBox());
            // Subclasses of StampToolHandler are included, and their getImagePath override
            // supplies the image.
            if (mToolHandler instanceof StampToolHandler) {
                stamp.setImagePath(((StampToolHandler) mToolHandler).getImagePath());
            }
            stamp.setUniqueID(content.getNM());
            stamp.setFlags(4L);
            stamp.setModifiedDateTime(content.getModifiedDate());
            stamp.resetAppearanceStream();
            // The new stamp goes to the base handler with a fresh Event; success is reported
            // through the callback.
            handleAddAnnot(pageIndex, stamp, new Event(), StampAnnotHandler.<Annot>toTaskResult(result));
        } catch (OFDException e) {
            e.printStackTrace();
            if (result != null) {
                result.result(null, false);
            }
        }
    }

    @Override
    public void modifyAnnot(Annot annot, AnnotContent content, Event.Callback result) {
        try {
            // The rectangle is read before the move so the base handler receives both the old and
            // the new area.
            RectF oldRect = annot.getRect();
            annot.move(content.getBBox());
            annot.setModifiedDateTime(content.getModifiedDate());
            annot.resetAppearanceStream();
            handleModifyAnnot(annot, oldRect, 0, true, StampAnnotHandler.<Annot>toTaskResult(result));
        } catch (OFDException e) {
            e.printStackTrace();
            // Any SDK failure while moving or restyling reports false and skips the base handler.
            if (result != null) {
                result.result(null, false);
            }
        }
    }

    @Override
    public void removeAnnot(Annot annot, Event.Callback result) {
        handleRemoveAnnot(annot, StampAnnotHandler.<Void>toTaskResult(result));
    }

    /**
     * Passes a task's success on to the callback, if any.
     */
    private static <T> IAnnotTaskResult<PDFPage, T, Void> toTaskResult(final Event.Callback result) {
        // Discards the page and annotation and forwards only the success flag, with null as the
        // first argument.
        return new IAnnotTaskResult<PDFPage, T, Void>() {
            @Override
            public void onResult(boolean success, PDFPage p1, T p2, Void p3) {
                if (result != null) {
                    result.result(null, success);
                }
            }
        };
    }
}
