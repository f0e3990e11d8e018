/*
 * Background task that reads one page's width and height from a document, storing them as both
 * pageSize and originalSize along with a new identity Matrix. execute runs only from state 1,
 * moves to 2, and ends at 3 with progress 0, or at -1 with the exception's error code.
 */
package com.mivabex.sdk;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;

class PageSizeTask extends RenderTask {
    private PDFDoc document;
    protected Matrix matrix;
    protected int pageIndex;
    protected PointF originalSize;
    protected PointF pageSize;
    protected int clipMode;
    protected int clipTop;
    protected int clipWidth;

    protected PageSizeTask(PageRenderManager pageRenderManager, PDFDoc document, int pageIndex, int clipMode, int clipTop, int clipWidth, TaskListener taskListener) {
        super(pageRenderManager, taskListener);
        this.document = document;
        this.pageIndex = pageIndex;
        this.clipMode = clipMode;
        this.clipTop = clipTop;
        this.clipWidth = clipWidth;
    }

    @Override
    protected void execute() {
        if (this.state == 1) {
            this.state = 2;
            try {
                PDFPage page = this.document.getPage(this.pageIndex);
                // Two separate PointF objects, so adjusting pageSize later leaves originalSize at
                // the page's own dimensions.
                this.pageSize = new PointF(page.getWidth(), page.getHeight());
                this.originalSize = new PointF(page.getWidth(), page.getHeight());
                this.matrix = new Matrix();
                // The page is closed right after its size is read, so the task holds no page
                // reference.
                closePage(this.document, this.pageIndex);
                this.progress = 0;
                this.state = 3;
            } catch (OFDException e) {
                this.progress = e.getLastError();
                this.state = -1;
            }
        }
    }

    @Override
    public String toString() {
        return "PageSizeTask";
    }
}
