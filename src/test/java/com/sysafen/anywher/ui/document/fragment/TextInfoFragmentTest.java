/*
 * Covers the body page, page 1, of a to-do document. Tapping the body downloads it under the
 * external oa/word folder and then shows a dialog about the editing app. Tapping a revision
 * downloads it under oa/history and opens it with a MIME type matching its file ending. A save
 * broadcast from an outside editor uploads the edited file as both the new body and a new
 * revision. Each download is compared byte for byte with the server's stored file.
 */
package com.sysafen.anywher.ui.document.fragment;

import static com.sysafen.anywher.ui.document.Docs.doc;
import static com.sysafen.anywher.ui.document.Docs.file;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.page;
import static com.sysafen.anywher.ui.document.Docs.item;
import static com.sysafen.anywher.ui.document.Docs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TextInfoFragmentTest extends ServerTestBase {

    @Test
    public void theBodyAndARevisionAreDownloadedAndOpenedByTheirEnding() throws Exception {
        allowStorage();
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        View text = page(detail, 1);
        waitFor(() -> "安全生产大检查通知.docx".equals(text(text, R.id.doc_name)));
        waitFor(() -> "(1)".equals(text(text, R.id.tv_num)));
        ListView history = text.findViewById(R.id.list_view);
        assertEquals("李四修订 初稿.txt", text(item(history, 0), R.id.tv_filename));

        text.findViewById(R.id.document_info_layout).performClick();
        // The saved name is the file id followed by the document name. java.io.File collapses the
        // doubled slash, so the path still points into oa/word.
        File body = new File(Environment.getExternalStorageDirectory() + "/oa//word/", "zw1安全生产大检查通知.docx");
        // Length is checked together with existence because the file can exist before all of its
        // bytes have been written.
        waitFor(() -> body.exists() && body.length() == file(server, "zw1").length);
        assertArrayEquals(file(server, "zw1"), Files.readAllBytes(body.toPath()));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("正文修订功能需要下载并安装该软件", message.getText().toString());

        history.performItemClick(item(history, 0), 0, 0);
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent open = shadowOf(detail).getNextStartedActivity();
        // A .txt revision is opened with type text/plain. Its saved name is likewise the file id
        // followed by the revision's name.
        assertEquals("text/plain", open.getType());
        File rev = new File(Environment.getExternalStorageDirectory() + "/oa/history/", open.getData().getLastPathSegment());
        assertEquals("zwr1李四修订 初稿.txt", rev.getName());
        assertArrayEquals(file(server, "zwr1"), Files.readAllBytes(rev.toPath()));
    }

    @Test
    public void anEditSavedOutsideTheAppIsUploadedAndShowsAsARevision() throws Exception {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        View text = page(detail, 1);
        waitFor(() -> "(1)".equals(text(text, R.id.tv_num)));
        File edited = File.createTempFile("edited", ".docx");
        Files.write(edited.toPath(), "正文：修订后".getBytes(StandardCharsets.UTF_8));
        // The broadcast's action, ThirdPackage and SavePath extras are all the detail screen needs
        // to upload the edited file; no user step is involved.
        detail.sendBroadcast(new Intent("cn.wps.moffice.file.save")
                .putExtra("ThirdPackage", "WORD").putExtra("SavePath", edited.getPath()));
        // The revision count changing from (1) to (2) shows the upload finished. The new
        // revision's FILENAME is the editing user's prefix followed by the temp file's name.
        waitFor(() -> "(2)".equals(text(text, R.id.tv_num)));
        String bodyId = doc(server, "p1").get("body").getAsString();
        assertEquals("正文：修订后", new String(file(server, bodyId), StandardCharsets.UTF_8));
        assertEquals(edited.getName(), doc(server, "p1").getAsJsonArray("revisions").get(1).getAsJsonObject()
                .get("FILENAME").getAsString().replace("张三修订 ", ""));
    }
}
