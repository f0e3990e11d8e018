/*
 * Fills each row of the item_meeting_list layout from a DatePlan with its room name, meeting name
 * and start time. Inflation and binding order are left to CommonBaseAdapter, and the constructor
 * passes isOpenLoadMore straight on to it.
 */
package com.sysafen.anywher.ui.meeting.adapter.manager;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.DatePlan;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class MeetingListAdapter extends CommonBaseAdapter<DatePlan> {
    public MeetingListAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_meeting_list;
    }

    /**
     * Copies the three DatePlan fields directly into their text views, with no null handling.
     */
    @Override
    protected void convert(ViewHolder viewHolder, DatePlan itemBean) {
        viewHolder.setText(R.id.tv_address, itemBean.roomName);
        viewHolder.setText(R.id.tv_meetingname, itemBean.meetingName);
        viewHolder.setText(R.id.tv_start_time, itemBean.startTime);
    }
}
