// Plain stand-in of the document SDK's native path wrapper: the points kept in Java (page space).
package com.mivabex.sdk.common;

import android.graphics.PointF;

import java.util.ArrayList;

public class PDFPath {
    /** Each entry starts a new stroke (moveTo) followed by its lineTo points. */
    public final ArrayList<ArrayList<PointF>> strokes = new ArrayList<>();

    public static PDFPath create() throws OFDException {
        return new PDFPath();
    }

    public boolean moveTo(PointF point) throws OFDException {
        ArrayList<PointF> stroke = new ArrayList<>();
        stroke.add(new PointF(point.x, point.y));
        strokes.add(stroke);
        return true;
    }

    public boolean lineTo(PointF point) throws OFDException {
        if (strokes.isEmpty()) {
            return moveTo(point);
        }
        strokes.get(strokes.size() - 1).add(new PointF(point.x, point.y));
        return true;
    }
}
