// Plain stand-in of the document SDK's native renderer: paints a plain page (its frame) and the
// in-memory annotations into the bitmap, through the page matrix.
package com.mivabex.sdk.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.mivabex.sdk.common.CommonDefines;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.common.Pause;
import com.mivabex.sdk.pdf.annots.Annot;

public class Renderer {
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long renderContent = 3;

    private Renderer(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
    }

    public static Renderer create(Bitmap bitmap) throws OFDException {
        if (bitmap == null) {
            throw new OFDException(OFDException.e_errParameter);
        }
        return new Renderer(bitmap);
    }

    public void setColorMode(int mode) throws OFDException {
    }

    public void setMappingModeColors(int backColor, int foreColor) throws OFDException {
    }

    /** 1 renders the page only, 2 the annotations, 3 both. */
    public void setRenderContent(long content) throws OFDException {
        renderContent = content;
    }

    public int startRender(PDFPage page, Matrix matrix, Pause pause) throws OFDException {
        canvas.save();
        canvas.concat(matrix);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, page.getWidth(), page.getHeight(), paint);
        canvas.restore();
        if ((renderContent & 2) != 0) {
            for (int i = 0; i < page.getAnnotCount(); i++) {
                renderAnnot(page.getAnnot(i), matrix);
            }
        }
        return CommonDefines.e_progressFinished;
    }

    public int continueRender() throws OFDException {
        return CommonDefines.e_progressFinished;
    }

    public void renderAnnot(Annot annot, Matrix matrix) throws OFDException {
        canvas.save();
        canvas.concat(matrix);
        annot.draw(canvas);
        canvas.restore();
    }

    public void release() throws OFDException {
    }
}
