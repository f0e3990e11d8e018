/*
 * Supplies five MeetingNoticeFragment pages to a ViewPager, one per tab in mTabDatas. Each
 * fragment learns which list to show from the integer passed to newInstance.
 */
package com.sysafen.anywher.ui.meeting.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.fragment.MeetingNoticeFragment;

public class MeetingNoticePageAdapter extends FragmentPagerAdapter {
    public MeetingNoticePageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Five titles make getCount() return 5 and allow getPageTitle positions 0..4.
     */
    String[] mTabDatas = new String[]{"未召开", "已召开", "待发会议", "已发会议", "会议归类"};

    @NonNull
    @Override
    public Fragment getItem(int i) {

        // Page i passes i + 1, so tab 3, "已发会议", creates newInstance(4); indexes outside 0..4
        // reach the null return.
        if (i == 0) {
            return MeetingNoticeFragment.newInstance(1);
        } else if (i == 1) {
            return MeetingNoticeFragment.newInstance(2);
        } else if (i == 2) {
            return MeetingNoticeFragment.newInstance(3);
        } else if (i == 3) {
            return MeetingNoticeFragment.newInstance(4);
        } else if (i == 4) {
            return MeetingNoticeFragment.newInstance(5);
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
        return mTabDatas[position];
    }
}
