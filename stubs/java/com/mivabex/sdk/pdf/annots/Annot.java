// Plain stand-in of the document SDK's native annotation: its properties kept in memory (page
// space, points), drawn by the stand-in Renderer.
package com.mivabex.sdk.pdf.annots;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mivabex.sdk.common.DateTime;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFPage;

public class Annot {
    public static final int e_annotFreeText = 3;
    public static final int e_annotStamp = 13;
    public static final int e_annotInk = 15;
    private static long lastHandle = 0;

    private transient long nativePtr;
    protected transient boolean swigCMemOwn;
    private PDFPage page;
    private int type;
    protected RectF rect = new RectF();
    private long flags;
    private long borderColor;
    private BorderInfo borderInfo = new BorderInfo();
    private String uniqueID;
    private String title;
    private String subject;
    private String content;
    private DateTime creationDateTime;
    private DateTime modifiedDateTime;

    protected Annot(long cPtr, boolean cMemoryOwn) throws OFDException {
        this.nativePtr = cPtr;
        this.swigCMemOwn = cMemoryOwn;
    }

    protected Annot(PDFPage page, int type, RectF rect) throws OFDException {
        this(nextHandle(), true);
        this.page = page;
        this.type = type;
        this.rect.set(rect);
    }

    private static synchronized long nextHandle() {
        return ++lastHandle;
    }

    protected synchronized void delete() throws OFDException {
        nativePtr = 0;
        swigCMemOwn = false;
    }

    protected synchronized void resetHandle() {
        nativePtr = 0;
    }

    protected void checkHandle() throws OFDException {
        if (nativePtr == 0) {
            throw new OFDException(OFDException.e_errHandler);
        }
    }

    public int getType() throws OFDException {
        checkHandle();
        return type;
    }

    public PDFPage getPage() throws OFDException {
        checkHandle();
        return page;
    }

    public RectF getRect() throws OFDException {
        checkHandle();
        return new RectF(rect);
    }

    public void move(RectF rect) throws OFDException {
        checkHandle();
        this.rect.set(rect);
    }

    public long getFlags() throws OFDException {
        checkHandle();
        return flags;
    }

    public void setFlags(long flags) throws OFDException {
        checkHandle();
        this.flags = flags;
    }

    public long getBorderColor() throws OFDException {
        checkHandle();
        return borderColor;
    }

    public void setBorderColor(long color) throws OFDException {
        checkHandle();
        this.borderColor = color;
    }

    public BorderInfo getBorderInfo() throws OFDException {
        checkHandle();
        return borderInfo;
    }

    public void setBorderInfo(BorderInfo borderInfo) throws OFDException {
        checkHandle();
        this.borderInfo = borderInfo;
    }

    public void setUniqueID(String uniqueID) throws OFDException {
        checkHandle();
        this.uniqueID = uniqueID;
    }

    public void setTitle(String title) throws OFDException {
        checkHandle();
        this.title = title;
    }

    public String getTitle() throws OFDException {
        checkHandle();
        return title;
    }

    public String getContent() throws OFDException {
        checkHandle();
        return content;
    }

    public void setContent(String content) throws OFDException {
        checkHandle();
        this.content = content;
    }

    public void setSubject(String subject) throws OFDException {
        checkHandle();
        this.subject = subject;
    }

    public void setCreationDateTime(DateTime dateTime) throws OFDException {
        checkHandle();
        this.creationDateTime = dateTime;
    }

    public void setModifiedDateTime(DateTime dateTime) throws OFDException {
        checkHandle();
        this.modifiedDateTime = dateTime;
    }

    public boolean resetAppearanceStream() throws OFDException {
        checkHandle();
        return true;
    }

    /** Draws the appearance on a canvas already mapped to page space; used by the stand-in Renderer. */
    public void draw(Canvas canvas) throws OFDException {
    }
}
