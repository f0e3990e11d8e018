/*
 * Static helpers for handwriting placement: they clamp page-view points, and they build matrices
 * that map page units to display or document coordinates. Failures are printed; the rectangle and
 * matrix helpers then return an empty rectangle, null or a partly set matrix instead of throwing.
 */
package com.mivabex.uiextensions.handwriting;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;

class HWUtil {
    /**
     * Clamps the point in place to the range 0 to page-view width and 0 to page-view height.
     */
    public static void correctPvPoint(OFDViewCtrl pdfViewCtrl, int pageIndex, PointF pvPt) {
        pvPt.x = Math.max(0, pvPt.x);
        pvPt.y = Math.max(0, pvPt.y);
        pvPt.x = Math.min(pdfViewCtrl.getPageViewWidth(pageIndex), pvPt.x);
        pvPt.y = Math.min(pdfViewCtrl.getPageViewHeight(pageIndex), pvPt.y);
    }

    public static RectF convertOFDRectToDocRect(PDFPage pg, RectF ofdRect) {
        Matrix matrix = null;
        RectF pdfRect = new RectF();
        try {
            matrix = getFormatMatrix(pg);
            // If building or mapping throws, the empty RectF created above is returned.
            matrix.mapRect(pdfRect, ofdRect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pdfRect;
    }

    public static Matrix getMatrixWithDPI(PDFPage pg, int dpi) {
        int width = 0;
        int height = 0;
        try {
            int rotation = 0;
            // Pixel size is the page size times dpi over 72, rounded to nearest: a width of 612 at
            // 144 dpi gives 1224.5, which becomes 1224.
            width = (int) (pg.getWidth() * dpi / 72F + 0.5f);
            height = (int) (pg.getHeight() * dpi / 72F + 0.5f);
            return pg.getDisplayMatrix(0, 0, width, height, rotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the page throws, so callers may get null.
        return null;
    }

    public static Matrix getFormatMatrix(PDFPage pg) {
        Matrix matrix = new Matrix();
        try {
            float PointPerMM = 2.8346457f;
            // Scales x by PointPerMM and y by its negative, then shifts y down by the page height,
            // which flips the vertical axis. If getHeight throws, setValues is skipped and the
            // identity matrix is returned.
            float dis[] = new float[]{
                    PointPerMM, 0, 0,
                    0, -PointPerMM, pg.getHeight(),
                    0, 0, 1
            };
            matrix.setValues(dis);
        } catch (OFDException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matrix;
    }

    public long getSupportedProperties() {
        // Returns the same constant for every call and does not depend on any state.
        return 7L;
    }

}
