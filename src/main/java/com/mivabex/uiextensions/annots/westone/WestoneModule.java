/*
 * Wires the Westone annotation tools into an OFD viewer: loading builds a property bar, a tool
 * handler and an annot handler, links them, and hooks the viewer's draw and recovery events. The
 * tool handler receives this module, so it can pass in an image path, a rectangle and a page index
 * through the export methods, which the getters then return. Drawing is delegated to the annot
 * handler, and open popups are closed before the viewer recovers.
 */
package com.mivabex.uiextensions.annots.westone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.Module;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.AnnotHandler;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.controls.propertybar.imp.AnnotMenuImpl;
import com.mivabex.uiextensions.controls.propertybar.imp.PropertyBarImpl;

public class WestoneModule implements Module, PropertyBar.PropertyChangeListener {
    /**
     * Holds the last values passed to the export methods; each getter returns null, or 0 for the
     * page index, until its export method has run.
     */
    private String mImagePath;
    private RectF mRectF;
    private int mCurrentPageIndex;
    private Context mContext;
    private ViewGroup mParent;
    private OFDViewCtrl mOfdViewCtrl;
    private WestoneToolHandler mToolHandlerSTP;
    private WestoneAnnotHandler mAnnotHandlerSTP;

    private PropertyBar mPropertyBar;

    public WestoneModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mContext = context;
        mParent = parent;
        mOfdViewCtrl = ofdViewCtrl;
    }

    @Override
    public boolean loadModule() {
        // loadModule must run before the handlers or listeners are used, since every handler field
        // stays null until this point.
        mPropertyBar = new PropertyBarImpl(mContext, mOfdViewCtrl, mParent);
        mPropertyBar.setPropertyChangeListener(this);

        mToolHandlerSTP = new WestoneToolHandler(mContext, mOfdViewCtrl, mParent, this);
        mToolHandlerSTP.setPropertyBar(mPropertyBar);

        mAnnotHandlerSTP = new WestoneAnnotHandler(mContext, mOfdViewCtrl, mParent);
        mAnnotHandlerSTP.setAnnotMenu(new AnnotMenuImpl(mContext, mParent));
        // The annot handler is linked to the tool handler, which already holds the property bar
        // set above.
        mAnnotHandlerSTP.setToolHandler(mToolHandlerSTP);

        mOfdViewCtrl.registerRecoveryEventListener(memoryEventListener);
        mOfdViewCtrl.registerDrawEventListener(mDrawEventListener);
        return true;

    }

    public ToolHandler getToolHandler() {
        return mToolHandlerSTP;
    }

    public void exportWestoneImage(String path){
        mImagePath = path;
    }

    public String getWestoneImage() {
        return mImagePath;
    }

    public void exportRect(RectF rectF){
        mRectF = rectF;
    }

    public RectF getWestoneRect() {
        return mRectF;
    }

    public void exportCurrentPageIndex(int pageIndex){
        mCurrentPageIndex = pageIndex;
    }

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    @Override
    public boolean unloadModule() {
        // Removes the same listener instances registered in loadModule, so the viewer stops
        // calling into the handlers.
        mOfdViewCtrl.unregisterRecoveryEventListener(memoryEventListener);
        mOfdViewCtrl.unregisterDrawEventListener(mDrawEventListener);
        return false;
    }


    public AnnotHandler getAnnotHandler() {
        return mAnnotHandlerSTP;
    }

    @Override
    public String getName() {
        return "Westone Module";
    }

    /**
     * Property changes from the bar are accepted but have no effect in this module.
     */
    @Override
    public void onValueChanged(long property, int value) {

    }

    @Override
    public void onValueChanged(long property, float value) {

    }

    @Override
    public void onValueChanged(long property, String value) {

    }

    private OFDViewCtrl.IDrawEventListener mDrawEventListener = new OFDViewCtrl.IDrawEventListener() {
        @Override
        public void onDraw(int pageIndex, Canvas canvas) {
                // Every page's draw pass forwards its canvas to the annot handler; the page index
                // is not used.
                mAnnotHandlerSTP.onDrawForControls(canvas);

        }
    };

    OFDViewCtrl.IRecoveryEventListener memoryEventListener = new OFDViewCtrl.IRecoveryEventListener() {

        @Override
        public void onWillRecover() {
            // Closes the annotation menu and the property bar if either is showing when the viewer
            // is about to recover.
            if (mAnnotHandlerSTP.getAnnotMenu() != null
                    && mAnnotHandlerSTP.getAnnotMenu().isShowing()) {
                mAnnotHandlerSTP.getAnnotMenu().dismiss();
            }

            if (mToolHandlerSTP.getPropertyBar() != null && mToolHandlerSTP.getPropertyBar().isShowing()) {
                mToolHandlerSTP.getPropertyBar().dismiss();
            }
        }

        @Override
        public void onRecovered() {

        }
    };
}
