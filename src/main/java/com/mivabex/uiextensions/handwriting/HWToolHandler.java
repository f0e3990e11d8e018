/*
 * Records finger strokes inside a handwriting area on one page and draws them as smoothed paths.
 * After a pause of mWaitTime milliseconds it hands the buffered strokes to a layout engine as one
 * unit, lowering the row height step by step while the layout returns a nonzero result. Each
 * stroke is kept in page-view and PDF coordinates and appended to parallel lists that onDraw and
 * undo walk by index. onActivate must run before any touch: it reuses a saved engine whose
 * boundary equals mHWRect, or builds and configures a new one through setEngin, so mHWRect has to
 * be set first. startSignature later maps the engine's laid-out boundary back to PDF coordinates
 * and signs with a stamp or a certificate file.
 */
package com.mivabex.uiextensions.handwriting;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mivabex.sdk.AppDmUtil;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.UIExtensionsManager;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.common.UIAnnotFrame;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.utils.AppDisplay;

import java.util.ArrayList;

/**
 * mColor, mOpacity, mContext and mOfdViewCtrl are not declared here and come from
 * AbstractToolHandler; the handler reads and writes them directly.
 */
class HWToolHandler extends AbstractToolHandler {
    public static final int IA_MIN_DIST = 2;
    public static final String PROPERTY_KEY = "HANDWRITING";
    protected HWSignature mHWSignature;
    protected IHWLayoutEngine engine;
    protected boolean mSaveEngineFlag = false;
    protected int mHWColor = Color.BLACK;        // 手写签名笔迹颜色
    protected float mThickness = 1f;            // 手写笔迹粗细
    /**
     * With the initial mThickness of 1, the rect is 10 wide and about 0.353 high. setEngin
     * converts only its height into the engine's stroke width.
     */
    protected RectF mThicknessRectF = new RectF(0, 0, 10, mThickness * 0.35277778f);// 将传入的粗细转化为pdf坐标中的粗细
    protected float mDefaultRowH = 10;        // 手写默认的行高
    protected float mMinRowHeight = 1;        // 手写最小的行高
    /**
     * onActivate and setEngin reset it to mDefaultRowH. The flush handler then lowers it by mStep
     * until the layout fits or it reaches mMinRowHeight.
     */
    protected float mTempRowHeight = mDefaultRowH;// 临时行高，为了签名过多时，以及学习区扩大，为适应而临时改变的行高。
    /**
     * Only the height of these rects matters. The setters below rebuild them, and setEngin
     * converts them to page-view pixel heights when a new engine is created.
     */
    protected RectF mDefRectF = new RectF(0, 0, 0, 100);// 默认行高最终转换为PDF坐标
    protected RectF mMinRectF = new RectF(0, 0, 0, 100);// 默认最小行高最终转换为PDF坐标
    protected RectF mStepRectF = new RectF(0, 0, 0, 20);// 自适应行高减小的步长
    /**
     * Used as the delay of message 1. Each ACTION_DOWN cancels that message and each finished
     * stroke re-arms it, so strokes written within one second of each other are flushed together.
     */
    private int mWaitTime = 1000;                        // 最少手指多少毫秒无动作，表明一次性系列动作完成。
    protected float mStep = 1;             //设置自适应行高减小的步长。
    // Flag to indicate the single-line mode.
    private boolean _isSingleLine = false;
    /**
     * onDraw sets this to a translation by mHWRect's top-left corner, so the engine can draw in
     * coordinates relative to the handwriting area.
     */
    private Matrix _matrix = null;
    private boolean mConfigChanged = false;
    /**
     * True only between an accepted ACTION_DOWN and the matching UP or CANCEL. While it is false,
     * ACTION_MOVE events are ignored.
     */
    private boolean mTouchCaptured = false;
    /**
     * Set on activation and cleared on deactivation. While it is true and an engine exists, onDraw
     * paints the screen mask and the field highlight.
     */
    protected boolean mAreaChanged = false;
    /**
     * -1 until the first accepted touch after activation. That touch pins the page, and later
     * strokes may start only on the same page.
     */
    private int mCapturedPage = -1;
    //手写区的坐标区域
    protected RectF mHWRect = new RectF();

    private PointF mHWPoint = new PointF();//手写区点击区域

    private int mMaskLayerColor = Color.BLACK;

    // 手写区的背景色，默认是红色。
    protected int mFieldColor = Color.RED;
    /**
     * Smoothing state for the page-view path: b is where the current segment starts, c is the last
     * raw point used as the quad control point, and e is the midpoint between c and the new point.
     * For example, c=(10,10) and a new point (20,14) give e=(15,12).
     */
    float mbx, mby, mcx, mcy, mex, mey;
    /**
     * The same smoothing state as mbx..mey, but in PDF coordinates, used to build mDocPath.
     */
    float mbx1, mby1, mcx1, mcy1, mex1, mey1;
    /**
     * Points of the stroke in progress in page-view coordinates. It is null whenever no stroke is
     * being drawn, and the UP branch relies on that.
     */
    private ArrayList<PointF> mLine;
    /**
     * PDF-coordinate twin of mLine, filled point for point alongside it.
     */
    private ArrayList<PointF> mDocLine;
    /**
     * The last point added to the current stroke. Historical MOVE samples are compared with it
     * against the 2-pixel threshold, and UP ends the path at it.
     */
    private PointF mLastPt = new PointF(0, 0);
    private PointF mLastDocPt = new PointF(0, 0);
    /**
     * onActivate sets it to -1. onDraw draws the mNowRect box only on the page whose index equals
     * this value.
     */
    private int mLastPageIndex = -1;//上次画线所在的page
    private PointF mStartPoint = new PointF(0, 0);
    private PointF mStopPoint = new PointF(0, 0);
    private PointF mDownPoint = new PointF(0, 0);
    /**
     * Filled by getDrawRect. onDeactivate sets it to null and onActivate recreates it, so
     * getDrawRect needs an active handler.
     */
    private RectF mNowRect = new RectF(0, 0, 0, 0);
    private float mCtlPtLineWidth = 2.0f;
    private float mCtlPtRadius = 5.0f;
    private int mControlPtEx = 5;
    public RectF rect;
    /**
     * Record of the stroke in progress: its color, width, page and both point lists. It moves into
     * mLinePorpertyList when the finger lifts.
     */
    private LinePorperty mLinePorperty;
    /**
     * Page-view path of the live stroke. onDraw paints it while it is non-null, and on UP it is
     * stored in mPathListView and then set to null.
     */
    private Path mPath;
    private Path mDocPath;
    private Canvas mCanvas;
    /**
     * Created together with a new engine in onActivate. setEnginePorpertyList stores it, and
     * onDeactivate drops the reference.
     */
    private EnginePorperty enginePorperty;
    /**
     * mLineList and mDocLineList keep finished strokes across flushes. Only undo, clear and the
     * document open/close events shrink them.
     */
    private ArrayList<ArrayList<PointF>> mLineList;
    private ArrayList<ArrayList<PointF>> mDocLineList;
    /**
     * Strokes waiting for the next flush. The flush handler clears it together with mPathListView,
     * so after a flush the strokes live only inside the engine.
     */
    private ArrayList<LinePorperty> mLinePorpertyList;
    /**
     * Engines saved per handwriting area. onActivate searches it by boundary to reuse an engine,
     * and it is cleared only when a document closes.
     */
    private ArrayList<EnginePorperty> mEnginePorpertyList;
    /**
     * Index i holds the cached page-view path of mLinePorpertyList entry i, or null. For a null
     * entry, onDraw rebuilds the path from PDF points.
     */
    private ArrayList<Path> mPathListView;

    // 停笔超时后将笔迹交给排版引擎，排不下时逐步减小行高。
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 is the only one handled. It is posted with mWaitTime delay and removed on
            // ACTION_DOWN, and also by undo once nothing is buffered.
            if (msg.what == 1) {
                // Without an engine (for example after deactivation), the buffered strokes are
                // left as they are.
                if (engine == null) {
                    return true;
                }
                // Each buffered stroke becomes one HWLine made from its page-view points. The PDF
                // points are not passed to the engine.
                ArrayList<IHWUnit.HWLine> lines = new ArrayList<IHWUnit.HWLine>();
                for (int i = 0; i < mLinePorpertyList.size(); i++) {
                    IHWUnit.HWLine line = new IHWUnit.HWLine();
                    for (int j = 0; j < mLinePorpertyList.get(i).getPointFList().size(); j++) {
                        line.pts.add(mLinePorpertyList.get(i).getPointFList().get(j));
                    }
                    lines.add(line);
                }
                // All strokes since the last flush go into a single unit, which is also the amount
                // that one undo removes once the buffer is empty.
                IHWUnit ihwUnit = _factory.createUnit(lines);
                engine.pushUnit(ihwUnit);
                int result = engine.layout();
                // The loop treats a nonzero layout result as not fitting and retries with a
                // smaller row height. With temp 40, min 20 and step 8, the heights tried are 32,
                // 24, then 20 (clamped). The loop stops at the minimum even if the result is still
                // nonzero.
                for ( ;result != 0 && !(mTempRowHeight < mMinRowHeight) && mTempRowHeight != mMinRowHeight;result = engine.layout()) {
                    mTempRowHeight = mTempRowHeight - mStep;
                    if (mTempRowHeight < mMinRowHeight)
                        mTempRowHeight = mMinRowHeight;
                    engine.setRowHeight(mTempRowHeight);
                }
                // The engine now owns and draws these strokes, so they are dropped locally to keep
                // onDraw from painting them twice.
                mLinePorpertyList.clear();
                mPathListView.clear();
                mOfdViewCtrl.invalidate();
            }
            return true;
        }
    });
    private IHWFactory _factory;

    public HWToolHandler(Context context, ViewGroup parent, OFDViewCtrl pdfViewCtrl) {
        super(context, parent, pdfViewCtrl, "HandWriting Module", PROPERTY_KEY);
        _matrix = new Matrix();
        // Stored in pixels from here on; mControlPtEx holds a dp value only until this line.
        mControlPtEx = AppDisplay.getInstance(context).dp2px(mControlPtEx);

        mColor = Color.BLACK;
        mLineList = new ArrayList<>();
        mDocLineList = new ArrayList<>();
        mLinePorpertyList = new ArrayList<>();
        mEnginePorpertyList = new ArrayList<>();
        mPathListView = new ArrayList<>();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        // On open and on close, every stroke buffer is emptied and the current tool is cleared.
        // Only close also forgets the saved engines in mEnginePorpertyList.
        pdfViewCtrl.registerDocEventListener(new OFDViewCtrl.IDocEventListener() {
            @Override
            public void onDocWillOpen() {

            }

            @Override
            public void onDocOpened(PDFDoc document, int errCode) {
                if (mLineList != null) {
                    mLineList.clear();
                }
                if (mDocLineList != null) {
                    mDocLineList.clear();
                }
                if (mLinePorpertyList != null) {
                    mLinePorpertyList.clear();
                }
                // Clearing the current tool handler takes this tool out of use when a document is
                // opened.
                UIExtensionsManager uiExtensionsManager = ((UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager());
                uiExtensionsManager.setCurrentToolHandler(null);
            }

            @Override
            public void onDocWillClose(PDFDoc document) {

            }

            @Override
            public void onDocClosed(PDFDoc document, int errCode) {
                if (mLineList != null) {
                    mLineList.clear();
                }
                if (mDocLineList != null) {
                    mDocLineList.clear();
                }
                if (mLinePorpertyList != null) {
                    mLinePorpertyList.clear();
                }
                if (mEnginePorpertyList != null) {
                    mEnginePorpertyList.clear();
                }
                UIExtensionsManager uiExtensionsManager = ((UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager());
                uiExtensionsManager.setCurrentToolHandler(null);
            }

            @Override
            public void onDocWillSave(PDFDoc document) {

            }

            @Override
            public void onDocSaved(PDFDoc document, int errCode) {
            }
        });

    }

    /**
     * Configures a newly created engine. The default row height, minimum row height, shrink step
     * and stroke thickness rects pass through HWUtil into document coordinates and then into
     * page-view coordinates of the current page. Only their heights are used, which gives pixel
     * values. It must run after mHWRect is set, because the row width and maximum height come from
     * it.
     */
    private void setEngin() {
        RectF rectFpdw = mDefRectF;
        RectF katwordminrowHeight = mMinRectF;
        RectF katwordsudu = mStepRectF;
        // 尤其值得注意的是，传入pdf 坐标系中的坐标。
        PDFPage pdfPage = null;
        try {
            // On OFDException the stack trace is printed and pdfPage stays null, and that null is
            // what the conversions below receive.
            pdfPage = mOfdViewCtrl.getDoc().getPage(mOfdViewCtrl.getCurrentPage());
        } catch (OFDException e) {
            e.printStackTrace();
        }
        RectF rectPdw = HWUtil.convertOFDRectToDocRect(pdfPage, rectFpdw);
        RectF minrowHeight = HWUtil.convertOFDRectToDocRect(pdfPage, katwordminrowHeight);
        RectF sudu = HWUtil.convertOFDRectToDocRect(pdfPage, katwordsudu);
        RectF strokeWidth = HWUtil.convertOFDRectToDocRect(pdfPage, mThicknessRectF);


        // 将pdf 坐标系中的坐标转换为 页面视图坐标。
        RectF pageViewrectPdw = new RectF();
        RectF pageViewrMinrowHeight = new RectF();
        RectF pageViewrSudu = new RectF();
        RectF pageViewStrokeWidth = new RectF();
        mOfdViewCtrl.convertPdfRectToPageViewRect(rectPdw, pageViewrectPdw, mOfdViewCtrl.getCurrentPage());
        mOfdViewCtrl.convertPdfRectToPageViewRect(minrowHeight, pageViewrMinrowHeight, mOfdViewCtrl.getCurrentPage());
        mOfdViewCtrl.convertPdfRectToPageViewRect(sudu, pageViewrSudu, mOfdViewCtrl.getCurrentPage());
        mOfdViewCtrl.convertPdfRectToPageViewRect(strokeWidth, pageViewStrokeWidth, mOfdViewCtrl.getCurrentPage());

        // 将页面视图坐标还原为 屏幕坐标。
        RectF shootPdw = new RectF();
        RectF shootMinrowheight = new RectF();
        RectF shootSudu = new RectF();
        RectF shootstrokewidth = new RectF();
        mOfdViewCtrl.convertPageViewRectToDisplayViewRect(pageViewrectPdw, shootPdw, mOfdViewCtrl.getCurrentPage());
        mOfdViewCtrl.convertPageViewRectToDisplayViewRect(pageViewrMinrowHeight, shootMinrowheight, mOfdViewCtrl.getCurrentPage());
        mOfdViewCtrl.convertPageViewRectToDisplayViewRect(pageViewrSudu, shootSudu, mOfdViewCtrl.getCurrentPage());
        mOfdViewCtrl.convertPageViewRectToDisplayViewRect(pageViewStrokeWidth, shootstrokewidth, mOfdViewCtrl.getCurrentPage());


        // These fields now hold page-view pixel heights. They replace the initial values of 10 and
        // 1, and the flush loop compares and steps mTempRowHeight in these units.
        mDefaultRowH = pageViewrectPdw.height();        // 最大行高，默认值。
        mTempRowHeight = mDefaultRowH;    // 将最大行高赋值给临时行高。
        mMinRowHeight = pageViewrMinrowHeight.height();    // 最小行高。

        mStep = pageViewrSudu.height();// 控制自适应行高自动能减少幅度


        engine.setRowHeight(pageViewrectPdw.height());   // 可以在这里更改行的高度。此处单位也是 pixel
        engine.setColor(mHWColor);      // 可更改墨迹颜色
        engine.setStrokeWidth(pageViewStrokeWidth.height());// 根据页面视图坐标，设置笔迹的粗细。
        engine.setSingleLine(false); // 此参数设置，engine 不使用单行模式。
        engine.setRowWidth(mHWRect.width());// 手写区域的宽度，在设置手写区域之后设置此项。
        engine.setMaxHeight(mHWRect.height());// 手写区域的高度，在设置手写区域之后设置此项。
        // 设置默认手写颜色
        setColor(mHWColor);
    }

    // 行高
    protected void setDefaultRowH(float defaultRowH) {
        // Only the height counts. A value of 24 gives (100,100,200,124), whose height is 24. It
        // takes effect the next time onActivate creates a new engine, because setEngin is the only
        // place that reads mDefRectF.
        mDefRectF = new RectF(100, 100, 200, defaultRowH + 100);// 默认行高最终转换为PDF坐标
    }

    // 最小行高
    protected void setMinRowHeight(float minRowHeight) {
        // The same height-only encoding as setDefaultRowH. It is read by setEngin when a new
        // engine is built.
        mMinRectF = new RectF(100, 100, 200, minRowHeight + 100);// 默认最小行高最终转换为PDF坐标
    }

    protected void setStep(float step) {
        // The height of this rect becomes mStep after conversion, which is the amount the flush
        // loop subtracts per retry.
        mStepRectF = new RectF(100, 100, 200, step + 100);// 自适应行高减小的步长
    }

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
        if (_factory == null)
            _factory = new HWFactory();
        mTempRowHeight = mDefaultRowH;
        mAreaChanged = true;
        mLastPageIndex = -1;
        mCapturedPage = -1;
        mCtlPtRadius = 5.0f;
        // The radius is set to 5 dp first so that repeated activations do not convert an already
        // converted pixel value again.
        mCtlPtRadius = AppDisplay.getInstance(mContext).dp2px(mCtlPtRadius);
        for (int i = 0; i < mEnginePorpertyList.size(); i++) {
            EnginePorperty enginePorperty = mEnginePorpertyList.get(i);
            if (enginePorperty.getHwBoundaryRect().equals(mHWRect)) {
                engine = enginePorperty.getHwEngine();
                mSaveEngineFlag = false;
            }
        }
        // A new engine gets a fresh EnginePorperty that setEnginePorpertyList can later store.
        if (engine == null) {
            engine = _factory.createLayoutEngine();
            enginePorperty = new EnginePorperty();
            setEngin();
            mSaveEngineFlag = true;
        }
        if (mNowRect == null) {
            mNowRect = new RectF(0, 0, 0, 0);
        }
    }

    /**
     * Needs an active engine. The engine boundary is relative to mHWRect's top-left, as in
     * onDraw's translation, so it is offset first. For example, boundary (5,10,105,60) with
     * mHWRect at left 200, top 300 gives (205,310,305,360). That rect is then mapped display to
     * page view to PDF on the current page. A null certificate path selects the stamp signature,
     * and any other value selects the certificate signature with the given password and subject.
     */
    protected boolean startSignature(String signName, Stamp stamp, Rect rect, String mCerFilePath, String mPfxPwd, String mSubject) throws OFDException {
        // 将引擎边界从屏幕坐标转为pdf坐标。
        RectF rect1 = engine.getBoundary();
        float left = rect1.left + mHWRect.left;
        float top = rect1.top + mHWRect.top;
        float right = rect1.right + mHWRect.left;
        float bottom = rect1.bottom + mHWRect.top;
        RectF rectF = new RectF(left, top, right, bottom);
        RectF rectPdf = new RectF();
        // The conversion writes its result back into rectF, which then feeds the PDF conversion.
        mOfdViewCtrl.convertDisplayViewRectToPageViewRect(rectF, rectF, mOfdViewCtrl.getCurrentPage());
        mOfdViewCtrl.convertPageViewRectToPdfRect(rectF, rectPdf, mOfdViewCtrl.getCurrentPage());
        mHWSignature = new HWSignature(mContext, mOfdViewCtrl.getDoc(), rectPdf, mOfdViewCtrl.getCurrentPage(), mOfdViewCtrl);
        boolean sign;
        if (mCerFilePath == null) {
            sign = mHWSignature.startSignature(signName, stamp, rect);
        } else {
            sign = mHWSignature.startCertSignature(signName, mCerFilePath, mPfxPwd, mSubject);
        }
        return sign;
    }

    @Override
    public void onDeactivate() {
        if (mAreaChanged) {
            mAreaChanged = false;
        }
        if (engine != null) {
            engine = null;
        }
        if (enginePorperty != null) {
            enginePorperty = null;
        }
        if (mNowRect != null) {
            mNowRect = null;
        }
        if (mTouchCaptured) {
            mTouchCaptured = false;
            if (mLine != null) {
                mLineList.add(mLine);
                mLine = null;
            }
            if (mDocLine != null) {
                mDocLineList.add(mDocLine);
                mDocLine = null;
            }
            if (mLinePorperty != null) {
                mLinePorperty = null;
            }
            mLastPt.set(0, 0);
        }
        // Cached paths are dropped, while mLinePorpertyList keeps its strokes. A later onDraw
        // therefore rebuilds any remaining ones from their PDF points.
        mPathListView.clear();
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent e) {
        PointF tp = new PointF(e.getX(), e.getY());
        PointF pt = new PointF();

        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(tp, pt, pageIndex);
        PointF ptPdf = new PointF();
        mOfdViewCtrl.convertPageViewPtToPdfPt(pt, ptPdf, pageIndex);

        float fPVThickness = UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, mThickness);
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling the pending flush lets a new stroke join the same engine unit as the
                // strokes just before it.
                handler.removeMessages(1);
                // The first stroke after activation pins mCapturedPage. A DOWN on any other page
                // afterwards leaves mTouchCaptured false, and that gesture draws nothing.
                if (!mTouchCaptured) {
                    if (mCapturedPage == -1) {
                        mTouchCaptured = true;
                        mCapturedPage = pageIndex;
                    } else {
                        if (pageIndex == mCapturedPage) {
                            mTouchCaptured = true;
                        }
                    }
                    if (mTouchCaptured) {
                        // Starts both paths and sets the segment start and control point to the
                        // down point, so the first MOVE segment begins exactly at the touch.
                        mPath = new Path();
                        mDocPath = new Path();
                        mPath.moveTo(pt.x, pt.y);
                        mDocPath.moveTo(ptPdf.x, ptPdf.y);
                        mbx = pt.x;
                        mby = pt.y;
                        mcx = pt.x;
                        mcy = pt.y;
                        mbx1 = ptPdf.x;
                        mby1 = ptPdf.y;
                        mcx1 = ptPdf.x;
                        mcy1 = ptPdf.y;
                        mLinePorperty = new LinePorperty();
                        mLinePorperty.setPageIndex(pageIndex);
                        mLinePorperty.setLineColor(getColor());
                        mLinePorperty.setLineWidth(getThickness());
                        mLinePorperty.setPageIndex(pageIndex);
                        mLinePorperty.setPointFList(new PointF(pt.x, pt.y));
                        mLinePorperty.setDocPointFList(new PointF(ptPdf.x, ptPdf.y));
                        mLine = new ArrayList<>();
                        mLine.add(new PointF(pt.x, pt.y));
                        mDocLine = new ArrayList<>();
                        mDocLine.add(new PointF(ptPdf.x, ptPdf.y));
                        mLastPt.set(pt.x, pt.y);
                        mLastDocPt.set(ptPdf.x, ptPdf.y);
                    }
                }
                break;
            // UP and CANCEL are handled the same way: whatever was drawn so far is committed as a
            // finished stroke.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tv_pt.set(pt);
                tv_pt1.set(ptPdf);
                HWUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);
                // The preceding DOWN removed any pending flush, so it is re-armed here whenever
                // strokes are still buffered.
                if (mLine == null) { // 未开始笔画时没有可结束的轨迹
                    if (!mLinePorpertyList.isEmpty()) {
                        handler.sendEmptyMessageDelayed(1, mWaitTime);
                    }
                    break;
                }
                // A tap yields one point. A second point is added, nudged by 0.1 when it equals
                // the first (a tap at (50,50) becomes (50.1,50.1)), so the stroke has a nonzero
                // length and one quad segment.
                if (mLine.size() == 1) {
                    if (tv_pt.equals(mLine.get(0))) {
                        tv_pt.x = (float) (tv_pt.x + 0.1);
                        tv_pt.y = (float) (tv_pt.y + 0.1);
                    }
                    if (tv_pt1.equals(mDocLine.get(0))) {
                        tv_pt1.x = (float) (tv_pt1.x + 0.1);
                        tv_pt1.y = (float) (tv_pt1.y + 0.1);
                    }

                    mex = (mcx + tv_pt.x) / 2;
                    mey = (mcy + tv_pt.y) / 2;
                    mex1 = (mcx1 + tv_pt1.x) / 2;
                    mey1 = (mcy1 + tv_pt1.y) / 2;


                    mLine.add(new PointF(tv_pt.x, tv_pt.y));
                    mDocLine.add(new PointF(tv_pt1.x, tv_pt1.y));

                    mLinePorperty.setPointFList(new PointF(tv_pt.x, tv_pt.y));
                    mLinePorperty.setDocPointFList(new PointF(tv_pt1.x, tv_pt1.y));

                    mPath.quadTo(mcx, mcy, mex, mey);
                    mDocPath.quadTo(mcx1, mcy1, mex1, mey1);
                    mLastPt.set(tv_pt.x, tv_pt.y);
                    mLastDocPt.set(tv_pt1.x, tv_pt1.y);

                }
                // Ends each path with a straight line to the last accepted point, because the quad
                // segments stop at midpoints short of it.
                mPath.lineTo(mLastPt.x, mLastPt.y);
                mDocPath.lineTo(mLastDocPt.x, mLastDocPt.y);
                // Pads with nulls so this path lands at the same index that the stroke will get in
                // mLinePorpertyList a few lines below. With 3 buffered strokes and 1 cached path,
                // two nulls are added and the path goes to index 3.
                while (mPathListView.size() < mLinePorpertyList.size()) {
                    mPathListView.add(null);
                }
                mPathListView.add(mPath);
                mPath = null;
                mDocPath = null;

                // Bounding box of the final segment, widened by the stroke thickness and mapped to
                // display coordinates.
                tv_invalid.set(mbx, mby, mbx, mby);
                tv_invalid.union(mcx, mcy);
                tv_invalid.union(mex, mey);
                tv_invalid.union(mLastPt.x, mLastPt.y);
                tv_invalid.inset(-fPVThickness, -fPVThickness);
                mOfdViewCtrl.convertPageViewRectToDisplayViewRect(tv_invalid, tv_invalid, pageIndex);

                mOfdViewCtrl.invalidate();

                // Commits the stroke to all three stroke lists, clears the live state, and starts
                // the pause timer that leads to the engine flush.
                mLineList.add(mLine);
                mDocLineList.add(mDocLine);
                mLinePorpertyList.add(mLinePorperty);
                mLine = null;
                mDocLine = null;
                mLinePorperty = null;
                mTouchCaptured = false;
                mLastPt.set(0, 0);
                mLastDocPt.set(0, 0);
                handler.sendEmptyMessageDelayed(1, mWaitTime);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves on a gesture whose DOWN was rejected are ignored.
                if (!mTouchCaptured)
                    break;
                tv_pt.set(pt);
                tv_pt1.set(ptPdf);
                HWUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);
                float dx0 = Math.abs(tv_pt.x - mcx);
                float dy0 = Math.abs(tv_pt.y - mcy);
                float dx01 = Math.abs(tv_pt1.x - mcx1);
                float dy01 = Math.abs(tv_pt1.y - mcy1);
                // Only moves on the captured page that travel at least 2 pixels on some axis from
                // the control point add points. Smaller jitter is dropped.
                if (mCapturedPage == pageIndex && (dx0 >= 2 || dy0 >= 2)) {
                    tv_invalid.set(tv_pt.x, tv_pt.y, tv_pt.x, tv_pt.y);
                    tv_invalid1.set(tv_pt1.x, tv_pt1.y, tv_pt1.x, tv_pt1.y);
                    // Historical samples batched into this event are replayed in order. Each one
                    // is mapped display to page view to PDF and kept only if it is at least 2
                    // pixels from the last kept point.
                    for (int i = 0; i < e.getHistorySize(); i++) {
                        tv_pt.set(e.getHistoricalX(i), e.getHistoricalY(i));
                        tv_pt1.set(e.getHistoricalX(i), e.getHistoricalY(i));
                        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(tv_pt, tv_pt, pageIndex);
                        mOfdViewCtrl.convertPageViewPtToPdfPt(tv_pt, tv_pt1, pageIndex);

                        HWUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);
                        if (Math.abs(tv_pt.x - mLastPt.x) >= 2 || Math.abs(tv_pt.y - mLastPt.y) >= 2) {
                            // 保存画笔轨迹。
                            mex = (mcx + tv_pt.x) / 2;
                            mey = (mcy + tv_pt.y) / 2;
                            mex1 = (mcx1 + tv_pt1.x) / 2;
                            mey1 = (mcy1 + tv_pt1.y) / 2;
                            mLine.add(new PointF(tv_pt.x, tv_pt.y));
                            mDocLine.add(new PointF(tv_pt1.x, tv_pt1.y));

                            mLinePorperty.setPointFList(new PointF(tv_pt.x, tv_pt.y));
                            mLinePorperty.setDocPointFList(new PointF(tv_pt1.x, tv_pt1.y));
                            mPath.quadTo(mcx, mcy, mex, mey);
                            mDocPath.quadTo(mcx1, mcy1, mex1, mey1);
                            mLastPt.set(tv_pt);
                            mLastDocPt.set(tv_pt1);
                            tv_invalid.union(mbx, mby);
                            tv_invalid.union(mcx, mcy);
                            tv_invalid.union(mex, mey);

                            // Shifts the window: the midpoint just reached starts the next
                            // segment, and the raw point becomes its control point.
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
                    // The event's own point is always appended after the replayed samples, even
                    // when it lies within 2 pixels of the last one.
                    tv_pt.set(pt);
                    tv_pt1.set(ptPdf);
                    HWUtil.correctPvPoint(mOfdViewCtrl, pageIndex, tv_pt);
                    mex = (mcx + tv_pt.x) / 2;
                    mey = (mcy + tv_pt.y) / 2;
                    mex1 = (mcx1 + tv_pt1.x) / 2;
                    mey1 = (mcy1 + tv_pt1.y) / 2;
                    mLine.add(new PointF(tv_pt.x, tv_pt.y));
                    mDocLine.add(new PointF(tv_pt1.x, tv_pt1.y));
                    mLinePorperty.setPointFList(new PointF(tv_pt.x, tv_pt.y));
                    mLinePorperty.setDocPointFList(new PointF(tv_pt1.x, tv_pt1.y));
                    mPath.quadTo(mcx, mcy, mex, mey);
                    mDocPath.quadTo(mcx1, mcy1, mex1, mey1);
                    mLastPt.set(tv_pt.x, tv_pt.y);
                    mLastDocPt.set(tv_pt1.x, tv_pt1.y);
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
                    // The dirty area covers the touched segment points plus the stroke thickness
                    // on each side, in display coordinates.
                    tv_invalid.inset(-fPVThickness, -fPVThickness);
                    mOfdViewCtrl.convertPageViewRectToDisplayViewRect(tv_invalid, tv_invalid, pageIndex);
                    mOfdViewCtrl.invalidate();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Stores the engine only when this activation created it, so a reused engine is not added
     * twice. The stored boundary is the mHWRect object itself, so changing mHWRect in place also
     * changes what onActivate later compares against. Calling it twice in one activation adds two
     * entries.
     */
    protected void setEnginePorpertyList() {
        if (mSaveEngineFlag) {
            if (enginePorperty != null) {
                enginePorperty.setHwBoundaryRect(mHWRect);
                enginePorperty.setHwEngine(engine);
                mEnginePorpertyList.add(enginePorperty);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        return false;
    }

    // 可由外部设置签名完毕一整套动作时间的延时。也就是无动作多长时间系统认为用户动作结束。
    protected void setmWaitTime(int mWaitTime) {
        this.mWaitTime = mWaitTime;
    }

    protected void setMaskLayerColor(int color) {
        mMaskLayerColor = color;
    }

    /**
     * Normalizes two corners into mNowRect. (30,40) and (10,20) give (10,20,30,40). mNowRect must
     * be non-null, as it is between onActivate and onDeactivate.
     */
    protected void getDrawRect(float startX, float startY, float endX, float endY) {
        float left = Math.min(startX, endX);
        float top = Math.min(startY, endY);
        float right = Math.max(startX, endX);
        float bottom = Math.max(startY, endY);
        mNowRect.left = left;
        mNowRect.top = top;
        mNowRect.right = right;
        mNowRect.bottom = bottom;

    }

    /**
     * Does nothing without an engine. Strokes still waiting for the flush are pushed after this
     * break, so they are laid out on the next row.
     */
    protected void newLine() {
        if (engine == null)
            return;
        IHWUnit breakUnit = _factory.createUnit(IHWUnit.Symbol.LineBreak);
        engine.pushUnit(breakUnit);
    }

    /**
     * A single engine unit may hold several strokes or a line break. While strokes wait for the
     * flush, only the last local stroke is dropped. After a flush the local lists are empty, so
     * only the engine unit is removed.
     */
    protected void undo() {
        if (engine == null)
            return;
        if (mLinePorpertyList.isEmpty()) {
            // Important: layout should be done before undo.
            engine.layout();
            engine.popUnit();
        }
        mOfdViewCtrl.invalidate();
        // Removes the newest buffered stroke from each parallel list. Once the buffer is empty the
        // pending flush is cancelled, so the engine does not receive an empty unit.
        if (mLinePorpertyList.size() >= 1 && mLineList.size() >= 1 && mDocLineList.size() >= 1) {
            mLinePorpertyList.remove(mLinePorpertyList.get(mLinePorpertyList.size() - 1));
            if (mLinePorpertyList.isEmpty()) {
                handler.removeMessages(1);
            }
            mLineList.remove(mLineList.get(mLineList.size() - 1));
            mDocLineList.remove(mDocLineList.get(mDocLineList.size() - 1));
            if (!mPathListView.isEmpty()) {
                mPathListView.remove(mPathListView.get(mPathListView.size() - 1));
            }
            mOfdViewCtrl.invalidate();
        }
    }

    /**
     * Clears only the engine's laid-out units. Buffered strokes and their lists are left as they
     * are.
     */
    protected void clearEngine() {
        if (engine == null)
            return;
        engine.clear();
        mOfdViewCtrl.invalidate();
    }

    protected void clear() {
        // Runs only when all three stroke lists are non-empty. It empties the local stroke lists
        // and cached paths but leaves the engine's content untouched.
        if (mLinePorpertyList.size() >= 1 && mLineList.size() >= 1 && mDocLineList.size() >= 1) {
            mLinePorpertyList.clear();
            mLineList.clear();
            mDocLineList.clear();
            lines.clear();
            if (!mPathListView.isEmpty()) {
                mPathListView.clear();
            }
            mOfdViewCtrl.invalidate();
        }
    }

    protected void setPaint(int pageIndex) {
        // The width is mThickness converted from PDF units to page-view pixels for the given page.
        mPaint.setColor(mColor);
        mPaint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
        mPaint.setAntiAlias(true);
        PointF pf = new PointF(thicknessOnPageView(pageIndex, mThickness), thicknessOnPageView(pageIndex, mThickness));
        mPaint.setStrokeWidth(pf.x);
    }

    protected void setMaskPaint() {
        // Translucent fill; alpha 70 of 255 dims the content behind the handwriting area.
        mMaskPaint.setColor(mMaskLayerColor);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setAlpha(70);
    }

    protected void setFieldPaint() {
        // Alpha 30 of 255 gives a light tint of mFieldColor over the handwriting area.
        mFieldPaint.setColor(mFieldColor);
        mFieldPaint.setStyle(Paint.Style.FILL);
        mFieldPaint.setAlpha(30);
    }

    protected void setBoxPaint() {
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setAntiAlias(true);
        mBoxPaint.setDither(true);
        mBoxPaint.setColor(Color.RED);
        mBoxPaint.setStrokeCap(Paint.Cap.ROUND);
        mBoxPaint.setAlpha(90);
        mBoxPaint.setStrokeWidth(3.0f);
    }

    /**
     * Converts a square of the given PDF thickness to page view and takes its width as a pixel
     * length. Math.abs keeps the result positive whatever direction the mapping gives the rect.
     * For example, a thickness of 2 at a scale of 1.5 pixels per unit gives 3.
     */
    private float thicknessOnPageView(int pageIndex, float fPDFThickness) {
        mPageViewThickness.set(0, 0, fPDFThickness, fPDFThickness);
        mOfdViewCtrl.convertPdfRectToPageViewRect(mPageViewThickness, mPageViewThickness, pageIndex);
        return Math.abs(mPageViewThickness.width());
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
        // The canvas from the first onDraw call is kept in mCanvas; the mask below is drawn onto
        // the current canvas.
        if (mCanvas == null)
            mCanvas = canvas;
        setPaintProperty(mOfdViewCtrl, pageIndex, mPaint);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (mStartPoint == null || mStopPoint == null)
            return;
        if (mLastPageIndex == pageIndex) {
            if (mNowRect != null) {
                canvas.save();
                setBoxPaint();
                canvas.drawRect(mNowRect, mBoxPaint);
                canvas.restore();
            }
        }
        try {
            // Strokes recorded on other pages are skipped, so each page draws only its own
            // buffered strokes.
            if (mLinePorpertyList.size() != 0) {
                for (int i = 0; i < mLinePorpertyList.size(); i++) {
                    if (mLinePorpertyList.get(i).getPageIndex() == pageIndex) {
                        Path mPath;
                        if (i < mPathListView.size() && mPathListView.get(i) != null) {
                            mPath = mPathListView.get(i);
                        } else {
                            // When no path is cached, the stroke is rebuilt as straight segments
                            // through its PDF points converted for this page. The first point gets
                            // moveTo and lineTo, so even a single point produces a drawable
                            // segment.
                            mPath = new Path();
                            for (int j = 0; j < mLinePorpertyList.get(i).getDocPointFList().size(); j++) {
                                PointF point = new PointF(mLinePorpertyList.get(i).getDocPointFList().get(j).x, mLinePorpertyList.get(i).getDocPointFList().get(j).y);
                                mOfdViewCtrl.convertPdfPtToPageViewPt((PointF) point, (PointF) point, pageIndex);
                                if (j == 0) {
                                    mPath.moveTo(point.x, point.y);
                                    mPath.lineTo(point.x, point.y);
                                } else {
                                    mPath.lineTo(point.x, point.y);
                                }
                            }
                        }
                        // Each stroke uses its own recorded color and width, while the alpha
                        // always comes from the current mOpacity.
                        mPaint.setColor(mLinePorpertyList.get(i).getLineColor());
                        mPaint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
                        mPaint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, mLinePorpertyList.get(i).getLineWidth()));
                        canvas.drawPath(mPath, mPaint);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Draws the stroke still under the finger, which is not yet in mLinePorpertyList.
        if (mLinePorperty != null && mLinePorperty.getPageIndex() == pageIndex) {
            if (mPath != null) {
                mPaint.setColor(mLinePorperty.getLineColor());
                mPaint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
                mPaint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(mOfdViewCtrl, pageIndex, mLinePorperty.getLineWidth()));
                canvas.drawPath(mPath, mPaint);
            }
        }
        // 画签名区域的动态更新。
        if (engine != null) {
            if (mAreaChanged) {
                setMaskPaint();
                setFieldPaint();
                // A full-screen rect mapped into page view covers the whole visible page with the
                // mask. The field rect is then tinted unless mFieldColor is 0.
                mMaskRect.set(0, 0, screenSize[0], screenSize[1]);
                mOfdViewCtrl.convertDisplayViewRectToPageViewRect(mMaskRect, mMaskRect, mOfdViewCtrl.getCurrentPage());
                canvas.drawRect(mMaskRect, mMaskPaint);
                if (mFieldColor != 0) {
                    RectF mSignRect = new RectF();
                    mOfdViewCtrl.convertDisplayViewRectToPageViewRect(mHWRect, mSignRect, mOfdViewCtrl.getCurrentPage());
                    canvas.drawRect(mSignRect, mFieldPaint);
                }
            }
            canvas.save();
            // The engine draws relative to the handwriting area, so the canvas is moved to
            // mHWRect's top-left. save/restore undoes the matrix afterwards.
            _matrix.setTranslate(mHWRect.left, mHWRect.top);
            canvas.setMatrix(_matrix);
            engine.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onStatusChanged(int oldStatus, int newStatus) {
        // Any status change triggers a redraw.
        super.onStatusChanged(oldStatus, newStatus);
        System.out.println("lmm-->zhuantaigaibianle ");
        mOfdViewCtrl.invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        UIExtensionsManager uiExtensionsManager = ((UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager());
        if (uiExtensionsManager.getCurrentToolHandler() == this) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                uiExtensionsManager.setCurrentToolHandler(null);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ToolHandler currentToolHandler = ((UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager()).getCurrentToolHandler();
        if (currentToolHandler != null && currentToolHandler == this && mLineList.size() > 0)
            mConfigChanged = true;
        else
            mConfigChanged = false;
    }

    @Override
    protected void setPaintProperty(OFDViewCtrl pdfViewCtrl, int pageIndex, Paint paint) {
        paint.setColor(mColor);
        paint.setAlpha(AppDmUtil.opacity100To255(mOpacity));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(UIAnnotFrame.getPageViewThickness(pdfViewCtrl, pageIndex, mThickness));
    }

    @Override
    protected void setPropertyBarProperties(PropertyBar pb) {
        // Shows the pencil color palette in the property bar, together with the current opacity.
        int[] colors = new int[PropertyBar.PB_COLORS_PENCIL.length];
        System.arraycopy(PropertyBar.PB_COLORS_PENCIL, 0, colors, 0, colors.length);
        colors[0] = PropertyBar.PB_COLORS_PENCIL[0];
        pb.setColors(colors);
        pb.setProperty(2L, mOpacity);
        super.setPropertyBarProperties(pb);
    }

    @Override
    public String getType() {
        return "InkSign Tool";
    }

    @Override
    public void clearDate() {
    }

    @Override
    public boolean doSign() {
        return false;
    }

    @Override
    public long getSupportedProperties() {
        return 7L;
    }

    @Override
    public void updateToolButtonStatus() {

    }

    /**
     * Returns the default display's width and height in pixels at the time of the call. screenSize
     * calls it once per handler instance, and the mask rect in onDraw reuses that size.
     */
    public static int[] getScreenSize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return new int[]{
                outMetrics.widthPixels, outMetrics.heightPixels
        };
    }

    // PDFView绘制手写签名轨迹所用画笔。
    private Paint mPaint;

    // 辅助遮盖整个屏幕的画笔。
    private Paint mMaskPaint = new Paint();
    private Paint mFieldPaint = new Paint();
    private Paint mBoxPaint = new Paint();
    // 遮盖整个屏幕的区域。
    private RectF mMaskRect = new RectF();
    // 屏幕的宽高。
    int[] screenSize = getScreenSize(mContext);

    private RectF mPageViewThickness = new RectF(0, 0, 0, 0);
    private Rect mInvalidateRect = new Rect(0, 0, 0, 0);

    /**
     * Scratch point objects shared by the branches of onTouchEvent. They are overwritten on every
     * event, and no value in them is meant to last between calls.
     */
    PointF tv_pt = new PointF();
    PointF tv_pt1 = new PointF();
    RectF tv_invalid = new RectF();
    RectF tv_invalid1 = new RectF();
    private Rect mTempRectInTouch = new Rect(0, 0, 0, 0);
    /**
     * Emptied by clear(). The flush handler builds its own local list and does not read this
     * field.
     */
    ArrayList<IHWUnit.HWLine> lines = new ArrayList<>();


    // EnginePorperty是HwEngine的属性
    class EnginePorperty {
        // 仅保存参与实际签名的属性。
        private int hwColor;// 手写签名颜色。
        private RectF hwStrokeWidth;// 根据ＰＤＦ坐标设置笔迹的粗细。
        private float hwMaxHeight;// 手写区域的高度。
        private float hwRowHeight;// 手写区域行高。
        private float hwMinRowHeight;// 手写区域最小行高。
        private String hwName;// 名称。
        private RectF hwBoundaryRect;// 签名区域。
        private IHWLayoutEngine hwEngine;// 签名所使用的引擎
        private ArrayList<LinePorperty> linePorpertyList;// 签名轨迹。

        public ArrayList<LinePorperty> getLinePorpertyList() {
            return linePorpertyList;
        }

        public void setLinePorpertyList(ArrayList<LinePorperty> linePorpertyList) {
            this.linePorpertyList = linePorpertyList;
        }

        public int getHwColor() {
            return hwColor;
        }

        public void setHwColor(int hwColor) {
            this.hwColor = hwColor;
        }

        public RectF getHwStrokeWidth() {
            return hwStrokeWidth;
        }

        public void setHwStrokeWidth(RectF hwStrokeWidth) {
            this.hwStrokeWidth = hwStrokeWidth;
        }

        public float getHwMaxHeight() {
            return hwMaxHeight;
        }

        public void setHwMaxHeight(float hwMaxHeight) {
            this.hwMaxHeight = hwMaxHeight;
        }

        public float getHwRowHeight() {
            return hwRowHeight;
        }

        public void setHwRowHeight(float hwRowHeight) {
            this.hwRowHeight = hwRowHeight;
        }

        public float getHwMinRowHeight() {
            return hwMinRowHeight;
        }

        public void setHwMinRowHeight(float hwMinRowHeight) {
            this.hwMinRowHeight = hwMinRowHeight;
        }

        public String getHwName() {
            return hwName;
        }

        public void setHwName(String hwName) {
            this.hwName = hwName;
        }

        public RectF getHwBoundaryRect() {
            return hwBoundaryRect;
        }

        public void setHwBoundaryRect(RectF hwBoundaryRect) {
            this.hwBoundaryRect = hwBoundaryRect;
        }

        public IHWLayoutEngine getHwEngine() {
            return hwEngine;
        }

        public void setHwEngine(IHWLayoutEngine engine) {
            hwEngine = engine;
        }

    }

    /**
     * One stroke: its color, width, page and two point lists filled in step with each other. The
     * page-view points go to the engine on flush, and the PDF points let onDraw rebuild the stroke
     * at the current zoom.
     */
    class LinePorperty {
        private int mLineColor;
        private float mLineWidth;
        private int mPageIndex;
        private ArrayList<PointF> mPointFList = new ArrayList<>();
        private ArrayList<PointF> mDocPointFList = new ArrayList<>();

        public int getLineColor() {
            return mLineColor;
        }

        public void setLineColor(int lineColor) {
            this.mLineColor = lineColor;
        }

        public float getLineWidth() {
            return mLineWidth;
        }

        public void setLineWidth(float lineWidth) {
            this.mLineWidth = lineWidth;
        }

        public void setPageIndex(int pageIndex) {
            mPageIndex = pageIndex;
        }

        public int getPageIndex() {
            return mPageIndex;
        }

        /**
         * Appends one point per call rather than replacing the list. Touch handling calls it once
         * per accepted sample, so the list grows with the stroke.
         */
        public void setDocPointFList(PointF pointf) {
            mDocPointFList.add(pointf);
        }

        public ArrayList<PointF> getDocPointFList() {
            return mDocPointFList;
        }

        /**
         * Appends one page-view point per call, in the same order as setDocPointFList, so index i
         * of both lists refers to the same sample.
         */
        public void setPointFList(PointF pointf) {
            mPointFList.add(pointf);
        }

        public ArrayList<PointF> getPointFList() {
            return mPointFList;
        }
    }
}
