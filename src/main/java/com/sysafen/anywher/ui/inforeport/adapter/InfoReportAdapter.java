/*
 * Binds one DocumentList row of an info report list. It shows a date chosen by the list type, the
 * trimmed subject, a badge derived from the process type, and an urgency label whose colors follow
 * the level text. The type is fixed at construction, so one adapter serves one list type.
 */
package com.sysafen.anywher.ui.inforeport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class InfoReportAdapter extends CommonBaseAdapter<DocumentList> {
    /**
     * Besides the codes noted, convert also handles 4 and 5, and both show SHAREREAD_TIME.
     */
    private int mType = -1; //1 待办  2   待阅  3 办结

    public InfoReportAdapter(Context context, boolean isOpenLoadMore, int type) {
        super(context, isOpenLoadMore);
        mType = type;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_info_report;
    }

    @Override
    protected void convert(ViewHolder holder, DocumentList item) {
        // A type outside 1 to 5 matches no branch, so the formatter receives this initial value.
        String time = "";
        if (mType == 1) {
            time = item.CREATE_TIME;
        } else if (mType == 2) {
            time = item.END_TIME;
        } else if (mType == 3) {
            time = item.PROC_END_TIME;
        } else if (mType == 4) {
            time = item.SHAREREAD_TIME;
        } else if (mType == 5) {
            time = item.SHAREREAD_TIME;
        }
        holder.setText(R.id.tv_time, DateUtil.TimeFormatter(time));
        // A null subject is shown as blank instead of throwing, and leading and trailing spaces
        // are trimmed.
        holder.setText(com.lxj.xpopupext.R.id.tv_title, item.SUBJECT != null ? item.SUBJECT.trim() : "");
        // The badge is rewritten only when PROCESS_TYPE is present. The two send codes give a
        // green 发文, the two trans codes a blue 事务, and any other value a blue 收文.
        if (ValidateUtil.isNotEmpty(item.PROCESS_TYPE)) {
            if (item.PROCESS_TYPE.equals("DCWORK_EDOC_SEND") || item.PROCESS_TYPE.equals("EDOC_SEND")) {
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_green);
                holder.getTextView(R.id.iv_doc_type).setText("发文");
            } else if (item.PROCESS_TYPE.equals("DCWORK_TRANS") || item.PROCESS_TYPE.equals("EDOC_TRANS")) {
                holder.getTextView(R.id.iv_doc_type).setText("事务");
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_blue);
            } else {
                holder.getTextView(R.id.iv_doc_type).setText("收文");
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_blue);
            }
        }

        // Each of the four known levels gets its own background and text color, and any other
        // non-empty level gets the ordinary style; for example 加急 gets round_urgent with #f3ad4f.
        // In every case the label shows the level text itself.
        if (ValidateUtil.isNotEmpty(item.INSTANT_LEVEL)) {
            if ("特提".equals(item.INSTANT_LEVEL)) {
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_special_offer);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#d02222"));
            } else if ("特急".equals(item.INSTANT_LEVEL)) {
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_extra_urgent);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f63996"));
            } else if ("加急".equals(item.INSTANT_LEVEL)) {
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_urgent);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f3ad4f"));
            } else if ("平急".equals(item.INSTANT_LEVEL)) {
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_hurry);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#6f76ee"));
            } else {
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_usually);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#0fa4fa"));
            }
            holder.getTextView(R.id.tv_urgent).setText(item.INSTANT_LEVEL);
            holder.getTextView(R.id.tv_urgent).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows without a level keep the
            // same layout.
            holder.getTextView(R.id.tv_urgent).setVisibility(View.INVISIBLE);
        }
    }
}
