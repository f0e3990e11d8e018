/*
 * Erases ink annotations under a circle of radius mThickness in PDF units, tested at every down
 * and move event. Each event converts the touch point to PDF space and tests every point of every
 * ink stroke on that page. In clear-line mode a touched annotation is removed entirely. Otherwise
 * the touched points are dropped, the remaining points are regrouped into strokes, and the
 * annotation is removed only when no points remain. onDraw shows the eraser circle on the page
 * being touched until the finger lifts.
 */
package com.mivabex.uiextensions.annots.ink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.common.PDFPath;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.common.UIAnnotFrame;

import java.util.ArrayList;

/**
 * Rubs out ink: in clear-line mode a touched line goes as a whole, otherwise only the touched
 * points go. The thickness is the eraser's radius in page units.
 */
public class EraserToolHandler extends AbstractToolHandler {
    /**
     * True removes each touched ink annotation as a whole; false removes only the points inside
     * the circle.
     */
    private boolean mClearLineModel = true;
    /**
     * Page-view point of the last down or move event, drawn as the eraser circle; null hides the
     * circle.
     */
    private PointF mLastPoint;
    private int mLastPage = -1;
    private final Paint mEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraserToolHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        super(context, parent, ofdViewCtrl, "Eraser Module", "ERASER");
        // Radius in PDF units; onDraw converts it to page-view pixels.
        mThickness = 10f;
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setColor(0xFF888888);
    }

    public boolean isClearLineModel() {
        return mClearLineModel;
    }

    public void setClearLineModel(boolean clearLineModel) {
        mClearLineModel = clearLineModel;
    }

    @Override
    public String getType() {
        return "Eraser Tool";
    }

    @Override
    public long getSupportedProperties() {
        // Bit 4 is line width in PropertyBar's list, here used as the eraser radius.
        return 4L;
    }

    @Override
    public void onDeactivate() {
        mLastPoint = null;
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent event) {
        PointF pvPt = new PointF(event.getX(), event.getY());
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pvPt, pvPt, pageIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Every move event erases at its own point; erase does not fill in the positions
            // between two events.
            case MotionEvent.ACTION_MOVE:
                mLastPoint = pvPt;
                mLastPage = pageIndex;
                erase(pageIndex, pvPt);
                mOfdViewCtrl.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the point and invalidating removes the circle from the screen.
                mLastPoint = null;
                mOfdViewCtrl.invalidate();
                return true;
        }
        return false;
    }

    private void erase(int pageIndex, PointF pvPt) {
        try {
            PDFPage page = mOfdViewCtrl.getDoc().getPage(pageIndex);
            PointF pdfPt = new PointF(pvPt.x, pvPt.y);
            mOfdViewCtrl.convertPageViewPtToPdfPt(pdfPt, pdfPt, pageIndex);
            boolean changed = false;
            // Walks backwards so removing an annotation does not shift the indices still to be
            // visited.
            for (int i = page.getAnnotCount() - 1; i >= 0; i--) {
                Annot annot = page.getAnnot(i);
                // Non-ink annotations and ink annotations without an ink list are left alone.
                if (!(annot instanceof Ink) || ((Ink) annot).getInkList() == null) {
                    continue;
                }
                PDFPath kept = PDFPath.create();
                boolean touched = false;
                // Rebuilds each stroke from the points outside the circle. A touched point makes
                // the next kept point start a new sub-stroke with moveTo. For example, A, B, C, D
                // with only B inside the circle becomes A alone and then C to D.
                for (ArrayList<PointF> stroke : ((Ink) annot).getInkList().strokes) {
                    boolean newStroke = true;
                    for (PointF p : stroke) {
                        if (Math.hypot(p.x - pdfPt.x, p.y - pdfPt.y) <= mThickness) {
                            touched = true;
                            newStroke = true;
                        } else if (newStroke) {
                            kept.moveTo(p);
                            newStroke = false;
                        } else {
                            kept.lineTo(p);
                        }
                    }
                }
                if (!touched) {
                    continue;
                }
                changed = true;
                // Also removes the annotation in point mode when every point was inside the
                // circle, leaving an empty path.
                if (mClearLineModel || kept.strokes.isEmpty()) {
                    page.removeAnnot(annot);
                } else {
                    ((Ink) annot).setInkList(kept);
                }
            }
            if (changed) {
                // The erased area is not tracked, so the whole page view is redrawn.
                mOfdViewCtrl.refresh(pageIndex, new Rect(0, 0, mOfdViewCtrl.getPageViewWidth(pageIndex), mOfdViewCtrl.getPageViewHeight(pageIndex)));
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
        if (mLastPoint != null && mLastPage == pageIndex) {
            // Draws only on the page of the last event, with the radius scaled from PDF units to
            // page-view pixels.
            canvas.drawCircle(mLastPoint.x, mLastPoint.y, UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, mThickness), mEraserPaint);
        }
    }

}
