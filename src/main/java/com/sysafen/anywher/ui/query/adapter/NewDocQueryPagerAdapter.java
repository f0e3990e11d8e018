/*
 * Pages three query fragments under fixed tab titles. The caller supplies the fragments in the
 * same order as mTitle.
 */
package com.sysafen.anywher.ui.query.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NewDocQueryPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list index maps to the tab position, so index 0 pairs with the first title.
     */
    private List<Fragment> mFragmentsList;

    private String[] mTitle = {"内部办文","公文交换","意见征集"};

    public NewDocQueryPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList) {
        super(fm);
        mFragmentsList = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the three titles, not from the list, so the list needs at least
        // three fragments or getItem throws IndexOutOfBoundsException.
        return mTitle.length;
    }

    /**
     * 重写如下方法，才能显示标题
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
