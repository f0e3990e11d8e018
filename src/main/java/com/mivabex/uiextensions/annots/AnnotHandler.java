package com.mivabex.uiextensions.annots;

import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.uiextensions.utils.Event;

/**
 * Handles the annotations of one type: selection, adding, changing and removing them.
 */
public interface AnnotHandler {
    int getType();

    void onAnnotSelected(Annot annot, boolean needInvalid);

    void onAnnotDeselected(Annot annot, boolean needInvalid);

    void addAnnot(int pageIndex, AnnotContent content, Event.Callback result);

    void modifyAnnot(Annot annot, AnnotContent content, Event.Callback result);

    void removeAnnot(Annot annot, Event.Callback result);
}
