/*
 * Binds string items to item_open_schedule rows; convert sets nothing, so each row shows the
 * layout as inflated.
 */
package com.sysafen.anywher.ui.schedule.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class OpenScheduleAdapter extends CommonBaseAdapter<String> {
    public OpenScheduleAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder viewHolder, String s) {

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_open_schedule;
    }
}
