/*
 * Lets the user place a seal image on an OFD page, drag it inside the page, and then apply it
 * through the document's seal-signing call. onActivate reads the seal settings from SealModule's
 * JSON and drops the seal at SealModule's stored position. After that, a touch-down while no seal
 * is pending drops a new one. Between calls, the seal rectangle is kept in mBbox in PDF units; it
 * is turned into page-view units for hit testing, dragging and drawing, and onDraw stretches the
 * decoded bitmap into it. doSign hands the centre of the last drawn rectangle, in millimetres from
 * the page top, to sealSignBySetting, and clearDate then drops the pending seal.
 */
package com.mivabex.uiextensions.modules.seal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.gsdk.OfdSeal;
import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.AnnotActionHandler;
import com.mivabex.uiextensions.controls.dialog.UITextEditDialog;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.utils.AppAnnotUtil;
import com.mivabex.uiextensions.utils.AppDisplay;
import com.google.gson.Gson;

import java.io.File;

public class SealToolHandler implements ToolHandler {
    /**
     * Decoded seal image waiting to be signed, or null when no seal is pending; onDraw and doSign
     * do nothing without it.
     */
    Bitmap mBitmap = null;
    private Context mContext;
    private OFDViewCtrl mOfdViewCtrl;

    private Paint mFrmPaint;
    private Paint mBitmapPaint;

    /**
     * Seal rectangle in PDF units between calls; onTouchEvent and onDraw convert it to page-view
     * units and back within one call.
     */
    private RectF mBbox;
    /**
     * Scratch rectangle reused for page-view and display conversions and for dirty-region math.
     */
    private RectF mBBoxTmp;
    /**
     * Page-view rectangle the bitmap was last drawn into; signStart takes the seal centre from it.
     */
    private RectF mDesRect;
    /**
     * Holds PDF units after addSinature, becomes page-view units once showSignOnPage converts it
     * in place, and holds page-view touch coordinates after a captured drag begins.
     */
    PointF mDownPoint;
    PointF mLastPoint = new PointF();
    private AnnotActionHandler mActionHandler;

    /**
     * Set once showSignOnPage accepts a bitmap; while it is set, a touch-down starts a drag
     * instead of placing a new seal.
     */
    private boolean mIsSignEditing;
    private boolean mTouchCaptured;
    /**
     * -1 means no seal is placed; otherwise this is the only page onDraw paints on.
     */
    private int mLastPageIndex = -1;

    /**
     * Replaced in the constructor by 5dp in pixels; it only widens the margin that drag clamping
     * keeps from the page edges.
     */
    private float mCtlPtRadius = 5;

    private PropertyBar mPropertyBar;
    private UITextEditDialog mWillSignDialog;

    private RectF mFrameRectF;
    private OfdSeal.SealImage mSealImage;

    private boolean isShowSealTime = false;

    boolean boo;
    /**
     * Filled from SealModule's JSON by init on each activation; passwd and sealid pick the seal
     * image and range picks the pages signStart signs.
     */
    public String oesname;


    public String sealid;


    public String passwd;


    public String range;

    public int subrange;


    public String key;


    public boolean matchcase;


    public boolean matchword;


    public int keyindex;


    public int sealsigntype;


    public int pagesealtype;


    public int startpage;


    public int endpage;


    public boolean duplexprint;


    public int firstpagepercent;


    public int pagesealdirection;


    public int pagesealcoordinates;
    /**
     * Page string and millimetre coordinates computed by signStart for the signing call.
     */
    String currentpage;
    float x, y;

    private PaintFlagsDrawFilter mPaintFilter;
    private ViewGroup mParent;

    public SealToolHandler(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent) {
        mOfdViewCtrl = ofdViewCtrl;
        mContext = context;
        mParent = parent;

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setFilterBitmap(true);
        mFrmPaint = new Paint();
        mFrmPaint.setPathEffect(AppAnnotUtil.getAnnotBBoxPathEffect());
        mFrmPaint.setStyle(Paint.Style.STROKE);
        mFrmPaint.setAntiAlias(true);

        mBbox = new RectF();
        mBBoxTmp = new RectF();
        mDesRect = new RectF();

        mCtlPtRadius = AppDisplay.getInstance(mContext).dp2px(5.0f);

        mSealImage = new OfdSeal.SealImage();
        mSealImage = new OfdSeal.SealImage();

        mFrameRectF = new RectF();
        // Adds anti-aliasing and bitmap filtering to every paint used on a canvas this filter is
        // set on.
        mPaintFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void init() {
        // Gson returns null for a null JSON string, so the copies below would throw
        // NullPointerException; settings must be stored in SealModule before activation.
        SealDataBasesByUI sealDataBasesByUI = new Gson().fromJson(SealModule.mJsonString, SealDataBasesByUI.class);
        this.oesname = sealDataBasesByUI.oesname;
        this.sealid = sealDataBasesByUI.sealid;
        this.passwd = sealDataBasesByUI.passwd;
        this.range = sealDataBasesByUI.range;
        this.subrange = sealDataBasesByUI.subrange;
        this.key = sealDataBasesByUI.key;
        this.matchcase = sealDataBasesByUI.matchcase;
        this.matchword = sealDataBasesByUI.matchword;
        this.keyindex = sealDataBasesByUI.keyindex;
        this.sealsigntype = sealDataBasesByUI.sealsigntype;
        this.pagesealtype = sealDataBasesByUI.pagesealtype;
        this.startpage = sealDataBasesByUI.startpage;
        this.endpage = sealDataBasesByUI.endpage;
        this.duplexprint = sealDataBasesByUI.duplexprint;
        this.firstpagepercent = sealDataBasesByUI.firstpagepercent;
        this.pagesealdirection = sealDataBasesByUI.pagesealdirection;
        this.pagesealcoordinates = sealDataBasesByUI.pagesealcoordinates;
    }


    public void setPropertyBar(PropertyBar bar) {
        mPropertyBar = bar;
    }

    public PropertyBar getPropertyBar() {
        return mPropertyBar;
    }

    @Override
    public String getType() {
        return "Seal Tool";
    }

    @Override
    public void onActivate() {
        mIsSignEditing = false;
        init();

        // SealModule.xPos/yPos are treated as display-view coordinates of the chosen page and
        // converted to page-view units in place.
        PointF pt = new PointF(SealModule.xPos, SealModule.yPos);
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pt, pt, SealModule.indexPage);
        addSinature(pt, pt.x, pt.y, SealModule.indexPage);
    }

    private void addSinature(PointF pt, float xPos, float yPos, int indexPage) {
        boolean imageLoaded = false;
        try {
            // On false or OFDException nothing is placed and the editing state stays unchanged.
            imageLoaded = mOfdViewCtrl.getDoc().getSealImage(passwd, sealid, mSealImage);
        } catch (OFDException e) {
            e.printStackTrace();
        }

        if (imageLoaded) {
            mLastPageIndex = indexPage;
            // Worked example: a 40 mm wide image is 40*72/25.4, about 113.4 points, so the box
            // spans about 56.7 points on each side of the touch point.
            PointF pdfPoint = new PointF(pt.x, pt.y);
            mOfdViewCtrl.convertPageViewPtToPdfPt(pdfPoint, pdfPoint, indexPage);

            PointF pdfPoint2 = new PointF(mOfdViewCtrl.getPageViewWidth(indexPage), 0);
            mOfdViewCtrl.convertPageViewPtToPdfPt(pdfPoint2, pdfPoint2, indexPage);

            // seal image size is in millimetres; convert to points and center on the touch point
            RectF bbox = new RectF(
                    pdfPoint.x - (float) (mSealImage.m_width * 72f / 25.4) / 2f,
                    pdfPoint.y - (float) (mSealImage.m_height * 72f / 25.4) / 2f,
                    pdfPoint.x + (float) (mSealImage.m_width * 72f / 25.4) / 2f,
                    pdfPoint.y + (float) (mSealImage.m_height * 72f / 25.4) / 2f
            );
            Log.i("SealToolHandler", "mSealImage.m_height=" + mSealImage.m_height + "mBbox.m_width=" + mSealImage.m_width);
            mBbox.set(bbox);
            Log.i("SealToolHandler", "mBbox.l=" + mBbox.left + "mBbox.r=" + mBbox.right + "mBbox.t=" + mBbox.top + "mBbox.b=" + mBbox.bottom);
            // Both points are stored in PDF units here; showSignOnPage later converts mDownPoint
            // to page-view units.
            mLastPoint = new PointF(pt.x, pt.y);
            mOfdViewCtrl.convertPageViewPtToPdfPt(mLastPoint, mLastPoint, indexPage);
            mDownPoint = new PointF(pt.x, pt.y);
            mOfdViewCtrl.convertPageViewPtToPdfPt(mDownPoint, mDownPoint, indexPage);
            Log.i("SealToolHandle", "mDownPoint.x:333:" + mDownPoint.x + "mDownPoint.y:" + mDownPoint.y);
            Log.i("SealToolHandle", "y:" + yPos);
            // The box is rounded to whole units by rectFToRect; if decoding fails, showSignOnPage
            // gets null and stops editing.
            showSignOnPage(BitmapFactory.decodeByteArray(mSealImage.m_bitmap, 0, mSealImage.m_bitmap.length), AppDmUtil.rectFToRect(bbox), Color.parseColor("#4EA984"), "dsgPath");
        }
    }

    @Override
    public void onDeactivate() {
        mIsSignEditing = false;
    }


    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent) {
        boolean ret = false;
        PointF pt = new PointF(motionEvent.getX(), motionEvent.getY());
        Log.i("SealToolHandle", "mDownPoint.x:111:" + motionEvent.getX() + "mDownPoint.y:" + motionEvent.getY());
        // All hit testing and dragging below work in page-view units of the touched page.
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pt, pt, pageIndex);
        Log.i("SealToolHandle", "mDownPoint.x:222:" + pt.x + "mDownPoint.y:" + pt.y);
        float x = pt.x;
        float y = pt.y;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without a pending seal, each touch-down places a new seal at the touch point.
                if (!mIsSignEditing) {
                    Log.i("SealToolHandler", "mIsSignEditing===" + mIsSignEditing);
                    addSinature(pt, pt.x, pt.y, pageIndex);
                } else {
                    // Hit test against the seal converted to page-view units; a touch outside it
                    // is not captured and the event is left unhandled.
                    mBBoxTmp.set(mBbox);
                    mOfdViewCtrl.convertPdfRectToPageViewRect(mBBoxTmp, mBBoxTmp, pageIndex);
                    Log.i("SealToolHandler", "mIsSignEditing===" + mIsSignEditing);
                    Log.i("SealToolHandler", "mBBoxTmp.l=" + mBBoxTmp.left + "mBBoxTmp.r=" + mBBoxTmp.right + "mBBoxTmp.t=" + mBBoxTmp.top + "mBBoxTmp.b=" + mBBoxTmp.bottom);
                    Log.i("SealToolHandler", "envX=" + x + "envY=" + y);
                    if (mBBoxTmp.contains(x, y)) {
                        Log.i("SealToolHandler", "contains");
                        mTouchCaptured = true;
                        // From here on both points are page-view coordinates, matching the event
                        // coordinates used by ACTION_MOVE.
                        mLastPoint.set(x, y);
                        mDownPoint.set(x, y);
                        ret = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchCaptured) {
                    Log.i("SealToolHandler", "move:mTouchCaptured:" + mTouchCaptured);
                    Log.i("SealToolHandler", "move:envX=" + x + "envY=" + y);
                    Log.i("SealToolHandler", "move:mLastPoint.x=" + mLastPoint.x + "mLastPoint.y=" + mLastPoint.y);
                    // A move that leaves either coordinate exactly equal to the last point is
                    // skipped and reported as unhandled.
                    if (x == mLastPoint.x || y == mLastPoint.y) {
                        ret = false;
                        break;
                    }
                    mBBoxTmp.set(mBbox);
                    mOfdViewCtrl.convertPdfRectToPageViewRect(mBBoxTmp, mBBoxTmp, pageIndex);
                    // x and y become the drag delta since the previous move.
                    x = x - mLastPoint.x;
                    y = y - mLastPoint.y;
                    mBBoxTmp.offset(x, y);
                    // keep the seal inside the page view
                    float offset = 2.5f + mCtlPtRadius + 3;
                    float offsetLeft = 0, offsetTop = 0;
                    // Example: with a 10 px control radius the margin is 15.5 px, so a box whose
                    // left edge lands at 5 is pushed right by 10.5.
                    if (mBBoxTmp.left < offset) {
                        offsetLeft = offset - mBBoxTmp.left;
                    }
                    if (mBBoxTmp.top < offset) {
                        offsetTop = offset - mBBoxTmp.top;
                    }
                    // The right and bottom checks run last, so for a box larger than the page they
                    // override the left and top corrections.
                    if (mBBoxTmp.right > mOfdViewCtrl.getPageViewWidth(pageIndex) - offset) {
                        offsetLeft = mOfdViewCtrl.getPageViewWidth(pageIndex) - mBBoxTmp.right - offset;
                    }
                    if (mBBoxTmp.bottom > mOfdViewCtrl.getPageViewHeight(pageIndex) - offset) {
                        offsetTop = mOfdViewCtrl.getPageViewHeight(pageIndex) - mBBoxTmp.bottom - offset;
                    }
                    mBBoxTmp.offset(offsetLeft, offsetTop);
                    // mBbox briefly holds the clamped page-view box; the following steps build a
                    // dirty rectangle from the old and new positions, widened by the margin.
                    mBbox.set(mBBoxTmp);
                    mBBoxTmp.offset(-(offsetLeft + x), -(offsetTop + y));
                    mBBoxTmp.union(mBbox);
                    mBBoxTmp.inset(-offset, -offset);
                    // Converting back keeps mBbox in PDF units between events.
                    mOfdViewCtrl.convertPageViewRectToPdfRect(mBbox, mBbox, pageIndex);
                    mOfdViewCtrl.invalidate(AppDmUtil.rectFToRect(mBBoxTmp));
                    // Both points move by the shift actually applied, so the next delta is
                    // measured from the clamped position.
                    mLastPoint.offset(offsetLeft + x, offsetTop + y);
                    mDownPoint.offset(offsetLeft + x, offsetTop + y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mTouchCaptured) {
                    Log.i("SealToolHandler", "mTouchCaptured===" + mTouchCaptured);
                    mBBoxTmp.set(mBbox);
                    mOfdViewCtrl.convertPdfRectToPageViewRect(mBBoxTmp, mBBoxTmp, pageIndex);
                    mOfdViewCtrl.convertPageViewRectToDisplayViewRect(mBBoxTmp, mBBoxTmp, pageIndex);
                }
                // Capture ends on any up or cancel, captured or not.
                mTouchCaptured = false;
                mLastPoint.set(0, 0);
                break;
        }
        return ret;
    }

    private void showSignOnPage(Bitmap bmp, Rect bbox, int borderColor, String dsgPath) {
        // A missing bitmap or one smaller than the box, in pixels against rounded PDF units,
        // leaves no seal pending.
        if (bmp == null) {
            mIsSignEditing = false;
            return;
        }
        if (bmp.getWidth() < bbox.width() || bmp.getHeight() < bbox.height()) {
            mIsSignEditing = false;
            return;
        }
        // Example: a 120 by 100 box gives proportion 1.2, which selects the taller-than-wide
        // branch below.
        float proportion = (float) bbox.height() / (float) bbox.width();
        try {
            // A missing page stops here; an OFDException is only printed and the method continues
            // with zero page sizes.
            if (mOfdViewCtrl.getDoc().getPage(mLastPageIndex) == null) return;
        } catch (OFDException e) {
            e.printStackTrace();
        }
        int pageWidth = 0;
        int pageHeight = 0;
        try {
            pageWidth = (int) mOfdViewCtrl.getDoc().getPage(mLastPageIndex).getWidth();
            pageHeight = (int) mOfdViewCtrl.getDoc().getPage(mLastPageIndex).getHeight();
        } catch (OFDException e) {
            e.printStackTrace();
        }
        int newWidth = 0, newHeight = 0;
        // Example: if dp2px(150) is 300 px and proportion is 1.2, the width is 250, capped at half
        // the page width.
        if (proportion >= 1) {
            newHeight = AppDisplay.getInstance(mContext).dp2px(150);
            newWidth = (int) (newHeight / proportion);
            if (newWidth > pageWidth / 2) {
                newWidth = pageWidth / 2;
            }
            // mDownPoint is converted in place, so a second call converts an already converted
            // point again.
            mOfdViewCtrl.convertPdfPtToPageViewPt(mDownPoint, mDownPoint, mLastPageIndex);
            Log.i("SealToolHandle", "mDownPoint.x:444:" + mDownPoint.x + "mDownPoint.y:" + mDownPoint.y);
        } else {
            newWidth = AppDisplay.getInstance(mContext).dp2px(150);
            newHeight = (int) (newWidth * proportion);
            if (proportion > 1) {
                if (newHeight > pageHeight / 2) {
                    newHeight = pageHeight / 2;
                }
            }
            mOfdViewCtrl.convertPdfPtToPageViewPt(mDownPoint, mDownPoint, mLastPageIndex);
            Log.i("SealToolHandle", "mDownPoint.x:555:" + mDownPoint.x + "mDownPoint.y:" + mDownPoint.y);
        }
        int newLeft = 0;
        int newTop = 0;
        // The first placement centres on the touch point; later placements centre on the given box
        // and recycle the previous bitmap first.
        if (mBitmap == null) {
            newLeft = (int) mDownPoint.x - newWidth / 2;
            newTop = (int) mDownPoint.y - newHeight / 2;
        } else {
            mOfdViewCtrl.convertPdfRectToPageViewRect(AppDmUtil.rectToRectF(bbox), AppDmUtil.rectToRectF(bbox), mLastPageIndex);
            newLeft = bbox.centerX() - newWidth / 2;
            newTop = bbox.centerY() - newHeight / 2;

            mBitmap.recycle();
            mBitmap = null;
        }
        // Clamp the computed corner so the box starts inside the page and, if it overflows, ends 5
        // units short of the far edge.
        if (newLeft <= 0) {
            newLeft = 0;
        }
        if (newTop <= 0) {
            newTop = 0;
        }
        if ((newLeft + newWidth > pageWidth)) {
            newLeft = pageWidth - newWidth - 5;
        }
        if (newTop + newHeight > pageHeight) {
            newTop = pageHeight - newHeight - 5;
        }
        bbox.set(newLeft, newTop, newLeft + newWidth, newTop + newHeight);
        int top = bbox.top;
        int bottom = bbox.bottom;
        int left = bbox.left;
        int right = bbox.right;
        // The handler now owns bmp and recycles it in clearDate or on the next placement.
        mBitmap = bmp;
        mIsSignEditing = true;
        // The repaint uses mBbox, the rectangle onDraw paints from, converted to page-view units.
        mBBoxTmp.set(mBbox);
        mOfdViewCtrl.convertPdfRectToPageViewRect(mBBoxTmp, mBBoxTmp, mLastPageIndex);
        mFrameRectF.set(mBBoxTmp);
        mFrameRectF.inset(-2.5f, -2.5f);
        mOfdViewCtrl.invalidate(AppDmUtil.rectFToRect(mBBoxTmp));
        mOfdViewCtrl.convertPageViewRectToDisplayViewRect(mBBoxTmp, mBBoxTmp, mLastPageIndex);
    }


    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
        // Only the page holding the pending seal is painted.
        if (pageIndex != mLastPageIndex) {
            return;
        }

        if (mBitmap == null) {
            return;
        }

        canvas.setDrawFilter(mPaintFilter);
        // mBbox is converted to page-view units for drawing and back to PDF units below, keeping
        // its stored units unchanged after the call.
        mOfdViewCtrl.convertPdfRectToPageViewRect(mBbox, mBbox, pageIndex);
        mDesRect.set(mBbox);
        mFrameRectF.set(mDesRect);
        mFrameRectF.inset(-2.5f, -2.5f);

        canvas.save();
        Log.i("SealToolHandler", "mFrameRectF.l=" + mFrameRectF.left + "mFrameRectF.r=" + mFrameRectF.right + "mFrameRectF.t=" + mFrameRectF.top + "mFrameRectF.b=" + mFrameRectF.bottom);
        // A null source rectangle stretches the whole bitmap into mDesRect.
        canvas.drawBitmap(mBitmap, null, mDesRect, mBitmapPaint);
        mOfdViewCtrl.convertPageViewRectToDisplayViewRect(mFrameRectF, mFrameRectF, mLastPageIndex);
        mBBoxTmp.set(mFrameRectF);
        mOfdViewCtrl.convertPageViewRectToPdfRect(mBbox, mBbox, pageIndex);
        Log.i("SealToolHandler", "mBbox.l=" + mBbox.left + "mBbox.r=" + mBbox.right + "mBbox.t=" + mBbox.top + "mBbox.b=" + mBbox.bottom);

        canvas.restore();
    }

    /**
     * Outlines rect with the dashed path effect set in the constructor and a stroke width of 1.
     */
    private void drawFrame(Canvas canvas, RectF rect, int color, float strokeWidth) {
        mFrmPaint.setColor(color);
        mFrmPaint.setStrokeWidth(1f);
        canvas.drawRect(rect, mFrmPaint);
    }

    /**
     * Fills rect with a fixed colour through mBitmapPaint, which changes that paint's colour for
     * later bitmap draws.
     */
    private void drawFrame(Canvas canvas, RectF rect) {
        mBitmapPaint.setColor(0x523BC1FD);
        canvas.drawRect(rect, mBitmapPaint);
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        return false;
    }


    /**
     * Throws OFDException(1) for an empty or null path; otherwise returns File.renameTo's result,
     * false when the rename fails.
     */
    private boolean renameFile(String oldPath, String newPath) throws OFDException {
        if (TextUtils.isEmpty(oldPath)) {
            throw new OFDException(1);
        }
        if (TextUtils.isEmpty(newPath)) {
            throw new OFDException(1);
        }
        File file = new File(oldPath);
        File newFile = new File(newPath);
        return file.renameTo(newFile);
    }

    /**
     * File.delete removes only a file or an empty directory; failures are printed, not thrown.
     */
    private void delFolder(String path) {
        try {
            File f = new File(path);
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean doSign() {
        // Returns false when no seal is pending; otherwise signs and reports true whatever the
        // signing outcome.
        if (mBitmap == null) {
            return false;
        }
        signStart();
        return true;
    }


    public void signStart() {
        // mDesRect is filled by onDraw, so the seal must have been drawn at least once for this
        // centre to match it.
        PointF downPt = new PointF(mDesRect.centerX(), mDesRect.centerY());
        mOfdViewCtrl.convertPageViewPtToPdfPt(downPt, downPt, mLastPageIndex);
        try {
            StringBuilder stringBuilder = new StringBuilder(SealModule.mCurrentPath);
            // The output path gets "123" before its last four characters, for example "/a/doc.ofd"
            // becomes "/a/doc123.ofd"; a path shorter than four characters throws
            // StringIndexOutOfBoundsException.
            stringBuilder.insert(SealModule.mCurrentPath.length() - 4, "123");

            // points to millimetres, y measured from the top of the page
            x = (float) (downPt.x * 25.4 / 72);
            // Example: a point 72 points above the page bottom is 25.4 mm; on an 842-point (about
            // 297.04 mm) page, y becomes about 271.64 mm from the top.
            float pdfY = (float) (downPt.y * 25.4 / 72);
            float pageHeight = (float) (mOfdViewCtrl.getDoc().getPage(mLastPageIndex).getHeight() * 25.4 / 72);
            y = pageHeight - pdfY;
            Log.i("SealToolHandler", "getPageViewHeight" + mOfdViewCtrl.getPageViewHeight(mLastPageIndex));
            Log.i("SealToolHandler", "getHeight" + pageHeight);

            // An empty range means the page the seal was placed on is signed. range must not be
            // null here.
            if (range.equals("")) {
                // The page is passed as the zero-based page index in text form.
                currentpage = mLastPageIndex + "";
            } else {
                currentpage = range;
            }
            // Signs with the full JSON settings and writes the result to the derived path; the
            // view is refreshed only when this returns true.
            if (mOfdViewCtrl.getDoc().sealSignBySetting(SealModule.mJsonString, currentpage, stringBuilder.toString(), x, y)) {
                mOfdViewCtrl.convertPdfRectToPageViewRect(mBbox, mBbox, mLastPageIndex);
                RectF pageViewRect = new RectF();
                pageViewRect.left = 0;
                pageViewRect.top = 0;
                pageViewRect.right = mOfdViewCtrl.getPageViewWidth(mLastPageIndex);
                pageViewRect.bottom = mOfdViewCtrl.getPageViewHeight(mLastPageIndex);
                Rect rect = new Rect();
                pageViewRect.roundOut(rect);
                // The whole page-view rectangle is grown by 10 px on each side before the page is
                // refreshed.
                rect.inset(-10, -10);
                mOfdViewCtrl.refresh(mLastPageIndex, rect);
                mOfdViewCtrl.invalidate(AppDmUtil.rectFToRect(pageViewRect));
                mOfdViewCtrl.invalidate();
            }
        } catch (OFDException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, failure or OFDException alike, so each signing attempt drops the
            // pending seal.
            clearDate();
        }
    }

    @Override
    public void clearDate() {
        // Clears the pending seal: the empty box, null bitmap and -1 page index make onDraw and
        // doSign do nothing until a new seal is placed.
        mIsSignEditing = false;
        mBbox.setEmpty();
        // The recycled check keeps a bitmap that was already recycled from being recycled twice.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mOfdViewCtrl.invalidate();
        mBitmap = null;
        mLastPageIndex = -1;
    }

    /**
     * Only stores the flag.
     */
    public void setShowSealTime(boolean showSealTime) {
        isShowSealTime = showSealTime;
    }
}
