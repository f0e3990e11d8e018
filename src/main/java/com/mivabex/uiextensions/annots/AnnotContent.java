package com.mivabex.uiextensions.annots;

import android.graphics.RectF;

import com.mivabex.sdk.common.DateTime;

/**
 * The values an annotation is made from.
 */
public interface AnnotContent {
    RectF getBBox();

    String getNM();

    int getColor();

    /**
     * 0 to 255.
     */
    int getOpacity();

    float getLineWidth();

    DateTime getModifiedDate();
}
