package com.sysafen.anywher.ui.meeting.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.ListView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AlreadyMeetingNoticeActivityTest extends MeetingTestBase {

    @Test
    public void deletingAfterConfirmingReloadsTheTabItWasIn() {
        AlreadyMeetingNoticeActivity sent = (AlreadyMeetingNoticeActivity) menu(openMeetings(), R.id.tv_sign_up);
        ListView ended = tab(sent, R.id.viewPager, 2, R.id.lv_manager_meeting);
        waitFor(() -> row(ended, "第一季度经济运行分析会") != null);
        ListView open = tab(sent, R.id.viewPager, 0, R.id.lv_manager_meeting);
        waitFor(() -> row(open, "全市安全生产工作会议") != null);
        assertNull(row(open, "第一季度经济运行分析会"));

        row(open, "全市安全生产工作会议").findViewById(R.id.tv_shanchu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_enter1).performClick();
        waitFor(() -> row(open, "全市安全生产工作会议") == null);
        assertEquals("会议刪除成功", ShadowToast.getTextOfLatestToast());
        assertNull(meeting("m1"));
        assertNotNull(row(ended, "第一季度经济运行分析会"));
    }
}
