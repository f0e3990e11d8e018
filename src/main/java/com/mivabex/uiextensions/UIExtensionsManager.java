/*
 * Routes view callbacks to whichever tool is current, and falls back to clearing the focused
 * annotation on a tap. Modules, tool handlers and annotation handlers are kept in lists with
 * lookup by name or type, while the focus annotation itself lives in the shared DocumentManager.
 */
package com.mivabex.uiextensions;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.uiextensions.annots.AnnotHandler;
import com.mivabex.uiextensions.annots.bean.BaseModule;
import com.mivabex.uiextensions.annots.freetext.typewriter.TypewriterModule;
import com.mivabex.uiextensions.annots.ink.EraserModule;
import com.mivabex.uiextensions.annots.ink.InkModule;
import com.mivabex.uiextensions.annots.stamp.StampModule;

import java.util.ArrayList;

/**
 * Keeps the modules and tools of one view, makes one tool current and hands it the view's touches
 * and drawing. The standard annotation modules (stamp, typewriter, pencil, eraser) are loaded and
 * registered at once.
 */
public class UIExtensionsManager implements OFDViewCtrl.UIExtensionsManager {
    private OFDViewCtrl mOfdViewCtrl;
    private ArrayList<Module> mModules = new ArrayList<>();
    private ArrayList<ToolHandler> mToolHandlers = new ArrayList<>();
    private ArrayList<AnnotHandler> mAnnotHandlers = new ArrayList<>();
    private ToolHandler mCurrentToolHandler;

    public UIExtensionsManager(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mOfdViewCtrl = ofdViewCtrl;

        // The stamp module is the one module here that also registers an annotation handler, so
        // getAnnotHandlerByType finds only the stamp's handler unless more are registered later.
        StampModule stampModule = new StampModule(context, parent, ofdViewCtrl);
        stampModule.loadModule();
        registerModule(stampModule);
        registerToolHandler(stampModule.getToolHandler());
        registerAnnotHandler(stampModule.getAnnotHandler());
        BaseModule[] modules = new BaseModule[]{
                new TypewriterModule(context, parent, ofdViewCtrl),
                new InkModule(context, parent, ofdViewCtrl),
                new EraserModule(context, parent, ofdViewCtrl)};
        // Each module is loaded, then registered together with its tool handler.
        for (BaseModule module : modules) {
            module.loadModule();
            registerModule(module);
            registerToolHandler(module.getToolHandler());
        }
    }

    public void registerModule(Module module) {
        // contains uses equals, so registering the same module twice keeps one entry.
        if (!mModules.contains(module)) {
            mModules.add(module);
        }
    }

    /**
     * Linear search; the first module with an equal name wins, and null means none matched.
     */
    public Module getModuleByName(String name) {
        for (Module module : mModules) {
            if (module.getName().equals(name)) {
                return module;
            }
        }
        return null;
    }

    /**
     * Same duplicate rule as registerModule.
     */
    public void registerToolHandler(ToolHandler toolHandler) {
        if (!mToolHandlers.contains(toolHandler)) {
            mToolHandlers.add(toolHandler);
        }
    }

    public ToolHandler getToolHandlerByType(String type) {
        for (ToolHandler toolHandler : mToolHandlers) {
            if (toolHandler.getType().equals(type)) {
                return toolHandler;
            }
        }
        return null;
    }

    public void registerAnnotHandler(AnnotHandler annotHandler) {
        if (!mAnnotHandlers.contains(annotHandler)) {
            mAnnotHandlers.add(annotHandler);
        }
    }

    /**
     * Types are compared as ints; the first match is returned, null if none.
     */
    public AnnotHandler getAnnotHandlerByType(int type) {
        for (AnnotHandler annotHandler : mAnnotHandlers) {
            if (annotHandler.getType() == type) {
                return annotHandler;
            }
        }
        return null;
    }

    /**
     * The old tool is deactivated before the new one is activated, then the view redraws; passing
     * null clears the tool, and passing the current one does nothing.
     */
    public void setCurrentToolHandler(ToolHandler toolHandler) {
        if (mCurrentToolHandler == toolHandler) {
            return;
        }
        ToolHandler old = mCurrentToolHandler;
        mCurrentToolHandler = toolHandler;
        if (old != null) {
            old.onDeactivate();
        }
        if (toolHandler != null) {
            toolHandler.onActivate();
        }
        mOfdViewCtrl.invalidate();
    }

    public ToolHandler getCurrentToolHandler() {
        return mCurrentToolHandler;
    }

    public void setCurrentAnnotNull() {
        DocumentManager.getInstance().setCurrentAnnot(mOfdViewCtrl, null);
    }

    /**
     * The annotation in focus is drawn by its handler, not by the view.
     */
    @Override
    public boolean shouldViewCtrlDraw(Annot annot) {
        // With nothing in focus, any non-null annotation is drawn by the view; only the focused
        // one is left out.
        return annot != DocumentManager.getInstance().getCurrentAnnot();
    }

    @Override
    public Annot getFocusAnnot() {
        return DocumentManager.getInstance().getCurrentAnnot();
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
        // Nothing is drawn over the pages while no tool is current.
        if (mCurrentToolHandler != null) {
            mCurrentToolHandler.onDraw(pageIndex, canvas);
        }
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent) {
        // Without a current tool this returns false, leaving the event unconsumed.
        return mCurrentToolHandler != null && mCurrentToolHandler.onTouchEvent(pageIndex, motionEvent);
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        return mCurrentToolHandler != null && mCurrentToolHandler.onLongPress(pageIndex, motionEvent);
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        // A current tool gets the tap first, even when it returns false; only with no tool does a
        // tap clear the focused annotation and consume the event, and with neither it returns
        // false.
        if (mCurrentToolHandler != null) {
            return mCurrentToolHandler.onSingleTapConfirmed(pageIndex, motionEvent);
        }
        if (DocumentManager.getInstance().getCurrentAnnot() != null) {
            setCurrentAnnotNull();
            return true;
        }
        return false;
    }
}
