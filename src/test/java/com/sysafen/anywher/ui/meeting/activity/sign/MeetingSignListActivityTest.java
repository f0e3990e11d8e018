/*
 * Tests the answers a unit gives on the meeting list, with unit d1 seen in the server checks. One
 * test attends 全市安全生产工作会议 from the waiting tab. On the signed tab it then cancels 防汛工作部署会 and asks
 * leave for the first meeting. It checks each state and reason in the server, and the 请假 and 不参与
 * labels on the fifth tab. Another test shows that an empty leave reason is refused, and the last
 * searches the waiting tab. giveReason is the shared step for the cancel and leave dialogs.
 */
package com.sysafen.anywher.ui.meeting.activity.sign;

import static com.sysafen.anywher.ui.document.Docs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeetingSignListActivityTest extends MeetingTestBase {

    /** Types a reason into the dialog the row button opened and sends it. */
    private static void giveReason(View row, int button, String reason) {
        row.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(reason);
        d.findViewById(R.id.btn_commit).performClick();
        // The dialog closing is taken as the end of the send, so the checks read the server only
        // after it.
        waitFor(() -> !d.isShowing());
    }

    @Test
    public void attendThenCancelAndLeaveReachTheServerAsTheirOwnAnswers() {
        MeetingSignListActivity a = openMeetings();
        ListView waiting = tab(a, R.id.viewPager, 0, R.id.lv_sign_meeting);
        waitFor(() -> row(waiting, "全市安全生产工作会议") != null);
        assertEquals("待报名", text(row(waiting, "全市安全生产工作会议"), R.id.tv_status));

        row(waiting, "全市安全生产工作会议").findViewById(R.id.tv_canyu).performClick();
        waitFor(() -> row(waiting, "全市安全生产工作会议") == null);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The server keeps attending as signState "0"; cancelling becomes "1" and leave "2", as
        // the later checks show.
        assertEquals("0", sign("m1", "d1").get("signState").getAsString());

        ListView signed = tab(a, R.id.viewPager, 1, R.id.lv_sign_meeting);
        waitFor(() -> row(signed, "全市安全生产工作会议") != null && row(signed, "防汛工作部署会") != null);
        giveReason(row(signed, "防汛工作部署会"), R.id.tv_quxiao, "另有公务");
        // The cancelled meeting leaves the signed tab while the other stays, so the leave is asked
        // on a row of the reloaded list.
        waitFor(() -> row(signed, "防汛工作部署会") == null && row(signed, "全市安全生产工作会议") != null); // the tab reloads
        giveReason(row(signed, "全市安全生产工作会议"), R.id.tv_qingjia, "病假");
        assertEquals("1", sign("m2", "d1").get("signState").getAsString());
        assertEquals("另有公务", sign("m2", "d1").get("cancelReason").getAsString());
        assertEquals("2", sign("m1", "d1").get("signState").getAsString());
        assertEquals("病假", sign("m1", "d1").get("leaveReason").getAsString());

        // Tab 4 lists both meetings once they are answered with leave or a cancel, each labelled
        // by its own state.
        ListView absent = tab(a, R.id.viewPager, 4, R.id.lv_sign_meeting);
        waitFor(() -> row(absent, "全市安全生产工作会议") != null && row(absent, "防汛工作部署会") != null);
        assertEquals("请假", text(row(absent, "全市安全生产工作会议"), R.id.tv_status));
        assertEquals("不参与", text(row(absent, "防汛工作部署会"), R.id.tv_status));
        // The signed tab, still loaded, must no longer show the cancelled meeting.
        waitFor(() -> row(signed, "防汛工作部署会") == null);
    }

    @Test
    public void anEmptyReasonIsRefusedAndNothingIsSent() {
        MeetingSignListActivity a = openMeetings();
        ListView signed = tab(a, R.id.viewPager, 1, R.id.lv_sign_meeting);
        waitFor(() -> row(signed, "防汛工作部署会") != null);
        row(signed, "防汛工作部署会").findViewById(R.id.tv_qingjia).performClick();
        // The toast is asserted without waiting, so the refusal happens within the tap, and m2's
        // state stays "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写您请假的原因", ShadowToast.getTextOfLatestToast());
        assertEquals("0", sign("m2", "d1").get("signState").getAsString());
    }

    @Test
    public void searchShowsOnlyTheMeetingsNamed() {
        MeetingSignListActivity a = openMeetings();
        ListView waiting = tab(a, R.id.viewPager, 0, R.id.lv_sign_meeting);
        // The waiting tab starts with two meetings; searching 教育 leaves only 全市教育工作会议.
        waitFor(() -> waiting.getAdapter().getCount() == 2);
        EditText box = tab(a, R.id.viewPager, 0, R.id.et_meeting_search);
        box.setText("教育");
        ((View) box.getParent()).findViewById(R.id.search).performClick();
        waitFor(() -> waiting.getAdapter().getCount() == 1);
        assertNotNull(row(waiting, "全市教育工作会议"));
    }
}
