/*
 * Fills each row of the read-record list from a ShareReadResult.Rows: read status, sharer,
 * recipient, reply opinion, first view time and share time, each behind a fixed label.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.ShareReadResult;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;

/**
 *  实现阅读记录列表
 */

public class ReadRecordAdapter extends CommonBaseAdapter<ShareReadResult.Rows> {


    public ReadRecordAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);

    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_read_record;

    }

    @Override
    protected void convert(ViewHolder viewHolder, ShareReadResult.Rows readModel) {

        String readStatus = readModel.readStatus; //阅读状态
        // "0" means not yet read and "1" read; any other value, null included, shows the bare
        // label, since the constant is the receiver of equals.
        if ("0".equals(readStatus)) {
            viewHolder.setText(R.id.tv_readStatus, "查阅状态:未查阅");
        } else if ("1".equals(readStatus)) {
            viewHolder.setText(R.id.tv_readStatus, "查阅状态:已查阅");
        } else {
            viewHolder.setText(R.id.tv_readStatus, "查阅状态:");
        }

        viewHolder.setText(R.id.tv_shareUserName, "分阅人:" + readModel.shareUserName); //分阅人
        viewHolder.setText(R.id.tv_toShareOrganName, "阅知人:" + readModel.toShareOrganName);//阅知人
        // Without an opinion only the label is shown; the other fields below are appended as they
        // are.
        if (ValidateUtil.isNotEmpty(readModel.replyOpinion)) {
            viewHolder.setText(R.id.tv_recallReason, "回复意见:" + readModel.replyOpinion);//回复意见
        } else {
            viewHolder.setText(R.id.tv_recallReason, "回复意见:");
        }
        viewHolder.setText(R.id.tv_firstTime, "首次查看时间:" + readModel.firstTime);
        viewHolder.setText(R.id.tv_time, "分阅时间:" + readModel.shareReadTime);

    }
}
