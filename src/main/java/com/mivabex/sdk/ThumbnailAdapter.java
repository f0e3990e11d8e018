/*
 * Lays out a document's pages as thumbnails in list rows: getCount derives the column count, row
 * count and side margin from the current width, and getView fills a reusable ThumbnailRow for a
 * row index. Each row creates one ImageView and one DrawPageTask per page, queues the tasks on the
 * PageRenderManager and cancels them when the row is reused; ThumbnailLoadCallback puts the
 * results into the views.
 */
package com.mivabex.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

class ThumbnailAdapter extends BaseAdapter {
    private PageRenderManager taskScheduler;
    OFDViewCtrl viewCtrl;
    private Context context;

    private int width;
    /**
     * Read by ThumbClickListener and ThumbnailLoadCallback to map between page numbers and row
     * positions, so it is only current after getCount has run.
     */
    int columns;
    private int rowCount;

    private int spacing;
    private int verticalMargin;
    private int horizontalMargin;

    private int thumbWidth;
    private int thumbHeight;

    private String backgroundColor = "#FFE1E1E1";

    protected ThumbnailAdapter(Context context, OFDViewCtrl viewCtrl,
            PageRenderManager taskScheduler) {
        this.context = context;
        this.viewCtrl = viewCtrl;
        this.taskScheduler = taskScheduler;
        this.width = viewCtrl.getWidth();
        this.columns = 1;
        this.rowCount = 0;
        this.spacing = 10;
        this.verticalMargin = 10;
        this.horizontalMargin = 10;
        // use 240dpi when the density is unknown
        float density = viewCtrl.getDensityDpi();
        if (density == 0.0f) {
            density = 240.0f;
        }

        // Thumbnail size scales with density: at 240 dpi unitLen is 48, giving 168 by 240 pixels.
        float unitLen = density / 5f;

        thumbWidth = (int) (3.5f * unitLen);
        thumbHeight = (int) (5.0f * unitLen);
    }

    /**
     * Recomputes columns, rows and margins on every call, so a width change only takes effect
     * here. A width below spacing + thumbWidth still gives 1 column.
     */
    public int getCount() {
        int count = viewCtrl.getPageCount();
        // For width 1080 with spacing 10: 1080 / 178 gives 6 columns, 25 pages give (25 + 5) / 6 =
        // 5 rows, and the margin is (1080 - 1008) / 7 = 10.
        columns = Math.max(1, width / (spacing + thumbWidth));
        rowCount = (count + columns - 1) / columns;
        // The leftover width is split into columns + 1 equal gaps; when width is below thumbWidth
        // the result is negative.
        horizontalMargin = (width - columns * thumbWidth) / (columns + 1);

        return rowCount;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old minimum size; only a newly created row gets one.
        ThumbnailRow row = (ThumbnailRow) convertView;
        if (row == null) {
            row = new ThumbnailRow(context);
            row.setMinimumWidth(parent.getWidth());
            row.setMinimumHeight(thumbHeight + verticalMargin * 2);
        }
        // reset runs first so the previous row's pending tasks are cancelled and its views dropped
        // before new ones load.
        row.reset(position);
        row.loadRow(position);
        row.setBackgroundColor(Color.parseColor(backgroundColor));
        return row;
    }

    protected void setWidth(int w, int h) {
        // Only stored; columns and margins follow at the next getCount.
        width = w;
    }

    class ThumbnailRow extends ViewGroup {
        ThumbnailAdapter adapter = ThumbnailAdapter.this;
        int rowIndex;
        ArrayList<ImageView> thumbViews = new ArrayList<ImageView>();
        ArrayList<RenderTask> tasks = new ArrayList<RenderTask>();

        protected ThumbnailRow(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Column i starts at margin + (margin + thumbWidth) * i; with margin 10 and width 168,
            // column 2 spans x 366 to 534.
            for (int i = thumbViews.size() - 1; i >= 0; i--) {
                View iv = thumbViews.get(i);
                iv.layout(horizontalMargin + (horizontalMargin + thumbWidth)
                        * i, verticalMargin, horizontalMargin
                        + (horizontalMargin + thumbWidth) * i + thumbWidth,
                        verticalMargin + thumbHeight);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the control's width and one thumbnail plus both vertical margins when the spec
            // is unspecified, otherwise the given size.
            setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? viewCtrl
                    .getWidth() : MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? thumbHeight
                            + verticalMargin * 2
                            : MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }

        protected void reset(int rowIndex) {
            removeAllViews();
            this.rowIndex = rowIndex;
            thumbViews.clear();
            for (RenderTask t : tasks) {
                taskScheduler.cancelTask(t);
            }
            tasks.clear();
        }

        protected void loadRow(int row) {
            rowIndex = row;
            int s = columns * rowIndex;
            // The last row may be short: 25 pages in 6 columns give row 4 just page 24.
            for (int i = 0; i < columns && (s + i) < viewCtrl.getPageCount(); i++) {
                ImageView iv = new ImageView(context);
                iv.setBackgroundColor(Color.WHITE);
                thumbViews.add(iv);
                addView(iv);
                iv.setOnClickListener(new ThumbClickListener(this, i));
                DrawPageTask t = new DrawPageTask(taskScheduler, taskScheduler
                        .getDoc(), s + i, 1,
                        0, 0, new Rect(0, 0, thumbWidth, thumbHeight),
                        new Point(thumbWidth, thumbHeight), 8,
                        0, viewCtrl.getViewStatus().isExpandAndCutByCliper, new ThumbnailLoadCallback(this));

                taskScheduler.addTask(t);
                // Kept so reset can cancel it; the load callback also removes it when it reports.
                tasks.add(t);
            }
        }

    }
}
