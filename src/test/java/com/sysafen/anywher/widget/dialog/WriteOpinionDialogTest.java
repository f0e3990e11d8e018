/*
 * Tests the opinion dialog opened from a document form's 填写意见 entry. The first test picks a tag,
 * replaces its text and saves it. It then expects the form to show the text with the author's
 * name, and exactly one PSYJ opinion with that text in the server's document p1. The second test
 * saves a text as a common opinion and expects it in the server's commonOpinions, with one more
 * tag when the dialog is reopened. open() returns only after the tag list has children, as both
 * tests use them.
 */
package com.sysafen.anywher.widget.dialog;

import static com.sysafen.anywher.ui.document.Docs.doc;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.startingWith;
import static com.sysafen.anywher.ui.document.Docs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.widget.DocDetialFormView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WriteOpinionDialogTest extends ServerTestBase {

    /**
     * Clicks the first 填写意见 and takes the latest dialog, which is the one this click opened.
     */
    private static Dialog open(DocDetialFormView form) {
        withText(form, "填写意见").get(0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> ((TagFlowLayout) d.findViewById(R.id.ll_flow)).getChildCount() > 0);
        return d;
    }

    @Test
    public void aTagFillsTheTextAndSavingPutsTheOpinionIntoTheForm() {
        DocDetialFormView form = (DocDetialFormView) openToDo("关于开展安全生产大检查的通知").findViewById(R.id.formview);
        waitFor(() -> !withText(form, "填写意见").isEmpty());
        Dialog d = open(form);
        TagFlowLayout tags = d.findViewById(R.id.ll_flow);
        assertEquals(2, tags.getChildCount());
        // Tapping the second tag (index 1) must copy its text, 请按规定办理。, into the edit box; the
        // test then replaces that text with its own.
        tags.getChildAt(1).performClick();
        EditText text = d.findViewById(R.id.et_opinion);
        assertEquals("请按规定办理。", text.getText().toString());
        text.setText("同意，请秘书科抓紧落实。");
        d.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "意见保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The form shows an opinion followed by its author and time in brackets, as in 请秘书科阅办。(张三
        // 2026-12-10 09:10:00), so only the part up to the name is matched.
        waitFor(() -> !startingWith(form, "同意，请秘书科抓紧落实。(张三").isEmpty());
        // Counts every PSYJ opinion in p1: exactly one must exist and hold the new text, so saving
        // must not leave an extra record.
        int mine = 0;
        for (JsonElement e : doc(server, "p1").getAsJsonArray("opinions")) {
            if (e.getAsJsonObject().get("targetItem").getAsString().equals("PSYJ")) {
                assertEquals("同意，请秘书科抓紧落实。", e.getAsJsonObject().get("opinion").getAsString());
                mine++;
            }
        }
        assertEquals(1, mine);
    }

    @Test
    public void savingAsCommonAddsItToTheTags() {
        DocDetialFormView form = (DocDetialFormView) openToDo("关于开展安全生产大检查的通知").findViewById(R.id.formview);
        waitFor(() -> !withText(form, "填写意见").isEmpty());
        Dialog d = open(form);
        ((EditText) d.findViewById(R.id.et_opinion)).setText("请尽快办理。");
        d.findViewById(R.id.tv_saveOpinion).performClick();
        waitFor(() -> "常用意见保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.getAsJsonArray("commonOpinions").toString().contains("请尽快办理。"));
        Dialog again = open(form);
        // The two tags seen in the first test plus the saved common opinion make three.
        assertEquals(3, ((TagFlowLayout) again.findViewById(R.id.ll_flow)).getChildCount());
    }
}
