/*
 * Fills item_work_bench grid or list cells from WorkBench entries, pairing a text label with an
 * icon, while CommonBaseAdapter handles row creation, recycling and optional load-more.
 */
package com.sysafen.anywher.ui.main.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.main.bean.WorkBench;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class WorkBenchAdapter extends CommonBaseAdapter<WorkBench> {
    public WorkBenchAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, WorkBench dataBean) {
        holder.setText(R.id.tv_text, dataBean.text);
        // icon is used directly as a drawable resource id, so each entry must carry a valid
        // resource.
        holder.getImageView(R.id.iv_icon).setImageResource(dataBean.icon);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_work_bench;
    }
}
