/*
 * Covers the opinion maintenance list reached from a to-do document's menu. Text opinions are
 * edited through a text dialog and deleted. A handwritten opinion instead opens the ink editor,
 * whose save uploads a new picture. Each change is checked on screen through toasts and row
 * counts, and on the server in the stored opinions of document p1.
 */
package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.Docs.confirm;
import static com.sysafen.anywher.ui.document.Docs.doc;
import static com.sysafen.anywher.ui.document.Docs.file;
import static com.sysafen.anywher.ui.document.Docs.menu;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.item;
import static com.sysafen.anywher.ui.document.Docs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SuggestListActivityTest extends ServerTestBase {

    /**
     * Opens the list through the detail screen's menu entry and builds it from the recorded
     * intent. It waits for exactly two rows, so it only works while both seeded opinions still
     * exist. That is why the delete step reopens the list before deleting.
     */
    private SuggestListActivity opinions(DocumentDetialActivity detail) {
        menu(detail, "意见维护");
        Intent next = shadowOf(detail).getNextStartedActivity();
        SuggestListActivity list = Robolectric.buildActivity(SuggestListActivity.class, next).setup().get();
        waitFor(() -> ((ListView) list.findViewById(R.id.suggest_list)).getAdapter().getCount() == 2);
        return list;
    }

    /**
     * Scans the opinions of document p1 on the server for a matching formOpinionId. It returns
     * null when none matches, and the delete check relies on that null.
     */
    private JsonObject opinion(String id) {
        for (JsonElement e : doc(server, "p1").getAsJsonArray("opinions")) {
            if (e.getAsJsonObject().get("formOpinionId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void myOpinionsAreListedEditedAndDeleted() {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        SuggestListActivity list = opinions(detail);
        ListView lv = list.findViewById(R.id.suggest_list);
        assertEquals("请秘书科阅办。", text(item(lv, 0), R.id.opinion_content));
        assertEquals("[领导签批图片]", text(item(lv, 1), R.id.opinion_content));
        // Row 0 is opinion op2, as the server check below shows. Ticking it and pressing edit
        // opens a text dialog that confirm fills in and accepts.
        item(lv, 0).findViewById(R.id.opinion_checkbox).performClick();
        list.findViewById(R.id.suggest_edit_btn).performClick();
        confirm("请秘书科阅办，按期报送。");
        waitFor(() -> "意见修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请秘书科阅办，按期报送。", opinion("op2").get("opinion").getAsString());
        // A successful edit closes the list, so a fresh list has to be opened for the delete step.
        assertTrue(list.isFinishing());

        SuggestListActivity again = opinions(detail);
        ListView lv2 = again.findViewById(R.id.suggest_list);
        item(lv2, 0).findViewById(R.id.opinion_checkbox).performClick();
        again.findViewById(R.id.suggest_delete_btn).performClick();
        confirm(null);
        waitFor(() -> "意见删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete the list reloads to a single row, and op2 no longer exists on the
        // server.
        waitFor(() -> lv2.getAdapter().getCount() == 1);
        assertEquals(null, opinion("op2"));
    }

    @Test
    public void aHandwrittenOpinionIsRedrawnAndItsPictureSaved() {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        SuggestListActivity list = opinions(detail);
        ListView lv = list.findViewById(R.id.suggest_list);
        // Row 1 is the handwritten opinion op3. Editing it starts EbenEditorForMobileTextActivity
        // instead of showing the text dialog.
        item(lv, 1).findViewById(R.id.opinion_checkbox).performClick();
        list.findViewById(R.id.suggest_edit_btn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(EbenEditorForMobileTextActivity.class.getName(), next.getComponent().getClassName());
        Activity ink = Robolectric.buildActivity(EbenEditorForMobileTextActivity.class, next).setup().get();
        ink.findViewById(R.id.bt_save).performClick();
        waitFor(() -> "意见修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String saved = opinion("op3").get("opinion").getAsString();
        // The stored opinion embeds a file reference between id= and &type. The id starts three
        // characters after id=, so for a value ending in id=f9&type=1 it yields f9.
        String fileId = saved.substring(saved.indexOf("id=") + 3, saved.indexOf("&type"));
        // A changed id shows the picture was uploaded again rather than the old sign1 reference
        // being kept. The first two bytes checked below are the start of the PNG signature.
        assertTrue(!fileId.equals("sign1"));
        byte[] png = file(server, fileId);
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);
        assertTrue(ink.isFinishing());
    }
}
