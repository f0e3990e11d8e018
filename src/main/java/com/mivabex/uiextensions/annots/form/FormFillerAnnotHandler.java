package com.mivabex.uiextensions.annots.form;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.form.Form;
import com.mivabex.sdk.pdf.form.FormFillerAssist;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.annots.AnnotContent;
import com.mivabex.uiextensions.annots.AnnotHandler;
import com.mivabex.uiextensions.utils.Event;

/**
 * The form's widgets (type 20): holds the form being filled and its filler assistant; a widget in
 * focus is let go on back.
 */
class FormFillerAnnotHandler implements AnnotHandler {
    private Context mContext;
    private ViewGroup mParent;
    private OFDViewCtrl mOfdViewCtrl;
    private Form mForm;
    private FormFillerAssist mAssist;

    FormFillerAnnotHandler(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
        mContext = context;
        mParent = parent;
        mOfdViewCtrl = ofdViewCtrl;
    }

    /**
     * Lets go of the widget in focus when the document closes.
     */
    void setAnnotEventListen() {
        mOfdViewCtrl.registerDocEventListener(new OFDViewCtrl.IDocEventListener() {
            @Override
            public void onDocWillOpen() {
            }

            @Override
            public void onDocOpened(PDFDoc document, int errCode) {
            }

            @Override
            public void onDocWillClose(PDFDoc document) {
                clear();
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
        });
    }

    void init(Form form) {
        mForm = form;
        mAssist = new FormFillerAssist();
    }

    void uninit() {
        mForm = null;
        mAssist = null;
    }

    void clear() {
        if (DocumentManager.getInstance().getCurrentAnnot() != null && DocumentManager.getInstance().getCurrentAnnot() == mFocusAnnot) {
            DocumentManager.getInstance().setCurrentAnnot(mOfdViewCtrl, null);
        }
        mFocusAnnot = null;
    }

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
