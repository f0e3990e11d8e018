/*
 * Backs a RecyclerView whose meeting subjects can be reordered and removed. Binding fills each row
 * from the list passed in, and pressing a row's line view asks the StartDragListener to begin
 * dragging that holder. Moves and removals arrive through the ItemTouchMoveListener methods, which
 * edit that same list in place and notify the RecyclerView. getData returns the list object
 * itself, so the caller reads the new order directly.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingSubjectBean;
import com.sysafen.anywher.ui.meeting.callback.ItemTouchMoveListener;
import com.sysafen.anywher.ui.meeting.callback.StartDragListener;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.Collections;
import java.util.List;

public class ManagerSubjectSortAdapter extends RecyclerView.Adapter<ManagerSubjectSortAdapter.ViewHolder> implements ItemTouchMoveListener {
    private List<MeetingSubjectBean.DataBean> mDatas;
    private Context context;
    private StartDragListener mDragListener;

    public ManagerSubjectSortAdapter(Context context, List<MeetingSubjectBean.DataBean> data, StartDragListener dragListener) {
        // Stores the caller's list object, so the swaps and removals below change it too.
        mDatas = data;
        this.context = context;

        mDragListener = dragListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting_subject_sort, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.item_sort.setText(ValidateUtil.isNullDefult(mDatas.get(position).getSubject()));
        viewHolder.tv_time.setText(ValidateUtil.isNullDefult(mDatas.get(position).getCreateTime()));
        viewHolder.tv_danwei.setText(ValidateUtil.isNullDefult(mDatas.get(position).getDisOrgan()));
        viewHolder.tv_chuangjianbumen.setText("创建部门" + ValidateUtil.isNullDefult(mDatas.get(position).getCreateDept()));
        viewHolder.tv_chuangjianren.setText("创建人" + ValidateUtil.isNullDefult(mDatas.get(position).getCreateOrganName()));
        viewHolder.tv_status.setText(ValidateUtil.isNullDefult(mDatas.get(position).getDiscussionState()));

        viewHolder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Only ACTION_DOWN starts a drag. Returning false leaves the event unconsumed, so other
        // touch handling on the view still runs.
        viewHolder.line.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDragListener.onStartDrag(viewHolder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<MeetingSubjectBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * 交换两个条目的位置
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges the two entries: for example, moving from 2 to 3 puts the item at index 2 in
        // slot 3 and the item at index 3 in slot 2. notifyItemMoved then animates the row. The
        // method returns true in every case.
        Collections.swap(mDatas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * 移除指定位置的条目
     */
    @Override
    public boolean onItemRemove(int position) {
        // Removes the entry from the shared list before notifying, so entries after it shift down
        // by one index; for example, removing 1 from a list of 4 leaves 3 entries at indexes 0 to
        // 2.
        mDatas.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    /**
     * Looks up every row view once, when the holder is created, and reuses them on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_sort;
        public TextView tv_time;
        public TextView tv_danwei;
        public TextView tv_chuangjianbumen;
        public TextView tv_chuangjianren;
        public TextView tv_status;
        public RelativeLayout rl_title;
        public View line;

        public ViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            rl_title = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            item_sort = (TextView) itemView.findViewById(R.id.item_sort);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_danwei = (TextView) itemView.findViewById(R.id.tv_danwei);
            tv_chuangjianbumen = (TextView) itemView.findViewById(R.id.tv_chuangjianbumen);
            tv_chuangjianren = (TextView) itemView.findViewById(R.id.tv_chuangjianren);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);


        }


    }

}
