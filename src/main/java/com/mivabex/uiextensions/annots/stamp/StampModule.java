/*
 * Builds and wires the stamp feature for an OFD view: one property bar is shared by a new stamp
 * tool handler, and a new stamp annotation handler gets its own menu plus a link to that tool
 * handler. loadModule must run first, since it creates the handlers that both view listeners use.
 * While loaded, each page draw is passed to the annotation handler, and before the view recovers
 * any open menu or property bar is closed. unloadModule removes the same two listener instances.
 */
package com.mivabex.uiextensions.annots.stamp;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.AnnotHandler;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.controls.propertybar.imp.AnnotMenuImpl;
import com.mivabex.uiextensions.controls.propertybar.imp.PropertyBarImpl;

public class StampModule implements com.mivabex.uiextensions.Module, PropertyBar.PropertyChangeListener {
    private static String TAG = "StampModule";
    private Context mContext;
    private ViewGroup mParent;
    private OFDViewCtrl mOfdViewCtrl;
    private StampToolHandler mToolHandlerSTP;
    private StampAnnotHandler mAnnotHandlerSTP;
    private PropertyBar mPropertyBar;
    public static String mImagePath;

    public StampModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        this.mContext = context;
        this.mParent = parent;
        this.mOfdViewCtrl = ofdViewCtrl;
    }

    @Override
    public boolean loadModule() {
        // The bar is created before the tool handler so it can be passed in; its change events
        // come back to this module, whose three onValueChanged overloads do nothing.
        mPropertyBar = new PropertyBarImpl(mContext, mOfdViewCtrl, mParent);
        mPropertyBar.setPropertyChangeListener(this);
        //toolhandler
        mToolHandlerSTP = new StampToolHandler(mContext, this, mOfdViewCtrl, mParent);
        mToolHandlerSTP.setPropertyBar(mPropertyBar);

        //annothandler
        mAnnotHandlerSTP = new StampAnnotHandler(mContext, mOfdViewCtrl, mParent);
        // The annot handler keeps a reference to the tool handler, so mToolHandlerSTP must already
        // exist here.
        mAnnotHandlerSTP.setAnnotMenu(new AnnotMenuImpl(mContext, mParent));
        mAnnotHandlerSTP.setToolHandler(mToolHandlerSTP);

        //register ofd event listener
        mOfdViewCtrl.registerRecoveryEventListener(memoryEventListener);
        // Both listeners call into mAnnotHandlerSTP or mToolHandlerSTP, so they are registered
        // only after those fields are set.
        mOfdViewCtrl.registerDrawEventListener(mDrawEventListener);
        return true;
    }

    public void exportStampImage(String path) {
        // The field is static, so the path is shared by every StampModule instance and is kept
        // after unload.
        mImagePath = path;
    }

    @Override
    public boolean unloadModule() {
        mOfdViewCtrl.unregisterRecoveryEventListener(memoryEventListener);
        mOfdViewCtrl.unregisterDrawEventListener(mDrawEventListener);
        return false;
    }

    @Override
    public void onValueChanged(long property, float value) {

    }

    @Override
    public void onValueChanged(long property, int value) {

    }

    @Override
    public void onValueChanged(long property, String value) {

    }

    /**
     * The page index is ignored, and every page draw forwards the same canvas to the annot
     * handler.
     */
    private OFDViewCtrl.IDrawEventListener mDrawEventListener = new OFDViewCtrl.IDrawEventListener() {
        @Override
        public void onDraw(int pageIndex, Canvas canvas) {
            mAnnotHandlerSTP.onDrawForControls(canvas);
        }
    };

    OFDViewCtrl.IRecoveryEventListener memoryEventListener = new OFDViewCtrl.IRecoveryEventListener() {
        @Override
        public void onWillRecover() {
            // Null checks cover a handler with no menu or bar attached.
            if (mAnnotHandlerSTP.getAnnotMenu() != null && mAnnotHandlerSTP.getAnnotMenu().isShowing()) {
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

    /**
     * Success and failure hooks are stored through setCallback and read back through getCallback.
     */
    public interface Callback {
        void onSucc();
        void onFail();
    }

    private Callback callback;

    @Override
    public String getName() {
        return "Stamp Module";
    }

    public ToolHandler getToolHandler() {
        return this.mToolHandlerSTP;
    }

    public AnnotHandler getAnnotHandler() {
        return this.mAnnotHandlerSTP;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


}
