/*
 * Pairs each tab title with a query type by index, and creates that tab's fragment from the type.
 */
package com.sysafen.anywher.ui.inforeport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.inforeport.InfoReportActivity;
import com.sysafen.anywher.ui.inforeport.fragment.InfoReportFragment;

/**
 * Three tabs; each position's type is handed to InfoReportFragment, which queries by it.
 */
public class InfoReportPageAdapter extends FragmentPagerAdapter {

    /**
     * titles[i] names the tab whose fragment queries types[i], so the two arrays must keep the
     * same length and order.
     */
    private final String[] titles = {"待办", "已办", "办结"};
    private final int[] types = {InfoReportActivity.TYPE_DAIBAN, InfoReportActivity.TYPE_YIBAN, InfoReportActivity.TYPE_BANJIE};

    public InfoReportPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return InfoReportFragment.newInstance(types[position]);
    }

    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The count comes from titles, so getItem reads types only at positions 0 to 2.
        return titles.length;
    }
}
