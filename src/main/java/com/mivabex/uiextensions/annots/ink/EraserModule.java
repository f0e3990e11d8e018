/*
 * Wraps an eraser tool handler as a loadable module. The constructor builds the handler and
 * attaches a line property bar to it, and loadModule initialises its UI. The remaining methods
 * forward property-bar, clear-line mode and radius calls to that same handler.
 */
package com.mivabex.uiextensions.annots.ink;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.PropertyBarLineImpl;
import com.mivabex.uiextensions.annots.bean.BaseModule;

public class EraserModule extends BaseModule {

    private EraserToolHandler mToolHandler;

    public EraserModule(Context context, ViewGroup parent, OFDViewCtrl ctrl) {
        // The handler must exist before the property bar, because the bar takes the handler as a
        // constructor argument.
        mToolHandler = new EraserToolHandler(context, parent, ctrl);
        mToolHandler.setPropertyBar(new PropertyBarLineImpl(context, ctrl,
                parent, mToolHandler));
    }

    @Override
    public String getName() {
        return "Eraser Module";
    }

    @Override
    public boolean loadModule() {
        mToolHandler.initUiElements();
        return false;
    }

    @Override
    public boolean unloadModule() {
        return true;
    }

    @Override
    public void showPropertyBar() {
        LogUtil.d("jucf", "showPropertyBar() is called!");
        mToolHandler.showPropertyBar(1L);
    }

    public boolean isClearLineModel(){
        return mToolHandler.isClearLineModel();
    }

    public void setClearLineModel(boolean model){
        mToolHandler.setClearLineModel(model);
    }

    /**
     * The radius is passed unchanged to the handler as its thickness.
     */
    public void setRadius(float radius) {
        mToolHandler.setThickness(radius);
    }

    public ToolHandler getToolHandler() {
        return mToolHandler;
    }
}
