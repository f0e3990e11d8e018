/*
 * Binds each OpinionCollectBean to an item_opinion_collect row, showing the title, the start time,
 * an urgency badge and a status label. convert picks the badge's style from the urgency text and
 * the label from the status code, so each row's look depends only on those two fields.
 */
package com.sysafen.anywher.ui.opinioncollect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class OpinionCollectAdapter extends CommonBaseAdapter<OpinionCollectBean> {

    public OpinionCollectAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, OpinionCollectBean data) {

        // The title view id is taken from the com.lxj.xpopupext R class, while the other ids come
        // from the app's own R.
        holder.setText(com.lxj.xpopupext.R.id.tv_title,data.solicitTitle);
        holder.setText(R.id.tv_time,"发起时间："+data.solicitStartTime);

        // An empty urgency hides the badge with INVISIBLE rather than GONE, so the badge keeps its
        // space and the row's layout does not shift.
        if (ValidateUtil.isNotEmpty(data.solicitJJCD)){

            // Each known urgency level is matched by exact string equality and gets its own
            // rounded background and text color.
            if ("特提".equals(data.solicitJJCD)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_special_offer);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#d02222"));
            }else if ("特急".equals(data.solicitJJCD)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_extra_urgent);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f63996"));
            }else if ("加急".equals(data.solicitJJCD)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_urgent);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f3ad4f"));
            }else if ("平急".equals(data.solicitJJCD)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_hurry);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#6f76ee"));
            }else {
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_usually);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#0fa4fa"));
            }
            holder.getTextView(R.id.tv_urgent).setText(data.solicitJJCD);
            holder.getTextView(R.id.tv_urgent).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tv_urgent).setVisibility(View.INVISIBLE);
        }

        // Status code "1" maps to "征集中" and "2" maps to "征集已完成"; any other value is shown as it
        // is.
        if ("1".equals(data.solicitStatus)){
            holder.setText(R.id.tv_solicitStatus,"征集中");
        }else if ("2".equals(data.solicitStatus)){
            holder.setText(R.id.tv_solicitStatus,"征集已完成");
        }else {
            holder.setText(R.id.tv_solicitStatus,data.solicitStatus);
        }


    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_opinion_collect;
    }

}
