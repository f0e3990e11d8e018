/*
 * Binds each OpinionCollectBean to an item_solicited row, showing the title, the start time and a
 * badge. The badge's text color, background and text are all chosen from dealDay thresholds.
 */
package com.sysafen.anywher.ui.opinioncollect.adapter;

import android.content.Context;
import android.graphics.Color;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class SolicitedListAdapter extends CommonBaseAdapter<OpinionCollectBean> {


    public SolicitedListAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, OpinionCollectBean data) {
        holder.setText(com.lxj.xpopupext.R.id.tv_title,data.solicitTitle);
        holder.setText(R.id.tv_time,"发起时间："+data.solicitStartTime);

        // A dealDay of 5 or less, including zero or negative values, shows the green "正常" badge.
        // For example, 3 stays normal, 7 falls in the second range and 12 in the third.
        if (data.dealDay <= 5){
            holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#4CAF50"));
            holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_normal);
            holder.getTextView(R.id.tv_urgent).setText("正常");
        }else if (data.dealDay > 5&& data.dealDay <= 10){
            holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#FF9800"));
            holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_warning);

            holder.getTextView(R.id.tv_urgent).setText("预警");
        }else if (data.dealDay > 10){
            holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#FA0000"));
            holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_special_offer);

            holder.getTextView(R.id.tv_urgent).setText("超时");
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_solicited;
    }

}
