/*
 * Fills each schedule row with the title, the labelled start and end times, and the member names.
 * OpenScheduleActivity uses it for public schedules with load-more turned on.
 */
package com.sysafen.anywher.ui.schedule.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class PersonalScheduleAdapter extends CommonBaseAdapter<PlanList.Datas> {
    public PersonalScheduleAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PlanList.Datas data) {
        viewHolder.setText(R.id.tv_title_content, data.TITLE);
        // The dates are shown exactly as the strings the bean holds, with no reformatting.
        viewHolder.setText(R.id.tv_time_start, "开始时间：" + data.START_DATE);
        viewHolder.setText(R.id.tv_time_end, "结束时间：" + data.END_DATE);
        viewHolder.setText(R.id.tv_join_content, data.MEMBER_NAMES);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_person_schedule;
    }
}
