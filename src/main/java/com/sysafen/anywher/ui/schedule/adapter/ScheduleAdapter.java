/*
 * Uses item_schedule, the same row layout as LeaderScheduleDetialAdapter's items, for
 * SchedulePlan.Datas entries. convert binds nothing, so rows show the layout unchanged.
 */
package com.sysafen.anywher.ui.schedule.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.schedule.bean.SchedulePlan;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class ScheduleAdapter extends CommonBaseAdapter<SchedulePlan.Datas> {
    public ScheduleAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SchedulePlan.Datas data) {
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_schedule;
    }
}
