/*
 * Connects form filling to the view control: it registers document, page and scale-gesture
 * listeners, creates the tool and annot handlers, and keeps both pointed at the same Form. Each
 * time a page becomes visible, that page's form is fetched and handed to both handlers. Closing
 * the document clears the annot handler and drops the form. The public edit methods forward to the
 * tool handler, then clear the selected field and redraw the page where needed. loadModule must
 * run first, because it creates the handlers that the edit, key and listener methods call.
 */
package com.mivabex.uiextensions.annots.form;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.form.Form;
import com.mivabex.sdk.pdf.form.FormField;
import com.mivabex.sdk.pdf.form.FormFillerObject;
import com.mivabex.sdk.pdf.form.FormProperty;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.AnnotHandler;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;

import java.util.ArrayList;

public class FormFillerModule implements com.mivabex.uiextensions.Module, PropertyBar.PropertyChangeListener {

    private static String TAG = "FormFillerModule";

    private ViewGroup mParent;

    private Context mContext;
    private OFDViewCtrl mOfdViewCtrl;

    private String currentAuthor;
    /**
     * Null until a page becomes visible and null again once the document starts closing. It holds
     * the form of the most recently visible page, which need not be the current page.
     */
    private Form mForm = null;

    private FormFillerToolHandler mToolHandler;
    private FormFillerAnnotHandler mAnnotHandler;

    private int mCurrentColor;
    private int mCurrentOpacity;
    private String mCurrentFontName;
    private float mCurrentFontSize;

    public FormFillerModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        this.mContext = context;
        this.mParent = parent;
        this.mOfdViewCtrl = ofdViewCtrl;
    }

    /**
     * Fetches the form of page index and passes that same object to both handlers so they act on
     * one form. If the lookup throws, the exception is only printed, and mForm and the handlers
     * keep their previous form. The handlers must already exist, so this only works after
     * loadModule.
     */
    private void initForm(int index) {
        LogUtil.d(TAG, "getform pageIndex = " + index);
        try {
            mForm = mOfdViewCtrl.getDoc().getPage(index).getForm();
            LogUtil.d(TAG, "mForm=" + mForm);
            mAnnotHandler.init(mForm);
            mToolHandler.setForm(mForm);
        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    public String getCurrentAuthor() {
        return currentAuthor;
    }

    public void setCurrentAuthor(String currentAuthor) {
        this.currentAuthor = currentAuthor;
    }

    /**
     * Returns null when no page form has been loaded yet. Otherwise it returns one entry for each
     * of the count fields carrying that name, so an unknown name gives an empty list. Exceptions
     * from the form propagate to the caller.
     */
    public ArrayList<FormField> getFormFieldByName(String name) throws OFDException {
        if (mForm != null) {
            ArrayList<FormField> arrayList = new ArrayList<FormField>();
            int count = mForm.getFieldCount(name);

            int index;
            for (index = 0; index < count; index++) {
                arrayList.add(mForm.getField(name, index));
            }
            return arrayList;
        } else {
            return null;
        }
    }

    public ToolHandler getToolHandler() {
        return mToolHandler;
    }

    public AnnotHandler getAnnotHandler() {
        return mAnnotHandler;
    }

    @Override
    public boolean loadModule() {
        // Listeners are registered before the handlers are built, and the tool handler receives
        // this module so it can call back into it.
        mOfdViewCtrl.registerDocEventListener(mDocumentEventListener);
        mOfdViewCtrl.registerPageEventListener(mPageEventListener);
        mOfdViewCtrl.registerScaleGestureEventListener(mScaleGestureEventListener);

        mToolHandler = new FormFillerToolHandler(mContext, mOfdViewCtrl, mParent, this);

        mAnnotHandler = new FormFillerAnnotHandler(mContext, mParent, mOfdViewCtrl);
        mAnnotHandler.setAnnotEventListen();

        initCurrentValue();

        return true;
    }

    /**
     * Fills only values that are still zero or null, so a second load keeps values that are
     * already set. For example, an opacity of 0 becomes 100, while an opacity of 60 stays 60.
     */
    private void initCurrentValue() {
        if (mCurrentColor == 0) {
            mCurrentColor = PropertyBar.PB_COLORS_TYPEWRITER[0];
        }
        if (mCurrentOpacity == 0) {
            mCurrentOpacity = 100;
        }
        if (mCurrentFontName == null) {
            mCurrentFontName = "Courier";
        }
        if (mCurrentFontSize == 0) {
            mCurrentFontSize = 24;
        }
    }

    @Override
    public boolean unloadModule() {
        // The view listeners are removed and the annot handler is released here.
        mOfdViewCtrl.unregisterDocEventListener(mDocumentEventListener);
        mOfdViewCtrl.unregisterPageEventListener(mPageEventListener);
        mOfdViewCtrl.unregisterScaleGestureEventListener(mScaleGestureEventListener);
        // The handlers are not recreated here, so a later loadModule builds new ones.
        mAnnotHandler.uninit();
        return true;
    }

    public boolean onKeyBack() {
        return mAnnotHandler.onKeyBack();
    }

    @Override
    public String getName() {
        return "FormFiller Module";
    }

    /**
     * Clears the selected field before ending the edit, so the tool handler holds no field once
     * editing stops.
     */
    public void editCancel() {
        LogUtil.d(TAG, "editCancel() is called!");

        mToolHandler.clearFormField();
        mToolHandler.cancelEdit();
    }

    /**
     * Applies the properties, drops the selection, then redraws, so the refreshed page already
     * shows the updated field.
     */
    public void updateFormFieldContent(FormProperty formProperty, FormField field) {
        LogUtil.d(TAG, "updateFormFieldContent is called!");
        mToolHandler.updateFormField(formProperty, field);
        mToolHandler.clearFormField();
        mToolHandler.refreshPage();
    }

    /**
     * Unlike the other update paths, this keeps the current selection and only redraws.
     */
    public void updateFieldContent(FormFillerObject formFillerObject) {
        LogUtil.d(TAG, "updateFieldContent is called!");
        mToolHandler.updateField(formFillerObject);
        mToolHandler.refreshPage();
    }

    public void addCompositeField(FormField formField, FormFillerObject formFillerObject) {
        LogUtil.d(TAG, "addCompositeField is called!");
        mToolHandler.addCompositeField(formField, formFillerObject);

        mToolHandler.clearFormField();
        mToolHandler.refreshPage();
    }

    /**
     * Does not refresh the page itself.
     */
    public void delete(FormField field) {
        mToolHandler.deleteFormField(field);
    }


    private OFDViewCtrl.IPageEventListener mPageEventListener = new OFDViewCtrl.IPageEventListener() {
        @Override
        public void onPageVisible(int index) {
            // Of the four page callbacks, only this one does work; the others only log.
            LogUtil.d(TAG, "onPageVisible is called! index=" + index);
            //关联表单域
            initForm(index);
        }

        @Override
        public void onPageInvisible(int index) {
            LogUtil.d(TAG, "onPageInvisible is called!" + "index = " + index);
        }

        @Override
        public void onPageChanged(int oldIndex, int curIndex) {
            LogUtil.d(TAG, "onPageChanged is called!" + "oldPageIndex=" + oldIndex + ",curPageIndex=" + curIndex);
        }

        @Override
        public void onPageJumped() {
            LogUtil.d(TAG, "onPageJumped()  is called!");
        }
    };

    private OFDViewCtrl.IDocEventListener mDocumentEventListener = new OFDViewCtrl.IDocEventListener() {
        @Override
        public void onDocWillOpen() {

        }

        @Override
        public void onDocOpened(PDFDoc document, int errCode) {
        }

        @Override
        public void onDocWillClose(PDFDoc document) {
            // Runs while the document is still open. mForm is dropped until the next page becomes
            // visible.
            mAnnotHandler.clear();
            mForm = null;
        }

        @Override
        public void onDocClosed(PDFDoc document, int errCode) {
        }

        @Override
        public void onDocWillSave(PDFDoc document) {

        }

        @Override
        public void onDocSaved(PDFDoc document, int errCode) {
        }
    };

    /**
     * For each of the count fields returned for the name "", it takes the rectangle of the field's
     * first control, converts it to page-view coordinates for page index, and adds it to the tool
     * handler. It then invalidates the view once after the loop. It always returns false, and an
     * exception stops the loop part way.
     */
    private boolean testAllField(int index) {
        Log.d(TAG, "testAllField is called！");

        try {
            int count = mForm.getFieldCount("");
            mToolHandler.clearFormField();
            for (int i = 0; i < count; i++) {
                Log.d(TAG, "value=" + i);
                FormField field = mForm.getField("", i);
                String name = field.getName();
                String value = field.getValue();
                Log.d(TAG, "name=" + name + ",value=" + value);
                RectF sdk_rectF = field.getControl(mOfdViewCtrl.getDoc().getPage(mOfdViewCtrl.getCurrentPage()), 0).getRect();
                Log.d(TAG, "ofdRect==" + sdk_rectF);
                RectF pdfRectF = new RectF();

                // millimetres to points
                pdfRectF.left = sdk_rectF.left  * 72f / 25.4f;
                pdfRectF.top = sdk_rectF.top * 72f / 25.4f;
                pdfRectF.right = sdk_rectF.right * 72f / 25.4f;
                pdfRectF.bottom = sdk_rectF.bottom * 72f / 25.4f;

                Log.d(TAG, "pxRect==" + pdfRectF);
                RectF viewRectF = new RectF();
                mOfdViewCtrl.convertPdfRectToPageViewRect(pdfRectF, viewRectF, index);

                Log.d(TAG, "viewRect1=" + viewRectF);

                float pageHeightpx = mOfdViewCtrl.getDoc().getPage(index).getHeight() * 1.8146116f;
                Log.d(TAG, "pageHeight==" + pageHeightpx);

                Log.d(TAG, "viewRect2==" + viewRectF);
                RectF displayRectF = new RectF();
                Log.d(TAG, "pageHeight/2==" + pageHeightpx / 2 + ",ffff=" + (viewRectF.top - pageHeightpx / 2));
                displayRectF.right = viewRectF.right;


                // Flips the top edge about the middle of pageHeightpx, so bottom = pageHeightpx -
                // viewRectF.top. For example, with a height of 1000 and a top of 300, bottom is
                // 700, and top is then 700 minus the rect's height.
                displayRectF.bottom = pageHeightpx / 2 - (viewRectF.top - pageHeightpx / 2);
                displayRectF.left = viewRectF.left;
                displayRectF.top = displayRectF.bottom - (viewRectF.bottom - viewRectF.top);
                Log.d(TAG, "displayRect==" + displayRectF);

                mToolHandler.addFormField(viewRectF);

            }
            mOfdViewCtrl.invalidate();


        } catch (OFDException e) {
            e.printStackTrace();
        }
        return false;
    }

    private OFDViewCtrl.IScaleGestureEventListener mScaleGestureEventListener = new OFDViewCtrl.IScaleGestureEventListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The assist object can be null, so it is checked before the scaling flag is set.
            // Returning false leaves the gesture to the view control.
            if (mAnnotHandler.getFormFillerAssist() != null) {
                mAnnotHandler.getFormFillerAssist().setScaling(true);
            }
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (mAnnotHandler.getFormFillerAssist() != null) {
                mAnnotHandler.getFormFillerAssist().setScaling(false);
            }
        }
    };

    /**
     * Holds only the click callbacks set by the host; this module stores the callbacks and passes
     * them back unchanged.
     */
    private FormFillerModuleInter formFillerModuleInter;

    public FormFillerModuleInter getFormFillerModuleInter() {
        return formFillerModuleInter;
    }

    public void setFormFillerModuleInter(FormFillerModuleInter formFillerModuleInter) {
        this.formFillerModuleInter = formFillerModuleInter;
    }

    @Override
    public void onValueChanged(long property, int value) {

    }

    @Override
    public void onValueChanged(long property, float value) {

    }

    @Override
    public void onValueChanged(long property, String value) {

    }

    public interface FormFillerModuleInter {
        void onFormFieldClick(int pageIndex, FormField formField);

        void onFormClick(int pageIndex, FormField formField, PointF point);

        void onFormAddSubFieldClick(int pageIndex, FormField formField, PointF point);

    }

}
