/*
 * Tracks which form widget has focus and holds a FormFillerAssist for the form being filled. init
 * creates the assistant, uninit drops it, and getFormFillerAssist returns whichever is current, so
 * it is null before init and after uninit. Selection events set and clear the focused widget, and
 * clear and the back key use that widget to deselect through DocumentManager. Adding, modifying
 * and removing widgets are not done here: each reports false to its callback.
 */
package com.mivabex.uiextensions.annots.form;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.form.Form;
import com.mivabex.sdk.pdf.form.FormFillerAssist;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.annots.AnnotContent;
import com.mivabex.uiextensions.annots.AnnotHandler;
import com.mivabex.uiextensions.utils.Event;

/**
 * The form's widgets (type 20): holds the filler assistant of the form being filled; a widget in
 * focus is let go on back.
 */
class FormFillerAnnotHandler implements AnnotHandler {
    private OFDViewCtrl mOfdViewCtrl;
    /**
     * Replaced by each init call and set to null by uninit.
     */
    private FormFillerAssist mAssist;

    FormFillerAnnotHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mOfdViewCtrl = ofdViewCtrl;
    }

    /**
     * Nothing sends annotation events here; the module's document listener lets go of the widget
     * in focus when the document closes.
     */
    void setAnnotEventListen() {
    }

    void init(Form form) {
        mAssist = new FormFillerAssist();
    }

    void uninit() {
        mAssist = null;
    }

    void clear() {
        // Deselects in DocumentManager only when its current annotation is this handler's focused
        // widget, so an annotation selected elsewhere stays selected; the local focus is dropped
        // either way.
        if (DocumentManager.getInstance().getCurrentAnnot() != null && DocumentManager.getInstance().getCurrentAnnot() == mFocusAnnot) {
            DocumentManager.getInstance().setCurrentAnnot(mOfdViewCtrl, null);
        }
        mFocusAnnot = null;
    }

    /**
     * Consumes the back key only while a widget has focus; with none, false lets the caller handle
     * back.
     */
    boolean onKeyBack() {
        if (mFocusAnnot != null) {
            clear();
            return true;
        }
        return false;
    }

    FormFillerAssist getFormFillerAssist() {
        return mAssist;
    }

    /**
     * Set by onAnnotSelected and cleared by onAnnotDeselected or clear; null means no widget has
     * focus.
     */
    private Annot mFocusAnnot;

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public void onAnnotSelected(Annot annot, boolean needInvalid) {
        mFocusAnnot = annot;
    }

    @Override
    public void onAnnotDeselected(Annot annot, boolean needInvalid) {
        mFocusAnnot = null;
    }

    @Override
    public void addAnnot(int pageIndex, AnnotContent content, Event.Callback result) {
        if (result != null) {
            result.result(null, false);
        }
    }

    @Override
    public void modifyAnnot(Annot annot, AnnotContent content, Event.Callback result) {
        if (result != null) {
            result.result(null, false);
        }
    }

    @Override
    public void removeAnnot(Annot annot, Event.Callback result) {
        if (result != null) {
            result.result(null, false);
        }
    }
}
