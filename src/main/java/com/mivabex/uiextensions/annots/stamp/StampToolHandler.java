/*
 * Implements a stamp tool that places the current image as a stamp centred on a confirmed tap. The
 * image is probed for its size alone, and a missing path or an image without a positive size
 * reports failure. The stamp keeps the image's aspect ratio and is at most a third of the page
 * view wide. getImagePath and onStampAdded are hooks that subclasses override to supply a
 * different image and to receive the placed rectangle.
 */
package com.mivabex.uiextensions.annots.stamp;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.annots.AbstractToolHandler;

/**
 * Puts the module's image (StampModule.mImagePath) as a stamp where the page is tapped, centred
 * on the tap, at most a third of the page wide.
 */
public class StampToolHandler extends AbstractToolHandler {
    /**
     * May be null, as when a subclass passes null; every use checks for that first.
     */
    protected StampModule mModule;

    public StampToolHandler(Context context, StampModule module, OFDViewCtrl ofdViewCtrl, ViewGroup parent) {
        super(context, parent, ofdViewCtrl, "Stamp Module", "STAMP");
        mModule = module;
    }

    @Override
    public String getType() {
        return "Stamp Tool";
    }

    /**
     * Reads the static image path shared through StampModule.
     */
    protected String getImagePath() {
        return StampModule.mImagePath;
    }

    /**
     * Called after the stamp is added and the page is refreshed; the base version only reports
     * success to the module's callback.
     */
    protected void onStampAdded(int pageIndex, RectF pdfRect) {
        if (mModule != null && mModule.getCallback() != null) {
            mModule.getCallback().onSucc();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        String imagePath = getImagePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the image bounds into options, not its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Any of these cases reports onFail and still consumes the tap.
        if (imagePath == null || options.outWidth <= 0 || options.outHeight <= 0) {
            if (mModule != null && mModule.getCallback() != null) {
                mModule.getCallback().onFail();
            }
            return true;
        }
        PointF pvPt = new PointF(motionEvent.getX(), motionEvent.getY());
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pvPt, pvPt, pageIndex);
        // For example, a 600 by 300 image on a 900-pixel-wide page view gives width min(600, 300)
        // = 300 and height 150. A 200 by 100 image keeps its size, because images are never scaled
        // up.
        float width = Math.min(options.outWidth, mOfdViewCtrl.getPageViewWidth(pageIndex) / 3f);
        float height = width * options.outHeight / options.outWidth;
        RectF pvRect = new RectF(pvPt.x - width / 2, pvPt.y - height / 2, pvPt.x + width / 2, pvPt.y + height / 2);
        // The redraw area is taken in page-view space before the rectangle is converted to PDF
        // space.
        Rect dirty = AppDmUtil.rectFToRect(pvRect);
        RectF pdfRect = new RectF(pvRect);
        mOfdViewCtrl.convertPageViewRectToPdfRect(pdfRect, pdfRect, pageIndex);
        try {
            PDFPage page = mOfdViewCtrl.getDoc().getPage(pageIndex);
            Stamp stamp = (Stamp) page.addAnnot(Annot.e_annotStamp, pdfRect);
            stamp.setImagePath(imagePath);
            stamp.setFlags(4L);
            stamp.setUniqueID(AppDmUtil.randomUUID(null));
            stamp.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
            stamp.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
            stamp.setTitle(AppDmUtil.getAnnotAuthor());
            stamp.resetAppearanceStream();
            DocumentManager.getInstance().onAnnotAdded(page, stamp);
            mOfdViewCtrl.refresh(pageIndex, dirty);
            onStampAdded(pageIndex, pdfRect);
        } catch (OFDException e) {
            e.printStackTrace();
            if (mModule != null && mModule.getCallback() != null) {
                mModule.getCallback().onFail();
            }
        }
        return true;
    }

}
