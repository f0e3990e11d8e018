/*
 * Lets a user pick a form field on the current page and handwrite into it, then renders the
 * writing to an image that HWToolHandler stamps and signs into the document. setForm and
 * setAvalibleFieldNames must come before startWithFieldName, which collects each named field's
 * boundary and page index and registers the tap listener. A tap inside one of those boundaries
 * makes HWToolHandler the current tool, sets a flag bit on any Stamp under the tap and fires
 * onStart. confirm then exports and signs on a worker thread, while abort restores the stamp and
 * discards the writing. Both unregister the tap listener; listeners hear onFinish from abort, and
 * from confirm when an engine exists.
 */
package com.mivabex.uiextensions.handwriting;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.uiextensions.Module;
import com.mivabex.uiextensions.UIExtensionsManager;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandWritingModule implements Module {

    /**
     * Result codes sent to IHandWritingEventListener.onFinish. Values 0 to 5 match
     * IHWLayoutEngine's codes, so engine results pass through unchanged; ADD_STAMP_FAILED exists
     * only here.
     */
    public static final int SUCCESS = 0;
    public static final int UNKNOWN_ERROR = 1;
    public static final int EXCEED_MAX_HEIGHT = 2;
    public static final int INVALID_DPI = 3;
    public static final int SAVE_BITMAP_FAILED = 4;
    public static final int NO_HW_CONTENT = 5;
    public static final int ADD_STAMP_FAILED = 6;

    /**
     * Alignment values equal IHWLayoutEngine's ALIGN_ constants, since setRowAlign hands its
     * argument to the engine unchanged.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * Created by loadModule, so every method that dereferences it needs loadModule to have run
     * first.
     */
    protected HWToolHandler mHWToolHandler;
    private ViewGroup mParent;

    /**
     * Field boundaries in form coordinates, parallel to mPageIndexs: entry i lies on page
     * mPageIndexs.get(i). startWithFieldName rebuilds both lists together.
     */
    private ArrayList<RectF> mBoundaryRects = new ArrayList<>();
    /**
     * Boundary of the field last tapped, in document coordinates; confirm derives the export DPI
     * from its size.
     */
    private RectF mBoundaryRectF = new RectF();

    private ArrayList<Integer> mPageIndexs = new ArrayList<>();

    private Context mContext;
    private OFDViewCtrl mOfdViewCtrl;

    /**
     * Certificate and output path handed to startSignature during confirm; null until setCert is
     * called.
     */
    private String mCertPath = null;
    private String mCertPassword = null;
    private String mFinalOutPutFilePath = null;

    private ArrayList<String> mFieldNames;
    private String mForm;

    public HandWritingModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        this.mContext = context;
        this.mParent = parent;
        this.mOfdViewCtrl = ofdViewCtrl;
        this.mOfdViewCtrl.getDoc();
    }

    @Override
    public boolean loadModule() {
        if (mHWToolHandler == null) {
            mHWToolHandler = new HWToolHandler(mContext, mParent, mOfdViewCtrl);
        }
        mOfdViewCtrl.registerDocEventListener(docEventListener);
        return false;
    }

    @Override
    public boolean unloadModule() {
        // Dropping the tap listener here means fields stop responding to taps until
        // startWithFieldName runs again.
        mOfdViewCtrl.unregisterDocEventListener(docEventListener);
        mOfdViewCtrl.unregisterGestureEventListener(gestureEventListener);
        return false;
    }

    OFDViewCtrl.IDocEventListener docEventListener = new OFDViewCtrl.IDocEventListener() {
        @Override
        public void onDocWillOpen() {

        }

        @Override
        public void onDocOpened(PDFDoc pdfDoc, int errCode) {
            annotF = false;
        }

        @Override
        public void onDocWillClose(PDFDoc pdfDoc) {

        }

        @Override
        public void onDocClosed(PDFDoc pdfDoc, int errCode) {
            annotF = false;
        }

        @Override
        public void onDocWillSave(PDFDoc pdfDoc) {

        }

        @Override
        public void onDocSaved(PDFDoc pdfDoc, int errCode) {

        }
    };

    public void setCert(String path, String password, String outPutFile) {
        this.mCertPath = path;
        this.mCertPassword = password;
        this.mFinalOutPutFilePath = outPutFile;
    }

    /**
     * Last DPI used for export: export2Image stores its argument here, and confirm stores the
     * computed exportDpi.
     */
    private float DPI = 144f;
    private boolean annotF = false;
    /**
     * Stamp found under the selecting tap, and its page-view area grown by 10 on each side;
     * startSignature receives both, and abort uses them to undo the flag change.
     */
    private Stamp annot = null;
    private Rect rectAnnot = null;
    private JSONArray jsonArray;
    private String mImagePath = null;

    /**
     * imagePath must contain '/', otherwise substring throws. Any missing folder levels are
     * created. Returns SAVE_BITMAP_FAILED when no engine exists yet.
     */
    public int export2Image(String imagePath, int dpi) {
        DPI = dpi;
        String tempFolderPath = imagePath.substring(0, imagePath.lastIndexOf("/"));
        File tempFolder = new File(tempFolderPath);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        int status = SAVE_BITMAP_FAILED;
        if (mHWToolHandler.engine != null) {
            status = mHWToolHandler.engine.export2Image(imagePath, DPI);
        }

        return status;
    }

    public void undo() {
        mHWToolHandler.undo();
    }

    public void clear() {
        mHWToolHandler.clear();
        mHWToolHandler.clearEngine();
    }

    /**
     * Failures are only printed, so the caller gets no result.
     */
    public void saveAsDoc(String fileName) {
        try {
            mOfdViewCtrl.getDoc().saveAs(fileName, 0L);
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    public void addNewLine() {
        mHWToolHandler.newLine();
    }

    /**
     * Ignored until an engine exists; otherwise the rows are laid out again and the view
     * invalidated so the new alignment shows at once.
     */
    public void setRowAlign(int rowAlign) {
        if (mHWToolHandler.engine != null) {
            mHWToolHandler.engine.setRowAlign(rowAlign);
            mHWToolHandler.engine.layout();
            mOfdViewCtrl.invalidate();
        }
    }

    /**
     * Needs a prior tap that set mBoundaryRectF, because the export DPI comes from that field's
     * size. Export and signing run in the background, and the tap listener and tool handler are
     * cleaned up afterwards on the main thread.
     */
    public void confirm(final String imagePath, final int dpi) {
        mImagePath = imagePath;

        mHWToolHandler.setEnginePorpertyList();

        RectF rectF = mBoundaryRectF;

        PDFPage page = null;
        try {
             page = mOfdViewCtrl.getDoc().getPage(mOfdViewCtrl.getCurrentPage());
        } catch (OFDException e) {
            e.printStackTrace();
        }
        RectF pdfRect = HWUtil.convertOFDRectToDocRect(page, rectF);
        RectF pageViewRect = new RectF();
        mOfdViewCtrl.convertPdfRectToPageViewRect(pdfRect, pageViewRect,
                mOfdViewCtrl.getCurrentPage());

        // Scales the requested dpi by the field's height in inches (height / 72) over its height
        // in page-view pixels. For example, dpi 144, height 72 and page-view height 200 give 144 *
        // 72 / 72 / 200 = 0.72.
        final float exportDpi = dpi * rectF.height() / 72 / pageViewRect.height();
        DPI = exportDpi;
        // imagePath must contain '/'; missing parent folders are created before the worker writes
        // the file.
        String tempFolderPath = imagePath.substring(0, imagePath.lastIndexOf("/"));
        File tempFolder = new File(tempFolderPath);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
       new AsyncTask<Integer, Integer, Boolean>() {
            int status = -1;

            @Override
            protected Boolean doInBackground(Integer... params) {
                // The class-level lock keeps concurrent confirm tasks from exporting and signing
                // at the same time.
                synchronized (HandWritingModule.class) {
                    if (mHWToolHandler.engine != null) {
                        status = mHWToolHandler.engine.export2Image(imagePath, exportDpi);
                        // Only a SUCCESS export goes on to signing; any other engine code reaches
                        // listeners as is.
                        if (status == SUCCESS) {
                            try {
                                // Passes the stamp and area found at tap time, plus the
                                // certificate from setCert; a false result and an OFDException
                                // both become ADD_STAMP_FAILED.
                                if (mHWToolHandler.startSignature(imagePath, annot, rectAnnot, mCertPath, mCertPassword, mFinalOutPutFilePath)) {
                                    status = SUCCESS;
                                    mStatus = status;
                                } else {
                                    status = ADD_STAMP_FAILED;
                                    mStatus = status;
                                }
                            } catch (OFDException e) {
                                e.printStackTrace();
                                status = ADD_STAMP_FAILED;
                                mStatus = status;
                            }
                        }
                        // This runs on the worker thread, so listeners must move UI work to the
                        // main thread themselves. No onFinish is sent when the engine is null.
                        onHWFinishEventForControls(imagePath, status);
                    }
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // Ends the session: taps no longer select fields until startWithFieldName
                // registers the listener again.
                mOfdViewCtrl.unregisterGestureEventListener(gestureEventListener);
                mHWToolHandler.clear();
                if (ui != null)
                    ui.setCurrentToolHandler(null);
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Outcome of the last signing attempt in confirm; a failed export leaves it untouched.
     */
    private int mStatus = SAVE_BITMAP_FAILED;

    /**
     * Clears the flag bit set on a tapped Stamp and redraws its area, discards the writing and the
     * engine, and sends listeners onFinish with a null path and SAVE_BITMAP_FAILED.
     */
    public void abort() throws OFDException {
        if (annot != null && !annotF) {
            annotF = false;
            long flags = annot.getFlags();
            // Clears the bit that onSingleTapUp set with flags | 1L, then rebuilds the appearance
            // so the redraw reflects it.
            annot.setFlags(flags & ~1L);
            annot.resetAppearanceStream();
            mOfdViewCtrl.refresh(mOfdViewCtrl.getCurrentPage(), rectAnnot);
        }
        mHWToolHandler.clear();
        mHWToolHandler.clearEngine();
        if (ui != null)
            ui.setCurrentToolHandler(null);
        onHWFinishEventForControls(null, SAVE_BITMAP_FAILED);
        mOfdViewCtrl.unregisterGestureEventListener(gestureEventListener);
    }

    public void setRowHeight(float rowH) {
        mHWToolHandler.setDefaultRowH(rowH);
    }

    /**
     * Also passes the minimum row height and the step to the handler.
     */
    public void setRowHeight(float rowH, float minRowH, float step){
        mHWToolHandler.setDefaultRowH(rowH);
        mHWToolHandler.setMinRowHeight(minRowH);
        mHWToolHandler.setStep(step);
    }

    public void setHWThickness(float thickness) {
        // A negative thickness is ignored and zero is accepted; thickness 2 gives a reference rect
        // 10 wide and 0.7056 high.
        if (thickness < 0) {
            return;
        }
        mHWToolHandler.mThickness = thickness;
        // 0.35277778 = 25.4 / 72, points to millimetres
        mHWToolHandler.mThicknessRectF = new RectF(0, 0, 10, mHWToolHandler.mThickness * 0.35277778F);
    }

    public void setHWColor(int color) {
        mHWToolHandler.mHWColor = color;
    }

    public void setMaskLayerColor(int color) {
        mHWToolHandler.setMaskLayerColor(color);
    }

    public void setTimeInterval(int timeInterval) {
        mHWToolHandler.setmWaitTime(timeInterval);
    }

    /**
     * mForm is kept even when parsing fails, in which case jsonArray keeps its previous value;
     * startWithFieldName parses mForm again anyway.
     */
    public void setForm(String form) {
        this.mForm = form;
        try {
            jsonArray = new JSONArray(form);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setFieldColor(int color) {
        mHWToolHandler.mFieldColor = color;
    }

    /**
     * The list is kept by reference, so later changes to it affect the next startWithFieldName.
     */
    public void setAvalibleFieldNames(ArrayList<String> fieldNames) {
        mFieldNames = fieldNames;
    }

    private UIExtensionsManager ui;
    /**
     * Selects a field by tap once startWithFieldName has loaded boundaries; every other gesture
     * returns false so it is not consumed.
     */
    OFDViewCtrl.IGestureEventListener gestureEventListener = new OFDViewCtrl.IGestureEventListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Without a parsed form or any matched field the tap is not consumed.
            if (jsonArray == null || mBoundaryRects.size() < 1)
                return false;

            float x = motionEvent.getX();
            float y = motionEvent.getY();
            PointF pointDevice = new PointF(x, y);
            PointF pointPage = new PointF(x, y);
            // Display point to page-view point to PDF point, so it can be compared with field
            // boundaries converted to document coordinates.
            mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pointDevice, pointPage, mOfdViewCtrl.getCurrentPage());
            PointF pointPDF = new PointF();
            mOfdViewCtrl.convertPageViewPtToPdfPt(pointPage, pointPDF, mOfdViewCtrl.getCurrentPage());
            for (int i = 0; i < mBoundaryRects.size(); i++) {
                // Only fields on the current page are tested.
                if (mOfdViewCtrl.getCurrentPage() != mPageIndexs.get(i)) {
                    continue;
                }
                RectF rectF = mBoundaryRects.get(i);
                PDFPage page = null;
                try {
                    page = mOfdViewCtrl.getDoc().getPage(mOfdViewCtrl.getCurrentPage());
                    rectF = HWUtil.convertOFDRectToDocRect(page, rectF);
                } catch (OFDException e) {
                    e.printStackTrace();
                }
                // Comparisons are strict, so a tap exactly on an edge misses; the first matching
                // field wins.
                if (pointPDF.x < rectF.right && pointPDF.x > rectF.left &&
                        pointPDF.y < rectF.bottom && pointPDF.y > rectF.top && mHWToolHandler != null) {
                    mBoundaryRectF = rectF;
                    ui = (UIExtensionsManager) mOfdViewCtrl.getUIExtensionsManager();

                    RectF rectFPageView = new RectF();
                    mOfdViewCtrl.convertPdfRectToPageViewRect(rectF, rectFPageView, mOfdViewCtrl.getCurrentPage());
                    RectF rectFDisplay = new RectF();
                    mOfdViewCtrl.convertPageViewRectToDisplayViewRect(rectFPageView, rectFDisplay,
                            mOfdViewCtrl.getCurrentPage());
                    // The handler gets the field in display coordinates, the frame it draws in.
                    mHWToolHandler.mHWRect = rectFDisplay;
                    ui.setCurrentToolHandler(mHWToolHandler);

                    HandWritingModule.this.annot = null;
                    rectAnnot = null;
                    try {
                        // Looks for an annotation within 5 units of the tap; only a Stamp is
                        // remembered.
                        Annot annot = page.getAnnotAtPos(pointPDF, 5);
                        if (annot instanceof Stamp) {
                            HandWritingModule.this.annot = (Stamp) annot;
                            long flags = HandWritingModule.this.annot.getFlags();
                            HandWritingModule.this.annot.setFlags(flags | 1L);
                            HandWritingModule.this.annot.resetAppearanceStream();
                            // Converts rectF in place to page-view coordinates; the rounded-out
                            // rect is grown by 10 on each side, e.g. (100, 200, 300, 260) becomes
                            // (90, 190, 310, 270), and that area is redrawn.
                            mOfdViewCtrl.convertPdfRectToPageViewRect(rectF, rectF, mOfdViewCtrl.getCurrentPage());
                            Rect rect = new Rect();
                            rectF.roundOut(rect);
                            rect.inset(-10, -10);
                            rectAnnot = rect;
                            mOfdViewCtrl.refresh(mOfdViewCtrl.getCurrentPage(), rect);
                        }
                    } catch (OFDException e) {
                        e.printStackTrace();
                    }
                    mHWToolHandler.mAreaChanged = true;

                    HandWritingModule.this.onHWStartEventForControls();
                    return true;
                }
            }
            // Once fields are loaded, a tap outside every field is still consumed.
            return true;
        }
    };

    /**
     * Requires setForm and setAvalibleFieldNames first. Each form entry whose Name matches a
     * requested name adds one boundary and page index, so duplicates in either list add duplicate
     * entries. Returns 0 whether or not parsing succeeds; a JSON error keeps the entries found so
     * far and skips listener registration.
     */
    public int startWithFieldName() {
        mBoundaryRects.clear();
        mPageIndexs.clear();
        try {
            jsonArray = new JSONArray(mForm);
            for (int i = 0; i < mFieldNames.size(); i++) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject field = (JSONObject) jsonArray.get(j);
                    if (field.getString("Name").equals(mFieldNames.get(i))) {
                        String bounds = field.getString("Boundary");
                        String[] bArray = bounds.split(" ");
                        // Boundary is "x y width height" and becomes left, top, right, bottom; "10
                        // 20 100 50" gives (10, 20, 110, 70).
                        RectF rectF = new RectF(Float.parseFloat(bArray[0])
                                , Float.parseFloat(bArray[1]), Float.parseFloat(bArray[2]) +
                                Float.parseFloat(bArray[0]), Float.parseFloat(bArray[3]) + Float.parseFloat(bArray[1]));
                        int pageIndex = Integer.parseInt(field.getString("PageIndex"));
                        mBoundaryRects.add(rectF);
                        mPageIndexs.add(pageIndex);
                    }
                }
            }
            // Unregistering first keeps repeated calls from adding the listener a second time.
            mOfdViewCtrl.unregisterGestureEventListener(gestureEventListener);
            mOfdViewCtrl.registerGestureEventListener(gestureEventListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getName() {
        return "HandWriting Module";
    }

    /**
     * A plain list: a listener registered twice receives each event twice, and unregister removes
     * one occurrence.
     */
    private ArrayList<IHandWritingEventListener> handWritingEventListeners = new ArrayList<>();

    public HWToolHandler getHWToolHandler() {
        return mHWToolHandler;
    }

    public void registerHWEventListener(IHandWritingEventListener handWritingEventListener) {
        handWritingEventListeners.add(handWritingEventListener);
    }

    public void unregisterHWEventListener(IHandWritingEventListener handWritingEventListener) {
        handWritingEventListeners.remove(handWritingEventListener);
    }

    private void onHWStartEventForControls() {
        for (IHandWritingEventListener handWritingEventListener : handWritingEventListeners) {
            handWritingEventListener.onStart();
        }
    }

    private void onHWFinishEventForControls(String path, int status) {
        for (IHandWritingEventListener handWritingEventListener : handWritingEventListeners) {
            handWritingEventListener.onFinish(path, status);
        }
    }
}
