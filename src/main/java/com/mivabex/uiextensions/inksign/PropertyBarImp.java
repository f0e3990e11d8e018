package com.mivabex.uiextensions.inksign;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.annots.PropertyBarLineImpl;

/**
 * The ink signing tool's property bar: the line property bar bound to the tool.
 */
class PropertyBarImp extends PropertyBarLineImpl {

    PropertyBarImp(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent, InkSignToolHandler toolHandler) {
        super(context, ofdViewCtrl, parent, toolHandler);
    }
}
