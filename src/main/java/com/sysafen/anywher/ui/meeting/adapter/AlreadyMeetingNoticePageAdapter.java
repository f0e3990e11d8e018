/*
 * Feeds a ViewPager three AlreadyMeetingNoticeFragment pages, one per meeting-state tab. The tab
 * count and the titles are both read from mTabDatas, so the two stay in step.
 */
package com.sysafen.anywher.ui.meeting.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.activity.AlreadyMeetingNoticeFragment;

public class AlreadyMeetingNoticePageAdapter extends FragmentPagerAdapter {
    public AlreadyMeetingNoticePageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Tab titles in page order. Its length is the page count, so adding a title also needs a
     * matching branch in getItem.
     */
    String[] mTabDatas = new String[]{"未截止会议", "进行中会议", "已结束会议"};

    @NonNull
    @Override
    public Fragment getItem(int i) {

        // Page index i creates fragment type i + 1. For example, page 0 (未截止会议) uses
        // TYPE_WEIJIEZHI.
        if (i == 0) {
            return AlreadyMeetingNoticeFragment.newInstance(AlreadyMeetingNoticeFragment.TYPE_WEIJIEZHI);
        } else if (i == 1) {
            return AlreadyMeetingNoticeFragment.newInstance(AlreadyMeetingNoticeFragment.TYPE_JINXINGZHONG);
        } else if (i == 2) {
            return AlreadyMeetingNoticeFragment.newInstance(AlreadyMeetingNoticeFragment.TYPE_YIJIESHU);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTabDatas.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // position must lie in 0..2; any other value throws ArrayIndexOutOfBoundsException.
        return mTabDatas[position];
    }
}
