/*
 * Covers the send side's document detail, opened from the lists of HdDocumentPostActivity. It
 * edits, distributes and voids a draft, copies a voided document back to drafts, recalls and
 * deletes a sent one, works with the distribution records (recovery and print counts), reissues to
 * another unit, and uses the search screen. open keeps the post screen in the post field, so after
 * acting on a detail a test can return to that screen's lists. Results are checked through toasts,
 * the server's exDocs and exSigns arrays, and the counts of the refreshed lists.
 */
package com.sysafen.anywher.ui.docexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.collect.bean.SignList;
import com.sysafen.anywher.ui.docexchange.bean.HdDistributionRecord;
import com.sysafen.anywher.ui.docexchange.widget.HdPrintNumDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HdDocumentPostDetailActivityTest extends ExchangeTestBase {
    /**
     * Set by open or by the search test, so later list calls read the pages of that same post
     * screen.
     */
    private HdDocumentPostActivity post;

    /** Opens the first document of the send side's tab (1 drafts, 2 sent, 3 voided) once its form has come. */
    private Activity open(int tab) {
        post = fromTab(R.id.rl_post);
        RecyclerView list = list(post, tab);
        // Each send-side tab starts with exactly one document; for example, tab 1 holds draft x5
        // and tab 2 holds sent x4.
        waitFor(() -> rows(list).size() == 1);
        tap(list, 0);
        Activity detail = next(post);
        waitFor(() -> ((TextView) detail.findViewById(R.id.et_title)).getText().length() > 0);
        return detail;
    }

    /**
     * Reads SIGN_STATE of the exSigns record with that ID.
     */
    private String state(String recordId) {
        return record(server, "exSigns", "ID", recordId).get("SIGN_STATE").getAsString();
    }

    @Test
    public void aDraftIsEditedSavedAndVoided() {
        Activity detail = open(1);
        ((EditText) detail.findViewById(R.id.et_title)).setText("关于年终考核的通知");
        detail.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关于年终考核的通知", record(server, "exDocs", "id", "x5").get("subject").getAsString());
        // Only the title was edited, yet instantLevel must read "3" after the save.
        assertEquals("3", record(server, "exDocs", "id", "x5").get("instantLevel").getAsString());
        RecyclerView drafts = list(post, 1);
        // The drafts list keeps one row but shows the new subject, so the row is replaced rather
        // than a new one added.
        waitFor(() -> rows(drafts).size() == 1 && "关于年终考核的通知".equals(ExchangeTestBase.<SignList>rows(drafts).get(0).data.SUBJECT));

        tap(drafts, 0);
        Activity again = next(post);
        waitFor(() -> ((TextView) again.findViewById(R.id.et_title)).getText().length() > 0);
        // Voiding asks for confirmation, then sets isCancel to "1" on x5, and the voided list
        // grows from 1 to 2.
        again.findViewById(R.id.btn_cancel).performClick();
        confirm();
        waitFor(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", record(server, "exDocs", "id", "x5").get("isCancel").getAsString());
        RecyclerView voided = list(post, 3);
        waitFor(() -> rows(voided).size() == 2);
    }

    @Test
    public void aDraftIsDistributedToItsUnits() {
        Activity detail = open(1);
        // The draft already has 市财政局 as its main unit, so distributing needs no picker, and the
        // new exSigns record goes to organ c2.
        assertEquals("市财政局", ((TextView) detail.findViewById(R.id.et_main_unit)).getText().toString());
        detail.findViewById(R.id.btn_distribute).performClick();
        confirm();
        waitFor(() -> "分发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", record(server, "exDocs", "id", "x5").get("edocState").getAsString());
        assertEquals("c2", record(server, "exSigns", "EDOC_BASE_ID", "x5").get("SIGN_ORGAN").getAsString());
        RecyclerView sent = list(post, 2);
        waitFor(() -> rows(sent).size() == 2);
    }

    @Test
    public void aVoidedDocumentIsCopiedToTheDrafts() {
        Activity detail = open(3);
        detail.findViewById(R.id.btn_copy).performClick();
        confirm();
        // Copying makes a second exDocs record with the same voided subject, so exactly two
        // records match; the drafts list grows from 1 to 2.
        waitFor(() -> "复制到待发送成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView drafts = list(post, 1);
        waitFor(() -> rows(drafts).size() == 2);
        assertEquals(2, server.state.getAsJsonArray("exDocs").asList().stream()
                .filter(d -> d.getAsJsonObject().get("subject").getAsString().equals("关于调整办公时间的通知（作废）")).count());
    }

    @Test
    public void aSentDocumentSignedForIsNotRecalledButDeleted() {
        Activity detail = open(2);
        // The recall of x4 fails and edocState stays "6"; the delete that follows removes x4 and
        // its record r5 and empties the sent list.
        detail.findViewById(R.id.btn_recall).performClick();
        confirm();
        waitFor(() -> "撤回失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", record(server, "exDocs", "id", "x4").get("edocState").getAsString());
        detail.findViewById(R.id.btn_delete).performClick();
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(record(server, "exDocs", "id", "x4"));
        assertNull(record(server, "exSigns", "ID", "r5"));
        RecyclerView sent = list(post, 2);
        waitFor(() -> rows(sent).isEmpty());
    }

    @Test
    public void recordsAreRecalledWhileUnsignedAndTheirPrintCountChanged() {
        Activity detail = open(2);
        detail.findViewById(R.id.btn_distribute_record).performClick();
        HdDistributionRecordActivity records = next(detail);
        RecyclerView rows = records.findViewById(R.id.recyclerview);
        waitFor(() -> rows(rows).size() == 2);
        // Row 1 is the signed record: it is tapped and its box ticked, and recovery is then
        // refused with a toast and no dialog.
        tap(rows, 1);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_select).performClick();
        click(records.findViewById(R.id.tv_recover));
        // This toast is read without a wait, so the refusal comes before any confirmation or
        // request.
        assertEquals("不能追回已签收公文", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);

        // Row 0 is the unsigned r5: recovering it sets SIGN_STATE to "3", and the refreshed row 0
        // shows that state.
        tap(rows, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select).performClick();
        click(records.findViewById(R.id.tv_recover));
        confirm();
        waitFor(() -> "追回成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", state("r5"));
        waitFor(() -> rows(rows).size() == 2 && "3".equals(ExchangeTestBase.<HdDistributionRecord>rows(rows).get(0).data.SIGN_STATE));

        tap(rows, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select).performClick();
        click(records.findViewById(R.id.tv_edit_print));
        waitFor(() -> true);
        HdPrintNumDialog dialog = next(records);
        ((NumberPicker) dialog.findViewById(R.id.num_picker)).setValue(3);
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, record(server, "exSigns", "ID", "r5").get("PRINT_NUM").getAsInt());
        waitFor(() -> rows(rows).size() == 2 && ExchangeTestBase.<HdDistributionRecord>rows(rows).get(0).data.PRINT_NUM == 3);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aSentDocumentIsReissuedToAnotherUnitWithoutPrefilledPrintCount() {
        Activity detail = open(2);
        detail.findViewById(R.id.btn_reissue).performClick();
        HdDocumentReissueActivity reissue = next(detail);
        // The reissue form opens with an empty print count and the units already sent to, joined
        // by a bare comma.
        assertEquals("", ((TextView) reissue.findViewById(R.id.et_print_num)).getText().toString());
        assertEquals("市财政局,市教育局", ((TextView) reissue.findViewById(R.id.et_already_unit)).getText().toString());
        reissue.findViewById(R.id.tv_select_reissue_company).performClick();
        Activity picker = next(reissue);
        tickUnit(picker, "市人民政府办公室");
        titleRight(picker);
        ((EditText) reissue.findViewById(R.id.et_print_num)).setText("2");
        reissue.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "补发成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the reissue x4 has three exSigns records: the two from before and a new one for c1
        // with PRINT_NUM 2.
        assertEquals(3, server.state.getAsJsonArray("exSigns").asList().stream()
                .filter(s -> s.getAsJsonObject().get("EDOC_BASE_ID").getAsString().equals("x4")).count());
        assertEquals(2, server.state.getAsJsonArray("exSigns").asList().stream()
                .filter(s -> s.getAsJsonObject().get("SIGN_ORGAN").getAsString().equals("c1")
                        && s.getAsJsonObject().get("EDOC_BASE_ID").getAsString().equals("x4"))
                .findFirst().get().getAsJsonObject().get("PRINT_NUM").getAsInt());
    }

    @Test
    public void theSearchDialogFiltersTheSentList() {
        // This test starts from fromTab directly, since it searches a list and opens no detail.
        post = fromTab(R.id.rl_post);
        RecyclerView drafts = list(post, 1);
        waitFor(() -> rows(drafts).size() == 1);
        // The search button on page 1, the drafts page, opens a separate search screen; a title
        // that matches nothing empties the drafts list, and the search screen closes.
        page(post, 1).getView().findViewById(R.id.search_btn).performClick();
        Activity search = next(post);
        ((EditText) search.findViewById(R.id.et_title)).setText("没有的标题");
        search.findViewById(R.id.btn_query).performClick();
        waitFor(() -> rows(drafts).isEmpty());
        assertTrue(search.isFinishing());
    }
}
