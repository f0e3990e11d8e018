/*
 * Finds the annotation handler that matches the type of the document manager's annotation in
 * focus.
 */
package com.mivabex.uiextensions.utils;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.uiextensions.DocumentManager;
import com.mivabex.uiextensions.UIExtensionsManager;
import com.mivabex.uiextensions.annots.AnnotHandler;

public class ToolUtil {

    /**
     * The handler of the annotation in focus, or null when none is in focus.
     */
    public static AnnotHandler getCurrentAnnotHandler(UIExtensionsManager uiExtensionsManager) {
        Annot annot = DocumentManager.getInstance().getCurrentAnnot();
        if (annot == null) {
            return null;
        }
        try {
            return uiExtensionsManager.getAnnotHandlerByType(annot.getType());
        } catch (OFDException e) {
            return null;
        }
    }
}
