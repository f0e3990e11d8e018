// Plain stand-in of the document SDK's native stamp annotation: its image kept in memory.
package com.mivabex.sdk.pdf.annots;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;

public class Stamp extends Annot {
    private Bitmap bitmap;

    public Stamp(PDFPage page, RectF rect) throws OFDException {
        super(page, e_annotStamp, rect);
    }

    public void setImagePath(String path) throws OFDException {
        checkHandle();
        try {
            byte[] png = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
            this.bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        } catch (java.io.IOException e) {
            this.bitmap = null;
        }
    }

    public void setBitmap(Bitmap bitmap) throws OFDException {
        checkHandle();
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF dst = new RectF(rect);
        dst.sort();
        // page space has y up: flip the image back upright inside its rectangle
        canvas.save();
        canvas.scale(1, -1, dst.centerX(), dst.centerY());
        canvas.drawBitmap(bitmap, null, dst, null);
        canvas.restore();
    }
}
