/*
 * Tests the sent-notices screen reached through the meeting list's menu. One test deletes a
 * meeting on the first tab after confirming, and checks that the third tab still lists its own
 * meeting. The other adds twenty copies of m1 to the server state, drags the list up at its end to
 * load another page, and then searches by name. Each tab is a pager fragment found by its switcher
 * tag, so it must be shown once before its list is read.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AlreadyMeetingNoticeActivityTest extends MeetingTestBase {

    @Test
    public void deletingAfterConfirmingReloadsTheTabItWasIn() {
        AlreadyMeetingNoticeActivity sent = (AlreadyMeetingNoticeActivity) menu(openMeetings(), R.id.tv_sign_up);
        // Loads the third tab first so its list exists, then the first; 第一季度经济运行分析会 belongs only
        // to the third, which the null check on the first tab confirms.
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
        // The third tab's meeting is still listed after the delete, so only the first tab's list
        // lost a row.
        assertNotNull(row(ended, "第一季度经济运行分析会"));
    }

    @Test
    public void draggingUpLoadsTheNextPageAndSearchKeepsTheMatches() {
        // Copies w1 to w20 together with m1 make 21 open meetings. The first load shows 20 of
        // them, and the drag below brings in the 21st, as the two waits expect.
        for (int i = 1; i <= 20; i++) {
            JsonObject m = meeting("m1").deepCopy();
            m.addProperty("id", "w" + i);
            m.addProperty("meetingName", "第" + i + "次工作例会");
            server.state.getAsJsonArray("meetings").add(m);
        }
        AlreadyMeetingNoticeActivity sent = (AlreadyMeetingNoticeActivity) menu(openMeetings(), R.id.tv_sign_up);
        ListView open = tab(sent, R.id.viewPager, 0, R.id.lv_manager_meeting);
        waitFor(() -> open.getAdapter().getCount() == 20);
        View page = sent.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        open.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        open.layout(0, 0, 720, 20000); // every row shown: the list is at its end
        View refresh = page.findViewById(R.id.srlRefresh);
        // A press at y 500, a move to y 100 and a release make an upward drag of 400 pixels on the
        // refresh layout, which asks for the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> open.getAdapter().getCount() == 21);

        ((EditText) page.findViewById(R.id.et_meeting_search)).setText("安全生产");
        // Only m1's name holds 安全生产, since each copy is named 第N次工作例会, so the 21 rows shrink to
        // one.
        page.findViewById(R.id.search).performClick();
        waitFor(() -> open.getAdapter().getCount() == 1);
        assertNotNull(row(open, "全市安全生产工作会议"));
    }
}
