package com.sysafen.anywher.ui.meeting.callback;

/**
 * Positions passed in are adapter positions of the dragged and target holders.
 */
public interface ItemTouchMoveListener {
    /**
     * 当Item被移动的时候调用
     * @param formPosition 原来位置
     * @param toPosition 新位置
     * @return
     */
    boolean onItemMove(int formPosition, int toPosition);

    /**
     * 当item被删除的时候调用
     * @param position
     * @return
     */
    boolean onItemRemove(int position);
}
