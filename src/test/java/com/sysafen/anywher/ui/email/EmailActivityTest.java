/*
 * Tests the mail list screen against the mail test server. It covers the inbox, sent and draft
 * boxes with their read states, search, reading a mail and downloading its attachment, and
 * deleting both from the list and from the detail screen. Server-side effects are checked on the
 * stored mails: readState on a receiver after opening, deleted on a receiver after a list delete,
 * and senderDeleted after deleting a sent mail.
 */
package com.sysafen.anywher.ui.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sysafen.anywher.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EmailActivityTest extends MailTestBase {

    /**
     * Returns the status label text of the row found by its title, which is the unread or read
     * mark in the seeded data.
     */
    private static String status(View list, String title) {
        return ((TextView) row(list, title).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void boxesShowTheirMailsWithBadgesAndSearchFiltersTheLoadedRows() {
        EmailActivity mail = openMail("zhangsan", "123456");
        // box takes a tab index and a title to wait for, so the box's rows are loaded before use.
        // As the assertions show, index 0 is the inbox, 1 the sent box and 2 the drafts.
        View inbox = box(mail, 0, "周末值班安排");
        assertEquals("未读", status(inbox, "关于报送年度工作总结的通知"));
        assertEquals("已读", status(inbox, "周末值班安排"));
        assertTrue(texts(inbox).contains("李四（发件人）"));
        assertTrue(texts(inbox).contains("2026-12-15 10:20"));
        assertEquals("未读", status(box(mail, 1, "十二月会议纪要"), "十二月会议纪要"));
        assertTrue(texts(box(mail, 2, "培训通知（草稿）")).contains("张三（发件人）"));

        box(mail, 0, "周末值班安排");
        ((EditText) inbox.findViewById(R.id.et_search)).setText("值班");
        click(inbox.findViewById(R.id.tv_search));
        waitFor(() -> !texts(inbox).contains("关于报送年度工作总结的通知"));
        assertTrue(texts(inbox).contains("周末值班安排"));
    }

    @Test
    public void readingAMailShowsItMarksItReadAndOpensItsAttachment() throws Exception {
        EmailActivity mail = openMail("zhangsan", "123456");
        click(row(box(mail, 0, "关于报送年度工作总结的通知"), "关于报送年度工作总结的通知"));
        EmailDetailActivity detail = next(mail);
        waitFor(() -> find(detail.findViewById(R.id.email_attach), "1、年度工作总结模板.txt") != null);
        assertEquals("关于报送年度工作总结的通知", ((TextView) detail.findViewById(R.id.tv_biaoti)).getText().toString());
        assertEquals("李四", ((TextView) detail.findViewById(R.id.tv_fajianren)).getText().toString());
        assertEquals("张三,王五", ((TextView) detail.findViewById(R.id.tv_shoujianren)).getText().toString());
        assertEquals("请各科室于12月25日前报送年度工作总结。", ((TextView) detail.findViewById(R.id.tv_neirong)).getText().toString());
        // Opening the detail marks the mail as read for receiver e1 on the server. This received
        // mail gets no collection item in its toolbar menu.
        assertEquals("1", party(mail("关于报送年度工作总结的通知"), "e1").get("readState").getAsString());
        assertNull(((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.collection));

        click(find(detail.findViewById(R.id.email_attach), "1、年度工作总结模板.txt"));
        File file = new File(Environment.getExternalStorageDirectory() + "/oa/attach/年度工作总结模板.txt");
        // A one-element array lets the lambda keep the started intent. Intents that are not
        // ACTION_VIEW are skipped until the viewer starts, which happens after the download
        // completes.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        assertEquals("一、工作完成情况；二、存在问题；三、明年计划。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertTrue(opened[0].getData().getPath().endsWith("/oa/attach/年度工作总结模板.txt"));
    }

    @Test
    public void deletedMailLeavesItsBoxFromTheListAndFromItsDetail() {
        EmailActivity mail = openMail("zhangsan", "123456");
        View inbox = box(mail, 0, "周末值班安排");
        click(mail.findViewById(R.id.tv_delete));
        // With nothing ticked, delete stops at the no-selection toast.
        confirm();
        assertEquals("没有选中邮件！", ShadowToast.getTextOfLatestToast());

        // A long press puts the list into selection mode so that the row's check box can be
        // clicked.
        row(inbox, "周末值班安排").performLongClick();
        texts(inbox);
        click(row(inbox, "周末值班安排").findViewById(R.id.checkBox));
        click(mail.findViewById(R.id.tv_delete));
        confirm();
        waitFor(() -> !texts(inbox).contains("周末值班安排") && texts(inbox).contains("关于报送年度工作总结的通知"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(party(mail("周末值班安排"), "e1").has("deleted"));
        // the check went with the deleted mail: another delete deletes nothing
        click(mail.findViewById(R.id.tv_delete));
        confirm();
        assertEquals("没有选中邮件！", ShadowToast.getTextOfLatestToast());
        // The other inbox mail must remain untouched on the server, because its check box was
        // never ticked.
        assertFalse(party(mail("关于报送年度工作总结的通知"), "e1").has("deleted"));

        View sent = box(mail, 1, "十二月会议纪要");
        click(row(sent, "十二月会议纪要"));
        EmailDetailActivity detail = next(mail);
        // Deleting a sent mail from its detail screen sets senderDeleted, closes the screen, and
        // removes the row from the sent box.
        click(detail.findViewById(R.id.bt_email_delete));
        confirm();
        waitFor(() -> detail.isFinishing());
        assertTrue(mail("十二月会议纪要").has("senderDeleted"));
        waitFor(() -> !texts(sent).contains("十二月会议纪要"));
    }
}
