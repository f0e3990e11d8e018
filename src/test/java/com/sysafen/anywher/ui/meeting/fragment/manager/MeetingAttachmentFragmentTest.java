/*
 * Exercises the attachment tab, page 2 of the meeting edit screen's pager. files() opens that tab
 * and waits for the seeded agenda file. Each test then uploads, deletes or downloads an attachment
 * and checks both the list rows and the server's meetingAttachments record, read through stored().
 * A row's file-name view shows a label prefix before the name, so rowNamed builds that full text
 * to find a row.
 */
package com.sysafen.anywher.ui.meeting.fragment.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MeetingAttachmentFragmentTest extends MeetingTestBase {
    private static ListView files(MeetingEditActivity e) {
        ListView list = tab(e, R.id.viewpager, 2, R.id.lv_file);
        waitFor(() -> rowNamed(list, "会议议程") != null);
        return list;
    }

    private static android.view.View rowNamed(ListView list, String name) {
        // Matches the whole text of R.id.file_name, so the name 会议议程 is looked up as 文件名：会议议程.
        return row(list, R.id.file_name, "文件名：" + name);
    }

    private JsonObject stored(String name) {
        // Returns the meetingAttachments record whose attachName equals name; the delete test
        // expects null once the record is gone.
        return record(server, "meetingAttachments", "attachName", name);
    }

    @Test
    public void aPickedFileIsUploadedAndListed() throws Exception {
        MeetingEditActivity e = editMeeting("全市安全生产工作会议");
        ListView list = files(e);
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "会场安排.txt");
        // The text is eight characters of three UTF-8 bytes each, 24 bytes in all, which the row
        // later shows as 24.00B.
        Files.write(picked.toPath(), "会场：市政府三楼".getBytes(StandardCharsets.UTF_8));
        // The add button belongs to the tab's fragment, found by the tag FragmentPagerAdapter
        // gives to the fragment at position 2.
        e.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView()
                .findViewById(R.id.bt_add).performClick();
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the ACTION_GET_CONTENT picker with a file Uri for the written file, as a user's
        // pick would.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> rowNamed(list, "会场安排") != null);
        assertEquals("附件上传成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        assertEquals("文件大小：24.00B", ((TextView) rowNamed(list, "会场安排").findViewById(R.id.tv_file_size)).getText().toString());
        JsonObject a = stored("会场安排");
        // The stored type is the extension while the listed name drops it. The content is stored
        // Base64-encoded, so it is decoded before comparing.
        assertEquals("txt", a.get("attachType").getAsString());
        assertEquals("会场：市政府三楼", new String(java.util.Base64.getDecoder().decode(a.get("content").getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void anAttachmentIsDeletedAfterConfirming() {
        MeetingEditActivity e = editMeeting("全市安全生产工作会议");
        ListView list = files(e);
        rowNamed(list, "会议议程").findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowNamed(list, "会议议程") == null);
        assertEquals(null, stored("会议议程"));
    }

    @Test
    public void anAttachmentIsDownloadedAndOpened() throws Exception {
        allowStorage();
        MeetingEditActivity e = editMeeting("全市安全生产工作会议");
        ListView list = files(e);
        // A row tap starts the download and shows a dialog whose hint text changes once the
        // download is done.
        list.performItemClick(rowNamed(list, "会议议程"), 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> "附件下载成功".contentEquals(((TextView) d.findViewById(R.id.tv_hint)).getText()));
        // The file is saved under oa/attach in external storage, named with its extension.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "oa/attach/会议议程.txt");
        assertEquals("会议议程：一、通报情况；二、部署工作。", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        d.findViewById(R.id.btn_commit).performClick();
        // Committing the dialog opens the saved file with an ACTION_VIEW intent, recorded on the
        // application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
    }
}
