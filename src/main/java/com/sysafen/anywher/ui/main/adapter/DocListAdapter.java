/*
 * Binds DocumentList records to item_doc_list rows inside a CommonBaseAdapter, filling a time,
 * title, sender line, urgency badge and document type badge. Time and sender each take the first
 * non-empty of several fields. The badges get their background, text colour and label from the
 * record's value. Because rows are recycled, the time, sender and badges are always written on
 * each bind, either with a value or by clearing or hiding the view, so no row shows a previous
 * row's data.
 */
package com.sysafen.anywher.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class DocListAdapter extends CommonBaseAdapter<DocumentList> {

    public DocListAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, DocumentList dataBean) {

        // CREATE_TIME wins over PROC_CREATE_TIME. If both are empty, tv_time is cleared.
        if(ValidateUtil.isNotEmpty(dataBean.CREATE_TIME))
        {
            holder.setText(R.id.tv_time, DateUtil.TimeFormatter(dataBean.CREATE_TIME));
        }
        else if(ValidateUtil.isNotEmpty(dataBean.PROC_CREATE_TIME))
        {
            holder.setText(R.id.tv_time, DateUtil.TimeFormatter(dataBean.PROC_CREATE_TIME));
        }
        else
        {
            holder.setText(R.id.tv_time, "");
        }

        // SUBJECT is written as is, with no fallback or emptiness check.
        holder.setText(R.id.tv_title, dataBean.SUBJECT);

        // The sender falls back through ORGAN_NAME, DRAFTER_ORGAN_NAME and SHAREREAD_USER_NAME,
        // and the first non-empty one gets the fixed label prefix; for example, an empty
        // ORGAN_NAME with DRAFTER_ORGAN_NAME "X" shows the prefix followed by "X".
        if(ValidateUtil.isNotEmpty(dataBean.ORGAN_NAME))
        {
            holder.setText(R.id.tv_name, "发文人："+dataBean.ORGAN_NAME);
        }
        else if(ValidateUtil.isNotEmpty(dataBean.DRAFTER_ORGAN_NAME))
        {
            holder.setText(R.id.tv_name, "发文人："+dataBean.DRAFTER_ORGAN_NAME);
        }
        else if(ValidateUtil.isNotEmpty(dataBean.SHAREREAD_USER_NAME))
        {
            holder.setText(R.id.tv_name, "发文人："+dataBean.SHAREREAD_USER_NAME);
        }
        else
        {
            holder.setText(R.id.tv_name, "");
        }

        // The four known urgency levels each get their own drawable and text colour; the badge
        // text is always the raw INSTANT_LEVEL value.
        if(ValidateUtil.isNotEmpty(dataBean.INSTANT_LEVEL)) {
            if("特提".equals(dataBean.INSTANT_LEVEL)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_special_offer);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#d02222"));
            }else if("特急".equals(dataBean.INSTANT_LEVEL)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_extra_urgent);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f63996"));
            }else if("加急".equals(dataBean.INSTANT_LEVEL)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_urgent);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#f3ad4f"));
            }else if("平急".equals(dataBean.INSTANT_LEVEL)){
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_hurry);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#6f76ee"));
            }else{
                holder.getTextView(R.id.tv_urgent).setBackgroundResource(R.drawable.round_usually);
                holder.getTextView(R.id.tv_urgent).setTextColor(Color.parseColor("#0fa4fa"));
            }
            holder.getTextView(R.id.tv_urgent).setText(dataBean.INSTANT_LEVEL);
            holder.getTextView(R.id.tv_urgent).setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the badge's space in the layout, unlike the type badge below, which
            // uses GONE and gives its space up.
            holder.getTextView(R.id.tv_urgent).setVisibility(View.INVISIBLE);
        }
        if(ValidateUtil.isNotEmpty(dataBean.PROCESS_TYPE))
        {
            // Both the DCWORK_ and plain EDOC_ codes map to the same label. The send types get the
            // green background; transaction types and every other type get a blue one, as a
            // recycled row must not keep the previous row's badge.
            if(dataBean.PROCESS_TYPE.equals("DCWORK_EDOC_SEND") || dataBean.PROCESS_TYPE.equals("EDOC_SEND")){
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_green);
                holder.getTextView(R.id.iv_doc_type).setText("发文");
            }else if(dataBean.PROCESS_TYPE.equals("DCWORK_TRANS") || dataBean.PROCESS_TYPE.equals("EDOC_TRANS")){
                holder.getTextView(R.id.iv_doc_type).setText("事务");
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_blue);
            }else{
                holder.getTextView(R.id.iv_doc_type).setText("收文");
                holder.getTextView(R.id.iv_doc_type).setBackgroundResource(R.drawable.round_blue);
            }
            holder.getTextView(R.id.iv_doc_type).setVisibility(View.VISIBLE);
        }else{
            // GONE removes the badge from the layout entirely when no PROCESS_TYPE is set.
            holder.getTextView(R.id.iv_doc_type).setVisibility(View.GONE);
        }


    }

    @Override
    protected int getItemLayoutId() {
        // Row layout that holds every view id used in convert.
        return R.layout.item_doc_list;
    }
}
