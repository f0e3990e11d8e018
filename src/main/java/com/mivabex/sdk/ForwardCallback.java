package com.mivabex.sdk;

class ForwardCallback implements RenderTask.TaskListener {


    final PageRenderManager manager;


    final ResultListener callback;


    ForwardCallback(PageRenderManager manager, ResultListener callback) {
        this.manager = manager;
        this.callback = callback;

    }


    @Override
    public void onTaskResult(RenderTask task) {
        // Only valid for the SaveDocumentTask that saveDocument builds; the task result is passed
        // through unchanged.
        SaveDocumentTask t = (SaveDocumentTask) task;

        if (callback != null)
            callback.onResult(t.isFinished(), t.getDocument(), t.getProgress(), t.getProgressCount());
    }

}
