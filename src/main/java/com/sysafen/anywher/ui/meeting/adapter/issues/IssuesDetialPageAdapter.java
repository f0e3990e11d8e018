/*
 * Builds the two-page detail view of a discussion topic: an info page and an attachment page. Both
 * are created from the same IssuesDiscussionDetailBean given at construction.
 */
package com.sysafen.anywher.ui.meeting.adapter.issues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDiscussionDetailBean;
import com.sysafen.anywher.ui.meeting.fragment.IssuesAttachmentFragment;
import com.sysafen.anywher.ui.meeting.fragment.IssuesInfoFragment;

public class IssuesDetialPageAdapter extends FragmentPagerAdapter {

    public IssuesDetialPageAdapter(@NonNull FragmentManager fm,IssuesDiscussionDetailBean data) {
        super(fm);
        // The bean is stored before any page is built, because getItem hands this same bean to
        // both fragments.
        this.mData = data;
    }
    private IssuesDiscussionDetailBean mData;

    String[] titles = new String[]{"议题信息", "附件信息"};

    @NonNull
    @Override
    public Fragment getItem( int i) {
        switch (i) {
            case 0:
                return IssuesInfoFragment.newInstance(mData);
            case 1:
                return IssuesAttachmentFragment.newInstance(mData);
            // Any index other than 0 and 1 falls back to the info page rather than returning null.
            default:
                return IssuesInfoFragment.newInstance(mData);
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
