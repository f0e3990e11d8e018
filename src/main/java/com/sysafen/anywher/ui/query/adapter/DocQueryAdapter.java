/*
 * Binds DocumentList rows into the item_doc_list layout for the query lists. For each row, convert
 * fills five views from the item's fields: a time, a title, a sender label, an urgency badge and a
 * document-type tag. Each view takes the first non-empty field in a fixed order of preference. The
 * base adapter owns the data and calls convert for each visible row, and the isOpenLoadMore flag
 * is handed to that base unchanged.
 */
package com.sysafen.anywher.ui.query.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class DocQueryAdapter extends CommonBaseAdapter<DocumentList> {
    /**
     * isOpenLoadMore goes straight to CommonBaseAdapter. DocQueryFragment passes false.
     */
    public DocQueryAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_doc_list;
    }

    @Override
    protected void convert(ViewHolder holder, DocumentList item) {
        // Prefers CREATE_TIME and falls back to PROC_CREATE_TIME. With neither, tv_time is
        // cleared.
        if (ValidateUtil.isNotEmpty(item.CREATE_TIME)) {
            holder.setText(R.id.tv_time, DateUtil.TimeFormatter(item.CREATE_TIME));
        } else if (ValidateUtil.isNotEmpty(item.PROC_CREATE_TIME)) {
            holder.setText(R.id.tv_time, DateUtil.TimeFormatter(item.PROC_CREATE_TIME));
        } else {
            holder.setText(R.id.tv_time, "");
        }

        holder.setText(com.lxj.xpopupext.R.id.tv_title, item.SUBJECT);
        // Sender label takes the first non-empty of ORGAN_NAME, DRAFTER_ORGAN_NAME and
        // SHAREREAD_USER_NAME. With none, tv_name is cleared.
        if (ValidateUtil.isNotEmpty(item.ORGAN_NAME)) {
            holder.setText(R.id.tv_name,  "发文人：" + item.ORGAN_NAME);
        } else
        if (ValidateUtil.isNotEmpty(item.DRAFTER_ORGAN_NAME)) {
            LogUtil.d("DocListAdapter", "in DRAFTER_ORGAN_NAME");
            holder.setText(R.id.tv_name,  "发文人：" + item.DRAFTER_ORGAN_NAME);
        } else
        if (ValidateUtil.isNotEmpty(item.SHAREREAD_USER_NAME)) {
            holder.setText(R.id.tv_name,  "发文人：" + item.SHAREREAD_USER_NAME);
        } else {
            holder.setText(R.id.tv_name, "");
        }
        // Five urgency values have their own drawable and text colour, and any other non-empty
        // value gets the last style. An empty level hides the badge with INVISIBLE rather than
        // GONE, so the row keeps its space.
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
            } else {//普通
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_usually);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#0fa4fa"));
            }
            // The badge text is the raw INSTANT_LEVEL string, including values that fall into the
            // last branch.
            holder.getTextView(R.id.tv_urgent).setText(item.INSTANT_LEVEL);
            holder.getTextView(R.id.tv_urgent).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_urgent).setVisibility(View.INVISIBLE);
        }

        // Two PROCESS_TYPE pairs are matched exactly and every other non-empty type counts as
        // "收文". The "事务" branch sets only the text. An empty PROCESS_TYPE leaves iv_doc_type
        // untouched here.
        if (ValidateUtil.isNotEmpty(item.PROCESS_TYPE)) {
            if (item.PROCESS_TYPE.equals("DCWORK_EDOC_SEND") || item.PROCESS_TYPE.equals("EDOC_SEND")) {
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_green);
                holder.getTextView(R.id.iv_doc_type).setText("发文");
            } else if (item.PROCESS_TYPE.equals("DCWORK_TRANS") || item.PROCESS_TYPE.equals("EDOC_TRANS")){
                holder.getTextView(R.id.iv_doc_type).setText("事务");
            }else {
                holder.getTextView(R.id.iv_doc_type).setText("收文");
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_blue);
            }
        }
    }
}
