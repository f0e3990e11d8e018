/*
 * Handles a finished thumbnail render for a TiledPageView: it keeps the bitmap only when the task
 * is for the view's current page and passes the finished-and-not-started test, and otherwise
 * recycles the delivered bitmap, apart from the out-of-memory case, which returns first.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;

class PageLoadCallback implements RenderTask.TaskListener {
    final TiledPageView owner;
    final boolean fromUser;

    PageLoadCallback(TiledPageView owner, boolean fromUser) {
        this.owner = owner;
        this.fromUser = fromUser;
    }

    /**
     * Progress 10 means recovery from low memory and nothing else. A result for a page other than
     * pageIndex is stale and its bitmap is recycled.
     */
    public void onTaskResult(RenderTask task) {
        DrawPageTask t = (DrawPageTask) task;
        if (t.getProgress() == OFDException.e_errOutOfMemory) {
            owner.viewCtrl.recoverForOOM();
            return;
        }
        if (owner.pageIndex != t.pageIndex) {
            if (t.pageBitmap != null) {
                owner.renderContext.recycleBitmap(t.pageBitmap);
            }
            return;
        }
        // Clears thumbJob only when it is this very task, so a newer job started meanwhile is left
        // in place.
        if (owner.thumbJob == task) {
            owner.thumbJob = null;
        }
        if (t.isFinished() && !t.isStarted()) {
            if (owner.thumbnail != null)
                owner.renderContext.recycleBitmap(owner.thumbnail);
            owner.thumbnail = t.pageBitmap;
            // Only non-user loads detach and repaint the whole view, and not while auto-scrolling.
            if (!fromUser) {
                if (!owner.viewCtrl.isAutoScrolling()) {
                    owner.onDetach();
                    owner.invalidateRect(null);
                }
            }
        } else if (t.pageBitmap != null) {
            owner.renderContext.recycleBitmap(t.pageBitmap);
        }
    }
}
