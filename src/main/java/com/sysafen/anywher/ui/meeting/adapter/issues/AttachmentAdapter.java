/*
 * Shows a meeting topic's attachments in a list, filling each item_issues_attachment row with the
 * attachment's name, size and type from a MeetingAttachmentBean.DataBean.
 */
package com.sysafen.anywher.ui.meeting.adapter.issues;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingAttachmentBean;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

/**
 * 描述：议题附件列表adapter
 */

public class AttachmentAdapter extends CommonBaseAdapter<MeetingAttachmentBean.DataBean> {

    public AttachmentAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_issues_attachment;
    }

    @Override
    protected void convert(ViewHolder holder, MeetingAttachmentBean.DataBean data) {
        // Each value goes through String.valueOf before setText, so non-text fields such as the
        // size can be shown directly.
        holder.setText(R.id.tv_file_name, String.valueOf(data.getAttachName()));
        holder.setText(R.id.tv_size, String.valueOf(data.getAttachSize()));
        holder.setText(R.id.tv_type, String.valueOf(data.getAttachType()));
    }
}
