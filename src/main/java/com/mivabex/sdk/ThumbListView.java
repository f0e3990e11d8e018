/*
 * Shows the thumbnail rows, passes each new size to its ThumbnailAdapter so the column count is
 * recomputed, and keeps the optional page-click callback that ThumbClickListener calls after
 * navigating.
 */
package com.mivabex.sdk;

import android.content.Context;
import android.widget.ListView;

public class ThumbListView extends ListView {
    protected ThumbListView(Context context) {
        super(context);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Requires a ThumbnailAdapter to be set; the cast fails for any other adapter.
        ThumbnailAdapter a = (ThumbnailAdapter) getAdapter();
        a.setWidth(w, h);
        a.notifyDataSetChanged();
    }
    
    protected IPageClickListener mClickListener = null;
    
    public interface IPageClickListener {
        void onClick(int pageNo);
    }
    
    /**
     * set a callback when the thumbnail clicked
     * @param click the real click action
     */
    public void setPageClickedListener(IPageClickListener click) {
        mClickListener = click;
    }
}
