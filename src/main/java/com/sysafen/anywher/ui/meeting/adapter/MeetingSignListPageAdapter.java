/*
 * Backs a five-tab ViewPager of meeting sign-up lists. It creates one MeetingSignListFragment per
 * tab and passes it the type constant for that tab's position, while mTabDatas supplies both the
 * count and the titles.
 */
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
     * Order matters: getItem matches positions 0..4 to these titles by index, so reordering the
     * titles without reordering the branches mislabels pages.
     */
    String[] mTabDatas = new String[]{"未报名", "已报名", "已结束", "已转发", "未参加"};

    @NonNull
    @Override
    public Fragment getItem(int i) {

        // Each page gets fragment type index + 1, so page 0 (未报名) is TYPE_WEIBAOMING and page 4
        // (未参加) is TYPE_WEICANJIA.
        if (i == 0) {
            return MeetingSignListFragment.newInstance(MeetingSignListFragment.TYPE_WEIBAOMING);
        } else if (i == 1) {
            return MeetingSignListFragment.newInstance(MeetingSignListFragment.TYPE_YIBAOMING);
        } else if (i == 2) {
            return MeetingSignListFragment.newInstance(MeetingSignListFragment.TYPE_YIJIESHU);
        } else if (i == 3) {
            return MeetingSignListFragment.newInstance(MeetingSignListFragment.TYPE_YIZHUANFA);
        } else if (i == 4) {
            return MeetingSignListFragment.newInstance(MeetingSignListFragment.TYPE_WEICANJIA);
        }
        // Reached only for positions outside 0..4, which a pager limited by getCount() does not
        // request.
        return null;
    }

    @Override
    public int getCount() {
        return mTabDatas.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..4 throws.
        return mTabDatas[position];
    }
}
