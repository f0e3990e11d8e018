/*
 * Passes an open task's finished flag, document, progress and progress count straight to the
 * optional listener.
 */
package com.mivabex.sdk;

class ParseResultCallback implements RenderTask.TaskListener {


  final PageRenderManager manager;


  final ResultListener callback;


  ParseResultCallback(PageRenderManager manager, ResultListener callback) {
    this.manager = manager;
    this.callback = callback;

  }


  @Override
  public void onTaskResult(RenderTask task) {
    // The cast holds only for the OpenDocumentTask built by openEncryptedDocument.
    OpenDocumentTask t = (OpenDocumentTask) task;

    if (callback != null)
      callback.onResult(t.isFinished(), t.getDocument(), t.getProgress(), t.getProgressCount());
  }

}
