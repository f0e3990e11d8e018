/*
 * Covers the unit picker opened from a meeting row on the sign-list screen, in its sign-up mode
 * and its forward mode. fromRow taps a row's link to open the picker, and pickUnits ticks units
 * and saves. Each test checks the toast, the server's sign or meeting records, and which tab the
 * meeting then appears in. Saving with nothing ticked is refused and leaves the tree shown.
 */
package com.sysafen.anywher.ui.meeting.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;
import com.sysafen.anywher.ui.meeting.activity.sign.MeetingSignListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SelectUnitActivityTest extends MeetingTestBase {

    @Test
    public void signingUpMyUnitMovesTheMeetingToSignedUp() {
        MeetingSignListActivity a = openMeetings();
        SelectUnitActivity s = (SelectUnitActivity) fromRow(a, 0, "全市安全生产工作会议", R.id.tv_baoming);
        pickUnits(s, "秘书科", "综合科");
        assertEquals("内部报名成功！", ShadowToast.getTextOfLatestToast());
        // Unit d1 gets a sign record with signState "0", and d2 gets one carrying the picked
        // unit's name.
        assertEquals("0", sign("m1", "d1").get("signState").getAsString());
        assertEquals("综合科", sign("m1", "d2").get("organName").getAsString());
        ListView waiting = tab(a, R.id.viewPager, 0, R.id.lv_sign_meeting);
        // Once signed up, the meeting leaves the waiting tab (0) and appears in the signed-up tab
        // (1); both are polled because the lists reload asynchronously.
        waitFor(() -> row(waiting, "全市安全生产工作会议") == null);
        ListView signed = tab(a, R.id.viewPager, 1, R.id.lv_sign_meeting);
        waitFor(() -> row(signed, "全市安全生产工作会议") != null);
    }

    @Test
    public void forwardingAddsTheUnitAndShowsInTheForwardedTab() {
        MeetingSignListActivity a = openMeetings();
        SelectUnitActivity s = (SelectUnitActivity) fromRow(a, 0, "全市教育工作会议", R.id.tv_zhuanfa);
        pickUnits(s, "综合科");
        assertEquals("转发成功！", ShadowToast.getTextOfLatestToast());
        // Forwarding adds the unit's id to the participantsId text, so containment is checked
        // rather than equality.
        assertTrue(meeting("m5").get("participantsId").getAsString().contains("d2"));
        ListView forwarded = tab(a, R.id.viewPager, 3, R.id.lv_sign_meeting);
        waitFor(() -> row(forwarded, "全市教育工作会议") != null);
    }

    @Test
    public void savingWithNoUnitTickedSendsNothing() {
        MeetingSignListActivity a = openMeetings();
        SelectUnitActivity s = (SelectUnitActivity) fromRow(a, 0, "全市安全生产工作会议", R.id.tv_baoming);
        assertNotNull(unitTree(s));
        s.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请选择单位！", ShadowToast.getTextOfLatestToast());
        // Nothing is sent, and the tree layout stays visible for another choice.
        assertNull(sign("m1", "d1"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.treeLayout).getVisibility());
    }
}
