/*
 * Lays out leader schedule rows with a head row first. getViewType gives position 0 TYPE_HEAD and
 * every other position TYPE_ITEM, and getItemLayoutId picks the layout from that type. convert
 * fills each item row's organName and its morning or afternoon title.
 */
package com.sysafen.anywher.ui.schedule.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ScheduleUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;

public class LeaderScheduleDetialAdapter extends MultiBaseAdapter<PlanList.Datas> {
    /**
     * These values only tell rows apart; any type other than TYPE_HEAD gets the item layout.
     */
    public final static int TYPE_HEAD = 1000;
    public final static int TYPE_ITEM = 1001;
    public LeaderScheduleDetialAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PlanList.Datas data, int viewType) {
        // viewType comes from getViewType. Head rows bind nothing.
        if (viewType == TYPE_ITEM) {
            viewHolder.setText(R.id.tv_organName, data.organName);
            LogUtil.d("LeaderScheduleDetialAdapter", "data.isAllDay " + data.isAllDay);
            // An all-day plan puts the same title in both the morning and afternoon slots.
            if (data.isAllDay) {
                viewHolder.setText(R.id.tv_morning_title, data.TITLE);
                viewHolder.setText(R.id.tv_afternoon_title, data.TITLE);

                viewHolder.setViewGone(R.id.tv_afternoon_title, false);
                viewHolder.setViewGone(R.id.tv_morning_title, false);
            } else {//上午，或下午存在
                LogUtil.d("LeaderScheduleDetialAdapter", "上午，或下午存在");
                // The slot is chosen from END_DATE: if ScheduleUtil.isMorning returns true, the
                // title goes to the morning slot, otherwise to the afternoon one.
                if (ScheduleUtil.isMorning(data.END_DATE)) {
                    viewHolder.setText(R.id.tv_morning_title, data.TITLE);
                    // The unused slot is set to "" so a recycled view does not keep a title from
                    // an earlier row.
                    viewHolder.setText(R.id.tv_afternoon_title,"");
                } else {
                    viewHolder.setText(R.id.tv_afternoon_title, data.TITLE);
                    viewHolder.setText(R.id.tv_morning_title,"");
                }
            }
        }
    }

    @Override
    protected int getViewType(int position, PlanList.Datas data) {
        // The first data entry also gets the head layout, so its own fields are not shown.
        if(position == 0){
            return TYPE_HEAD;
        }else{
            return TYPE_ITEM;
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        if (viewType == TYPE_HEAD) {
            return R.layout.item_schedule_head;
        } else {
            return R.layout.item_schedule;
        }
    }
}
