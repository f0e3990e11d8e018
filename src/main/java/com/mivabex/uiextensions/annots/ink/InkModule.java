/*
 * Implements a pencil tool: touch events collect one stroke of page-view points, onDraw paints it
 * live, and lifting the finger turns it into an ink annotation. A second finger, or any action
 * other than down, move or up, discards the stroke. Points are converted to PDF space only when
 * the annotation is created, and the redraw area comes from their page-view bounds.
 */
package com.mivabex.uiextensions.annots.ink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.common.PDFPath;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.BorderInfo;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.PropertyBarLineImpl;
import com.mivabex.uiextensions.annots.bean.BaseModule;

import java.util.ArrayList;

/**
 * The pencil: each stroke drawn on a page becomes an ink annotation.
 */
public class InkModule extends BaseModule {
    private PencilToolHandler mToolHandler;

    public InkModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mToolHandler = new PencilToolHandler(context, parent, ofdViewCtrl);
        mToolHandler.setPropertyBar(new PropertyBarLineImpl(context, ofdViewCtrl, parent, mToolHandler));
    }

    @Override
    public String getName() {
        return "Ink Module";
    }

    @Override
    public ToolHandler getToolHandler() {
        return mToolHandler;
    }

    public int getCurrentColor() {
        return mToolHandler.getColor();
    }

    static class PencilToolHandler extends AbstractToolHandler {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Page-view points of the stroke in progress on mStrokePage; null means no stroke is being
         * drawn.
         */
        private ArrayList<PointF> mStroke;
        private int mStrokePage = -1;

        PencilToolHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
            super(context, parent, ofdViewCtrl, "Ink Module", "PENCIL");
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public String getType() {
            return "Ink Tool";
        }

        @Override
        public void onDeactivate() {
            mStroke = null;
        }

        @Override
        public boolean onTouchEvent(int pageIndex, MotionEvent event) {
            // A second pointer discards the stroke and leaves the event unhandled.
            if (event.getPointerCount() > 1) {
                mStroke = null;
                return false;
            }
            PointF pvPt = new PointF(event.getX(), event.getY());
            mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pvPt, pvPt, pageIndex);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Every down event starts a new stroke, replacing any unfinished one.
                    mStroke = new ArrayList<>();
                    mStrokePage = pageIndex;
                    mStroke.add(pvPt);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Move points from a page other than the stroke's own are ignored, so a stroke
                    // stays on one page.
                    if (mStroke != null && mStrokePage == pageIndex) {
                        mStroke.add(pvPt);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The stroke is committed on the page where it started, even if the finger
                    // lifts over another page.
                    if (mStroke != null) {
                        addInk(mStrokePage, mStroke);
                    }
                    mStroke = null;
                    break;
                default:
                    // Cancel and any other action discard the stroke without adding ink.
                    mStroke = null;
            }
            mOfdViewCtrl.invalidate();
            return true;
        }

        /**
         * Builds the PDF path from the stroke, converting each point. The bounding box is grown
         * from the page-view points, so the redraw area is taken before the box is converted to
         * PDF space for the annotation. A single-point stroke gives a zero-size box.
         */
        private void addInk(int pageIndex, ArrayList<PointF> stroke) {
            try {
                PDFPage page = mOfdViewCtrl.getDoc().getPage(pageIndex);
                PDFPath path = PDFPath.create();
                RectF bbox = new RectF(stroke.get(0).x, stroke.get(0).y, stroke.get(0).x, stroke.get(0).y);
                for (int i = 0; i < stroke.size(); i++) {
                    PointF pdfPt = new PointF(stroke.get(i).x, stroke.get(i).y);
                    bbox.union(pdfPt.x, pdfPt.y);
                    mOfdViewCtrl.convertPageViewPtToPdfPt(pdfPt, pdfPt, pageIndex);
                    if (i == 0) {
                        path.moveTo(pdfPt);
                    } else {
                        path.lineTo(pdfPt);
                    }
                }
                Rect dirty = AppDmUtil.rectFToRect(bbox);
                mOfdViewCtrl.convertPageViewRectToPdfRect(bbox, bbox, pageIndex);
                Ink ink = (Ink) page.addAnnot(Annot.e_annotInk, bbox);
                ink.setBorderColor(mColor);
                // Opacity is kept as a percentage, so 75 becomes 0.75.
                ink.setOpacity(mOpacity / 100f);
                BorderInfo borderInfo = new BorderInfo();
                borderInfo.setWidth(mThickness);
                ink.setBorderInfo(borderInfo);
                ink.setFlags(4L);
                ink.setUniqueID(AppDmUtil.randomUUID(null));
                ink.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
                ink.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
                ink.setTitle(AppDmUtil.getAnnotAuthor());
                // The ink list is set before the appearance is reset, so the new appearance
                // includes the stroke.
                ink.setInkList(path);
                ink.resetAppearanceStream();
                DocumentManager.getInstance().onAnnotAdded(page, ink);
                // Pads the redraw area by four times the line width, rounded up; a width of 2.5
                // adds 10 pixels on each side.
                int inset = (int) Math.ceil(mThickness * 4);
                dirty.inset(-inset, -inset);
                mOfdViewCtrl.refresh(pageIndex, dirty);
            } catch (OFDException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDraw(int pageIndex, Canvas canvas) {
            // Draws only the live stroke, only on its own page, and only while it has points.
            if (mStroke == null || mStrokePage != pageIndex || mStroke.isEmpty()) {
                return;
            }
            // setPaintProperty, from the base class, prepares mPaint for this page before the path
            // is drawn.
            setPaintProperty(mOfdViewCtrl, pageIndex, mPaint);
            Path path = new Path();
            path.moveTo(mStroke.get(0).x, mStroke.get(0).y);
            for (PointF p : mStroke) {
                path.lineTo(p.x, p.y);
            }
            canvas.drawPath(path, mPaint);
        }

    }
}
