// Plain stand-in of the document SDK's native page: its size in points (from the file), the page
// matrix, and its annotations, signatures and form kept in memory.
package com.mivabex.sdk.pdf;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mivabex.sdk.common.CommonDefines;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.common.Pause;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.FreeText;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.sdk.pdf.annots.Stamp;
import com.mivabex.sdk.pdf.form.Form;
import com.mivabex.sdk.pdf.signature.Signature;

import java.util.ArrayList;

public class PDFPage {
    final PDFDoc doc;
    private final int index;
    private final float width;
    private final float height;
    final ArrayList<Annot> annots = new ArrayList<>();
    final ArrayList<Signature> signatures = new ArrayList<>();
    Form form;

    PDFPage(PDFDoc doc, int index, float width, float height) {
        this.doc = doc;
        this.index = index;
        this.width = width;
        this.height = height;
    }

    public int getIndex() throws OFDException {
        return index;
    }

    public float getWidth() throws OFDException {
        return width;
    }

    public float getHeight() throws OFDException {
        return height;
    }

    public boolean isParsed() throws OFDException {
        return true;
    }

    public int startParse(long flags, Pause pause, boolean isReparse) throws OFDException {
        return CommonDefines.e_progressFinished;
    }

    public int continueParse() throws OFDException {
        return CommonDefines.e_progressFinished;
    }

    /** Maps page space (points, y up) onto the width x height box at (left, top), turned by rotate quarters. */
    public Matrix getDisplayMatrix(int left, int top, int width, int height, int rotate) throws OFDException {
        Matrix matrix = new Matrix();
        matrix.setScale(1, -1);
        matrix.postTranslate(0, this.height);
        matrix.postRotate(90 * rotate);
        RectF box = new RectF(0, 0, this.width, this.height);
        matrix.mapRect(box);
        matrix.postTranslate(-box.left, -box.top);
        matrix.postScale(width / box.width(), height / box.height());
        matrix.postTranslate(left, top);
        return matrix;
    }

    public boolean hasTransparency() throws OFDException {
        return false;
    }

    public synchronized int getAnnotCount() throws OFDException {
        return annots.size();
    }

    public synchronized Annot getAnnot(int index) throws OFDException {
        return index >= 0 && index < annots.size() ? annots.get(index) : null;
    }

    /** The topmost annotation whose rectangle, grown by tolerance, holds the point (page space). */
    public synchronized Annot getAnnotAtPos(PointF point, float tolerance) throws OFDException {
        for (int i = annots.size() - 1; i >= 0; i--) {
            RectF rect = new RectF(annots.get(i).getRect());
            rect.sort();
            rect.inset(-tolerance, -tolerance);
            if (rect.contains(point.x, point.y)) {
                return annots.get(i);
            }
        }
        return null;
    }

    /** 3 makes a free text, 13 a stamp, 15 an ink annotation. */
    public synchronized Annot addAnnot(int type, RectF rect) throws OFDException {
        Annot annot;
        if (type == Annot.e_annotStamp) {
            annot = new Stamp(this, rect);
        } else if (type == Annot.e_annotInk) {
            annot = new Ink(this, rect);
        } else if (type == Annot.e_annotFreeText) {
            annot = new FreeText(this, rect);
        } else {
            throw new OFDException(OFDException.e_errUnSupported);
        }
        annots.add(annot);
        doc.modified = true;
        return annot;
    }

    public synchronized boolean removeAnnot(Annot annot) throws OFDException {
        doc.modified = true;
        return annots.remove(annot);
    }

    public synchronized Signature addSignature(RectF rect) throws OFDException {
        doc.modified = true;
        Signature signature = new Signature(doc, rect);
        signatures.add(signature);
        return signature;
    }

    public synchronized Form getForm() throws OFDException {
        if (form == null) {
            form = new Form();
        }
        return form;
    }
}
