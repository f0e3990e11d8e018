/*
 * Annotation content that also exposes ink as a list of strokes, each a list of points.
 */
package com.mivabex.uiextensions.annots.ink;

import android.graphics.PointF;

import com.mivabex.uiextensions.annots.AnnotContent;

import java.util.ArrayList;

public interface InkAnnotContent extends AnnotContent {
    public ArrayList<ArrayList<PointF>> getInkLisk();
}
