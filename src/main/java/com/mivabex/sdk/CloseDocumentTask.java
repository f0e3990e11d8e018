/*
 * Releases a PDFDoc as a render task. execute moves state from 1 to 2 while releasing, then to 3
 * with progress 0 on success, or to -1 with the OFDException error code in progress on failure.
 * isFinished reports finished only when progress is 0 and the base class agrees.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

class CloseDocumentTask extends RenderTask {
    private PDFDoc document;

    @Override
    protected boolean canRun() {
        return false;
    }

    @Override
    protected void onSchedule() {
    }

    protected CloseDocumentTask(PageRenderManager pageRenderManager, PDFDoc pDFDoc, RenderTask.TaskListener taskListener) {
        super(pageRenderManager, taskListener);
        this.document = pDFDoc;
    }

    @Override
    protected boolean isFinished() {
        // A nonzero progress holds an error code, so a failed close never counts as finished,
        // whatever the base class reports.
        if (getProgress() != 0) {
            return false;
        }
        return super.isFinished();
    }

    @Override
    protected void execute() {
        // Runs only from state 1. Any other state sets progress to e_errUnknown and leaves state
        // unchanged.
        if (this.state != 1) {
            this.progress = OFDException.e_errUnknown;
            return;
        }
        this.state = 2;
        try {
            this.document.release();
            this.progress = 0;
            this.state = 3;
        } catch (OFDException e) {
            this.progress = e.getLastError();
            this.state = -1;
        }
    }

    protected PDFDoc getDocument() {
        return this.document;
    }

    @Override
    public String toString() {
        return "CloseDocumentTask";
    }
}
