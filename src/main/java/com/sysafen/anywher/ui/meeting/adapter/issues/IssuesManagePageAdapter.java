/*
 * Supplies the four issue-management tabs, each an IssuesManageFragment filtered by one
 * IssuesManageActivity key. It keeps the fragment built for each known tab, so it never builds a
 * second one for that tab.
 */
package com.sysafen.anywher.ui.meeting.adapter.issues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.IssuesManageActivity;
import com.sysafen.anywher.ui.meeting.fragment.IssuesManageFragment;

public class IssuesManagePageAdapter extends FragmentPagerAdapter {
    public IssuesManagePageAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Four titles fix getCount() at 4, so a pager asks only for positions 0..3.
     */
    String[] titles = new String[]{"全部", "未完成", "已完成","暂不讨论"};
    /**
     * These fields start null, and each is filled on the first getItem call for its tab. Later
     * calls return the same instance: for example, a second getItem(2) returns completeFragment
     * without calling newInstance.
     */
    private Fragment allFragment, unFinishFragment, completeFragment,notDiscussFragment;
    @NonNull
    @Override
    public Fragment getItem( int i) {
        // Tab i uses fragment type i + 1: 全部 is KEY_ALL, 未完成 KEY_UNFINISH, 已完成 KEY_COMPLETED and
        // 暂不讨论 KEY_NOT_DISCUSS. Any other index gets a new, uncached KEY_ALL fragment.
        switch (i) {
            case 0:
                if (allFragment == null) {
                    allFragment = IssuesManageFragment.newInstance(IssuesManageActivity.KEY_ALL);
                }
                return allFragment;
            case 1:
                if (unFinishFragment == null) {
                    unFinishFragment = IssuesManageFragment.newInstance(IssuesManageActivity.KEY_UNFINISH);
                }
                return unFinishFragment;
            case 2:
                if (completeFragment == null) {
                    completeFragment = IssuesManageFragment.newInstance(IssuesManageActivity.KEY_COMPLETED);
                }
                return completeFragment;
            case 3:
                if (notDiscussFragment == null) {
                    notDiscussFragment = IssuesManageFragment.newInstance(IssuesManageActivity.KEY_NOT_DISCUSS);
                }
                return notDiscussFragment;
            default:
                return    IssuesManageFragment.newInstance(IssuesManageActivity.KEY_ALL);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..3 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
