/*
 * Handles a finished page-render task for one tiled page view. Out-of-memory starts recovery and
 * nothing else; otherwise waiting listeners are released, and a task for this page is taken out of
 * renderPool and its bitmap stored in cellPool or tileCache, depending on the width it was drawn
 * for. Any bitmap that is not stored is recycled.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;

import java.util.ArrayList;

class TaskResultHandler implements RenderTask.TaskListener {
    final TiledPageView owner;
    final boolean persistent;

    TaskResultHandler(TiledPageView tiledPageView, boolean persistent) {
        this.owner = tiledPageView;
        this.persistent = persistent;
    }

    @Override
    public void onTaskResult(RenderTask renderTask) {
        DrawPageTask drawPageTask = (DrawPageTask) renderTask;
        if (drawPageTask.getProgress() == OFDException.e_errOutOfMemory) {
            this.owner.viewCtrl.recoverForOOM();
            return;
        }
        // Each waiter's count drops by one per finished task and it fires only on reaching zero,
        // so a waiter counted for several tasks fires after the last of them.
        ArrayList<RenderTask.TaskListener> waiters = drawPageTask.waiters;
        if (waiters != null) {
            for (RenderTask.TaskListener taskListener : waiters) {
                RefCountedTask refCountedTask = (RefCountedTask) taskListener;
                refCountedTask.decrementRefCount();
                if (refCountedTask.getRefCount() == 0) {
                    taskListener.onTaskResult(drawPageTask);
                }
            }
        }
        if (this.owner.pageIndex == drawPageTask.pageIndex) {
            // The shared temporary key avoids an allocation for the lookup; the pending entry is
            // removed only if it still maps to this very task.
            TiledPageView.sTempMutableRect.setRect(drawPageTask.clipBounds);
            if (drawPageTask.targetSize.x == this.owner.offsetPoint.x && this.owner.renderPool.get(TiledPageView.sTempMutableRect) == drawPageTask) {
                this.owner.renderPool.remove(TiledPageView.sTempMutableRect);
            }
            if (drawPageTask.isFinished() && !drawPageTask.isStarted()) {
                if (drawPageTask.targetSize.x == this.owner.offsetPoint.x) {
                    MutableRect mutableRect = new MutableRect(drawPageTask.clipBounds);
                    BitmapHolder bitmapHolder = this.owner.cellPool.get(mutableRect);
                    // An older bitmap for the same cell is recycled before the new one replaces
                    // it.
                    if (bitmapHolder != null) {
                        this.owner.renderContext.recycleTile(bitmapHolder.bitmap);
                        this.owner.cellPool.remove(mutableRect);
                    }
                    this.owner.cellPool.put(mutableRect, new BitmapHolder(drawPageTask.pageBitmap));
                    // Persistent handlers and auto-scrolling skip the redraw; the bitmap is kept
                    // either way.
                    if (!this.persistent && !this.owner.viewCtrl.isAutoScrolling()) {
                        this.owner.invalidateRect(drawPageTask.clipBounds);
                        return;
                    }
                    return;
                } else if (drawPageTask.targetSize.x == this.owner.cachedSize.x) {
                    this.owner.tileCache.put(new MutableRect(drawPageTask.clipBounds), new BitmapHolder(drawPageTask.pageBitmap));
                    if (!this.persistent && !this.owner.viewCtrl.isAutoScrolling()) {
                        this.owner.invalidateRect(drawPageTask.clipBounds);
                        return;
                    }
                    return;
                }
            }
        }
        // Reached for another page, an unfinished task, or a width matching neither offsetPoint.x
        // nor cachedSize.x, so the bitmap is recycled.
        if (drawPageTask.pageBitmap != null) {
            this.owner.renderContext.recycleTile(drawPageTask.pageBitmap);
        }
    }
}
