/*
 * Places a finished thumbnail bitmap into the ImageView of its page within the row and drops the
 * task from the row's list.
 */
package com.mivabex.sdk;

import android.widget.ImageView;

import com.mivabex.sdk.common.OFDException;

class ThumbnailLoadCallback implements RenderTask.TaskListener {
    final ThumbnailAdapter.ThumbnailRow row;

    ThumbnailLoadCallback(ThumbnailAdapter.ThumbnailRow row) {
        this.row = row;
    }

    public void onTaskResult(RenderTask task) {
        if (task.getProgress() == OFDException.e_errOutOfMemory) {
            row.adapter.viewCtrl.recoverForOOM();
        }
        row.tasks.remove(task);
        if (row.rowIndex < 0)
            return;
        DrawPageTask t = (DrawPageTask) task;
        if (t.isFinished() && !t.isStarted()) {
            // Page 14 in row 2 with 6 columns gives view 2; an index outside the row's views is
            // ignored.
            int n = (t.pageIndex - row.adapter.columns * row.rowIndex);
            if (n >= 0 && n < row.thumbViews.size()) {
                ImageView iv = row.thumbViews.get(n);
                iv.setImageBitmap(t.pageBitmap);
                row.invalidate();
            }
        }
    }
}
