/*
 * Binds each ReplyUnitStatus to an item_reply_unit_status row, prefixing every shown field with a
 * Chinese label. The row's see-reply button opens OpinionAttachInfoActivity for that row's reply.
 */
package com.sysafen.anywher.ui.opinioncollect.adapter;

import android.content.Context;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.opinioncollect.OpinionAttachInfoActivity;
import com.sysafen.anywher.ui.opinioncollect.bean.ReplyUnitStatus;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class ReplyUnitStatusAdapter extends CommonBaseAdapter<ReplyUnitStatus> {

    public ReplyUnitStatusAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, ReplyUnitStatus data) {
        // Each field is joined to its label by concatenation, so a null field shows as "null"
        // after the label.
        holder.setText(R.id.tv_collect_unit,"征集单位："+data.solicitReplyOrganName);
        holder.setText(R.id.tv_solicitReplyTime,"回复时间："+data.solicitReplyTime);
        holder.setText(R.id.tv_respondent,"回复者："+data.solicitReplyOrgan);
        holder.setText(R.id.tv_solicitReplyStatus,"回复状态："+data.solicitReplyStatus);
        holder.setText(R.id.tv_solicitReplyCheckTime,"查看时间："+data.solicitReplyCheckTime);

        // A new listener is set on every bind and replaces the one left on a recycled row. It
        // captures the effectively final data parameter, so a click opens the reply of the record
        // currently bound.
        holder.setOnClickListener(R.id.tv_see_reply, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OpinionAttachInfoActivity.startActivity(view.getContext(),data.solicitReplyId);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_reply_unit_status;
    }

}
