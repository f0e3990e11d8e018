/*
 * Supplies three meeting pages to a ViewPager: detail, subjects and attachments, with titles taken
 * from titles by position. Each page is built once with the meeting id and check flag given to the
 * constructor and kept in a field. Later getItem calls for the same position return that same
 * instance.
 */
package com.sysafen.anywher.ui.document.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.anywher.ui.meeting.fragment.manager.MeetingAttachmentFragment;
import com.sysafen.anywher.ui.meeting.fragment.manager.MeetingDetailFragment;
import com.sysafen.anywher.ui.meeting.fragment.manager.MeetingSubjectFragment;
import com.sysafen.anywher.utils.ValidateUtil;

public class MeetingAddAdapter extends FragmentPagerAdapter {


    String[] titles = {"会议信息", "会议议题", "附件信息"};
    private MeetingDetailFragment Fragment_info;
    private MeetingSubjectFragment Fragment_subject;
    private MeetingAttachmentFragment Fragment_attachment;
    private String id;
    private boolean check = false;


    public MeetingAddAdapter(FragmentManager fm, String id, boolean check) {
        super(fm);
        this.id = id;
        this.check = check;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment is created only when ValidateUtil.isEmpty reports the cached
                // field empty. The position is passed through to newInstance.
                if (ValidateUtil.isEmpty(Fragment_info)) {
                    Fragment_info = MeetingDetailFragment.newInstance(position, id, check);
                }
                return Fragment_info;
            case 1:
                if (ValidateUtil.isEmpty(Fragment_subject)) {
                    Fragment_subject = MeetingSubjectFragment.newInstance(position, id, check);
                }
                return Fragment_subject;
            case 2:
                if (ValidateUtil.isEmpty(Fragment_attachment)) {
                    Fragment_attachment = MeetingAttachmentFragment.newInstance(position, id, check);
                }
                return Fragment_attachment;
        }

        // Any other position builds a detail page with an empty id and also replaces the cached
        // Fragment_info.
        return Fragment_info = MeetingDetailFragment.newInstance(position, "", check);
    }

    @Override
    public int getCount() {
        // The page count follows titles, so a new page needs both a title here and a case in
        // getItem.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
