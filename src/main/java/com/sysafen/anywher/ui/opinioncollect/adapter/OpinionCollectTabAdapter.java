/*
 * Supplies a two-page pager whose titles come from a fixed array. getCount returns the array's
 * length of 2, so the pager asks only for positions 0 and 1.
 */
package com.sysafen.anywher.ui.opinioncollect.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.opinioncollect.fragment.OpinionCollectFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.SolicitedListFragment;

public class OpinionCollectTabAdapter extends FragmentPagerAdapter {
    private final String[] titles = new String[]{"被征集列表" ,"意见征集"};

    public OpinionCollectTabAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {

            // Position 0 and any position outside the array both yield SolicitedListFragment;
            // position 1 yields OpinionCollectFragment.
            if (position == 0)
                return SolicitedListFragment.newInstance();
            else if (1 == position)
                return OpinionCollectFragment.newInstance();
            else
                return SolicitedListFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
