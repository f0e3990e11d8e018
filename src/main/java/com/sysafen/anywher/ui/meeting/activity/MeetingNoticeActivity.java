/*
 * Hosts the meeting notice tabs: a ViewPager filled by MeetingNoticePageAdapter and mirrored by a
 * TabLayout, plus two title-bar actions. initData uses mViewPager and mTablayout, so it relies on
 * initView having found them first. The right action opens AddOrEditMeetingActivity to create a
 * meeting, and the second right action opens MeetingDetialActivity. Both action labels are shown
 * in the same grey as the left title.
 */
package com.sysafen.anywher.ui.meeting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.meeting.AddOrEditMeetingActivity;
import com.sysafen.anywher.ui.meeting.adapter.MeetingNoticePageAdapter;
import com.sysafen.anywher.widget.EmptyView;

/**
 * 会议通知
 */
public class MeetingNoticeActivity extends BaseActivity {
    TabLayout mTablayout;
    ViewPager mViewPager;
    EmptyView mEmptyView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_notice;
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeetingNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titleBarView.getTitleLeftTextView().setText("会议通知");
        titleBarView.getTitleLeftTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleLeftTextView().setTextColor(Color.parseColor("#666666"));

        mEmptyView = (EmptyView) findViewById(R.id.view_emptyview);
        mTablayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        MeetingNoticePageAdapter adapter = new MeetingNoticePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching between tabs
        // within that range does not rebuild their pages.
        mViewPager.setOffscreenPageLimit(3);
        // Called after setAdapter so that the tabs are built from the adapter's pages.
        mTablayout.setupWithViewPager(mViewPager);

        titleBarView.getTitleRightTextView().setText("新建会议");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setTextColor(Color.parseColor("#666666"));
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOrEditMeetingActivity.startActivity(v.getContext());
            }
        });

        titleBarView.getTitleRight2TextView().setText("归类");
        titleBarView.getTitleRight2TextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRight2TextView().setTextColor(Color.parseColor("#666666"));
        titleBarView.getTitleRight2TextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MeetingDetialActivity with no extras.
                MeetingDetialActivity.startActivity(v.getContext());
            }
        });

    }

}
