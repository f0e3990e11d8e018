/*
 * Turns a click on a thumbnail into its page number, moves the view there and then tells the
 * thumbnail view's optional click listener.
 */
package com.mivabex.sdk;

import android.view.View;

class ThumbClickListener implements View.OnClickListener {
    final ThumbnailAdapter.ThumbnailRow row;
    final int column;

    ThumbClickListener(ThumbnailAdapter.ThumbnailRow row, int column) {
        this.row = row;
        this.column = column;
    }

    public void onClick(View v) {
        // With 3 columns, row 2, column 1 gives page 7.
        int pageno = (row.adapter.columns * row.rowIndex + column);

        row.adapter.viewCtrl.gotoPage(pageno, 0f, 0f);
        
        if(row.adapter.viewCtrl.getThumbnailView().mClickListener != null) {
            row.adapter.viewCtrl.getThumbnailView().mClickListener.onClick(pageno);
        }
    }
}
