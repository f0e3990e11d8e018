package com.sysafen.anywher.ui.docexchange.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.docexchange.fragment.HdSelectUnitFragment;
import com.sysafen.anywher.ui.document.fragment.DocumentActorGroupFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The three pages are created once in the constructor and reused. When the fragment manager
 * restores a page, that instance replaces the list entry, so getFragment returns the page shown
 * and callers can reach a page by index.
 */
public class HdSelectUnitPageAdapter extends FragmentPagerAdapter {
    private String [] mTitle = {"所有单位" ,"个人工作组","公共工作组"};
    private List<Fragment> fragmentsList = new ArrayList<>();


    public HdSelectUnitPageAdapter(FragmentManager fm) {
        super(fm);
        final Fragment allUnitsFragment = HdSelectUnitFragment.newInstance();
        fragmentsList.add(allUnitsFragment);
        // The list order must match mTitle: index 1 is the personal group page, index 2 the public
        // one.
        final Fragment personalGroupFragment = DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PERSON,true);
        fragmentsList.add(personalGroupFragment);
        final Fragment publicGroupFragment = DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PUBLIC,true);
        fragmentsList.add(publicGroupFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentsList.set(position, f);
        return f;
    }

    public Fragment getFragment(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }

}
