/*
 * Callback that lets a row ask its owner to start dragging a given ViewHolder.
 */
package com.sysafen.anywher.ui.meeting.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能描述: 触发item拖拽的接口
 */

public interface StartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
