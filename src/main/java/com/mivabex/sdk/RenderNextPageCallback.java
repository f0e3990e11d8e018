package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;

class RenderNextPageCallback implements RenderTask.TaskListener {
    // keep render order one-by-one by page index order number
    final long capturedVersion;


    final PageRenderManager manager;


    RenderNextPageCallback(PageRenderManager manager, long capturedVersion) {
        this.manager = manager;
        this.capturedVersion = capturedVersion;

    }


    @Override
    public void onTaskResult(RenderTask task) {
        PageSizeTask t = (PageSizeTask) task;
        // Out of memory: the page chain stops here and recovery runs instead.
        if (t.getProgress() == OFDException.e_errOutOfMemory) {
            manager.viewCtrl.recoverForOOM();
            return;
        }
        if (manager.viewCtrl.isDocumentOpened()
                && capturedVersion == manager.docVersion  // still same full-reload version
                && t.clipMode == manager.viewCtrl.getViewStatus().clipMode){ // clip mode not changed
            // An unfinished task caches nothing, but the chain still moves on, so one failed page
            // does not stall the rest.
            if (t.isFinished()) {
                manager.pageInfos.append(
                        t.pageIndex, new PageRenderManager.PageInfo(t.clipMode, true,
                                t.originalSize, t.pageSize, t.matrix, null));
            }
            // render next page after current page size is fetched
            if (t.pageIndex < manager.viewCtrl.getPageCount() - 1) {
                // renderPendingPage skips pages already cached, so this may jump ahead or end the
                // chain.
                manager.renderPendingPage(t.pageIndex + 1, capturedVersion);
            }
        }
    }

}
