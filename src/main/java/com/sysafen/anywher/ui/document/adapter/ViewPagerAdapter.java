/*
 * Supplies a ViewPager's pages from a list of fragments, with each title taken from the array at
 * the same index, so the array needs at least as many entries as there are fragments.
 */
package com.sysafen.anywher.ui.document.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {


    List<Fragment> fragments = new ArrayList<>();
    String[] list;

    public ViewPagerAdapter(FragmentManager fm, String[] list, List<Fragment> fragments) {
        super(fm);
        this.list = list;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list[position];
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

}
