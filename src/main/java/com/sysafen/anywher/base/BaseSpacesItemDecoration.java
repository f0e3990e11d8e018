/*
 * Gives RecyclerView items their spacing: each item gets a gap of mSpace on its left, right and
 * bottom, and only the first row also gets a top gap, so the list does not start flush with its
 * edge. The first row is the first span-count positions for grids and position 0 for linear lists.
 * Staggered grids drop the side and bottom gaps and keep only that top gap.
 */
package com.sysafen.anywher.base;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sysafen.anywher.base.application.MyApplication;
import com.sysafen.anywher.utils.DisplayUtil;

/**
 * @description: RecycleView分割线
 */
public class BaseSpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, fixed at construction: 8dp on Lollipop and later, 4dp before.
     */
    private int mSpace;

    public BaseSpacesItemDecoration() {
        this.mSpace = DisplayUtil.dip2px(MyApplication.getContextObject(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 8 : 4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view that is no longer in the adapter this is NO_POSITION (-1), which is below any
        // span count, so in a grid such a view still gets the top gap.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.top = 0;
        outRect.bottom = mSpace;

        // Before Lollipop the bottom gap shrinks to 2dp while the sides keep mSpace.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            outRect.bottom = DisplayUtil.dip2px(view.getContext(), 2);
        }

        // Order matters: GridLayoutManager extends LinearLayoutManager, so the grid check must
        // come before the linear one or grids would get the top gap on position 0 only.
        if(parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;

            // Example with spanCount 2: positions 0 and 1 form the first row and get top = mSpace,
            // and position 2 gets no top gap.
            if(childAdapterPosition < ((StaggeredGridLayoutManager)parent.getLayoutManager()).getSpanCount()) {
                outRect.top = mSpace;
            }
        }else if(parent.getLayoutManager() instanceof GridLayoutManager){
            if(childAdapterPosition < ((GridLayoutManager)parent.getLayoutManager()).getSpanCount()) {
                outRect.top = mSpace;
            }

        }else if(parent.getLayoutManager() instanceof LinearLayoutManager) {
            if(childAdapterPosition == 0) {
                outRect.top = mSpace;
            }

        }

    }

}
