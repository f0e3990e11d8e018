/*
 * Annotation content that also carries the quad points of the marked text.
 */
package com.mivabex.uiextensions.annots.textmarkup;

import android.graphics.PointF;

import com.mivabex.uiextensions.annots.AnnotContent;

import java.util.ArrayList;

public interface TextMarkupContent extends AnnotContent {
	ArrayList<PointF> getQuadPoints();
}
