// Plain stand-in of the document SDK's native free-text (typewriter) annotation: its text drawn
// in its border colour, as tall as its rectangle.
package com.mivabex.sdk.pdf.annots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;

public class FreeText extends Annot {

    public FreeText(PDFPage page, RectF rect) throws OFDException {
        super(page, e_annotFreeText, rect);
    }

    @Override
    public void draw(Canvas canvas) throws OFDException {
        String text = getContent();
        if (text == null) {
            return;
        }
        RectF box = new RectF(rect);
        box.sort();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) (0xFF000000L | (getBorderColor() & 0xFFFFFF)));
        paint.setTextSize(box.height() / 1.2f);
        // page space has y up: flip the text upright about the box
        canvas.save();
        canvas.scale(1, -1, box.centerX(), box.centerY());
        canvas.drawText(text, box.left, box.bottom - box.height() * 0.2f, paint);
        canvas.restore();
    }
}
