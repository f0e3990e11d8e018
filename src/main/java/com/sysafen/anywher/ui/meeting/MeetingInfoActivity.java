/*
 * Shows a meeting detail screen on top of SmartSwipeRefreshActivity, with ButterKnife binding
 * three text views and a QR image view, and sets the title after the base class's own initData.
 */
package com.sysafen.anywher.ui.meeting;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.SmartSwipeRefreshActivity;

import java.util.List;

public class MeetingInfoActivity extends SmartSwipeRefreshActivity {

    /**
     * ButterKnife fills the list in the order name, time, address, so index 0 is the name view.
     */
    @BindViews(value = {R.id.meeting_name, R.id.meeting_time, R.id.meeting_address})
    List<AppCompatTextView> meetings_info_views;

    @BindView(R.id.meeting_qr_code)
    AppCompatImageView qr_code;

    @Override
    public void initData() {
        super.initData();
        setTitleBarTitle("会议详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_info;
    }

}
