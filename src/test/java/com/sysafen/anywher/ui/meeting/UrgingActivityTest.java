/*
 * Opens the urging screen for 全市安全生产工作会议 from the first tab of the sent-notices screen and checks
 * that 秘书科 is still waiting to sign up. It then urges through the menu item and its dialog, and
 * checks that the screen closes, the toast shows and units d1 and d2 land in m1's urged list.
 */
package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.activity.manager.AlreadyMeetingNoticeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UrgingActivityTest extends MeetingTestBase {

    @Test
    public void urgingListsTheUnitsNotSignedUpAndUrgesThem() {
        AlreadyMeetingNoticeActivity sent = (AlreadyMeetingNoticeActivity) menu(openMeetings(), R.id.tv_sign_up);
        ListView open = tab(sent, R.id.viewPager, 0, R.id.lv_manager_meeting);
        waitFor(() -> row(open, "全市安全生产工作会议") != null);
        row(open, "全市安全生产工作会议").findViewById(R.id.tv_urging).performClick();
        UrgingActivity u = (UrgingActivity) next(sent);
        // Waiting for the 综合科 row first means the list has loaded before the 秘书科 row is read;
        // rvRow returns null on a list that is still empty.
        waitFor(() -> rvRow(u.mRecyclerView, R.id.tv_unit, "参会单位：综合科") != null);
        assertEquals("报名状态：待报名", ((android.widget.TextView) rvRow(u.mRecyclerView, R.id.tv_unit, "参会单位：秘书科")
                .findViewById(R.id.tv_signState)).getText().toString());

        shadowOf(u).clickMenuItem(R.id.urging);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(u::isFinishing);
        assertEquals("催办成功！", ShadowToast.getTextOfLatestToast());
        // The array is compared as text, so order counts: d1 must come before d2.
        assertEquals("[\"d1\",\"d2\"]", meeting("m1").get("urged").toString());
    }
}
