/*
 * Builds the two editing pages for a topic: IssuesEditFragment for its information and
 * IssuesEditAttachmentFragment for its attachments. Both are created from the IssuesDetialBean
 * given to the constructor, and getData hands that bean back to callers.
 */
package com.sysafen.anywher.ui.meeting.adapter.issues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDetialBean;
import com.sysafen.anywher.ui.meeting.fragment.IssuesEditAttachmentFragment;
import com.sysafen.anywher.ui.meeting.fragment.IssuesEditFragment;

public class IssuesEditPageAdapter extends FragmentPagerAdapter {

    public IssuesEditPageAdapter(@NonNull FragmentManager fm,IssuesDetialBean data) {
        super(fm);
        this.data = data;
    }
    /**
     * Package-private and set only in the constructor, so getData returns the object that was
     * passed in.
     */
    IssuesDetialBean data;

    public IssuesDetialBean getData() {
        return data;
    }

    String[] titles = new String[]{"议题信息", "附件信息"};

    @NonNull
    @Override
    public Fragment getItem( int i) {
        switch (i) {
            case 0:
                return IssuesEditFragment.newInstance(data);
            case 1:
                return IssuesEditAttachmentFragment.newInstance(data);
            // Indexes other than 0 and 1 get a new info editor instead of null.
            default:
                return IssuesEditFragment.newInstance(data);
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
