/*
 * Tests writing mail in three flows. The first urges unread receivers of a sent mail through the
 * collection dialog. The second composes a new mail with a picked receiver and an attachment. The
 * third forwards a received mail and then saves it as a draft. Each flow moves through real
 * screens started one from another via next. Results are checked in the server's stored mails and
 * mailFiles, and for the new mail also from the receiver's own inbox after logging in as that
 * user.
 */
package com.sysafen.anywher.ui.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.email.dialog.CollectionListDialog;
import com.sysafen.anywher.utils.UriUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EmailEditActivityTest extends MailTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void urgingASentMailReachesTheChosenUnreadReceivers() {
        EmailActivity mail = openMail("zhangsan", "123456");
        click(row(box(mail, 1, "十二月会议纪要"), "十二月会议纪要"));
        EmailDetailActivity detail = next(mail);
        // The collection item appears in the toolbar menu only after the detail has loaded, so it
        // is awaited before performIdentifierAction triggers it.
        waitFor(() -> ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.collection) != null);
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.collection, 0);
        CollectionListDialog dialog = next(detail);
        View list = dialog.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("王五"));
        click(dialog.findViewById(R.id.btn_confirm));
        // Confirming with no one ticked only shows the no-selection toast.
        assertEquals("没有选中催收人！", ShadowToast.getTextOfLatestToast());

        // Two receivers are ticked, but the toast and the stored urged list name only e2, in line
        // with only unread receivers being urged.
        click(row(list, "李四").findViewById(R.id.checkbox));
        texts(list);
        click(row(list, "王五").findViewById(R.id.checkbox));
        click(dialog.findViewById(R.id.btn_confirm));
        waitFor(() -> dialog.isFinishing());
        assertEquals("已催收：李四", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"e2\"]", mail("十二月会议纪要").get("urged").toString());
    }

    @Test
    public void newMailWithPickedReceiverAndAttachmentReachesTheReceiversInbox() throws Exception {
        EmailActivity mail = openMail("zhangsan", "123456");
        click(mail.findViewById(R.id.tv_new));
        EmailEditActivity edit = next(mail);
        assertEquals("新建邮件", text(edit, R.id.tv_title));
        click(edit.findViewById(R.id.bt_email_send));
        assertEquals("请选择转发人员", ShadowToast.getTextOfLatestToast());

        click(edit.findViewById(R.id.tv_xuanze));
        // Walks the person picker through the given department and person, which fills in the
        // receiver field.
        pickPerson(edit, "综合科", "李四");
        assertEquals("李四", text(edit, R.id.tv_shoujianren));
        ((EditText) edit.findViewById(R.id.et_biaoti)).setText("本周工作 & 安排");
        ((EditText) edit.findViewById(R.id.et_neirong)).setText("详见附件，完成率100%。");
        File file = new File(edit.getCacheDir(), "周报.txt");
        Files.write(file.toPath(), "周报内容".getBytes(StandardCharsets.UTF_8));
        click(edit.findViewById(R.id.add_file));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // UriUtil.getFlavorUri builds the Uri the picker result carries for the cached file. The
        // attachment row then shows the file's name.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(UriUtil.getFlavorUri(edit, file)));
        assertTrue(texts(edit.findViewById(R.id.email_attach)).contains("附件名称：周报.txt"));

        click(edit.findViewById(R.id.bt_email_send));
        // Sending opens a dialog, and its tv_enter2 button is pressed. The stored mail then has
        // sms set to 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter2));
        waitFor(() -> edit.isFinishing());
        assertEquals("邮件转发成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = mail("本周工作 & 安排");
        assertEquals("详见附件，完成率100%。", sent.get("content").getAsString());
        assertEquals("1", sent.get("sms").getAsString());
        // next(edit) is the mail screen started after sending. The new mail is listed there in the
        // sent box with the unread mark.
        assertTrue(texts(box(next(edit), 1, "本周工作 & 安排")).contains("未读"));

        // Logging in as the receiver checks delivery end to end. The attachment is found on the
        // server by a businessId equal to the mail's msgId, and its base64 content is decoded and
        // compared.
        EmailActivity lisi = openMail("lisi", "654321");
        click(row(box(lisi, 0, "本周工作 & 安排"), "本周工作 & 安排"));
        EmailDetailActivity detail = next(lisi);
        waitFor(() -> find(detail.findViewById(R.id.email_attach), "1、周报.txt") != null);
        waitFor(() -> "张三".equals(text(detail, R.id.tv_fajianren)));
        for (JsonElement f : server.state.getAsJsonArray("mailFiles")) {
            if (f.getAsJsonObject().get("businessId").getAsString().equals(sent.get("msgId").getAsString())) {
                assertEquals("周报内容", new String(Base64.getDecoder().decode(f.getAsJsonObject().get("base64").getAsString()), StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    public void forwardIsPrefilledAndSavingKeepsItInTheDrafts() {
        EmailActivity mail = openMail("zhangsan", "123456");
        click(row(box(mail, 0, "关于报送年度工作总结的通知"), "关于报送年度工作总结的通知"));
        EmailDetailActivity detail = next(mail);
        waitFor(() -> text(detail, R.id.tv_neirong).startsWith("请各科室"));
        // On a received mail, bt_email_send opens the editor in forward mode. It is prefilled with
        // a Re: subject, the original receivers, the body and the attachments.
        click(detail.findViewById(R.id.bt_email_send));
        EmailEditActivity edit = next(detail);
        assertEquals("转发邮件", text(edit, R.id.tv_title));
        assertEquals("Re: 关于报送年度工作总结的通知", text(edit, R.id.et_biaoti));
        assertEquals("张三,王五", text(edit, R.id.tv_shoujianren));
        assertEquals("请各科室于12月25日前报送年度工作总结。", text(edit, R.id.et_neirong));
        waitFor(() -> find(edit.findViewById(R.id.email_attach), "1、年度工作总结模板.txt") != null);

        // Saving stores a draft that keeps both receivers. The draft is listed in the drafts box
        // next to the seeded draft.
        click(edit.findViewById(R.id.bt_email_save));
        waitFor(() -> edit.isFinishing());
        assertEquals("邮件保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject draft = mail("Re: 关于报送年度工作总结的通知");
        assertTrue(draft.get("draft").getAsBoolean());
        assertEquals(2, draft.getAsJsonArray("receivers").size());
        assertEquals("王五", party(draft, "e3").get("partyName").getAsString());
        assertTrue(texts(box(next(edit), 2, "Re: 关于报送年度工作总结的通知")).contains("培训通知（草稿）"));
    }
}
