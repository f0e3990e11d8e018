/*
 * Connects RecyclerView drag and swipe gestures to an ItemTouchMoveListener. Rows drag vertically
 * after a long press and swipe horizontally. Dropping a row over another row of the same view type
 * calls onItemMove with both adapter positions, and a finished swipe calls onItemRemove. While a
 * row is swiped it fades and shrinks in proportion to its horizontal offset. Its background is
 * painted white when it is selected and again when it is released.
 */
package com.sysafen.anywher.ui.meeting.callback;

import android.graphics.Canvas;
import android.graphics.Color;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;

public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Every move and swipe calls this listener, so the constructor must receive a non-null one.
     */
    private ItemTouchMoveListener moveListener = null;

    public MyItemTouchHelperCallback(ItemTouchMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * 上下拖动，左右侧滑
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int drogFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drogFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false when the view types differ leaves both rows in place. As a result, rows
        // only reorder among others of their own type.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    /**
     * 侧滑的时候删除Item
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        moveListener.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        //是否可拖拽
        return true;
    }

    /**
     * 选中Item的时候回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //选中改变背景颜色
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.white));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 当Item被释放的时候回调
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
        //还原背景颜色
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 当手指滑动绘制Item的时候回调
     */
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // This is the share of the row width still uncovered. For a 400-pixel row with dX of -100,
        // 1 - 100/400 = 0.75, which becomes the alpha and both scales during a swipe.
        float swipeAlpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            viewHolder.itemView.setAlpha(swipeAlpha);
            viewHolder.itemView.setScaleX(swipeAlpha);
            viewHolder.itemView.setScaleY(swipeAlpha);
        }

        // At a full swipe, where |dX| equals the width, the values reset to 1. This keeps the view
        // from staying invisible and shrunk when RecyclerView reuses it.
        if(swipeAlpha == 0){
            viewHolder.itemView.setAlpha(1);
            viewHolder.itemView.setScaleX(1);
            viewHolder.itemView.setScaleY(1);
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
