package com.mivabex.uiextensions.controls.propertybar.imp;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.PropertyBarLineImpl;

/**
 * The property bar of an annotation handler: the line property bar, whose changes reach the
 * handler through its PropertyChangeListener only (it is bound to no tool).
 */
public class PropertyBarImpl extends PropertyBarLineImpl {

    public PropertyBarImpl(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent) {
        super(context, ofdViewCtrl, parent, new NoTool(context, parent, ofdViewCtrl));
    }

    /**
     * Takes the values the bar would give a tool and does nothing else.
     */
    private static class NoTool extends AbstractToolHandler {
        NoTool(Context context, ViewGroup parent, OFDViewCtrl ofdViewCtrl) {
            super(context, parent, ofdViewCtrl, "", "");
        }

        @Override
        public String getType() {
            return "";
        }
    }
}
