/*
 * Implements a form-filling tool for a page view. It selects the field under a tap and reports
 * clicks to the module's callback, and it lets a long press resize or drag a free-form field. Taps
 * call isFieldValid, which scans the form's fields from last to first, stores the hit's index in
 * editingFormFieldIndex and puts its on-screen rectangle into formFieldRects. onDraw draws eight
 * handles and connecting lines around each stored rectangle, and move() edits the first rectangle
 * in place. On finger-up, that rectangle is converted back to millimetres and written into the
 * field. Every field lookup goes through mForm, so setForm must be called before any touch reaches
 * the handler.
 */
package com.mivabex.uiextensions.annots.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.Library;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.form.Form;
import com.mivabex.sdk.pdf.form.FormField;
import com.mivabex.sdk.pdf.form.FormFillerObject;
import com.mivabex.sdk.pdf.form.FormProperty;
import com.mivabex.sdk.utils.GsonUtils;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.AnnotActionHandler;
import com.mivabex.uiextensions.utils.AppAnnotUtil;
import com.mivabex.uiextensions.utils.AppDisplay;
import com.mivabex.uiextensions.utils.AppKeyboardUtil;

import java.util.ArrayList;

public class FormFillerToolHandler implements ToolHandler {

    /**
     * Page on which the selection outline is drawn; onTouchEvent sets it on every touch and
     * onActivate resets it to -1, so nothing is drawn until a touch arrives.
     */
    public int mLastPageIndex = -1;
    private boolean mIsCreated;
    private boolean mEditState;

    /**
     * The action handler is shared through DocumentManager: a new AnnotActionHandler is created
     * and registered with Library only when none exists yet. A failure to register is printed and
     * otherwise ignored.
     */
    public FormFillerToolHandler(Context context, OFDViewCtrl ofdView, ViewGroup parent, FormFillerModule formFillerModule) {
        mOfdViewCtrl = ofdView;
        mContext = context;
        mParent = parent;
        this.formFillerModule = formFillerModule;

        mCtlPtPaint = new Paint();

        paint = new Paint();
        PathEffect effect = AppAnnotUtil.getAnnotBBoxPathEffect();
        paint.setPathEffect(effect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);

        mActionHandler = DocumentManager.getInstance().getActionHandler();
        if (mActionHandler == null) {
            mActionHandler = new AnnotActionHandler(ofdView);
            DocumentManager.getInstance().setActionHandler(mActionHandler);
            try {
                Library.setActionHandler(mActionHandler);
            } catch (OFDException e) {
                e.printStackTrace();
            }
        }

        // mCtlPtTouchExt is static, so this dp-based value replaces the default of 20 for every
        // instance, and the last constructed handler sets it for all of them.
        mCtlPtTouchExt = AppDisplay.getInstance(context).dp2px(10f);
    }

    @Override
    public String getType() {
        return "FormFiller Tool";
    }

    @Override
    public void onActivate() {
        mLastPageIndex = -1;
        mIsCreated = false;
    }

    @Override
    public void onDeactivate() {
        cancelEdit();
        clearFormField();
        AppKeyboardUtil.removeKeyboardListener(mParent);
        isLongPress = false;
        mEditState = false;
    }

    /**
     * Set by onTapLongPress only for a free-form field whose author matches; while true,
     * onTouchEvent routes every event to move(). cancelEdit clears it, and so does a touch-down
     * outside the field.
     */
    private boolean isLongPress = false;

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent event) {

        Log.d(TAG, "onTouchEvent is called!" + "isLongPress=" + isLongPress);

        // Recorded before the long-press check, so onDraw follows the page that was last touched
        // even when the event is not consumed.
        mLastPageIndex = pageIndex;

        PointF pointF = new PointF(event.getX(), event.getY());
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pointF, pointF, pageIndex);

        if (isLongPress) {
            Log.d(TAG, "isLongPress is called! move");
            move(pointF, pageIndex, event);
            return true;
        }

        return false;
    }

    /**
     * Snapshot of the dragged rectangle taken on finger-up and passed to getRectFmm, so the
     * conversion does not read the live list entry.
     */
    RectF boxRect = new RectF(0, 0, 0, 0);

    /**
     * Works on formFieldRects.get(0) directly, so edits show up in onDraw without copying. Control
     * point hits are tested against handles built from that rectangle. If no rectangle is stored,
     * every action returns false.
     */
    private boolean move(PointF point, int pageIndex, MotionEvent event) {

        int action = event.getAction();
        if (formFieldRects.size() > 0) {
            RectF rectF = formFieldRects.get(0);
            RectF editRectF = new RectF(rectF);
            // The rectangle is grown by the touch margin on each side, so a finger-down on a
            // handle just outside the field still counts as inside.
            editRectF.inset(-mCtlPtTouchExt, -mCtlPtTouchExt);

            PointF[] pds = calculateControlPoints(rectF);
            float x = point.x;
            float y = point.y;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A finger-down outside the grown rectangle ends long-press mode and drops the
                    // selection; the event is still consumed.
                    if (!editRectF.contains(point.x, point.y)) {
                        clearFormField();
                        isLongPress = false;
                        cancelEdit();
                        return true;
                    }
                    // The grab offset is kept so moveRect can keep the same point of the field
                    // under the finger. ACTION_DOWN has no break, so the first move or scale step
                    // also runs on the down event.
                    mCurrentCtr = isTouchControlPoint(pds, x, y);
                    deltaX = point.x - rectF.left;
                    deltaY = point.y - rectF.top;
                case MotionEvent.ACTION_MOVE:

                    Log.d(TAG, "ACTION_MOVE is called! " + "e.getX()=" + event.getX() + ",e.getY()=" + event.getY() + ",mLastOper=" + mLastOper);

                    // A positive handle number resizes the field from that handle; CTR_NONE (-1)
                    // drags the whole rectangle.
                    if (mCurrentCtr > 0) {
                        scaleRect(mCurrentCtr, rectF, point);
                    } else {
                        moveRect(rectF, point);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "ACTION_UP is called! ");

                    if (formFieldRects.size() > 0) {
                        boxRect.set(formFieldRects.get(0));

                        try {
                            // getRectFmm turns the view rectangle back into millimetres before it
                            // is stored on the field at editingFormFieldIndex; a failure is
                            // printed and the rectangle stays changed on screen only.
                            mForm.getField("", editingFormFieldIndex).setFormRect(getRectFmm(pageIndex, boxRect));
                        } catch (OFDException e) {
                            e.printStackTrace();
                        }

                    }

                    refreshPage();
                    return false;
                default:
                    break;

            }
        }

        return false;
    }

    private float deltaX = 0;
    private float deltaY = 0;

    /**
     * Handle numbers follow calculateControlPoints plus one, clockwise from top-left: 1 top-left,
     * 2 top-middle, 3 top-right, 4 right-middle, 5 bottom-right, 6 bottom-middle, 7 bottom-left, 8
     * left-middle. Corners move two edges and midpoints move one. Any other number changes nothing
     * but still invalidates.
     */
    private void scaleRect(int index, RectF rectF, PointF point) {
        switch (index) {
            case 1:
                rectF.left = point.x;
                rectF.top = point.y;
                break;
            case 2:
                rectF.top = point.y;
                break;
            case 3:
                rectF.right = point.x;
                rectF.top = point.y;
                break;
            case 4:
                rectF.right = point.x;
                break;
            case 5:
                rectF.right = point.x;
                rectF.bottom = point.y;
                break;
            case 6:
                rectF.bottom = point.y;
                break;
            case 7:
                rectF.left = point.x;
                rectF.bottom = point.y;
                break;
            case 8:
                rectF.left = point.x;
                break;
        }
        mOfdViewCtrl.invalidate();

    }

    private void moveRect(RectF rectF, PointF point) {
        // Width and height are read before any edge moves, so the dragged rectangle keeps its
        // size.
        float width = rectF.right - rectF.left;
        float hegiht = rectF.bottom - rectF.top;

        Log.d(TAG, "ACTION_MOVE is called! " + "deltaX=" + deltaX + ",deltaY=" + deltaY);
        // 设置矩形移动后的位置
        rectF.top = point.y - hegiht / 2;
        rectF.bottom = point.y + hegiht / 2;
        // The final edges are left = x - deltaX, right = x + width - deltaX, top = y - deltaY,
        // bottom = y + height - deltaY. For example, a 80x40 field at (100,50) grabbed at (130,60)
        // gives deltaX 30 and deltaY 10; dragging to (200,100) places it at left 170, right 250,
        // top 90, bottom 130.
        rectF.left = point.x - deltaX;
        rectF.right = point.x + width / 2 + (width / 2 - deltaX);
        rectF.top = point.y - deltaY;
        rectF.bottom = point.y + hegiht / 2 + (hegiht / 2 - deltaY);

        mOfdViewCtrl.invalidate();
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        Log.d(TAG, "onLongPress is called!");
        LogUtil.d(TAG, "editingFormFieldIndex=" + editingFormFieldIndex);
        PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pointF, pointF, pageIndex);
        return onTapLongPress(pageIndex, pointF, motionEvent);
    }

    /**
     * Works only when no field is selected. isFieldValid selects the field under the press, and
     * that field enters long-press mode only if it is free-form and onMatchAuthor accepts it. In
     * every other case the selection made by isFieldValid is undone at once.
     */
    private boolean onTapLongPress(int pageIndex, PointF point, MotionEvent motionEvent) {
        PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pointF, pointF, pageIndex);

        if (!isEditing()) {
            Log.d(TAG, "========= 长按 当前未处于编辑状态");
            if (isFieldValid(pointF, pageIndex)) {
                LogUtil.d(TAG, "========= 长按 有效的编辑区域");
                if (editingFormFieldIndex >= 0) {
                    try {
                        FormFillerModule.FormFillerModuleInter formFillerModuleInter = formFillerModule.getFormFillerModuleInter();
                        FormField formField = mForm.getField("", editingFormFieldIndex);

                        LogUtil.d(TAG, "isLongPress=" + isLongPress + ",field.getFormProperty().isFreeFormField()=" + formField.getFormProperty().isFreeForm());

                        if (formField.getFormProperty().isFreeForm()) {
                            if (onMatchAuthor(formField)) {
                                isLongPress = true;
                                return true;
                            }
                        }

                        // Reached for a field that is not free-form or has another author, so the
                        // long press leaves nothing selected or highlighted.
                        cancelEdit();
                        clearFormField();
                    } catch (OFDException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogUtil.d(TAG, "========= 长按 无效的编辑区域");
            }
        } else {
            LogUtil.d(TAG, "========= 长按 当前处于编辑状态");
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        Log.d(TAG, "onSingleTapConfirmed is called!");

        PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
        mOfdViewCtrl.convertDisplayViewPtToPageViewPt(pointF, pointF, pageIndex);
        return onSingleTap(pageIndex, pointF, motionEvent);
    }

    @Override
    public void clearDate() {
        Log.d(TAG, "clearDate is called!");

    }

    /**
     * Marker for no handle hit; handle numbers from isTouchControlPoint start at 1, so any value
     * above zero means a handle.
     */
    public final static int CTR_NONE = -1;
    public final int OPER_DEFAULT = -1;
    private static float mCtlPtTouchExt = 20;
    private float mCtlPtLineWidth = 2f;
    private float mCtlPtRadius = 10f;
    private Paint mCtlPtPaint;
    /**
     * Handle grabbed on the last finger-down, kept across the following move events of the same
     * gesture.
     */
    private int mCurrentCtr = CTR_NONE;
    private int mLastOper = OPER_DEFAULT;
    private static String TAG = "FormFillerToolHandler";

    // Returns the 1-based index of the last control point hit, or CTR_NONE if none.
    private int isTouchControlPoint(PointF[] pds, float x, float y) {
        RectF ext = new RectF();
        int index = CTR_NONE;
        // Each handle is tested against a square of twice the touch margin around it; when squares
        // overlap on a small field, the later handle in the array wins.
        for (int i = 0; i < pds.length; i++) {
            ext.set(pds[i].x, pds[i].y, pds[i].x, pds[i].y);
            ext.inset(-mCtlPtTouchExt, -mCtlPtTouchExt);
            if (ext.contains(x, y)) {
                index = i + 1;
            }
        }
        return index;
    }

    RectF mMapBounds = new RectF();

    /**
     * Sorts the given rectangle in place, so left is not greater than right and top is not greater
     * than bottom afterward, which also fixes a rectangle flipped by resizing. The handles sit on
     * a border pushed out by radius plus half the line width, 10 + 1 = 11 pixels by default, so
     * the circles do not cover the field. The result is ordered clockwise from top-left.
     */
    private PointF[] calculateControlPoints(RectF rectF) {

        rectF.sort();
        mMapBounds.set(rectF);
        mMapBounds.inset(-mCtlPtRadius - mCtlPtLineWidth / 2, -mCtlPtRadius - mCtlPtLineWidth / 2);

        PointF[] pf = new PointF[8];
        pf[0] = new PointF(mMapBounds.left, mMapBounds.top);
        pf[1] = new PointF((mMapBounds.right + mMapBounds.left) / 2, mMapBounds.top);
        pf[2] = new PointF(mMapBounds.right, mMapBounds.top);
        pf[3] = new PointF(mMapBounds.right, (mMapBounds.bottom + mMapBounds.top) / 2);
        pf[4] = new PointF(mMapBounds.right, mMapBounds.bottom);
        pf[5] = new PointF((mMapBounds.right + mMapBounds.left) / 2, mMapBounds.bottom);
        pf[6] = new PointF(mMapBounds.left, mMapBounds.bottom);
        pf[7] = new PointF(mMapBounds.left, (mMapBounds.bottom + mMapBounds.top) / 2);

        return pf;
    }

    private void drawControlPoints(Canvas canvas, RectF rectF) {
        PointF[] pds = calculateControlPoints(rectF);
        mCtlPtPaint.setStrokeWidth(mCtlPtLineWidth);

        // Each handle is drawn twice with the same paint: a white filled circle, then a black
        // outline on top.
        for (PointF pf : pds) {
            mCtlPtPaint.setColor(Color.WHITE);
            mCtlPtPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pf.x, pf.y, mCtlPtRadius, mCtlPtPaint);
            mCtlPtPaint.setColor(Color.BLACK);
            mCtlPtPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(pf.x, pf.y, mCtlPtRadius, mCtlPtPaint);
        }
    }

    private void pathAddLine(Path path, float startX, float startY, float endX, float endY) {
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
    }

    Path mImaginaryPath = new Path();
    private Paint paint;

    /**
     * Joins neighbouring handles with straight segments drawn using the paint's path effect. Each
     * segment is trimmed by the handle radius at both ends so it stops at the circle edges. The
     * path is reused and reset on each call.
     */
    private void drawControlImaginary(Canvas canvas, RectF rectF) {
        PointF[] pds = calculateControlPoints(rectF);

        paint.setStrokeWidth(mCtlPtLineWidth);
        paint.setColor(Color.BLACK);

        mImaginaryPath.reset();
        pathAddLine(mImaginaryPath, pds[0].x + mCtlPtRadius, pds[0].y, pds[1].x - mCtlPtRadius, pds[1].y);
        pathAddLine(mImaginaryPath, pds[1].x + mCtlPtRadius, pds[1].y, pds[2].x - mCtlPtRadius, pds[2].y);
        pathAddLine(mImaginaryPath, pds[2].x, pds[2].y + mCtlPtRadius, pds[3].x, pds[3].y - mCtlPtRadius);
        pathAddLine(mImaginaryPath, pds[3].x, pds[3].y + mCtlPtRadius, pds[4].x, pds[4].y - mCtlPtRadius);
        pathAddLine(mImaginaryPath, pds[4].x - mCtlPtRadius, pds[4].y, pds[5].x + mCtlPtRadius, pds[5].y);
        pathAddLine(mImaginaryPath, pds[5].x - mCtlPtRadius, pds[5].y, pds[6].x + mCtlPtRadius, pds[6].y);
        pathAddLine(mImaginaryPath, pds[6].x, pds[6].y - mCtlPtRadius, pds[7].x, pds[7].y + mCtlPtRadius);
        pathAddLine(mImaginaryPath, pds[7].x, pds[7].y - mCtlPtRadius, pds[0].x, pds[0].y + mCtlPtRadius);

        canvas.drawPath(mImaginaryPath, paint);
    }

    /**
     * Draws only on the last touched page, so a highlight left on another page is not repeated
     * when that page renders.
     */
    @Override
    public void onDraw(int pageIndex, Canvas canvas) {

        canvas.save();

        if (mLastPageIndex == pageIndex) {
            if (formFieldRects.size() > 0) {
                for (int i = 0; i < formFieldRects.size(); i++) {
                    RectF rectF = formFieldRects.get(i);
                    drawControlPoints(canvas, rectF);
                    drawControlImaginary(canvas, rectF);
                }
            }
        }


        canvas.restore();
    }

    /**
     * An empty tap outside any field is handled by doUnEditingEvent and ends there. Otherwise the
     * field just selected by isFieldValid, or the one already being edited, is passed to
     * doEditingEvent.
     */
    public boolean onSingleTap(int pageIndex, PointF point, MotionEvent motionEvent) {
        Log.d(TAG, "onSingleTap is called!");

        if (doUnEditingEvent(point, pageIndex, motionEvent)) {
            return true;
        }

        return doEditingEvent(point, pageIndex, motionEvent);
    }

    /**
     * Uses the field at editingFormFieldIndex. A single-sign field is reported as clicked. For a
     * multi-sign field, the tap is tested against each sub field and either the hit sub field is
     * selected and reported, or an add-sub-field request is sent with the tap point in
     * millimetres. Always returns false.
     */
    private boolean doEditingEvent(PointF point, int pageIndex, MotionEvent motionEvent) {

        FormFillerModule.FormFillerModuleInter formFillerModuleInter = formFillerModule.getFormFillerModuleInter();

        FormField formField = getEditingFormField();

        try {
            LogUtil.d(TAG, "formField=" + formField.getValue());

            FormProperty formProperty = formField.getFormProperty();
            LogUtil.d(TAG, "formProperty=" + formProperty);

            String formPropertyJson = GsonUtils.toJson(formProperty);
            LogUtil.d(TAG, "formPropertyJson=" + formPropertyJson);

            String userIDList = formProperty.getUserIDList();
            LogUtil.d(TAG, "userIDList=" + userIDList);

            if (!formProperty.isMultiSign()) {
                if (formFillerModuleInter != null) {
                    formFillerModuleInter.onFormFieldClick(pageIndex, formField);
                }
            } else {

                int subFieldCount = formField.getSubFieldCount();

                if (subFieldCount > 0) {

                    FormField subField = null;
                    for (int i = 0; i < subFieldCount; i++) {
                        subField = formField.getSubField(i);

                        LogUtil.d(TAG, "GsonUtils.toJson(subField.getFormProperty())==" + GsonUtils.toJson(subField.getFormProperty()));

                        // Sub field rectangles go through the same conversion as their parent but
                        // are treated as offsets inside the parent's on-screen rectangle, so the
                        // tap point is made relative to the parent's top-left before the test.
                        RectF subRect = getRectF(pageIndex, subField.getFormRect());

                        LogUtil.d(TAG, "displaySubRect==" + subRect);
                        LogUtil.d(TAG, "point==" + point);

                        RectF formFieldRectF = getRectF(pageIndex, formField.getFormRect());
                        PointF relativePoint = new PointF(point.x - formFieldRectF.left, point.y - formFieldRectF.top);

                        if (subRect.contains(relativePoint.x, relativePoint.y)) {

                            // The parent's highlight is replaced by the sub field's rectangle,
                            // placed at the parent origin plus the sub field offset and sized like
                            // the sub field.
                            formFieldRects.clear();

                            RectF rectF1 = new RectF();
                            rectF1.left = formFieldRectF.left + subRect.left;
                            rectF1.top = formFieldRectF.top + subRect.top;

                            rectF1.right = rectF1.left + (subRect.right - subRect.left);
                            rectF1.bottom = rectF1.top + (subRect.bottom - subRect.top);

                            // Remembered so that content or an image added next goes to this sub
                            // field instead of the parent.
                            mEditingSubField = subField;
                            addFormField(rectF1);

                            mOfdViewCtrl.invalidate();

                            break;
                        }
                        // Reset on each miss, so after the loop a non-null value means a sub field
                        // was hit and the loop stopped at it.
                        subField = null;
                    }

                    if (subField != null) {
                        LogUtil.d(TAG, "======子表单域被点击======");
                        if (formFillerModuleInter != null) {
                            formFillerModuleInter.onFormFieldClick(pageIndex, subField);
                        }
                    } else {
                        LogUtil.d(TAG, "多人表单域中，2 响应子表单域未被点击事件");
                        if (formFillerModuleInter != null) {
                            // getOfdDocFilePoint passes the tap point as both source and
                            // destination of the view-to-PDF conversion, so point is changed by
                            // this call.
                            formFillerModuleInter.onFormAddSubFieldClick(pageIndex, formField, getOfdDocFilePoint(point, pageIndex));
                        }
                    }
                } else {
                    LogUtil.d(TAG, "多人表单域中，1 响应子表单域未被点击事件");
                    if (formFillerModuleInter != null) {
                        formFillerModuleInter.onFormAddSubFieldClick(pageIndex, formField, getOfdDocFilePoint(point, pageIndex));
                    }

                }
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true only when nothing is being edited and no field lies under the tap; a tap that
     * selects a field, or any tap while editing, falls through to doEditingEvent.
     */
    private boolean doUnEditingEvent(PointF point, int pageIndex, MotionEvent motionEvent) {

        LogUtil.d(TAG, "doUnEditingEvent is called!");

        if (!isEditing()) {
            LogUtil.d(TAG, "当前未处于编辑状态");

            if (!isFieldValid(point, pageIndex)) {
                LogUtil.d(TAG, "非有效编辑区域，响应表单域之外的区域被点击");

                PointF pointF = getOfdDocFilePoint(point, pageIndex);
                FormFillerModule.FormFillerModuleInter formFillerModuleInter = formFillerModule.getFormFillerModuleInter();
                if (formFillerModuleInter != null) {
                    // No field is being edited on this path and isFieldValid found none, so
                    // editingFormFieldIndex is still negative and the field passed here is null.
                    formFillerModuleInter.onFormClick(pageIndex, getEditingFormField(), pointF);
                }
                return true;
            } else {
                LogUtil.d(TAG, "有效编辑区域");
            }
        } else {
            LogUtil.d(TAG, "当前处于编辑状态");
        }

        return false;
    }


    /**
     * Converts a page view point to PDF points, then to millimetres (25.4 per 72 points), and
     * flips y so it is measured from the other page edge. For example, a PDF y of 72 points on a
     * page 842 points high gives 25.4 mm, then 297.04 - 25.4 = 271.64 mm. If the page cannot be
     * read, the height stays 0 and y becomes negative.
     */
    private PointF getOfdDocFilePoint(PointF point, int pageIndex) {

        mOfdViewCtrl.convertPageViewPtToPdfPt(point, point, pageIndex);

        PointF pointF = new PointF();
        pointF.x = point.x * 25.4f / 72f;
        pointF.y = point.y * 25.4f / 72f;

        float height = 0;
        try {
            height = mOfdViewCtrl.getDoc().getPage(pageIndex).getHeight();
        } catch (OFDException e) {
            e.printStackTrace();
        }
        pointF.y = (float) (height * 25.4 / 72.0) - pointF.y;
        return pointF;
    }

    /**
     * Turns a millimetre rectangle into page view pixels, then mirrors it vertically about the
     * middle of the displayed page height. The displayed height is the page height times
     * FormFillerUtil.getRatio. For example, with a displayed height of 1000 and a converted
     * rectangle from top 200 to bottom 300, bottom becomes 500 - (200 - 500) = 800 and top becomes
     * 800 - 100 = 700.
     */
    private RectF getRectF(int pageIndex, RectF mmFormRect) {

        RectF pdfRect = new RectF();
        pdfRect.top = mmFormRect.top * 72f / 25.4f;
        pdfRect.left = mmFormRect.left * 72f / 25.4f;
        pdfRect.right = mmFormRect.right * 72f / 25.4f;
        pdfRect.bottom = mmFormRect.bottom * 72f / 25.4f;

        RectF displayRect = new RectF();
        mOfdViewCtrl.convertPdfRectToPageViewRect(pdfRect, displayRect, pageIndex);


        PDFPage pdfPage = null;
        try {
            pdfPage = mOfdViewCtrl.getDoc().getPage(pageIndex);
        } catch (OFDException e) {
            e.printStackTrace();
        }


        float displayPageHeight = 0;
        try {
            displayPageHeight = pdfPage.getHeight() * FormFillerUtil.getRatio(pageIndex, mOfdViewCtrl);
        } catch (OFDException e) {
            e.printStackTrace();
        }
        RectF rectF = new RectF();
        rectF.right = displayRect.right;
        rectF.bottom = displayPageHeight / 2 - (displayRect.top - displayPageHeight / 2);
        rectF.left = displayRect.left;
        rectF.top = rectF.bottom - (displayRect.bottom - displayRect.top);

        return rectF;
    }

    /**
     * Takes a view rectangle back to millimetres. Each y is flipped against the page view height,
     * the result goes through the view-to-PDF conversion, and then points are scaled by 25.4/72.
     * The result is the shared mmRect field, reused on every call, so a caller that keeps it must
     * copy it first; viewRect is likewise shared scratch space.
     */
    private RectF getRectFmm(int pageIndex, RectF rectF) {
        float pageViewHeight = mOfdViewCtrl.getPageViewHeight(pageIndex);
        viewRect.top = pageViewHeight - rectF.top;
        viewRect.left = rectF.left;
        viewRect.right = rectF.right;
        viewRect.bottom = pageViewHeight - rectF.bottom;

        mOfdViewCtrl.convertPageViewRectToPdfRect(viewRect, viewRect, pageIndex);

        // points to millimetres
        mmRect.top = (float) (viewRect.top * 25.4 / 72.0);
        mmRect.left = (float) (viewRect.left * 25.4 / 72.0);
        mmRect.right = (float) (viewRect.right * 25.4 / 72.0);
        mmRect.bottom = (float) (viewRect.bottom * 25.4 / 72.0);
        return mmRect;
    }

    /**
     * A field with no author accepts anyone; otherwise the current author from the module must be
     * exactly equal. A failure to read the property gives false, which blocks long-press editing.
     */
    public boolean onMatchAuthor(FormField formField) {
        try {
            String author = formField.getFormProperty().getAuthor();
            LogUtil.d(TAG, "author=" + author);
            if (TextUtils.isEmpty(author)) {
                return true;
            }
            String currentAuthor = formFillerModule.getCurrentAuthor();
            return currentAuthor.equals(author);
        } catch (OFDException e) {
            e.printStackTrace();
        }
        return false;
    }

    private Context mContext;
    private OFDViewCtrl mOfdViewCtrl;
    private FormFillerModule formFillerModule;
    private AnnotActionHandler mActionHandler;
    private ViewGroup mParent;
    RectF mmRect = new RectF();
    RectF viewRect = new RectF();
    private RectF mThicknessRectF = new RectF();
    private Form mForm;

    /**
     * On-screen rectangles in page view pixels for the current selection: one entry after a field
     * or sub field is selected, none when nothing is selected.
     */
    ArrayList<RectF> formFieldRects = new ArrayList<>();

    private boolean mIsContinuousCreate = false;

    /**
     * Removes every highlight and redraws, but leaves the editing index alone; callers pair it
     * with cancelEdit to drop the selection fully.
     */
    public void clearFormField() {
        LogUtil.d(TAG, "clearFormField() is called!");
        formFieldRects.clear();
        mOfdViewCtrl.invalidate();
    }


    public void addFormField(RectF rectF) {

        formFieldRects.add(rectF);

    }

    /**
     * Refresh, cancelEdit and clearFormField run only when the delete succeeds; on failure the
     * exception is printed and the selection and highlight stay as they were.
     */
    public void deleteFormField(FormField formField) {
        try {
            try {
                formField.deleteField();
                refreshPage();
                cancelEdit();
                clearFormField();
            } catch (OFDException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }

    /**
     * Refreshes the whole page view of the current page reported by the view, which is the page
     * being refreshed even when another page was edited.
     */
    public void refreshPage() {
        LogUtil.d(TAG, "refreshPage() is called!");
        int pageIndex = mOfdViewCtrl.getCurrentPage();
        int width = mOfdViewCtrl.getPageViewWidth(pageIndex);
        int height = mOfdViewCtrl.getPageViewHeight(pageIndex);

        Rect rect = new Rect(0, 0, width, height);
        mOfdViewCtrl.refresh(pageIndex, rect);
    }

    public boolean getIsContinuousCreate() {
        return mIsContinuousCreate;
    }

    public void setIsContinuousCreate(boolean isContinuousCreate) {
        mIsContinuousCreate = isContinuousCreate;
    }

    /**
     * Index of the selected top-level field in mForm, or -1 when nothing is selected; isEditing
     * and every content method depend on it.
     */
    private int editingFormFieldIndex = -1;
    private FormField mEditingSubField = null;

    /**
     * Selects the topmost form field containing the given page view point.
     */
    public boolean isFieldValid(PointF point, int pageIndex) {

        // Highlights are cleared before the scan, so a miss leaves none. The index is written only
        // on a hit, so a miss keeps any earlier selection.
        LogUtil.d(TAG, "isFieldValid is called!");

        boolean isValid = false;

        try {
            int fieldCount = mForm.getFieldCount("");

            LogUtil.d(TAG, "fieldCount==" + fieldCount);

            clearFormField();

            // Scanning from the last index down means that where fields overlap, the one with the
            // higher index is chosen.
            for (int i = fieldCount - 1; i >= 0; i--) {
                FormField formField = mForm.getField("", i);
                RectF pdfRectF = formField.getFormRect();

                RectF rectF = getRectF(pageIndex, pdfRectF);
                if (rectF.contains(point.x, point.y)) {
                    editingFormFieldIndex = i;
                    mEditingSubField = null;

                    addFormField(rectF);

                    mOfdViewCtrl.invalidate();

                    isValid = true;
                    break;
                }
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Adds text to the selected sub field if there is one, else to the top-level field, and then
     * ends the selection. It does nothing when no field is selected, and on failure the selection
     * stays.
     */
    public void addFormFieldContent(String content) {
        Log.d(TAG, "updateFormField content==" + content + "editingFormFieldIndex=" + editingFormFieldIndex);

        try {

            if (editingFormFieldIndex >= 0) {
                FormField formField = mEditingSubField != null ? mEditingSubField : mForm.getField("", editingFormFieldIndex);
                formField.addValue(content);
                editingFormFieldIndex = -1;
                mEditingSubField = null;
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same target choice and end of selection as addFormFieldContent, but attaches an image path
     * instead of text.
     */
    public void addFormFieldImagePath(String imagePath) {
        Log.d(TAG, "updateFormField content==" + imagePath + "editingFormFieldIndex=" + editingFormFieldIndex);

        try {
            if (editingFormFieldIndex >= 0) {
                FormField formField = mEditingSubField != null ? mEditingSubField : mForm.getField("", editingFormFieldIndex);
                formField.addImgPath(imagePath);
                editingFormFieldIndex = -1;
                mEditingSubField = null;
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the property to the given field and resets the editing index; mEditingSubField is
     * not changed here.
     */
    public void updateFormField(FormProperty userObject, FormField formField) {
        try {
            formField.setFormProperty(userObject);
            editingFormFieldIndex = -1;
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    public void updateField(FormFillerObject object) {
        try {
            mForm.setFormObject(object);
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends long-press mode and the selection but keeps the highlight rectangles; clearFormField
     * removes those.
     */
    public void cancelEdit() {
        editingFormFieldIndex = -1;
        mEditingSubField = null;
        isLongPress = false;
    }

    public boolean isEditing() {
        return (editingFormFieldIndex >= 0);
    }

    /**
     * Always reads the top-level field, even when a sub field is selected; returns an empty string
     * when nothing is selected or the read fails.
     */
    public String getEditingFieldContent() {
        try {
            if (editingFormFieldIndex >= 0) {
                FormField formField = mForm.getField("", editingFormFieldIndex);
                return formField.getValue();
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the top-level field at the editing index, or null when nothing is selected or the
     * lookup fails.
     */
    public FormField getEditingFormField() {
        try {
            if (editingFormFieldIndex >= 0) {
                return mForm.getField("", editingFormFieldIndex);
            }
        } catch (OFDException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setForm(Form form) {
        mForm = form;
    }

    @Override
    public boolean doSign() {
        return false;
    }

    /**
     * Acts only when a field is given and a selection exists; the selection ends only if setting
     * the object succeeds.
     */
    public void addCompositeField(FormField formField, FormFillerObject formFillerObject) {

        if (formField != null && editingFormFieldIndex >= 0) {
            try {
                formField.setFormFieldObject(formFillerObject);
                editingFormFieldIndex = -1;
            } catch (OFDException e) {
                e.printStackTrace();
            }
        }
    }

}
