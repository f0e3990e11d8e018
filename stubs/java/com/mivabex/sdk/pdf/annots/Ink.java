// Plain stand-in of the document SDK's native ink annotation: opacity and strokes kept in memory.
package com.mivabex.sdk.pdf.annots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.common.PDFPath;
import com.mivabex.sdk.pdf.PDFPage;

import java.util.ArrayList;

public class Ink extends Annot {
    private float opacity = 1;
    private PDFPath inkList;

    public Ink(PDFPage page, RectF rect) throws OFDException {
        super(page, e_annotInk, rect);
    }

    public float getOpacity() throws OFDException {
        checkHandle();
        return opacity;
    }

    public void setOpacity(float opacity) throws OFDException {
        checkHandle();
        this.opacity = opacity;
    }

    public PDFPath getInkList() throws OFDException {
        checkHandle();
        return inkList;
    }

    public void setInkList(PDFPath path) throws OFDException {
        checkHandle();
        this.inkList = path;
    }

    @Override
    public void draw(Canvas canvas) throws OFDException {
        if (inkList == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor((int) (0xFF000000L | (getBorderColor() & 0xFFFFFF)));
        paint.setAlpha((int) (opacity * 255));
        paint.setStrokeWidth(getBorderInfo().getWidth());
        for (ArrayList<PointF> stroke : inkList.strokes) {
            Path path = new Path();
            for (int i = 0; i < stroke.size(); i++) {
                if (i == 0) {
                    path.moveTo(stroke.get(i).x, stroke.get(i).y);
                } else {
                    path.lineTo(stroke.get(i).x, stroke.get(i).y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
