/*
 * Pages a fixed list of fragments under matching titles. The page count comes from titleList, so
 * fragmentsList must hold at least as many entries.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DocumentActorPageAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    private List<Fragment> fragmentsList;

    public DocumentActorPageAdapter(FragmentManager fm, List<Fragment> fragmentsList, List<String> titleList){
        super(fm);
        this.fragmentsList = fragmentsList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentsList.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may return a fragment it already holds instead of the one from
        // getItem; storing it makes getFragment and getFragmentList return the instance actually
        // shown.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentsList.set(position, f);
        return f;
    }

    public Fragment getFragment(int position){ return fragmentsList.get(position);}

    public List<Fragment> getFragmentList(){ return fragmentsList;}
    @Override
    public int getCount() {
        return titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
