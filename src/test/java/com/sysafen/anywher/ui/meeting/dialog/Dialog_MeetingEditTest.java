/*
 * Drives the outside-registration dialog opened from a meeting in the waiting tab. open() reaches
 * that dialog through the row's register link and fills the name, job and phone fields. Each test
 * then commits the dialog and checks the toast, whether the dialog is still showing, and the
 * meeting's signs array.
 */
package com.sysafen.anywher.ui.meeting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;
import com.sysafen.anywher.ui.meeting.activity.sign.MeetingSignListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Dialog_MeetingEditTest extends MeetingTestBase {

    private Dialog open() {
        MeetingSignListActivity a = openMeetings();
        ListView waiting = tab(a, R.id.viewPager, 0, R.id.lv_sign_meeting);
        // The list fills asynchronously, so the row is polled for until it exists before its link
        // is tapped.
        waitFor(() -> row(waiting, "全市安全生产工作会议") != null);
        row(waiting, "全市安全生产工作会议").findViewById(R.id.tv_wai_baoming).performClick();
        // The register tap shows a dialog, and the most recently shown dialog is taken to be that
        // one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) d.findViewById(R.id.et_job)).setText("主任");
        ((EditText) d.findViewById(R.id.et_phone)).setText("13900000006");
        return d;
    }

    @Test
    public void anOutsidePersonIsRegisteredWithWhatWasTyped() {
        Dialog d = open();
        d.findViewById(R.id.btn_commit).performClick();
        // No gender is chosen yet, so this first commit must be refused with a toast and must add
        // no sign record.
        assertEquals("请选择性别！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, meeting("m1").getAsJsonArray("signs").size());
        d.findViewById(R.id.rb_nv).performClick();
        d.findViewById(R.id.cb_sms).performClick();
        d.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> !d.isShowing());
        assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());
        JsonObject person = null;
        // The loop keeps the last element, which is taken as the registration just added.
        for (JsonElement e : meeting("m1").getAsJsonArray("signs")) person = e.getAsJsonObject();
        assertEquals("赵六", person.get("organName").getAsString());
        assertEquals("主任", person.get("position").getAsString());
        // Ticking the female radio sends sex as "1", and ticking the SMS box sends note as "1".
        assertEquals("1", person.get("sex").getAsString());
        assertEquals("1", person.get("note").getAsString());
    }

    @Test
    public void withoutANameTheServersMessageShowsAndTheDialogStays() {
        Dialog d = open();
        ((EditText) d.findViewById(R.id.et_name)).setText("");
        d.findViewById(R.id.rb_nan).performClick();
        d.findViewById(R.id.btn_commit).performClick();
        // This toast comes only after the asynchronous commit, so it is waited for rather than
        // read at once, and the dialog must stay open.
        waitFor(() -> "请填写姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        assertEquals(0, meeting("m1").getAsJsonArray("signs").size());
    }
}
