/*
 * Handles Westone image annotations as plain stamps, inheriting adding, moving and removing from
 * StampAnnotHandler, with the image taken from the tool handler that is set.
 */
package com.mivabex.uiextensions.annots.westone;

import android.content.Context;
import android.view.ViewGroup;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.uiextensions.annots.stamp.StampAnnotHandler;

/**
 * The Westone images are stamps; handled as such.
 */
public class WestoneAnnotHandler extends StampAnnotHandler {

    public WestoneAnnotHandler(Context context, OFDViewCtrl ofdViewCtrl, ViewGroup parent) {
        super(context, ofdViewCtrl, parent);
    }
}
