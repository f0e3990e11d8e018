/*
 * Records freehand ink strokes drawn on a page view, redraws them over the page, and exports each
 * page's strokes as a cropped PNG. A stroke starts on ACTION_DOWN and grows on MOVE through
 * quadratic segments, each ending at the midpoint between two accepted points. On UP or CANCEL it
 * is committed into several lists kept in page-view, scaled page-view and PDF coordinates. onDraw
 * repaints the committed strokes from mLinePorpertyList plus the stroke in progress, and
 * onActivate rebuilds the cached view paths that onDeactivate discards. exportInk2Image runs an
 * ExportThread over a snapshot of the committed strokes and reports through the module's callback,
 * while opening or closing a document empties the stroke lists.
 */
package com.mivabex.uiextensions.inksign;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.UIExtensionsManager;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.common.UIAnnotFrame;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Committed strokes are appended to several lists in the same step, and undo and clear trim those
 * lists together by taking the newest entry of each, so new code that commits or removes a stroke
 * has to touch all of them.
 */
public class InkSignToolHandler extends AbstractToolHandler {

    private static String TAG = InkSignToolHandler.class.getSimpleName();
    protected static final String PROPERTY_KEY = "INKSIGN";
    private Paint mPaint;
    /**
     * Stroke in progress, in page-view coordinates divided by newScale, so it lines up again once
     * onDraw scales the canvas by newScale; this is the path that gets stored for drawing.
     */
    private Path mPath;
    /**
     * Cached drawable paths of committed strokes, read by onDraw at the same index as
     * mLinePorpertyList; rebuilt in onActivate and emptied in onDeactivate.
     */
    private ArrayList<Path> mPathListView;
    /**
     * Same stroke as mPath but in unscaled page-view coordinates, painted live while the finger is
     * down and dropped on commit.
     */
    private Path mPathShow;
    /**
     * Committed scaled paths; the export refuses to run when this is empty.
     */
    private ArrayList<Path> mPathList;
    /**
     * Page-view points of the stroke in progress.
     */
    private ArrayList<PointF> mLine;
    /**
     * Color, width, page and PDF points of the stroke in progress; set on an accepted DOWN and
     * nulled on commit, and onDraw paints the live stroke only while it is set.
     */
    private LinePorperty lp;
    /**
     * mLineList and mSignLineList receive the very same point-list objects on commit.
     */
    private ArrayList<ArrayList<PointF>> mLineList;
    private ArrayList<ArrayList<PointF>> mSignLineList;
    /**
     * Properties of committed strokes; this list decides which strokes onDraw paints on a page and
     * what onActivate rebuilds.
     */
    private ArrayList<LinePorperty> mLinePorpertyList;
    /**
     * Per-stroke bundles of scaled path, PDF path and PDF points; ExportThread copies this list
     * when it is created.
     */
    private ArrayList<PathPorperty> mPathPorpertyList;
    /**
     * PDF-coordinate counterparts of mLineList, mLine, mPath and mPathList.
     */
    private ArrayList<ArrayList<PointF>> mDocLineList;
    private ArrayList<PointF> mDocLine;
    private Path mDocPath;
    private ArrayList<Path> mDocPathList;
    /**
     * True from an accepted DOWN until the stroke is committed or a second pointer cancels it.
     */
    private boolean mTouchCaptured = false;
    /**
     * Stays -1 until the first accepted DOWN and is reset only in onActivate, so while the tool
     * stays active every stroke lands on the page of the first one.
     */
    private int mCapturedPage = -1;
    /**
     * Last accepted point in page-view coordinates, and in mLastPt1 the PDF one; both return to
     * (0,0) after a commit.
     */
    private PointF mLastPt = new PointF(0, 0);
    private PointF mLastPt1 = new PointF(0, 0);

    /**
     * Smoothing state in page-view coordinates: mbx/mby hold the end of the previous segment,
     * mcx/mcy the last accepted point used as the next control point, and mex/mey the midpoint
     * ending the newest segment; the fields ending in 1 track the same in PDF coordinates.
     */
    float mbx;
    float mby;
    float mcx;
    float mcy;
    float mex;
    float mey;
    float mbx1;
    float mby1;
    float mcx1;
    float mcy1;
    float mex1;
    float mey1;
    private boolean mConfigChanged = false;
    /**
     * Filled by the view status listener; newScale is the divisor for the scaled paths and the
     * factor onDraw scales the canvas by.
     */
    private float oldScale = 1f;
    private float newScale = 1f;
    /**
     * Minimum movement on x or y, in page-view units, before a point is accepted; from (100,100) a
     * move to (101,101.5) is skipped and a move to (102,100) is kept.
     */
    public static int IA_MIN_DIST = 2;
    /**
     * Scratch objects reused on every touch event: tv_pt holds page-view points, tv_pt1 PDF
     * points, and tv_invalid gathers the area to repaint.
     */
    PointF tv_pt = new PointF();
    PointF tv_pt1 = new PointF();
    RectF tv_invalid = new RectF();
    RectF tv_invalid1 = new RectF();
    /**
     * Pointer count of the latest touch event, also read by onDraw to choose how to scale; -1
     * before any touch.
     */
    private int pointerCount = -1;
    /**
     * One record per page written by the latest export; emptied when an export starts, by clear,
     * and when undo removes the last stroke.
     */
    public ArrayList<TempPicProperty> mTempPics = new ArrayList<TempPicProperty>();
    public RectF rect;

    /**
     * Current export; volatile because run compares it against its own thread on the worker while
     * the UI thread replaces or clears it.
     */
    private volatile ExportThread myThread;
    /**
     * Canvas over the bitmap of the page currently being exported.
     */
    private Canvas mCanvas;
    private float preX;
    private float preY;
    protected InkSignUtil mUtil;
    private InkSignModule inkSignModule;
    protected InkSignHandler mInkSignHandler;
    /**
     * Set when a document opens; the export reads its page count and pages.
     */
    PDFDoc mDocument;

    /**
     * Uses the first pencil color as the default, creates the stroke lists and the stroke paint,
     * and subscribes to document lifecycle and page scale events.
     */
    public InkSignToolHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl, InkSignUtil util, InkSignModule module) {
        super(context, parent, ofdViewCtrl, "Ink Module", PROPERTY_KEY);
        mColor = PropertyBar.PB_COLORS_PENCIL[0];
        this.mUtil = util;
        this.inkSignModule = module;
        mLineList = new ArrayList<ArrayList<PointF>>();
        mDocLineList = new ArrayList<ArrayList<PointF>>();
        mLinePorpertyList = new ArrayList<LinePorperty>();
        mPathPorpertyList = new ArrayList<PathPorperty>();
        mSignLineList = new ArrayList<ArrayList<PointF>>();

        mPathListView = new ArrayList<Path>();
        mPathList = new ArrayList<Path>();
        mDocPathList = new ArrayList<Path>();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        ofdViewCtrl.registerDocEventListener(new OFDViewCtrl.IDocEventListener() {
            @Override
            public void onDocWillOpen() {

            }

            @Override
            public void onDocOpened(PDFDoc document, int errCode) {
                // Committed strokes are dropped so strokes of another document do not carry over,
                // then the current tool is cleared, which takes this tool out of use.
                mDocument = document;
                if (mLineList != null) {
                    mLineList.clear();
                }
                if (mDocLineList != null) {
                    mDocLineList.clear();
                }
                if (mLinePorpertyList != null) {
                    mLinePorpertyList.clear();
                }
                if (mPathPorpertyList != null) {
                    mPathPorpertyList.clear();
                }
                if (mPathList != null) {
                    mPathList.clear();
                }
                if (mSignLineList != null) {
                    mSignLineList.clear();
                }
                ((UIExtensionsManager)mOfdViewCtrl.getUIExtensionsManager()).setCurrentToolHandler(null);
            }

            @Override
            public void onDocWillClose(PDFDoc document) {

            }

            @Override
            public void onDocClosed(PDFDoc document, int errCode) {
                // Same reset as on open, done after the document closes.
                if (mLineList != null) {
                    mLineList.clear();
                }
                if (mDocLineList != null) {
                    mDocLineList.clear();
                }
                if (mLinePorpertyList != null) {
                    mLinePorpertyList.clear();
                }
                if (mPathPorpertyList != null) {
                    mPathPorpertyList.clear();
                }
                if (mPathList != null) {
                    mPathList.clear();
                }
                if (mSignLineList != null) {
                    mSignLineList.clear();
                }
                ((UIExtensionsManager)mOfdViewCtrl.getUIExtensionsManager()).setCurrentToolHandler(null);
            }

            @Override
            public void onDocWillSave(PDFDoc document) {

            }

            @Override
            public void onDocSaved(PDFDoc document, int errCode) {

            }
        });
        ofdViewCtrl.registerViewStatusListener(new OFDViewCtrl.IViewStatusListener() {
            @Override
            public void onPageScale(float oldScale, float newScale, float fx, float fy) {
                // Both overloads store the scale the same way; newScale is read when the scaled
                // paths are built and drawn.
                InkSignToolHandler.this.oldScale = oldScale;
                InkSignToolHandler.this.newScale = newScale;
            }

            @Override
            public void onPageScale(float oldScale, float newScale) {
                InkSignToolHandler.this.oldScale = oldScale;
                InkSignToolHandler.this.newScale = newScale;
            }

            @Override
            public void onPageMove(int pageIndex, int oldX, int oldY, int newX, int newY) {

            }
        });
    }

    /**
     * The setters return early on an equal value. mColor and mThickness are copied into the stroke
     * at ACTION_DOWN, so changes affect only later strokes, while mOpacity is read in onDraw for
     * every stroke.
     */
    @Override
    public void setColor(int color) {
        if (mColor == color)
            return;
        mColor = color;
    }

    @Override
    public void setOpacity(int opacity) {
        if (mOpacity == opacity)
            return;

        mOpacity = opacity;
    }

    @Override
    public void setThickness(float thickness) {
        if (mThickness == thickness)
            return;

        mThickness = thickness;
    }

    @Override
    public void onActivate() {
        // Resetting the captured page lets the next stroke start on any page.
        mCapturedPage = -1;
        // Each stored stroke is rebuilt from its PDF points: converted to page view, then divided
        // by newScale to match the scale onDraw applies, so page-view point (300,150) at scale 1.5
        // is stored as (200,100) and drawn back at (300,150).
        if (!mLinePorpertyList.isEmpty()) {
            Path tempPath;
            for (int i = 0; i < mLinePorpertyList.size(); i++) {
                LinePorperty linePorperty = mLinePorpertyList.get(i);
                tempPath = new Path();
                for (int j = 0; j < linePorperty.getLinePointFList().size(); j++) {
                    PointF docPoint = new PointF(linePorperty.getLinePointFList().get(j).x, linePorperty.getLinePointFList().get(j).y);
                    mOfdViewCtrl.convertPdfPtToPageViewPt(docPoint, docPoint, linePorperty.getPageIndex());
                    docPoint.set(docPoint.x / newScale, docPoint.y / newScale);
                    // The first point gets a moveTo plus a lineTo to the same spot, so a stroke
                    // with a single point still has a segment.
                    if (j == 0) {
                        tempPath.moveTo(docPoint.x, docPoint.y);
                        tempPath.lineTo(docPoint.x, docPoint.y);
                    } else {
                        tempPath.lineTo(docPoint.x, docPoint.y);
                    }
                }
                // Paths are added in stroke order, so index i here matches index i of
                // mLinePorpertyList.
                mPathListView.add(tempPath);
            }
        }
    }

    /**
     * A stroke still in progress when the tool is left is committed into the stroke lists so it is
     * not lost; it is not added to mPathListView because that cache is cleared right after and
     * rebuilt by onActivate.
     */
    @Override
    public void onDeactivate() {
        if (mTouchCaptured) {
            mTouchCaptured = false;
            if (mPath != null && mDocPath != null) {
                mPathList.add(mPath);
                mPathPorpertyList.add(new PathPorperty(mCapturedPage, mPath, mDocPath, mColor, mThickness, mDocLine));
                mDocPathList.add(mDocPath);
            }
            if (mLine != null) {
                mLineList.add(mLine);
                mSignLineList.add(mLine);
                mLine = null;
            }
            if (mDocLine != null) {
                mDocLineList.add(mDocLine);
                mDocLine = null;
            }
            if (lp != null) {
                mLinePorpertyList.add(lp);
                lp = null;
            }
            mLastPt.set(0, 0);
        }
        mPathListView.clear();
    }

    /**
     * A second pointer drops the in-progress paths and returns false so the event is not consumed;
     * until a new DOWN, MOVE and UP are ignored because mTouchCaptured is false, and mLine and lp
     * are left to be replaced then.
     */
    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent event) {
        pointerCount = event.getPointerCount();
        if (pointerCount == 2) {
            mPath = null;
            mPathShow = null;
            mTouchCaptured = false;
            return false;
        }
        // inPoint becomes the page-view point of the touch and outPoint the PDF point of the same
        // touch.
        PointF inPoint = new PointF(event.getX(), event.getY());
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(inPoint, inPoint, pageIndex);
        PointF outPoint = new PointF();
        mOfdViewCtrl.convertPageViewPtToPdfPt(inPoint, outPoint, pageIndex);
        // Stroke thickness in page-view units, used to widen the repaint areas.
        float pvThickness = UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, mThickness);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is ignored while a stroke is already captured, or on any page other than
                // mCapturedPage once that is set.
                if (mTouchCaptured || mCapturedPage != -1 && pageIndex != mCapturedPage) {
                    break;
                } else {
                    mTouchCaptured = true;
                    mCapturedPage = pageIndex;
                }
                if (!mTouchCaptured)
                    break;
                // Three paths start at the touch point: scaled for storage, unscaled for live
                // drawing, and in PDF coordinates.
                mPath = new Path();
                mPathShow = new Path();
                mDocPath = new Path();
                mPath.moveTo(inPoint.x/newScale, inPoint.y/newScale);
                mPathShow.moveTo(inPoint.x, inPoint.y);
                mDocPath.moveTo(outPoint.x, outPoint.y);
                // All smoothing points start at the DOWN point, so the first segment's start and
                // control coincide with the touch.
                mbx = inPoint.x;
                mby = inPoint.y;
                mcx = inPoint.x;
                mcy = inPoint.y;
                mbx1 = outPoint.x;
                mby1 = outPoint.y;
                mcx1 = outPoint.x;
                mcy1 = outPoint.y;
                // The stroke takes the current color and thickness now, together with its first
                // PDF point.
                lp = new LinePorperty();
                lp.setPageIndex(pageIndex);
                lp.setLineColor(getColor());
                lp.setLineWidth(getThickness());
                lp.setPageIndex(pageIndex);
                lp.setLinePoint(new PointF(outPoint.x, outPoint.y));

                // mLine and mDocLine each start with the DOWN point.
                mLine = new ArrayList<PointF>();
                mLine.add(new PointF(inPoint.x, inPoint.y));

                mDocLine = new ArrayList<PointF>();
                mDocLine.add(new PointF(outPoint.x, outPoint.y));
                mLastPt.set(inPoint.x, inPoint.y);
                mLastPt1.set(outPoint.x, outPoint.y);
                break;
            // UP, MOVE and CANCEL share the appending code; UP and CANCEL then commit the stroke
            // further down.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                if (!mTouchCaptured)
                    break;
                // Both paths are null after a second pointer appeared, so nothing is appended.
                if (mPath == null || mPathShow == null)
                    break;
                float dx;
                float dy;
                float dx1;
                float dy1;
                tv_pt.set(inPoint.x, inPoint.y);
                tv_pt1.set(outPoint.x, outPoint.y);
                // correctPvPoint is applied only to the page-view point; the PDF point comes
                // straight from the conversion.
                InkSignUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);

                // Distances are measured from mcx/mcy, the last accepted point.
                dx = Math.abs(tv_pt.x - mcx);
                dy = Math.abs(tv_pt.y - mcy);
                dx1 = Math.abs(tv_pt1.x - mcx1);
                dy1 = Math.abs(tv_pt1.y - mcy1);
                // Points are appended only on the captured page and only when x or y moved at
                // least IA_MIN_DIST; otherwise the event only reaches the commit check below.
                if (mCapturedPage == pageIndex && (dx >= IA_MIN_DIST || dy >= IA_MIN_DIST)) {
                    tv_invalid.set(tv_pt.x, tv_pt.y, tv_pt.x, tv_pt.y);
                    tv_invalid1.set(tv_pt1.x, tv_pt1.y, tv_pt1.x, tv_pt1.y);

                    // Historical samples are the batched positions between the previous event and
                    // this one; each is converted the same way as the live point, so the stroke
                    // follows them in order.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        tv_pt.set(event.getHistoricalX(i), event.getHistoricalY(i));
                        tv_pt1.set(event.getHistoricalX(i), event.getHistoricalY(i));
                        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(tv_pt, tv_pt, pageIndex);
                        mOfdViewCtrl.convertPageViewPtToPdfPt(tv_pt, tv_pt1, pageIndex);
                        InkSignUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);
                        // A historical sample is kept only when its x or y has moved by at least
                        // IA_MIN_DIST from the last kept point, which thins out dense move events.
                        if (Math.abs(tv_pt.x - mLastPt.x) >= IA_MIN_DIST || Math.abs(tv_pt.y - mLastPt.y) >= IA_MIN_DIST) {
                            // Each accepted point becomes the next control point and the segment
                            // ends halfway to it: previous point (10,10) and new point (14,18) add
                            // a curve with control (10,10) ending at (12,14), and (14,18) becomes
                            // the next control.
                            mex = (tv_pt.x + mcx) / 2;
                            mey = (tv_pt.y + mcy) / 2;
                            mex1 = (tv_pt1.x + mcx1) / 2;
                            mey1 = (tv_pt1.y + mcy1) / 2;
                            mLine.add(new PointF(tv_pt.x, tv_pt.y));
                            mDocLine.add(new PointF(tv_pt1.x, tv_pt1.y));
                            lp.setLinePoint(new PointF(tv_pt1.x, tv_pt1.y));
                            // The scaled path divides both control and end by newScale, mPathShow
                            // takes the same values unscaled, and mDocPath takes the PDF values.
                            mPath.quadTo(mcx/newScale, mcy/newScale, mex/newScale, mey/newScale);
                            mPathShow.quadTo(mcx, mcy, mex, mey);
                            mDocPath.quadTo(mcx1, mcy1, mex1, mey1);
                            mLastPt.set(tv_pt.x, tv_pt.y);
                            mLastPt1.set(tv_pt1.x, tv_pt1.y);
                            // The repaint area is grown to cover the start, control and end of the
                            // new segment.
                            tv_invalid.union(mbx, mby);
                            tv_invalid.union(mcx, mcy);
                            tv_invalid.union(mex, mey);
                            // The segment end becomes the next start and the accepted point the
                            // next control.
                            mbx = mex;
                            mby = mey;
                            mcx = tv_pt.x;
                            mcy = tv_pt.y;
                            mbx1 = mex1;
                            mby1 = mey1;
                            mcx1 = tv_pt1.x;
                            mcy1 = tv_pt1.y;
                        }

                    }
                    // Once the distance gate above passed, the event's own point is always
                    // appended; its distance from mLastPt is not checked again after the
                    // historical samples.
                    tv_pt.set(inPoint.x, inPoint.y);
                    tv_pt1.set(outPoint.x, outPoint.y);
                    InkSignUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);
                    mex = (tv_pt.x + mcx) / 2;
                    mey = (tv_pt.y + mcy) / 2;
                    mex1 = (tv_pt1.x + mcx1) / 2;
                    mey1 = (tv_pt1.y + mcy1) / 2;
                    mLine.add(new PointF(tv_pt.x, tv_pt.y));
                    mDocLine.add(new PointF(tv_pt1.x, tv_pt1.y));
                    lp.setLinePoint(new PointF(tv_pt1.x, tv_pt1.y));
                    mPath.quadTo(mcx/newScale, mcy/newScale, mex/newScale, mey/newScale);
                    mPathShow.quadTo(mcx, mcy, mex, mey);
                    mDocPath.quadTo(mcx1, mcy1, mex1, mey1);
                    mLastPt.set(tv_pt.x, tv_pt.y);
                    mLastPt1.set(tv_pt1.x, tv_pt1.y);
                    tv_invalid.union(mbx, mby);
                    tv_invalid.union(mcx, mcy);
                    tv_invalid.union(mex, mey);
                    mbx = mex;
                    mby = mey;
                    mcx = tv_pt.x;
                    mcy = tv_pt.y;
                    mbx1 = mex1;
                    mby1 = mey1;
                    mcx1 = tv_pt1.x;
                    mcy1 = tv_pt1.y;

                    // Widening by the stroke thickness covers the edges of wide strokes; only this
                    // area, in display coordinates, is repainted.
                    tv_invalid.inset(-pvThickness, -pvThickness);
                    mOfdViewCtrl.convertPageViewRectToDisplayViewRect(tv_invalid, tv_invalid, pageIndex);
                    mOfdViewCtrl.invalidate(AppDmUtil.rectFToRect(tv_invalid));
                }

                // Commits the stroke, for UP and CANCEL alike.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    tv_pt.set(inPoint.x, inPoint.y);
                    tv_pt1.set(outPoint.x, outPoint.y);
                    InkSignUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);
                    // A single point here means no event passed the distance gate, so a second
                    // point is added; if it equals the first it is moved by 0.1 on x and y, so
                    // DOWN and UP at (50,50) give a second point (50.1,50.1).
                    if (mLine.size() == 1) {
                        if (tv_pt.equals(mLine.get(0))) {
                            tv_pt.x = (float) ((float) tv_pt.x + 0.1);
                            tv_pt.y = (float) ((float) tv_pt.y + 0.1);
                        }
                        if (tv_pt1.equals(mDocLine.get(0))) {
                            tv_pt1.x = (float) ((float) tv_pt1.x + 0.1);
                            tv_pt1.y = (float) ((float) tv_pt1.y + 0.1);
                        }
                        mex = (tv_pt.x + mcx) / 2;
                        mey = (tv_pt.y + mcy) / 2;
                        mex1 = (tv_pt1.x + mcx1) / 2;
                        mey1 = (tv_pt1.y + mcy1) / 2;
                        mLine.add(new PointF(tv_pt.x, tv_pt.y));
                        mDocLine.add(new PointF(tv_pt1.x, tv_pt1.y));
                        lp.setLinePoint(new PointF(tv_pt1.x, tv_pt1.y));
                        mPath.quadTo(mcx/newScale, mcy/newScale, mex/newScale, mey/newScale);
                        mPathShow.quadTo(mcx, mcy, mex, mey);
                        mDocPath.quadTo(mcx1, mcy1, mex1, mey1);
                        mLastPt.set(tv_pt.x, tv_pt.y);
                        mLastPt1.set(tv_pt1.x, tv_pt1.y);
                    }
                    // A last straight segment runs from the final midpoint to the last accepted
                    // point, so the stroke reaches where the finger stopped.
                    mPath.lineTo(mLastPt.x/newScale, mLastPt.y/newScale);
                    mPathShow.lineTo(mLastPt.x, mLastPt.y);
                    mDocPath.lineTo(mLastPt1.x, mLastPt1.y);
                    // The scaled path goes into mPathList and into mPathListView, the latter
                    // keeping its index aligned with mLinePorpertyList.
                    mPathList.add(mPath);

                    mPathListView.add(mPath);
                    // The bundle shares the mDocLine list object with mDocLineList.
                    mPathPorpertyList.add(new PathPorperty(pageIndex, mPath, mDocPath, mColor, mThickness, mDocLine));
                    mDocPathList.add(mDocPath);
                    mPath = null;
                    mPathShow = null;
                    mDocPath = null;
                    // Repaint area around the final segment, widened by the stroke thickness.
                    tv_invalid.set(mbx, mby, mbx, mby);
                    tv_invalid.union(mcx, mcy);
                    tv_invalid.union(mex, mey);
                    tv_invalid.union(mLastPt.x, mLastPt.y);
                    tv_invalid.inset(-pvThickness, -pvThickness);
                    mOfdViewCtrl.convertPageViewRectToDisplayViewRect(tv_invalid, tv_invalid, pageIndex);
                    mOfdViewCtrl.invalidate(AppDmUtil.rectFToRect(tv_invalid));
                    // Adding lp to mLinePorpertyList is what makes the stroke part of onDraw's
                    // committed loop.
                    mLineList.add(mLine);
                    mDocLineList.add(mDocLine);
                    mSignLineList.add(mLine);
                    mLinePorpertyList.add(lp);
                    // Stroke state is reset for the next DOWN; mCapturedPage is kept, which keeps
                    // later strokes on the same page.
                    mLine = null;
                    mDocLine = null;
                    lp = null;
                    mTouchCaptured = false;
                    mLastPt.set(0, 0);
                    mLastPt1.set(0, 0);
                }
            default:
                break;
        }
        // Every single-pointer event is consumed, even one that was ignored above.
        return true;
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent e) {
        return false;
    }

    /**
     * Runs only when all five stroke lists hold at least one entry, and drops the newest entry of
     * each.
     */
    public void undo() {
        if (mLinePorpertyList.size() >= 1 && mPathPorpertyList.size() >= 1 && mLineList.size() >= 1
                && mDocLineList.size() >= 1 && mSignLineList.size() >= 1) {
            // Undoing the last remaining stroke also drops the records of exported images.
            if (mLineList.size() == 1) {
                mTempPics.clear();
            }
            mLinePorpertyList.remove(mLinePorpertyList.get(mLinePorpertyList.size() - 1));
            mPathPorpertyList.remove(mPathPorpertyList.get(mPathPorpertyList.size() - 1));
            mLineList.remove(mLineList.get(mLineList.size() - 1));
            mDocLineList.remove(mDocLineList.get(mDocLineList.size() - 1));
            // The view cache may already be empty after onDeactivate, so it is trimmed only when
            // it has entries.
            if (!mPathListView.isEmpty()) {
                mPathListView.remove(mPathListView.get(mPathListView.size() - 1));
            }
            mSignLineList.remove(mSignLineList.get(mSignLineList.size() - 1));
            // The whole display is repainted because the removed stroke's bounds are not kept.
            RectF r = new RectF(0, 0, mOfdViewCtrl.getDisplayViewWidth(), mOfdViewCtrl.getDisplayViewHeight());
            mOfdViewCtrl.invalidate(AppDmUtil.rectFToRect(r));
        }

    }

    /**
     * Uses the same guard as undo, but empties every stroke list and the image records at once,
     * then repaints the whole display.
     */
    public void clear() {
        if (mLinePorpertyList.size() >= 1 && mPathPorpertyList.size() >= 1 && mLineList.size() >= 1
                && mDocLineList.size() >= 1 && mSignLineList.size() >= 1) {
            mLinePorpertyList.clear();
            mPathPorpertyList.clear();
            mLineList.clear();
            mDocLineList.clear();
            if (!mPathListView.isEmpty()) {
                mPathListView.clear();
            }
            mSignLineList.clear();
            mTempPics.clear();
            RectF r = new RectF(0, 0, mOfdViewCtrl.getDisplayViewWidth(), mOfdViewCtrl.getDisplayViewHeight());
            mOfdViewCtrl.invalidate(AppDmUtil.rectFToRect(r));
        }
    }

    /**
     * With two pointers the whole drawing, live stroke included, is scaled by newScale; with one
     * pointer only committed strokes are scaled and the live mPathShow is drawn in unscaled
     * page-view coordinates; with any other count, such as -1 before the first touch, nothing is
     * scaled.
     */
    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
        setPaintProperty(mOfdViewCtrl, pageIndex, mPaint);
        // The draw filter turns on anti-aliasing and bitmap filtering for everything drawn on this
        // canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (pointerCount == 2) {
            canvas.save();
            canvas.scale(newScale, newScale);
        }
        try {
            if (pointerCount == 1) {
                canvas.save();
                canvas.scale(newScale, newScale);
            }
            // Committed strokes of this page use their own color and width, but the handler's
            // current opacity.
            for (int i = 0; i < mLinePorpertyList.size(); i++) {
                if (mLinePorpertyList.get(i).getPageIndex() == pageIndex) {
                    Path path;
                    // The cached scaled path is used when one exists at the same index; otherwise
                    // a path is built from the PDF points converted to page view, without dividing
                    // by newScale.
                    if (i < mPathListView.size()) {
                        path = mPathListView.get(i);
                    } else {
                        path = new Path();
                        for (int j = 0; j < mLinePorpertyList.get(i).getLinePointFList().size(); j++) {
                            PointF docPoint = new PointF(mLinePorpertyList.get(i).getLinePointFList().get(j).x, mLinePorpertyList.get(i).getLinePointFList().get(j).y);
                            mOfdViewCtrl.convertPdfPtToPageViewPt(docPoint, docPoint, pageIndex);
                            if (j == 0) {
                                path.moveTo(docPoint.x, docPoint.y);
                                path.lineTo(docPoint.x, docPoint.y);
                            } else {
                                path.lineTo(docPoint.x, docPoint.y);
                            }
                        }
                    }
                    mPaint.setColor(mLinePorpertyList.get(i).getLineColor());
                    mPaint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
                    // Converts the stroke's own thickness into page-view units.
                    mPaint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, mLinePorpertyList.get(i).getLineWidth()));
                    canvas.drawPath(path, mPaint);
                }
            }
            if (pointerCount == 1) {
                canvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The live stroke is drawn only while one is in progress on this page and no second
        // pointer has cleared mPathShow.
        if (lp != null && lp.getPageIndex() == pageIndex && mPathShow != null) {

            mPaint.setColor(lp.getLineColor());
            mPaint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
            mPaint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, lp.getLineWidth()));
            canvas.drawPath(mPathShow, mPaint);
        }
        if (pointerCount == 2) {
            canvas.restore();
        }
    }

    /**
     * Sets round caps together with the handler's color, opacity and width; onDraw then overrides
     * color, alpha and width for each stroke.
     */
    @Override
    protected void setPaintProperty(OFDViewCtrl pdfViewCtrl, int pageIndex, Paint paint) {
        paint.setColor(mColor);
        paint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(pdfViewCtrl, pageIndex, mThickness));
    }

    @Override
    public String getType() {
        return "InkSign Tool";
    }

    @Override
    public long getSupportedProperties() {
        // The supported properties come from the InkSignUtil passed to the constructor.
        return mUtil.getSupportedProperties();
    }

    @Override
    protected void setPropertyBarProperties(PropertyBar propertyBar) {
        // The property bar gets its own copy of the pencil palette.
        int[] colors = new int[PropertyBar.PB_COLORS_PENCIL.length];
        System.arraycopy(PropertyBar.PB_COLORS_PENCIL, 0, colors, 0, colors.length);
        colors[0] = PropertyBar.PB_COLORS_PENCIL[0];
        propertyBar.setColors(colors);
        // 2L selects the opacity property
        propertyBar.setProperty(2L, mOpacity);
        super.setPropertyBarProperties(propertyBar);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mConfigChanged becomes true only when this tool is current and at least one stroke is
        // committed.
        UIExtensionsManager uiExtensionsManager = (UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager();
        ToolHandler toolHandler = uiExtensionsManager.getCurrentToolHandler();
        if (toolHandler != null && toolHandler == this && mLineList.size() > 0) {
            mConfigChanged = true;
        } else {
            mConfigChanged = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the current tool while this tool is current and consumes the event;
        // other keys, or any key while another tool is current, are not consumed.
        UIExtensionsManager uiExtensionsManager = (UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager();
        ToolHandler toolHandler = uiExtensionsManager.getCurrentToolHandler();
        if (toolHandler != this)
            return false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIExtensionsManager uiExtensionsManager1 = (UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager();
            uiExtensionsManager1.setCurrentToolHandler(null);
            return true;
        }
        return false;
    }

    @Override
    public boolean doSign() {
        return false;
    }

    @Override
    public void clearDate() {

    }

    @Override
    public void updateToolButtonStatus() {

    }

    /**
     * One stroke's color, width and page, with its PDF points in drawing order.
     */
    class LinePorperty {

        private int mLineColor;
        private float mLineWidth;
        private PointF mLinePoint;
        private ArrayList<PointF> mLinePointFList;
        private int mPageIndex;

        public LinePorperty() {
            mLinePointFList = new ArrayList<PointF>();
        }

        public int getLineColor() {
            return mLineColor;
        }

        public void setLineColor(int mLineColor) {
            this.mLineColor = mLineColor;
        }

        public float getLineWidth() {
            return mLineWidth;
        }

        public void setLineWidth(float mLineWidth) {
            this.mLineWidth = mLineWidth;
        }

        public void setPageIndex(int pageIndex) {
            this.mPageIndex = pageIndex;
        }

        public int getPageIndex() {
            return mPageIndex;
        }

        /**
         * Appends the point and remembers it as the latest.
         */
        public void setLinePoint(PointF pointF) {
            mLinePointFList.add(pointF);
            mLinePoint = pointF;
        }

        public PointF getLinePoint() {
            return mLinePoint;
        }

        /**
         * Returns the live list, which onActivate and onDraw read directly.
         */
        public ArrayList<PointF> getLinePointFList() {
            return mLinePointFList;
        }

    }

    /**
     * Pairs a stroke's scaled path and PDF path with its page, color, width and PDF points; the
     * export draws from these.
     */
    class PathPorperty {
        private Path mPath;
        private Path mDocPath;
        private int mPageIndex;
        private int mLineColor;
        private float mLineWidth;
        private ArrayList<PointF> mDocPointFList = new ArrayList<PointF>();

        public PathPorperty(int pageIndex, Path path, Path docPath, int lineColor, float lineWidth, ArrayList<PointF> docPointFList) {
            mPageIndex = pageIndex;
            mPath = path;
            mDocPath = docPath;
            mLineColor = lineColor;
            mLineWidth = lineWidth;
            // Stores the list reference it is given, so for committed strokes this is the same
            // list object that mDocLineList holds.
            mDocPointFList = docPointFList;
        }

        public void setPath(Path mPath) {
            this.mPath = mPath;
        }

        public void setDocPath(Path mDocPath) {
            this.mDocPath = mDocPath;
        }

        public Path getPath() {
            return mPath;
        }

        public Path getDocPath() {
            return mDocPath;
        }

        public void setPageIndex(int pageIndex) {
            this.mPageIndex = pageIndex;
        }

        public int getPageIndex() {
            return mPageIndex;
        }

        /**
         * Appends to the outer handler's mPathList, not to this object.
         */
        public void addPath(Path path) {
            mPathList.add(path);
        }

        public int getLineColor() {
            return mLineColor;
        }

        public void setLineColor(int lineColor) {
            mLineColor = lineColor;
        }

        public float getLineWidth() {
            return mLineWidth;
        }

        public void setLineWidth(float lineWidth) {
            this.mLineWidth = lineWidth;
        }

        public ArrayList<PointF> getDocPtList() {
            return mDocPointFList;
        }

    }

    /**
     * Any previous export is interrupted and cleared first; the new thread becomes myThread before
     * it starts, so its check in run passes unless another export or stop replaces it.
     */
    public void exportInk2Image(String destPath, int dpi) {
        LogUtil.d(TAG, "exportInk2Image is called!");
        if (myThread != null) {
            myThread.stopExport();
        }
        ExportThread thread = new ExportThread(destPath, dpi);
        myThread = thread;
        thread.start();
    }

    /**
     * Renders each page's strokes into its own cropped bitmap and writes it as a PNG, then reports
     * 0 with the file paths, 1 when there is nothing to export, or -1 when stopped, replaced or
     * failing to write.
     */
    class ExportThread extends Thread {
        private String filename;
        private Bitmap bmp;
        private int mdpi = 72;
        /**
         * Shallow copy made when the thread object is constructed, on the calling thread, so
         * strokes committed or undone later do not change this export; the Path objects themselves
         * are shared.
         */
        private final ArrayList<PathPorperty> mPaths = new ArrayList<PathPorperty>(mPathPorpertyList);
        int temp = -1;
        /**
         * Margin in PDF units added on every side of the ink bounds.
         */
        public static final int BOUND_MARGIN = 12;

        public ExportThread(String filename, int dpi) {
            super();
            this.filename = filename;
            mdpi = dpi;
        }

        /**
         * Acts on myThread whatever thread object it is called on, clearing the field before
         * interrupting so run's identity check fails.
         */
        public void stopExport() {
            ExportThread t = myThread;
            myThread = null;
            if (t != null) {
                t.interrupt();
            }
        }

        /**
         * True when the snapshot holds any stroke on the page.
         */
        protected boolean existHandWrite(int pageIndex) {
            for (int i = 0; i < mPaths.size(); i++) {
                if (mPaths.get(i).getPageIndex() == pageIndex) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Bounds of the page's PDF points widened by BOUND_MARGIN, with top taken from maxY and
         * bottom from minY, so height() is never positive: x 100..200 and y 50..80 give (88, 92,
         * 212, 38), width 124 and height -54.
         */
        protected RectF calcBoundray(int pageIndex) {
            List<Float> x = new ArrayList<Float>();
            List<Float> y = new ArrayList<Float>();
            for (int i = 0; i < mPaths.size(); i++) {
                if (mPaths.get(i).getPageIndex() == pageIndex) {
                    ArrayList<PointF> docPt = mPaths.get(i).getDocPtList();
                    for (int j = 0; j < docPt.size(); j++) {
                        PointF pt = docPt.get(j);
                        x.add(pt.x);
                        y.add(pt.y);
                    }
                }
            }
            float maxX;
            float maxY;
            float minX;
            float minY;
            // With no points every bound is 1, giving (-11, 13, 13, -11).
            if (x.size() == 0 || y.size() == 0) {
                maxX = 1;
                maxY = 1;
                minX = 1;
                minY = 1;
            } else {
                maxX = Collections.max(x);
                maxY = Collections.max(y);
                minX = Collections.min(x);
                minY = Collections.min(y);
            }
            return new RectF(minX - BOUND_MARGIN, maxY + BOUND_MARGIN, maxX + BOUND_MARGIN, minY - BOUND_MARGIN);
        }

        public void run() {

            // The callback may be null, so every report below checks it first.
            InkSignModule.InkSignModuleInter inkSignModuleInter = inkSignModule.getInkSignModuleInter();

            // stopExport clears myThread and a newer export replaces it, so any other value here
            // means this export was superseded or stopped before it started.
            if (myThread != this) {
                if (inkSignModuleInter != null) {
                    inkSignModuleInter.onImageCreated(-1, null);
                }
                return;
            }

            // Result 1 means there is nothing committed: any of these three lists is empty.
            if (mPathList.size() == 0) {
                if (inkSignModuleInter != null) {
                    inkSignModuleInter.onImageCreated(1, null);
                }
                return;
            }

            if (mLineList.size() == 0) {
                if (inkSignModuleInter != null) {
                    inkSignModuleInter.onImageCreated(1, null);
                }
                return;
            }

            if (mDocLineList.size() == 0) {
                if (inkSignModuleInter != null) {
                    inkSignModuleInter.onImageCreated(1, null);
                }
                return;
            }

            // Records from an earlier export are dropped before new ones are added.
            mTempPics.clear();

            PDFDoc doc = mDocument;
            PDFPage page = null;
            RectF rect = null;
            // The count stays 0 if getPageCount throws, so no page is processed and success is
            // reported with an empty list.
            int count=0;
            try {
                count = doc.getPageCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<String> array = new ArrayList<String>();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Each page holding strokes produces one image.
            for (int i = 0; i < count; i++) {
                if (!existHandWrite(i)) {
                    continue;
                }
                try {
                    page = mDocument.getPage(i);
                    rect = calcBoundray(i);
                    LogUtil.d(TAG, "rect=" + rect);
                } catch (Exception e) {
                    LogUtil.d(TAG, "getPage exception");
                    e.printStackTrace();
                }
                int width;
                int height;
                // Converts PDF units at 72 per inch to pixels, rounding to nearest: the 124 by -54
                // rect at 144 dpi gives 248 by 108.
                width = (int) (rect.width() * mdpi / 72.0f + 0.5f);
                height = (int) (Math.abs(rect.height()) * mdpi / 72.0f + 0.5f);
                bmp = Bitmap.createBitmap(Math.abs(width), Math.abs(height), Bitmap.Config.ARGB_4444);

                mCanvas = new Canvas(bmp);
                // The matrix maps page coordinates to pixel space at mdpi, and rectf is the ink
                // rect in that pixel space.
                Matrix matrix = getMatrixWithDPI(page, mdpi);
                RectF rectf = new RectF();
                matrix.mapRect(rectf, rect);

                // filename is used as a directory; mkdir creates only its last level.
                File f = new File(filename);
                if (!f.exists()) {
                    f.mkdir();
                }
                // The per-page name comes from "temp.png", split into "temp" and ".png", so page 2
                // is written as filename/temp_cropped_2.png; paths are collected in page order.
                String selFilePath = "temp.png";
                String name = (new File(selFilePath.trim())).getName();
                String preFix = name.substring(0, name.lastIndexOf("."));
                String poFix = name.substring(name.lastIndexOf("."));
                String desSave = filename + '/' + preFix + "_cropped_" + i + poFix;
                File file = new File(desSave);
                array.add(file.getAbsolutePath());
                LogUtil.d(TAG, "file.getAbsolutePath()=" + file.getAbsolutePath());
                Matrix matrixTrans = new Matrix();
                // Shifts pixel space so the crop's corner lands on the bitmap origin.
                matrixTrans.setTranslate(-rectf.left, -rectf.top);
                for (int j = 0; j < mPaths.size(); j++) {
                    if (mPaths.get(j).getPageIndex() == i) {
                        // The snapshot paths are copied so the shared originals are not
                        // transformed; the PDF path is mapped to pixels, then shifted into the
                        // crop.
                        Path drawPath = new Path(mPaths.get(j).getPath());
                        Path docPath = new Path(mPaths.get(j).getDocPath());
                        Path docPathOut = new Path();
                        drawPath.transform(matrixTrans, drawPath);
                        docPath.transform(matrix, docPathOut);
                        docPathOut.transform(matrixTrans);

                        paint.setColor(mPaths.get(j).getLineColor());
                        // Stroke width scales like the page: width 2 at 144 dpi draws 4 pixels
                        // wide.
                        float size = mdpi * mPaths.get(j).getLineWidth() / 72.0f;
                        paint.setStrokeWidth(size);
                        mCanvas.drawPath(docPathOut, paint);
                    }
                }

                // 图片属性
                TempPicProperty pic = new TempPicProperty();
                // Records the file, the PDF-space crop rect from calcBoundray and the page index.
                pic.setFile(file);
                pic.setPicRect(rect);
                pic.setPicIndex(i);
                mTempPics.add(pic);
                // The quality value is ignored for PNG, which is lossless; a write failure reports
                // -1 and stops, leaving earlier pages' files and records in place.
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    LogUtil.d(TAG, "文件流关闭正常" + file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "文件流关闭异常" + file.getAbsolutePath());
                    if (inkSignModuleInter != null) {
                        inkSignModuleInter.onImageCreated(-1, null);
                    }
                    return;
                }
                // Frees the bitmap's pixels before the next page.
                bmp.recycle();
            }

            LogUtil.d(TAG, "图片创建成功");
            // Result 0 with the absolute paths in page order.
            if (inkSignModuleInter != null) {
                inkSignModuleInter.onImageCreated(0, array);
            }
        }
    }

    /**
     * Display matrix for the whole page rendered at the given dpi, with its size rounded: a 595 by
     * 842 page at 144 dpi maps to 1190 by 1684 pixels; returns null if the page throws.
     */
    protected Matrix getMatrixWithDPI(PDFPage page, int dpi) {
        Matrix matrix = null;
        try {
            float width = page.getWidth();
            float height = page.getHeight();
            matrix = page.getDisplayMatrix(0, 0, (int) (width * dpi / 72f + 0.5f), (int) (height * dpi / 72f + 0.5f), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matrix;
    }

    /**
     * One export result per page: output file, PDF-space crop rect and page index.
     */
    public class TempPicProperty {
        private int picIndex;
        private RectF picRect;
        private File mFile;

        public void setPicIndex(int picIndex) {
            this.picIndex = picIndex;
        }

        public int getPicIndex() {
            return picIndex;
        }

        public void setPicRect(RectF picRect) {
            this.picRect = picRect;
        }

        public RectF getPicRect() {
            return picRect;
        }

        public void setFile(File file) {
            this.mFile = file;
        }

        public File getFile() {
            return mFile;
        }
    }
}
