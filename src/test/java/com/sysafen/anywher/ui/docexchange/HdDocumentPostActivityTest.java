/*
 * Covers the sending side: the registration form on page 0 of HdDocumentPostActivity, with its
 * unit pickers, attachment and date, and the drafts and sent lists on pages 1 and 2, which grow
 * after a save or a distribution. register fills the form as a user would and returns the form's
 * view, so a test can go on to pick an issuing unit, save or distribute. Results are read back
 * from the server's exDocs, exFiles and exSigns arrays, by subject or id, and from toast text.
 * Further tests cover a failed tree load and repeated ticks in the issuing-unit picker, a
 * recreated screen, and a form with a missing title or a typed-in unit.
 */
package com.sysafen.anywher.ui.docexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.collect.bean.SignList;
import com.sysafen.anywher.ui.docexchange.fragment.HdDocRegistrationFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HdDocumentPostActivityTest extends ExchangeTestBase {

    private HdDocumentPostActivity post() {
        return fromTab(R.id.rl_post);
    }

    /** Fills the registration form: title, main unit picked from the tree, an attachment chosen. */
    private View register(HdDocumentPostActivity post, String title) throws Exception {
        Fragment form = page(post, 0);
        View v = form.getView();
        // The registrant is filled in from the logged-in user, so the form counts as ready only
        // once that field has text.
        waitFor(() -> ((TextView) v.findViewById(R.id.et_registrant)).getText().length() > 0);
        assertEquals("张三", ((TextView) v.findViewById(R.id.et_registrant)).getText().toString());
        ((EditText) v.findViewById(R.id.et_title)).setText(title);
        v.findViewById(R.id.btn_select_main_unit).performClick();
        Activity picker = next(post);
        tickUnit(picker, "市财政局");
        // Pressing the picker's done text writes the ticked unit's name back into et_main_unit.
        titleRight(picker);
        assertEquals("市财政局", ((TextView) v.findViewById(R.id.et_main_unit)).getText().toString());
        File file = new File(post.getCacheDir(), "通知.txt");
        Files.write(file.toPath(), "通知正文".getBytes(StandardCharsets.UTF_8));
        // No file chooser is used: the fragment gets the result directly, as
        // ACTIVITY_SELECT_ATTACHMENT with RESULT_OK and a file Uri for a file written to the cache
        // directory.
        form.onActivityResult(HdDocRegistrationFragment.ACTIVITY_SELECT_ATTACHMENT, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // The same form view stays valid after a save clears it, so a caller can register a second
        // document on it.
        return v;
    }

    private JsonObject saved(String title) {
        // Returns null when no exDocs record has that subject, which lets callers wait for the
        // record to appear.
        return record(server, "exDocs", "subject", title);
    }

    @Test
    public void aRegisteredDocumentIsSavedAsADraft() throws Exception {
        HdDocumentPostActivity post = post();
        RecyclerView drafts = list(post, 1);
        waitFor(() -> rows(drafts).size() == 1);
        View form = register(post, "关于春节值班的通知");
        click(form.findViewById(R.id.btn_issued_company));
        Activity single = next(post);
        // The issuing-unit picker's tree must be opened at 全市公文交换 before the office under it can
        // be ticked.
        openUnit(single, "全市公文交换");
        tickUnit(single, "市人民政府办公室");
        titleRight(single);
        assertEquals("市人民政府办公室", ((TextView) form.findViewById(R.id.et_issued_company)).getText().toString());
        click(form.findViewById(R.id.btn_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject doc = saved("关于春节值班的通知");
        // A saved draft has edocState "0", main unit 市财政局 stored as c2, and issuing unit 市人民政府办公室
        // stored as printOrgan c1. Its attachment's exFiles record points back to it through
        // processId.
        assertEquals("0", doc.get("edocState").getAsString());
        assertEquals("c2", doc.get("mainSendOrgan").getAsString());
        assertEquals("c1", doc.get("printOrgan").getAsString());
        assertEquals(doc.get("id").getAsString(), record(server, "exFiles", "FILE_NAME", "通知.txt").get("processId").getAsString());
        // Saving clears the title, and the drafts list goes from 1 to 2 with the new draft last.
        assertEquals("", ((TextView) form.findViewById(R.id.et_title)).getText().toString());
        waitFor(() -> rows(drafts).size() == 2);
        assertEquals("关于春节值班的通知", ExchangeTestBase.<SignList>rows(drafts).get(1).data.SUBJECT);
        // The second registration picks no issuing unit, so the second draft has no printOrgan at
        // all and get returns null; the first pick is not carried over.
        register(post, "关于节后复工的通知");
        click(form.findViewById(R.id.btn_save));
        // This waits for the title to clear, not for the toast, because the latest toast already
        // reads 保存成功 from the first save.
        waitFor(() -> ((TextView) form.findViewById(R.id.et_title)).getText().length() == 0);
        assertNull(saved("关于节后复工的通知").get("printOrgan"));
    }

    @Test
    public void doneInTheIssuingUnitPickerWhoseTreeHasNotComeClosesItWithNoUnitChosen() {
        HdDocumentPostActivity post = post();
        View form = page(post, 0).getView();
        // The unit tree never comes: the stand-in answers its request with an error
        server.state.add("exUnits", JsonNull.INSTANCE);
        click(form.findViewById(R.id.btn_issued_company));
        Activity single = next(post);
        // Pressing done before any tree has arrived must still close the picker and leave
        // et_issued_company empty.
        titleRight(single);
        assertTrue(single.isFinishing());
        assertEquals("", ((TextView) form.findViewById(R.id.et_issued_company)).getText().toString());
    }

    @Test
    public void anIssuingUnitTickedUntickedAndTickedAgainIsTheOneChosen() {
        HdDocumentPostActivity post = post();
        View form = page(post, 0).getView();
        click(form.findViewById(R.id.btn_issued_company));
        Activity single = next(post);
        openUnit(single, "全市公文交换");
        tickUnit(single, "市人民政府办公室");
        // Three taps on the same unit tick it, untick it and tick it again; the final state must
        // decide the choice.
        tickUnit(single, "市人民政府办公室");
        tickUnit(single, "市人民政府办公室");
        titleRight(single);
        assertEquals("市人民政府办公室", ((TextView) form.findViewById(R.id.et_issued_company)).getText().toString());
    }

    @Test
    public void aDraftSavedAfterTheScreenIsRecreatedReachesTheDraftsList() throws Exception {
        // recreate() destroys the screen and rebuilds it with the same intent, and a save on the
        // rebuilt screen must still refresh its drafts list.
        HdDocumentPostActivity post = Robolectric.buildActivity(HdDocumentPostActivity.class, post().getIntent())
                .setup().recreate().get();
        RecyclerView drafts = list(post, 1);
        waitFor(() -> rows(drafts).size() == 1);
        View form = register(post, "关于春节值班的通知");
        click(form.findViewById(R.id.btn_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(drafts).size() == 2);
    }

    @Test
    public void aRegisteredDocumentIsDistributedToItsUnits() throws Exception {
        HdDocumentPostActivity post = post();
        RecyclerView sent = list(post, 2);
        waitFor(() -> rows(sent).size() == 1);
        View form = register(post, "关于春节值班的通知");
        form.findViewById(R.id.btn_distribute).performClick();
        waitFor(() -> "分发成功".equals(ShadowToast.getTextOfLatestToast()));
        String id = saved("关于春节值班的通知").get("id").getAsString();
        // Distributing sets edocState to "6" and creates an exSigns record for main unit c2 with
        // SIGN_STATE "0"; the sent list grows from 1 to 2.
        assertEquals("6", saved("关于春节值班的通知").get("edocState").getAsString());
        JsonObject toUnit = record(server, "exSigns", "EDOC_BASE_ID", id);
        assertEquals("c2", toUnit.get("SIGN_ORGAN").getAsString());
        assertEquals("0", toUnit.get("SIGN_STATE").getAsString());
        waitFor(() -> rows(sent).size() == 2);
    }

    @Test
    public void unitsFromTheGroupTabsAndAPickedDateAreSaved() throws Exception {
        HdDocumentPostActivity post = post();
        View form = page(post, 0).getView();
        ((EditText) form.findViewById(R.id.et_title)).setText("工作组发文");
        click(form.findViewById(R.id.btn_select_main_unit));
        HdSelectUnitActivity picker = next(post);
        // Each triple is tab index, group to open and unit to tick: tab 1 opens 常用交换单位 and ticks
        // 市财政局, and tab 2 opens 全市交换单位 and ticks 市教育局.
        for (String[] tab : new String[][]{{"1", "常用交换单位", "市财政局"}, {"2", "全市交换单位", "市教育局"}}) {
            int i = Integer.parseInt(tab[0]);
            ((com.google.android.material.tabs.TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(i).select();
            // Here the page fragment comes from the picker's own page adapter, not from a fragment
            // tag.
            View page = picker.mPageAdapter.getFragment(i).getView();
            row(page, tab[1]).performClick();
            row(page, tab[2]).findViewById(R.id.check_select).performClick();
            waitFor(() -> true);
        }
        titleRight(picker);
        // The names come back joined by ", " in no fixed order, so they are compared as a set;
        // mainSendOrgan joins its ids with a bare comma and is split the same way.
        assertEquals(new HashSet<>(Arrays.asList("市财政局", "市教育局")), new HashSet<>(Arrays.asList(
                ((TextView) form.findViewById(R.id.et_main_unit)).getText().toString().split(", "))));
        pickDate(form.findViewById(R.id.et_closing_date), 2027, 1, 15);
        // The field and the saved deadline both show the picked date in yyyy-MM-dd form.
        waitFor(() -> "2027-01-15".equals(((TextView) form.findViewById(R.id.et_closing_date)).getText().toString()));
        click(form.findViewById(R.id.btn_save));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject doc = saved("工作组发文");
        assertEquals(new HashSet<>(Arrays.asList("c2", "c3")), new HashSet<>(Arrays.asList(doc.get("mainSendOrgan").getAsString().split(","))));
        assertEquals("2027-01-15", doc.get("deadline").getAsString());
    }

    @Test
    public void aFormWithoutTitleOrPickedUnitIsNotSent() {
        HdDocumentPostActivity post = post();
        View form = page(post, 0).getView();
        form.findViewById(R.id.btn_distribute).performClick();
        // The empty-title check fails at once, so the toast is read with no wait.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        ((EditText) form.findViewById(R.id.et_title)).setText("手写单位的公文");
        ((EditText) form.findViewById(R.id.et_main_unit)).setText("市财政局");
        // The unit name is typed, not picked. The document is still stored with edocState "6", but
        // it gets no exSigns record, and the distribute success toast never appears.
        form.findViewById(R.id.btn_distribute).performClick();
        // saved is checked for null before edocState is read, because the record appears only
        // after the request completes.
        waitFor(() -> saved("手写单位的公文") != null && "6".equals(saved("手写单位的公文").get("edocState").getAsString()));
        waitFor(() -> true);
        assertNull(record(server, "exSigns", "EDOC_BASE_ID", saved("手写单位的公文").get("id").getAsString()));
        assertNotEquals("分发成功", ShadowToast.getTextOfLatestToast());
    }
}
