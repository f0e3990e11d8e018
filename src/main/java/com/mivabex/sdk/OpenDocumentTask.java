/*
 * Background task that opens a document from a file path or an in-memory byte array, loads it with
 * an optional password and records the page count. execute runs only from state 1, moves to 2
 * while working, and ends at 3 on success or -1 on failure, with progress holding 0 or an error
 * code. Only a successfully opened document stays available through getDocument; on any failure it
 * is released and set to null.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

class OpenDocumentTask extends RenderTask {
    private String filePath = null;
    private byte[] password = null;
    protected int pageCount;
    private PDFDoc document = null;
    private byte[] memoryData = null;
    private boolean readOnly;

    /**
     * File-path variant; the password is copied, so later changes to the caller's array do not
     * reach this task.
     */
    protected OpenDocumentTask(PageRenderManager pageRenderManager, String path, byte[] pwd, TaskListener taskListener) {
        super(pageRenderManager, taskListener);
        this.filePath = path;
        if (pwd == null) {
            this.password = null;
            return;
        }
        this.password = new byte[pwd.length];
        System.arraycopy(pwd, 0, this.password, 0, pwd.length);
    }

    /**
     * In-memory variant; the data array is kept as passed, and rdOnly is forwarded to
     * createFromMemory.
     */
    protected OpenDocumentTask(PageRenderManager pageRenderManager, byte[] data, byte[] pwd, boolean rdOnly, TaskListener taskListener) {
        super(pageRenderManager, taskListener);
        this.memoryData = data;
        this.readOnly = rdOnly;
        if (pwd == null) {
            this.password = null;
            return;
        }
        this.password = new byte[pwd.length];
        System.arraycopy(pwd, 0, this.password, 0, pwd.length);
    }

    @Override
    protected void onSchedule() {
    }

    @Override
    protected boolean canRun() {
        return false;
    }

    @Override
    protected void execute() {
        // Any other state leaves the task untouched, so calling execute again after it has run
        // does nothing.
        if (this.state == 1) {
            this.state = 2;
            try {
                // Each constructor sets only one of the two sources, so at most one branch runs.
                if (this.filePath != null) {
                    this.document = PDFDoc.createFromFilePath(this.filePath);
                } else if (this.memoryData != null) {
                    this.document = PDFDoc.createFromMemory(this.memoryData, this.readOnly);
                }
                if (this.document == null) {
                    // Neither source produced a document, so fail with e_errUnknown.
                    this.progress = OFDException.e_errUnknown;
                    this.state = -1;
                    return;
                }
                this.document.load(this.password);
                this.pageCount = this.document.getPageCount();
                this.progress = 0;
                // A document with no pages counts as failed, with a format error.
                if (this.pageCount > 0) {
                    this.state = 3;
                } else {
                    this.progress = OFDException.e_errFormat;
                    this.state = -1;
                }
            } catch (OFDException e) {
                // The exception's error code becomes progress, and that nonzero value makes the
                // finally block release the document.
                this.progress = e.getLastError();
                this.state = -1;
            } finally {
                // on failure, drop the partially opened document
                if (this.progress != 0 && this.document != null) {
                    try {
                        this.document.release();
                    } catch (OFDException e) {
                        e.printStackTrace();
                    }
                    this.document = null;
                }
            }
        }
    }

    protected PDFDoc getDocument() {
        return this.document;
    }

    @Override
    public String toString() {
        return "OpenDocumentTask";
    }
}
