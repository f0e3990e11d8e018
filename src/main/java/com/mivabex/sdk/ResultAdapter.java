/*
 * Forwards a render task's result to a ResultListener: the finished flag, document, progress and
 * progress count of an OpenDocumentTask. A null callback drops the result.
 */
package com.mivabex.sdk;

class ResultAdapter implements RenderTask.TaskListener {
    final ResultListener callback;
    final PageRenderManager context;

    @Override
    public void onTaskResult(RenderTask renderTask) {
        // Any task type other than OpenDocumentTask makes this cast throw ClassCastException.
        OpenDocumentTask openDocumentTask = (OpenDocumentTask) renderTask;
        if (this.callback != null) {
            this.callback.onResult(openDocumentTask.isFinished(), openDocumentTask.getDocument(), openDocumentTask.getProgress(), openDocumentTask.getProgressCount());
        }
    }

    ResultAdapter(PageRenderManager pageRenderManager, ResultListener resultListener) {
        this.context = pageRenderManager;
        this.callback = resultListener;
    }
}
