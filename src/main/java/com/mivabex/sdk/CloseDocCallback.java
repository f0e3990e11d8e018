/*
 * After a close task reports back, marks the view's document as unloaded and empties the manager's
 * page info cache. It then forwards the task's outcome to the optional listener.
 */
package com.mivabex.sdk;

class CloseDocCallback implements RenderTask.TaskListener {


    final PageRenderManager manager;


    final ResultListener callback;


    CloseDocCallback(PageRenderManager manager, ResultListener callback) {
        this.manager = manager;
        this.callback = callback;

    }


    @Override
    public void onTaskResult(RenderTask task) {
        // The cast holds only for the CloseDocumentTask that closeDocument builds.
        CloseDocumentTask t = (CloseDocumentTask) task;

        manager.viewCtrl.getViewStatus().documentLoaded = false;
        manager.pageInfos.clear();

        if (callback != null)
            callback.onResult(t.isFinished(), t.getDocument(), t.getProgress(), t.getProgressCount());
    }

}
