/*
 * Tests the solicitation detail screen in two roles: the author's, from the first row of the own
 * tab, and a solicited unit's, from the first row of the solicited tab. detail() opens the list,
 * waits for its rows, taps row 0 and waits for the title to fill. The tests edit and save, hand
 * the solicitation to OA, urge by SMS, delete, reply with a file and withdraw the reply.
 * Afterwards they read server.state records by solicitId. confirm() accepts the newest AlertDialog
 * shown, which both delete and withdraw ask for.
 */
package com.sysafen.anywher.ui.opinioncollect;

import static com.sysafen.anywher.ui.opinioncollect.OpinionCollectActivityTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.opinioncollect.fragment.OpinionAttachInfoFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.OpinionCollectFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.ReplyUnitStatusFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.SolicitedListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OpinionCollectDetialActivityTest extends EntryTestBase {

    private JsonObject solicit(String id) {
        return record(server, "solicits", "solicitId", id);
    }

    private JsonObject reply(String solicitId) {
        // Returns only the first reply; a solicitation with no replies fails here with an
        // exception.
        return solicit(solicitId).getAsJsonArray("replies").get(0).getAsJsonObject();
    }

    /** Logs in and opens the first row of my solicitations (mine) or of the solicited list. */
    private static Activity detail(String user, String password, boolean mine) {
        return detail(open(user, password, "意见征集"), mine);
    }

    private static Activity detail(Activity list, boolean mine) {
        // The own list is tab 1, so it is shown, and so loaded, first; the solicited list is tab
        // 0.
        if (mine) tab(list, 1);
        RecyclerView[] rv = new RecyclerView[1];
        // The one-slot array lets the lambda keep the list it polled, which is then used for the
        // tap.
        waitFor(() -> rows(rv[0] = mine ? fragment(list, OpinionCollectFragment.class).mRecyclerView
                : fragment(list, SolicitedListFragment.class).mRecyclerView) > 0);
        row(rv[0], 0).performClick();
        Activity detail = next(list);
        // The detail loads after the screen opens, and a non-empty title shows the data has
        // arrived.
        waitFor(() -> ((EditText) detail.findViewById(R.id.et_title)).length() > 0);
        return detail;
    }

    /**
     * Takes the last AlertDialog among the shown dialogs, by keeping the final element of the
     * filtered stream, and taps its positive button.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).reduce((a, b) -> b).get())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void authorSeesEachUnitsReplyWithItsFilesAndSavesAUnitPickedAfterTheLoad() {
        Activity detail = detail("zhangsan", "123456", true);
        tab(detail, 1);
        ReplyUnitStatusFragment units = fragment(detail, ReplyUnitStatusFragment.class);
        // The reply-status tab lists a single unit for this solicitation, already marked as
        // replied.
        waitFor(() -> rows(units.mRecyclerView) == 1);
        assertEquals("回复状态：已回复", text(units.mRecyclerView, 0, R.id.tv_solicitReplyStatus));
        row(units.mRecyclerView, 0).findViewById(R.id.tv_see_reply).performClick();
        // Viewing a reply opens a separate screen that lists the unit's attachment.
        Activity files = next(detail);
        RecyclerView list = files.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 1);
        assertEquals("反馈意见", text(list, 0, R.id.document_attachment_name));

        detail.findViewById(R.id.et_solicitUnitName).performClick();
        Activity picker = next(detail);
        // The unit is changed after the detail has loaded, and saving must send this new pick, so
        // both solicitUnit and the reply's organ become d1.
        tick(picker, 2, null, "秘书科");
        right(picker).performClick();
        ((EditText) detail.findViewById(R.id.et_title)).setText("关于年度工作计划（修订）的意见征集");
        detail.findViewById(R.id.btn_save).performClick();
        waitFor(detail::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关于年度工作计划（修订）的意见征集", solicit("s1").get("solicitTitle").getAsString());
        assertEquals("d1", solicit("s1").get("solicitUnit").getAsString());
        assertEquals("d1", reply("s1").get("solicitReplyOrgan").getAsString());
    }

    @Test
    public void authorUrgesBySmsAndHandsToOaWhichStartsAToDoDocument() {
        Activity list = open("zhangsan", "123456", "意见征集");
        Activity detail = detail(list, true);
        detail.findViewById(R.id.tv_handle).performClick();
        Activity dialog = next(detail);
        Spinner processes = dialog.findViewById(R.id.sp_handel);
        // Confirming before any process is chosen is refused. Once more than one entry has loaded,
        // entry 1 is taken as the first real process.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择流程", ShadowToast.getTextOfLatestToast());
        waitFor(() -> processes.getCount() > 1);
        processes.setSelection(1);
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(dialog::isFinishing);
        assertEquals("办理成功！", ShadowToast.getTextOfLatestToast());
        JsonObject doc = null;
        // Handing to OA creates a document whose subject is the solicitation's title, found here
        // by that subject.
        for (JsonElement e : server.state.getAsJsonArray("documents")) {
            if (e.getAsJsonObject().get("subject").getAsString().equals("关于年度工作计划的意见征集")) doc = e.getAsJsonObject();
        }
        boolean todo = false;
        for (JsonElement e : server.state.getAsJsonArray("docTasks")) {
            JsonObject t = e.getAsJsonObject();
            todo |= t.get("processId").getAsString().equals(doc.get("processId").getAsString()) && t.get("userId").getAsString().equals("u1")
                    && t.get("kind").getAsString().equals("todo");
        }
        assertTrue(todo);
        // The detail screen closes as well once the handling succeeds.
        assertTrue(detail.isFinishing());

        // The list screen is reused, so a fresh detail screen is opened from it for the SMS urge.
        detail = detail(list, true);
        detail.findViewById(R.id.tv_sms).performClick();
        waitFor(detail::isFinishing);
        assertEquals("短信催办成功", ShadowToast.getTextOfLatestToast());
        // The urge is checked only by the urged field being present on the record.
        assertTrue(solicit("s1").has("urged"));
    }

    @Test
    public void authorDeletesAfterConfirming() {
        Activity detail = detail("zhangsan", "123456", true);
        detail.findViewById(R.id.tv_delete).performClick();
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(solicit("s1"));
    }

    @Test
    public void solicitedUnitRepliesWithAFileOnceThenWithdraws() throws Exception {
        Activity list = open("zhangsan", "123456", "意见征集");
        Activity detail = detail(list, false);
        tab(detail, 2);
        OpinionAttachInfoFragment replyFiles = null;
        // Among the detail's fragments, the reply's file list is the OpinionAttachInfoFragment
        // whose KEY_ID argument is r2.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof OpinionAttachInfoFragment && "r2".equals(f.getArguments().getString(OpinionAttachInfoFragment.KEY_ID))) {
                replyFiles = (OpinionAttachInfoFragment) f;
            }
        }
        replyFiles.getView().findViewById(R.id.tv_upload_attachments).performClick();
        pick(detail, "我处意见.docx");
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The upload is stored under businessId r2, so it belongs to the reply rather than to the
        // solicitation.
        assertTrue(server.state.getAsJsonArray("meetingAttachments").toString().contains("\"businessId\":\"r2\""));
        detail.findViewById(R.id.tv_reply).performClick();
        waitFor(detail::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已回复", reply("s2").get("solicitReplyStatus").getAsString());

        Activity again = detail(list, false);
        again.findViewById(R.id.tv_reply).performClick();
        // A second reply is refused at once: the toast can be read without waiting.
        assertEquals("不能重复回复！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true); // ButterKnife takes the next click once the looper ran
        again.findViewById(R.id.tv_revoke_reply).performClick();
        // Withdrawing asks for confirmation first.
        confirm();
        waitFor(again::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已撤回", reply("s2").get("solicitReplyStatus").getAsString());
        // Withdrawing sets the status to 已撤回 and clears the reply time to an empty string.
        assertEquals("", reply("s2").get("solicitReplyTime").getAsString());
    }
}
