/*
 * Background task that saves a document to a path with the given flags; a false return from saveAs
 * fails with e_errUnknown, an exception fails with its own code, and success sets progress 0 and
 * state 3.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

class SaveDocumentTask extends RenderTask {
    private PDFDoc document;
    private String path;
    private int saveFlags;

    protected SaveDocumentTask(PageRenderManager pageRenderManager, PDFDoc pdfDoc, String str, int flag, TaskListener taskListener) {
        super(pageRenderManager, taskListener);
        this.document = pdfDoc;
        this.path = str;
        this.saveFlags = flag;
    }

    @Override
    protected void execute() {
        if (this.state == 1) {
            this.state = 2;
            try {
                if (this.document.saveAs(this.path, this.saveFlags)) {
                    this.progress = 0;
                    this.state = 3;
                    return;
                }
                this.progress = OFDException.e_errUnknown;
                this.state = -1;
            } catch (OFDException e) {
                this.progress = e.getLastError();
                this.state = -1;
            }
        }
    }

    /**
     * Returns the document passed in, whether or not saving succeeded.
     */
    protected PDFDoc getDocument() {
        return this.document;
    }
}
