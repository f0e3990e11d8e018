/*
 * Builds the three pages of a person selector up front, using isUnit to choose between two sets.
 * One set holds unit staff, personal work groups and document-exchange work groups; the other
 * holds all staff, personal work groups and public work groups. Titles and fragments sit in
 * parallel arrays indexed by page position. instantiateItem keeps fragmentsList in step with the
 * fragments the pager actually attaches.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.docexchange.fragment.DocWorkGroupFragment;
import com.sysafen.anywher.ui.document.fragment.AllPersonFragment;
import com.sysafen.anywher.ui.document.fragment.DocumentActorGroupFragment;
import com.sysafen.anywher.ui.document.fragment.UnitPersonFragment;

import java.util.ArrayList;
import java.util.List;

public class NewUiSelectorPersonPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentsList = new ArrayList<>();
    private String[] mTitle;

    public NewUiSelectorPersonPageAdapter(
            FragmentManager supportManager, boolean isUnit) {
        super(supportManager);
        if (isUnit) {
            mTitle = new String[]{"本单位人员", "个人工作组", "公文交换工作组"};
            fragmentsList.add(UnitPersonFragment.newInstance());
            // 个人工作组
            fragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PERSON, false));
            fragmentsList.add(DocWorkGroupFragment.newInstance());
        } else {
            mTitle = new String[]{"全部人员", "个人工作组", "公共工作组"};
            fragmentsList.add(AllPersonFragment.newInstance());
            // 个人工作组
            fragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PERSON, false));
            // 公共工作组
            fragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PUBLIC, false));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment already held by the manager for this page instead
        // of calling getItem, so the instance from the constructor may not be the one on screen.
        // Storing f here keeps fragmentsList pointing at the attached instance.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentsList.set(position, f);
        return f;
    }

    /**
     * Returns the page the pager holds: the instance built in the constructor, or the one the
     * fragment manager restored in its place.
     */
    public Fragment getFragment(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // The count follows mTitle, which matches fragmentsList's three entries in both branches.
        return mTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
