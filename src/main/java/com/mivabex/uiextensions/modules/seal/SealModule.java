/*
 * Plugs seal stamping into an OFD view control as a module. loadModule creates a property bar,
 * makes this module its change listener, hands the bar to a new SealToolHandler and registers a
 * recovery listener that closes the bar when the view is about to recover resources. The tool
 * handler exists only after loadModule, so getToolHandler, setShowSealTime and the recovery
 * callback all depend on that call. JSON, path and position are kept in static fields shared by
 * every instance.
 */
package com.mivabex.uiextensions.modules.seal;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.Module;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.controls.propertybar.PropertyBar;
import com.mivabex.uiextensions.controls.propertybar.imp.PropertyBarImpl;

/**
 *  ES模块逻辑
 */
public class SealModule implements Module, PropertyBar.PropertyChangeListener {
    /**
     * Static, so the last value passed to exportJson by any instance is seen by all instances.
     */
    public static String mJsonString;
    public static String mCurrentPath;
    /**
     * xPos, yPos and indexPage are always written together by setCurrentIndex.
     */
    public static float xPos = 0;
    public static float yPos = 0;
    public static int indexPage = 0;
    private Context mContext;
    private ViewGroup mParent;
    private OFDViewCtrl mOfdViewCtrl;
    private PropertyBar mPropertyBar;
    private SealToolHandler mToolHandlerSEAL;
    /**
     * Built with the module but dereferences mToolHandlerSEAL, which is assigned only in
     * loadModule.
     */
    OFDViewCtrl.IRecoveryEventListener memoryEventListener = new OFDViewCtrl.IRecoveryEventListener() {
        @Override
        public void onWillRecover() {
            if (mToolHandlerSEAL.getPropertyBar() != null) {
                if (mToolHandlerSEAL.getPropertyBar().isShowing()) {
                    mToolHandlerSEAL.getPropertyBar().dismiss();//关闭属性条
                }
            }
        }

        @Override
        public void onRecovered() {
        }
    };

    public SealModule(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mContext = context;
        mParent = parent;
        mOfdViewCtrl = ofdViewCtrl;

    }

    @Override
    public boolean loadModule() {
        //属性条设置
        mPropertyBar = new PropertyBarImpl(mContext, mOfdViewCtrl, mParent);
        // This module listens to the bar, but all three onValueChanged overloads are empty.
        mPropertyBar.setPropertyChangeListener(this);
        //模式配置
        mToolHandlerSEAL = new SealToolHandler(mContext, mOfdViewCtrl, mParent);
        mToolHandlerSEAL.setPropertyBar(mPropertyBar);
        //注册资源回收监听器
        mOfdViewCtrl.registerRecoveryEventListener(memoryEventListener);
        return true;
    }



    public void exportJson(String json){
        mJsonString = json;
    }

    public void setCurrentPath(String path){
        mCurrentPath = path;
    }


    public void setCurrentIndex(float x,float y,int index){
        xPos = x;
        yPos = y;
        indexPage = index;
    }


    @Override
    public boolean unloadModule() {
        mOfdViewCtrl.unregisterRecoveryEventListener(memoryEventListener);
        return false;
    }

    @Override
    public String getName() {
        return "Seal Module";
    }

    public ToolHandler getToolHandler() {
        return mToolHandlerSEAL;
    }

    /**
     * 设置签章时间显示
     * @param isShowTime
     */
    public void setShowSealTime(boolean isShowTime){
        // Passes the flag straight to the tool handler, so loadModule must have run first.
        mToolHandlerSEAL.setShowSealTime(isShowTime);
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



}
