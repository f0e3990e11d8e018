package com.sysafen.anywher.ui.meeting.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.fragment.MeetingSignListFragment;

public class MeetingSignListPageAdapter extends FragmentPagerAdapter {
    public MeetingSignListPageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Five tabs. The array length is the page count, and the title order must match the branch
     * order in getItem.
     */
    String[] mTabDatas = new String[]{"未报名", "已报名", "已结束", "已转发", "未参加"};

    @NonNull
    @Override
    public Fragment getItem(int i) {

        // Each page gets fragment type index + 1, so page 0 (未报名) is type 1 and page 4 (未参加) is
        // type 5.
        if (i == 0) {
            return MeetingSignListFragment.newInstance(1);
        } else if (i == 1) {
            return MeetingSignListFragment.newInstance(2);
        } else if (i == 2) {
            return MeetingSignListFragment.newInstance(3);
        } else if (i == 3) {
            return MeetingSignListFragment.newInstance(4);
        } else if (i == 4) {
            return MeetingSignListFragment.newInstance(5);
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
