/*
 * Supplies a two-page pager in which the titles array fixes the page count and tab labels, and
 * getItem builds a new DocDaiYueFragment with the type for that position.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.docexchange.fragment.DocDaiYueFragment;

public class DocumentDaiYueTabAdapter extends FragmentPagerAdapter {

    /**
     * Order matters: index 0 pairs with TYPE_DAIYUE in getItem and index 1 with TYPE_YIYUE.
     */
    private final String[] titles = {"待阅","已阅"};

    public DocumentDaiYueTabAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {

        // Every position other than 0 yields TYPE_YIYUE.
        if(position == 0){

            return DocDaiYueFragment.newInstance(DocDaiYueFragment.TYPE_DAIYUE);
        }else{

            return DocDaiYueFragment.newInstance(DocDaiYueFragment.TYPE_YIYUE);
        }

    }

    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
