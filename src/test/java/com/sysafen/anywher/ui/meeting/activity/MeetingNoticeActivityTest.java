/*
 * Logs in, builds the meeting notice screen and checks its five tabs, the fifth being 会议归类. The
 * second right button of the title bar must start MeetingDetialActivity. The first right button
 * starts the add form, whose type dialog puts 普通会议 into the type field once the types have loaded.
 */
package com.sysafen.anywher.ui.meeting.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.AddOrEditMeetingActivity;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class MeetingNoticeActivityTest extends MeetingTestBase {

    @Test
    public void theNoticeTabsLeadToANewMeetingWithTheServersTypes() {
        loginTo("zhangsan", "123456");
        MeetingNoticeActivity notice = Robolectric.buildActivity(MeetingNoticeActivity.class).setup().get();
        TabLayout tabs = notice.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("会议归类", tabs.getTabAt(4).getText().toString());

        notice.findViewById(R.id.tv_title_right02).performClick();
        assertEquals(MeetingDetialActivity.class, next(notice).getClass());

        notice.findViewById(R.id.tv_title_right).performClick();
        AddOrEditMeetingActivity add = (AddOrEditMeetingActivity) next(notice);
        // Reads the form's private type list by reflection and waits until it is set, so that the
        // type dialog is opened only after the list is filled.
        waitFor(() -> ReflectionHelpers.getField(add, "mListMeetingTypes") != null);
        TextView type = add.findViewById(R.id.tv_meeting_type);
        type.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; the
        // first match is the one tapped.
        list.getWindow().getDecorView().findViewsWithText(found, "普通会议", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertEquals("普通会议", type.getText().toString());
    }
}
