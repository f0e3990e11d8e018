package com.sysafen.anywher.ui.meeting.adapter.issues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.fragment.IssuesManageFragment;

public class IssuesManagePageAdapter extends FragmentPagerAdapter {
    public IssuesManagePageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    String[] titles = new String[]{"全部", "未完成", "已完成","暂不讨论"};
    /**
     * Each tab's fragment is cached after it is first created, so getItem returns the same
     * instance for that tab on later calls.
     */
    private Fragment allFragment, unFinishFragment, completeFragment,notDiscussFragment;
    @NonNull
    @Override
    public Fragment getItem( int i) {
        // Tab i uses fragment type i + 1: 全部 is 1, 未完成 2, 已完成 3 and 暂不讨论 4. Any other index gets a
        // new, uncached type 1 fragment.
        switch (i) {
            case 0:
                if (allFragment == null) {
                    allFragment = IssuesManageFragment.newInstance(1);
                }
                return allFragment;
            case 1:
                if (unFinishFragment == null) {
                    unFinishFragment = IssuesManageFragment.newInstance(2);
                }
                return unFinishFragment;
            case 2:
                if (completeFragment == null) {
                    completeFragment = IssuesManageFragment.newInstance(3);
                }
                return completeFragment;
            case 3:
                if (notDiscussFragment == null) {
                    notDiscussFragment = IssuesManageFragment.newInstance(4);
                }
                return notDiscussFragment;
            default:
                return    IssuesManageFragment.newInstance(1);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
