/*
 * Helpers for ink signing that move between page-space ink data and page view coordinates. One
 * clamps a touch point to the page view; the other rebuilds an ink annotation's strokes as Android
 * paths for drawing.
 */
package com.mivabex.uiextensions.inksign;

import android.graphics.Path;
import android.graphics.PointF;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.common.PDFPath;
import com.mivabex.sdk.pdf.annots.Ink;

import java.util.ArrayList;

class InkSignUtil {

    /**
     * Clamps the point in place to the range 0 to the page view width and height.
     */
    public static void correctPvPoint(OFDViewCtrl ofdViewCtrl, int pageIndex, PointF pvPt) {
        // Each axis is clamped on its own; for example, (-5, 900) on a 600 by 800 page view
        // becomes (0, 800).
        pvPt.x = Math.max(0, pvPt.x);
        pvPt.y = Math.max(0, pvPt.y);
        pvPt.x = Math.min(ofdViewCtrl.getPageViewWidth(pageIndex), pvPt.x);
        pvPt.y = Math.min(ofdViewCtrl.getPageViewHeight(pageIndex), pvPt.y);
    }

    /**
     * The ink's strokes as paths in page view coordinates, one path per stroke.
     */
    public static ArrayList<Path> generatePathData(OFDViewCtrl ofdViewCtrl, int pageIndex, Ink ink) {
        ArrayList<Path> paths = new ArrayList<Path>();
        try {
            PDFPath inkList = ink.getInkList();
            if (inkList == null) {
                return paths;
            }
            for (ArrayList<PointF> stroke : inkList.strokes) {
                Path path = new Path();
                // The first point of a stroke starts a new subpath and each later point adds a
                // straight segment, so strokes never join. An empty stroke still adds an empty
                // path.
                for (int i = 0; i < stroke.size(); i++) {
                    PointF pt = new PointF(stroke.get(i).x, stroke.get(i).y);
                    // The conversion works on a copy, so the ink list's own points stay in page
                    // space.
                    ofdViewCtrl.convertPdfPtToPageViewPt(pt, pt, pageIndex);
                    if (i == 0) {
                        path.moveTo(pt.x, pt.y);
                    } else {
                        path.lineTo(pt.x, pt.y);
                    }
                }
                paths.add(path);
            }
        } catch (OFDException e) {
            // The catch wraps the whole loop, so an SDK failure stops it and the paths built so
            // far are still returned.
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Colour, opacity and line width.
     */
    public long getSupportedProperties() {
        return 7L;
    }
}
