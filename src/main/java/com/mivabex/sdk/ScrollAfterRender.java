/*
 * Render waiter that redraws a stored rectangle of its page view once a render task reports back.
 */
package com.mivabex.sdk;

import android.graphics.Rect;

class ScrollAfterRender extends RefCountedTask {
    final TiledPageView owner;
    final Rect rect;

    ScrollAfterRender(TiledPageView tiledPageView, Rect rect) {
        this.owner = tiledPageView;
        this.rect = rect;
    }

    @Override
    public void onTaskResult(RenderTask task) {
        DrawPageTask drawPageTask = (DrawPageTask) task;
        // Skips the redraw while auto-scrolling or when the task is for another page; a null task
        // counts as a match.
        if (!this.owner.viewCtrl.isAutoScrolling() && (drawPageTask == null || drawPageTask.pageIndex == this.owner.pageIndex)) {
            this.owner.invalidateRect(this.rect);
        }
    }
}
