/*
 * Exercises the attachment page, page 2, of a to-do document's detail screen. Opening an
 * attachment downloads it into the app's ATTACHMENT folder and starts a viewer on that copy.
 * Deleting updates the page count, the tab badge and the server. Picking a file from the
 * add-attachment menu uploads it. The steps run in order on one document, so each relies on the
 * state left by the one before it: two attachments, then one, then none, then the new one.
 */
package com.sysafen.anywher.ui.document.fragment;

import static com.sysafen.anywher.ui.document.Docs.badge;
import static com.sysafen.anywher.ui.document.Docs.confirm;
import static com.sysafen.anywher.ui.document.Docs.doc;
import static com.sysafen.anywher.ui.document.Docs.file;
import static com.sysafen.anywher.ui.document.Docs.menu;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.page;
import static com.sysafen.anywher.ui.document.Docs.item;
import static com.sysafen.anywher.ui.document.Docs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.utils.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AttachmentInfoFragmentTest extends ServerTestBase {

    @Test
    public void attachmentsAreOpenedDeletedAndAddedWithTheBadgeFollowing() throws Exception {
        allowStorage();
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        View root = detail.getWindow().getDecorView();
        View page = page(detail, 2);
        ListView list = page.findViewById(R.id.list_view);
        // The count label reads (n). Waiting for (2) makes sure the list has loaded before row 0
        // is read.
        waitFor(() -> "(2)".equals(text(page, R.id.tv_num)));
        assertEquals("检查表", text(item(list, 0), R.id.document_attachment_name));

        // A row click downloads the file and then starts a viewer. The last path segment of the
        // viewer's data is joined to the ATTACHMENT folder so the saved bytes can be compared with
        // server file fj1.
        list.performItemClick(item(list, 0), 0, 0);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        File opened = new File(FileUtil.getWordPath(detail, "ATTACHMENT"),
                shadowOf(detail).getNextStartedActivity().getData().getLastPathSegment());
        assertEquals("检查表.txt", opened.getName());
        assertArrayEquals(file(server, "fj1"), Files.readAllBytes(opened.toPath()));

        // Each delete passes through a confirm dialog. Because the list shrinks, the next delete
        // again targets row 0.
        item(list, 0).findViewById(R.id.tv_delete).performClick();
        confirm(null);
        waitFor(() -> "(1)".equals(text(page, R.id.tv_num)));
        // The badge on tab 2 follows the count. It shows 1 after the first delete and becomes GONE
        // once nothing is left, then VISIBLE again after the upload.
        waitFor(() -> "1".equals(badge(root, 2).getText().toString()));
        item(list, 0).findViewById(R.id.tv_delete).performClick();
        confirm(null);
        waitFor(() -> "(0)".equals(text(page, R.id.tv_num)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, doc(server, "p1").getAsJsonArray("attachments").size());
        waitFor(() -> badge(root, 2).getVisibility() == View.GONE);

        // createTempFile inserts random characters after the prefix, so the expected name is taken
        // from the picked file. The server stores that name without the .txt ending.
        File picked = File.createTempFile("通知回执", ".txt");
        Files.write(picked.toPath(), "回执内容".getBytes(StandardCharsets.UTF_8));
        menu(detail, "添加附件");
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The chooser's result is fed back with a file Uri, the same as a user pick would return,
        // and this starts the upload.
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> "附件上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getCount() == 1);
        JsonObject added = doc(server, "p1").getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals(picked.getName().replace(".txt", ""), added.get("name").getAsString());
        assertArrayEquals("回执内容".getBytes(StandardCharsets.UTF_8), file(server, added.get("uuid").getAsString()));
        waitFor(() -> badge(root, 2).getVisibility() == View.VISIBLE);
        assertEquals("1", badge(root, 2).getText().toString());
    }
}
