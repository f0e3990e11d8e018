/*
 * Covers the receiving side: the receive screen's three tabbed lists (unsigned, signed and
 * refused), paging and subject search. It also covers what can be done on an unsigned document's
 * detail: signing, refusing with a reason, signing into a process and downloading an attachment.
 * Each action is checked two ways: on the device through toasts and finishing screens, and on the
 * server through the exSigns, docTasks and documents arrays. The helpers receive and openUnsigned
 * fix the path: exchange tab, then receive row, then the first unsigned row, then a wait for the
 * form's title. Every action therefore runs on a form that has loaded.
 */
package com.sysafen.anywher.ui.docexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.ui.collect.bean.SignList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DocumentReceiveActivityTest extends ExchangeTestBase {

    /** The received documents of the user's unit, by tab; tapping the unsigned one shows its form. */
    private DocumentReceiveActivity receive() {
        return fromTab(R.id.rl_receive);
    }

    /** Opens the unsigned document, once its form has come. */
    private Activity openUnsigned(DocumentReceiveActivity receive) {
        RecyclerView unsigned = list(receive, 0);
        waitFor(() -> rows(unsigned).size() == 1);
        tap(unsigned, 0);
        Activity detail = next(receive);
        // A non-empty title shows that the form's data has arrived, so no button is pressed on a
        // half-filled detail.
        waitFor(() -> ((TextView) detail.findViewById(R.id.et_title)).getText().length() > 0);
        return detail;
    }

    /**
     * A SignList row holds its document under data, and this reads that document's subject.
     */
    private static String subject(SignList row) {
        return row.data.SUBJECT;
    }

    @Test
    public void tabsListTheUnitsDocumentsAndOneOpensWithItsForm() {
        DocumentReceiveActivity receive = receive();
        RecyclerView unsigned = list(receive, 0);
        waitFor(() -> rows(unsigned).size() == 1);
        assertEquals("关于下达年度预算的通知", subject(ExchangeTestBase.<SignList>rows(unsigned).get(0)));
        RecyclerView signed = list(receive, 1);
        waitFor(() -> rows(signed).size() == 1);
        assertEquals("关于开展财务检查的通知", subject(ExchangeTestBase.<SignList>rows(signed).get(0)));
        RecyclerView refused = list(receive, 2);
        waitFor(() -> rows(refused).size() == 1);

        Activity detail = openUnsigned(receive);
        assertEquals("关于下达年度预算的通知", ((TextView) detail.findViewById(R.id.et_title)).getText().toString());
        assertEquals("财预〔2026〕1号", ((TextView) detail.findViewById(R.id.et_num)).getText().toString());
        // The attachment area fills later than the title, so its one child is waited for on its
        // own.
        waitFor(() -> ((LinearLayout) detail.findViewById(R.id.ll_attachment_view)).getChildCount() == 1);
        // Just opening the unsigned document must stamp READ_TIME on its exSigns record r1.
        assertFalse(record(server, "exSigns", "ID", "r1").get("READ_TIME").isJsonNull());
    }

    @Test
    public void theUnsignedListLoadsItsNextPageAtTheEnd() {
        // Twenty copies of r1, with IDs more0 to more19, make 21 unsigned records, one more than
        // the first page holds.
        for (int i = 0; i < 20; i++) {
            JsonObject more = record(server, "exSigns", "ID", "r1").deepCopy();
            more.addProperty("ID", "more" + i);
            server.state.getAsJsonArray("exSigns").add(more);
        }
        RecyclerView unsigned = list(receive(), 0);
        // Only 20 of the 21 matching records are shown on the first page.
        waitFor(() -> rows(unsigned).size() == 20);
        // Position 20 is one past the last data row, so it is the list's end item; tapping it must
        // bring in the 21st record.
        unsigned.scrollToPosition(20);
        tap(unsigned, 20);
        waitFor(() -> rows(unsigned).size() == 21);
    }

    @Test
    public void searchFindsBySubject() {
        DocumentReceiveActivity receive = receive();
        RecyclerView signed = list(receive, 1);
        waitFor(() -> rows(signed).size() == 1);
        android.view.View page = page(receive, 1).getView();
        ((EditText) page.findViewById(R.id.tv_search)).setText("没有这个");
        page.findViewById(R.id.search_btn).performClick();
        waitFor(() -> rows(signed).isEmpty());
        ((EditText) page.findViewById(R.id.tv_search)).setText("财务");
        page.findViewById(R.id.search_btn).performClick();
        waitFor(() -> rows(signed).size() == 1);
    }

    @Test
    public void signingMovesTheDocumentToSigned() {
        DocumentReceiveActivity receive = receive();
        Activity detail = openUnsigned(receive);
        detail.findViewById(R.id.btn_sign).performClick();
        // Signing asks for confirmation first, and confirm presses the positive button of the
        // latest AlertDialog still showing.
        confirm();
        waitFor(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the detail closes itself.
        assertTrue(detail.isFinishing());
        JsonObject r1 = record(server, "exSigns", "ID", "r1");
        assertEquals("1", r1.get("SIGN_STATE").getAsString());
        assertEquals("张三", r1.get("SIGN_PERSON_NAME").getAsString());
        // The receive screen's lists refresh: unsigned goes from 1 to 0 and signed goes from 1 to
        // 2.
        waitFor(() -> rows(list(receive, 0)).isEmpty());
        RecyclerView signed = list(receive, 1);
        waitFor(() -> rows(signed).size() == 2);
    }

    @Test
    public void refusingNeedsAReasonAndStoresIt() {
        DocumentReceiveActivity receive = receive();
        Activity detail = openUnsigned(receive);
        detail.findViewById(R.id.btn_not_sign).performClick();
        confirm();
        HdRefuseReasonActivity refuse = next(detail);
        TextView ok = refuse.findViewById(R.id.tv_title_right);
        assertEquals("确定", ok.getText().toString());
        // With an empty reason, pressing 确定 only shows a toast, and r1's SIGN_STATE is still "0"
        // right after.
        ok.performClick();
        assertEquals("拒绝理由不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("0", record(server, "exSigns", "ID", "r1").get("SIGN_STATE").getAsString());

        ((EditText) refuse.findViewById(R.id.et_reason)).setText("不属本单位");
        ok.performClick();
        waitFor(() -> "拒签成功".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing finishes both the reason screen and the detail behind it.
        assertTrue(refuse.isFinishing() && detail.isFinishing());
        JsonObject r1 = record(server, "exSigns", "ID", "r1");
        // A refusal stores SIGN_STATE "2" and the typed reason as SIGN_OPINION, and the refused
        // list grows from 1 to 2.
        assertEquals("2", r1.get("SIGN_STATE").getAsString());
        assertEquals("不属本单位", r1.get("SIGN_OPINION").getAsString());
        RecyclerView refused = list(receive, 2);
        waitFor(() -> rows(refused).size() == 2);
    }

    @Test
    public void signingIntoAProcessStartsAToDoInTheDocumentModule() {
        DocumentReceiveActivity receive = receive();
        Activity detail = openUnsigned(receive);
        // Signing into a process opens SignHandleDialog instead of a confirmation dialog, and its
        // spinner fills with two processes from the server.
        detail.findViewById(R.id.btn_sign_handle).performClick();
        SignHandleDialog dialog = next(detail);
        Spinner processes = dialog.findViewById(R.id.spinner);
        waitFor(() -> processes.getAdapter().getCount() == 2);
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("请办理");
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "签收成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog, not the detail, starts the document module's detail screen, and its intent
        // carries the new DocumentList under KEY_DOCUMENT.
        Intent task = shadowOf(dialog).getNextStartedActivity();
        assertEquals(DocumentDetialActivity.class.getName(), task.getComponent().getClassName());
        DocumentList opened = (DocumentList) task.getSerializableExtra(DocumentDetialActivity.KEY_DOCUMENT);
        JsonObject todo = record(server, "docTasks", "assignmentId", opened.ASSIGNMENTID);
        assertEquals("u1", todo.get("userId").getAsString());
        assertEquals("todo", todo.get("kind").getAsString());
        assertEquals("关于下达年度预算的通知",
                record(server, "documents", "processId", opened.PROCESS_ID).get("subject").getAsString());
        JsonObject r1 = record(server, "exSigns", "ID", "r1");
        assertEquals("1", r1.get("SIGN_STATE").getAsString());
        // The text typed in the dialog's reason field is stored as SIGN_OPINION.
        assertEquals("请办理", r1.get("SIGN_OPINION").getAsString());
        assertTrue(dialog.isFinishing() && detail.isFinishing());
    }

    @Test
    public void anAttachmentIsDownloadedAndOpened() throws Exception {
        allowStorage();
        Activity detail = openUnsigned(receive());
        LinearLayout files = detail.findViewById(R.id.ll_attachment_view);
        waitFor(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait can keep checking until an
        // ACTION_VIEW start shows up; getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(detail).peekNextStartedActivity().getAction()));
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The download is saved in the work path as 预算表#f1.txt, and its UTF-8 content must equal
        // 预算表.
        File file = new File(FileUtil.getWorkPath(detail, true), "预算表#f1.txt");
        assertEquals("预算表", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
