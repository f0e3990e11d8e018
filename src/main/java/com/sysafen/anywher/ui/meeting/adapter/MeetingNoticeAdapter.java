/*
 * Fills each item_meeting_notice row of a meeting-notice list with the partyName of its
 * MailParties entry, leaving inflation and list handling to the CommonBaseFixAdapter base class.
 */
package com.sysafen.anywher.ui.meeting.adapter;

import android.content.Context;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.email.bean.MailParties;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;

import java.util.HashMap;

/**
 * 描述：会议通知列表adapter
 */

public class MeetingNoticeAdapter extends CommonBaseFixAdapter<MailParties> {

    private HashMap<Integer, Boolean> mMap = new HashMap<>();
    private int checkedPosition = -1;
    /**
     * isOpenLoadMore is passed unchanged to the base class.
     */
    public MeetingNoticeAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_meeting_notice;
    }

    @Override
    protected void convert(ViewHolder holder, MailParties data, final int position) {
        // Only tv_name is set; the position argument is not read.
        holder .setText(R.id.tv_name, data.partyName);
    }

}
