package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;

/**
 * Caches a requested page size and notifies the page item when it is the one
 * waiting for that page.
 */
class RenderTaskCallback implements RenderTask.TaskListener {

    /**
     * The cached reference to master SDK render manager.
     */
    final PageRenderManager manager;
    /**
     * The page item that requested the size.
     */
    final PageItem item;

    RenderTaskCallback(PageRenderManager manager, PageItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onTaskResult(RenderTask task) {
        final PageSizeTask t = (PageSizeTask) task;
        // Out of memory: nothing is cached and recovery runs.
        if (t.getProgress() == OFDException.e_errOutOfMemory) {
            manager.viewCtrl.recoverForOOM();
            return;
        }
        // Only a finished task that reports not started is cached; anything else is ignored.
        if (t.isFinished() && !t.isStarted()) {
            if (manager.viewCtrl.isDocumentOpened() && t.clipMode == manager.viewCtrl.getViewStatus().clipMode) {
                manager.pageInfos.append(t.pageIndex, new PageRenderManager.PageInfo(t.clipMode, true,
                        t.originalSize, t.pageSize, t.matrix, null));
                // The item is notified only when getPageIndex matches this page; other
                // results are cached silently.
                if (item.getPageIndex() == t.pageIndex) {
                    item.onDragStart(t.pageIndex, t.originalSize, t.pageSize);
                }
            }
        }
    }
}
