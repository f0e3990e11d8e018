/*
 * Render waiter that, when given a task result, notifies the stored page listener with a null
 * holder and needLayout true.
 */
package com.mivabex.sdk;

class NotifyListenerCallback extends RefCountedTask {
    final PageEventHolder.PageListener listener;
    final TiledPageView owner;

    NotifyListenerCallback(TiledPageView tiledPageView, PageEventHolder.PageListener pageListener) {
        this.owner = tiledPageView;
        this.listener = pageListener;
    }

    @Override
    public void onTaskResult(RenderTask task) {
        this.listener.onChanged(null, true);
    }
}
