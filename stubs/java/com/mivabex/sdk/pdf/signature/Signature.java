// Plain stand-in of the document SDK's native signature field: the image and flags kept in
// memory; signing marks it signed and writes the document, which records it, to the output file
// (the stand-in has no certificate engine).
package com.mivabex.sdk.pdf.signature;

import android.graphics.RectF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

import java.io.File;

public class Signature {
    private final PDFDoc doc;
    private final RectF rect;
    private String imagePath;
    private long appearanceFlags;
    private boolean signed;

    public Signature(PDFDoc doc, RectF rect) {
        this.doc = doc;
        this.rect = new RectF(rect);
    }

    public void setImagePath(String imagePath) throws OFDException {
        this.imagePath = imagePath;
    }

    public void setAppearanceFlags(long flags) throws OFDException {
        this.appearanceFlags = flags;
    }

    public boolean startSign(String outPath, String certPath, byte[] certPassword, long digestAlgorithm,
                             String reason, String location) throws OFDException {
        if (certPath == null || !new File(certPath).isFile()) {
            throw new OFDException(OFDException.e_errCertificate);
        }
        signed = true;
        return doc.saveAs(outPath, 0);
    }

    public RectF getRect() {
        return new RectF(rect);
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getAppearanceFlags() {
        return appearanceFlags;
    }

    public boolean isSigned() {
        return signed;
    }
}
