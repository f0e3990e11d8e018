/*
 * Connects an ink-signing tool to an OFDViewCtrl viewer. loadModule builds one shared InkSignUtil,
 * a tool handler and a handler, links them and registers listeners, and unloadModule removes those
 * listeners. Drawing settings go to the tool handler. startSignature passes the tool handler's
 * collected picture list to a new InkSignature. The static picture and temp paths set here are
 * read by InkSignature, so construction, loadModule and exportInk2Image must come before signing.
 */
package com.mivabex.uiextensions.inksign;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.uiextensions.Module;
import com.mivabex.uiextensions.controls.propertybar.imp.AnnotMenuImpl;

import java.io.File;
import java.util.ArrayList;

public class InkSignModule implements Module {
    private static String TAG = InkSignModule.class.getSimpleName();
    protected InkSignToolHandler mSignToolHandler;
    protected InkSignHandler mSignHandler;
    /**
     * Static and set only by exportInk2Image; InkSignature builds each stamp image path from it.
     */
    public static String mPicPath;
    /**
     * Static, so the last constructed module's path is the one every InkSignature uses for its
     * chained intermediate files.
     */
    public static String mTempOutPutPath;
    public InkSignature mInkSignature;
    protected InkSignUtil mUtil;
    private InkSignModuleInter inkSignModuleInter;
    private PropertyBarImp mPorpertyBar;
    private ViewGroup mParent;
    private Context mContext;
    private OFDViewCtrl mOfdViewCtrl;

    private String mDocPath = null;
    private String mCertPath = null;
    private String mCertPassword = null;

    /**
     * Creates the temporary output directory up front, so InkSignature can save intermediate
     * documents into it.
     */
    public InkSignModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl,
                         String tempOutPutPath, String docPath) {
        this.mContext = context;
        this.mParent = parent;
        this.mOfdViewCtrl = ofdViewCtrl;
        this.mDocPath = docPath;

        // A failed mkdirs is not reported.
        File directory = new File(tempOutPutPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        this.mTempOutPutPath = tempOutPutPath;
    }

    public void updateDocumentPath(String docPath) {
        this.mDocPath = docPath;
    }

    public void setCert(String certPath,String certPwd) {
        this.mCertPath = certPath;
        this.mCertPassword = certPwd;
    }

    /**
     * Each component is created only on the first call, so calling again reuses the same
     * instances. The tool handler is wired to the handler and the listeners are registered again
     * on every call.
     */
    @Override
    public boolean loadModule() {
        if (null == mUtil) {
            mUtil = new InkSignUtil();
        }
        if (null == mSignToolHandler) {
            mSignToolHandler = new InkSignToolHandler(mContext, mParent, mOfdViewCtrl, mUtil,this);
        }
        if (null == mSignHandler) {
            mSignHandler = new InkSignHandler(mContext, mParent, mOfdViewCtrl, mSignToolHandler, mUtil);
        }
        mSignToolHandler.mInkSignHandler = mSignHandler;
        mSignHandler.setAnnotMenu(new AnnotMenuImpl(mContext, mParent));
        // unloadModule removes these two registrations.
        mOfdViewCtrl.registerRecoveryEventListener(memoryEventListener);
        mOfdViewCtrl.registerDrawEventListener(mSignToolHandler);
        return true;
    }

    public void setColor(int color) {
        if (mSignToolHandler != null) {
            mSignToolHandler.setColor(color);
        }
    }

    public void setOpacity(int opacity) {
        if (mSignToolHandler != null) {
            mSignToolHandler.setOpacity(opacity);
        }
    }

    public void setThickness(float thickness) {
        if (mSignToolHandler != null) {
            mSignToolHandler.setThickness(thickness);
        }
    }

    /**
     * Needs loadModule first, because mSignToolHandler is used without a null check. Signing with
     * a certificate is chosen only when setCert has set a non-null path; otherwise the pictures
     * are stamped without a certificate.
     */
    public void startSignature(String outputFilePath) {
        LogUtil.d(TAG, "startSignature is called!");
        if (mCertPath == null) {
            LogUtil.d(TAG, "mCertPath is null!");
            mInkSignature = new InkSignature(mContext, mDocPath, mSignToolHandler.mTempPics);
            mInkSignature.startSignature(outputFilePath);
        } else {
            LogUtil.d(TAG, "mCertPath is not null!");
            mInkSignature = new InkSignature(mContext, mDocPath, mCertPath, mCertPassword, mSignToolHandler.mTempPics);
            mInkSignature.startCertSignature(outputFilePath);
        }
    }


    /**
     * The bar is created once and kept. On every show, the tool handler's current color is pushed
     * into it.
     */
    public void showPropertyBar() {
        if (mPorpertyBar == null) {
            mPorpertyBar = new PropertyBarImp(mContext, mOfdViewCtrl, mParent, mSignToolHandler);
        }
        mPorpertyBar.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
        mPorpertyBar.setProperty(1L, mSignToolHandler.getColor());
    }

    public void porpertyBarDismiss() {
        if (mPorpertyBar != null) {
            mPorpertyBar.dismiss();
        }
    }

    public void setAuthor() {

    }

    @Override
    public String getName() {
        return "InkSign Module";
    }

    @Override
    public boolean unloadModule() {
        mOfdViewCtrl.unregisterRecoveryEventListener(memoryEventListener);
        mOfdViewCtrl.unregisterDrawEventListener(mSignToolHandler);
        return true;
    }

    /**
     * Before the viewer recovers, this closes the handler's annotation menu and property bar if
     * either is showing; onRecovered does nothing.
     */
    OFDViewCtrl.IRecoveryEventListener memoryEventListener = new OFDViewCtrl.IRecoveryEventListener() {
        @Override
        public void onWillRecover() {
            if (mSignHandler.getAnnotMenu() != null && mSignHandler.getAnnotMenu().isShowing()) {
                mSignHandler.getAnnotMenu().dismiss();
            }

            if (mSignHandler.getPropertyBar() != null && mSignHandler.getPropertyBar().isShowing()) {
                mSignHandler.getPropertyBar().dismiss();
            }

        }

        @Override
        public void onRecovered() {
        }
    };

    /**
     * Stores picPath in the static field that InkSignature reads later and creates the directory.
     * The export itself, including what isAllPages selects, is done by the tool handler.
     */
    public void exportInk2Image(String picPath,int isAllPages) {
        LogUtil.d(TAG, "exportInk2Image is called!");
        this.mPicPath = picPath;

        File directory = new File(mPicPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        mSignToolHandler.exportInk2Image(mPicPath,isAllPages);
    }

    public InkSignToolHandler getSignToolHandler() {
        return mSignToolHandler;
    }

    public InkSignHandler getSignHandler() {
        return mSignHandler;
    }

    public void undo() {
        mSignToolHandler.undo();
    }

    public void clear() {
        mSignToolHandler.clear();
    }

    public InkSignModuleInter getInkSignModuleInter() {
        return inkSignModuleInter;
    }

    public void setInkSignModuleInter(InkSignModuleInter inkSignModuleInter) {
        this.inkSignModuleInter = inkSignModuleInter;
    }

    public interface InkSignModuleInter {
        void onImageCreated(int index, ArrayList<String> images2mergeList);
    }
}
