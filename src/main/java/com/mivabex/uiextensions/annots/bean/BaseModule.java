package com.mivabex.uiextensions.annots.bean;

import com.mivabex.uiextensions.Module;
import com.mivabex.uiextensions.ToolHandler;
import com.mivabex.uiextensions.annots.AbstractToolHandler;

/**
 * A module with one tool (an AbstractToolHandler) that has a property bar.
 */
public abstract class BaseModule implements Module {

    @Override
    public boolean loadModule() {
        return true;
    }

    @Override
    public boolean unloadModule() {
        return true;
    }

    public abstract ToolHandler getToolHandler();

    public void showPropertyBar() {
        ((AbstractToolHandler) getToolHandler()).showPropertyBar(1L);
    }

    /**
     * Told when the tool's colour changes.
     */
    public void setColorChangeListener(AbstractToolHandler.ColorChangeListener listener) {
        ((AbstractToolHandler) getToolHandler()).setColorChangeListener(listener);
    }
}
