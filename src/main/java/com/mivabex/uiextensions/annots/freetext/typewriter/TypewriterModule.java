/*
 * Implements a typewriter tool: a confirmed tap on a page opens a dialog with a text field, and OK
 * writes the entered text at the tap point as a free-text annotation. The tap point is converted
 * to page-view space when the tap arrives and to PDF space only once the text is known. After a
 * text is added, or adding it fails, the tool handler is reset unless continuous creation is on.
 * The tool's thickness serves as the font size, both for measuring the annotation's width and for
 * its height.
 */
package com.mivabex.uiextensions.annots.freetext.typewriter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.UIExtensionsManager;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.PropertyBarLineImpl;
import com.mivabex.uiextensions.annots.bean.BaseModule;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;

/**
 * The typewriter: a tap on a page asks for a text and writes it there as a free-text annotation.
 * Unless creating continuously, the tool ends after one text.
 */
public class TypewriterModule extends BaseModule {
    private TypewriterToolHandler mToolHandler;

    public TypewriterModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mToolHandler = new TypewriterToolHandler(context, parent, ofdViewCtrl);
        mToolHandler.setPropertyBar(new PropertyBarLineImpl(context, ofdViewCtrl, parent, mToolHandler));
    }

    @Override
    public String getName() {
        return "Typewriter Module";
    }

    @Override
    public ToolHandler getToolHandler() {
        return mToolHandler;
    }

    public int getmCurrentColor() {
        return mToolHandler.getColor();
    }

    /**
     * With true, the typewriter stays the current tool after each text; with false, the next added
     * text ends it.
     */
    public void setContinueCreate(boolean continueCreate) {
        mToolHandler.mContinueCreate = continueCreate;
    }

    static class TypewriterToolHandler extends AbstractToolHandler {
        boolean mContinueCreate = false;

        TypewriterToolHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
            super(context, parent, ofdViewCtrl, "Typewriter Module", "TYPEWRITER");
            mColor = PropertyBar.PB_COLORS_TYPEWRITER[0];
            // Used as the font size rather than a line width: 12 units by default.
            mThickness = 12f;
        }

        @Override
        public String getType() {
            return "Typewriter Tool";
        }

        /**
         * Colour, opacity and font size.
         */
        @Override
        public long getSupportedProperties() {
            // Bits 1, 2 and 16 give 19, which PropertyBar lists as colour, opacity and font size.
            return 1L | 2L | 16L;
        }

        @Override
        public boolean onSingleTapConfirmed(final int pageIndex, MotionEvent motionEvent) {
            final PointF pvPt = new PointF(motionEvent.getX(), motionEvent.getY());
            // The view point is kept in page-view space so it remains valid while the dialog is
            // open; addText converts it to PDF space later.
            mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pvPt, pvPt, pageIndex);
            final EditText editText = new EditText(mContext);
            new AlertDialog.Builder(mContext)
                    .setView(editText)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only on OK; cancel dismisses the dialog without adding
                            // anything.
                            addText(pageIndex, pvPt, editText.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        }

        private void addText(int pageIndex, PointF pvPt, String text) {
            // An empty text returns before the tool-ending check below, so the typewriter stays
            // active.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            try {
                PDFPage page = mOfdViewCtrl.getDoc().getPage(pageIndex);
                Paint paint = new Paint();
                paint.setTextSize(mThickness);
                RectF pdfRect = new RectF();
                PointF pdfPt = new PointF(pvPt.x, pvPt.y);
                mOfdViewCtrl.convertPageViewPtToPdfPt(pdfPt, pdfPt, pageIndex);
                // Width is the text measured at the font size; height is 1.2 times the font size,
                // on the negative y side of the tap. For example, size 12 and a measured width of
                // 30 at (100, 500) give the rectangle (100, 500, 130, 485.6).
                pdfRect.set(pdfPt.x, pdfPt.y, pdfPt.x + paint.measureText(text), pdfPt.y - mThickness * 1.2f);
                Annot annot = page.addAnnot(Annot.e_annotFreeText, pdfRect);
                annot.setContent(text);
                annot.setBorderColor(mColor);
                annot.setFlags(4L);
                annot.setUniqueID(AppDmUtil.randomUUID(null));
                annot.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
                annot.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
                annot.setTitle(AppDmUtil.getAnnotAuthor());
                annot.resetAppearanceStream();
                // Tells DocumentManager about the new annotation only after every attribute and
                // the appearance are set.
                DocumentManager.getInstance().onAnnotAdded(page, annot);
                RectF pvRect = new RectF(pdfRect);
                mOfdViewCtrl.convertPdfRectToPageViewRect(pvRect, pvRect, pageIndex);
                Rect dirty = AppDmUtil.rectFToRect(pvRect);
                // Grows the page-view rectangle by 4 pixels on each side so the redraw also covers
                // anti-aliased edges.
                dirty.inset(-4, -4);
                mOfdViewCtrl.refresh(pageIndex, dirty);
            } catch (OFDException e) {
                e.printStackTrace();
            }
            // Also reached after an exception, so a failed add still ends the tool unless
            // continuous creation is on.
            if (!mContinueCreate) {
                ((UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager()).setCurrentToolHandler(null);
            }
        }

    }
}
