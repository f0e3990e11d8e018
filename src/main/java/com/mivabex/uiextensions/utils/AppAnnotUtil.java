package com.mivabex.uiextensions.utils;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import android.graphics.PointF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.form.FormControl;

public class AppAnnotUtil {

    /**
     * The dashes of a selection frame.
     */
    public static PathEffect getAnnotBBoxPathEffect() {
        return new DashPathEffect(new float[]{6, 2}, 0);
    }

    /**
     * The form control at a point of the page (page space), or null.
     */
    public static FormControl getControlAtPos(PDFPage page, PointF point, float tolerance) throws OFDException {
        Annot annot = page.getAnnotAtPos(point, tolerance);
        return annot instanceof FormControl ? (FormControl) annot : null;
    }
}
