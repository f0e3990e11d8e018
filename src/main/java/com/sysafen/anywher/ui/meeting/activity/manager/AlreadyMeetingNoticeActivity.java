/*
 * Shows sent meeting notices as tabbed pages: AlreadyMeetingNoticePageAdapter supplies the pages,
 * which live in a ViewPager linked to a TabLayout. initView finds both views, so it must run
 * before initData attaches the adapter.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.meeting.adapter.AlreadyMeetingNoticePageAdapter;

public class AlreadyMeetingNoticeActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AlreadyMeetingNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("已发会议通知");
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        AlreadyMeetingNoticePageAdapter pageAdapter = new AlreadyMeetingNoticePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        // With an offscreen limit of 3, up to three pages on each side of the current one stay
        // alive, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        // The tabs are made from the pager's adapter, so this call needs the adapter to be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_manager_list;
    }
}
