/*
 * Checks creating an agenda item from a meeting's edit screen. The open helper walks from the edit
 * screen's second page, through the add button and the subject pool's add title, to a new
 * IssuesEditActivity. It keeps the pool so a saved result can be handed back to it. The tests save
 * an item with its values, refuse an item without a name, and upload a picked file against the
 * item being edited. subject finds the saved discussion record by its subject.
 */
package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.SubjectListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IssuesEditActivityTest extends MeetingTestBase {

    /**
     * The pool is kept as a field because the save test must deliver the edit screen's result to
     * it by hand.
     */
    private SubjectListActivity pool;

    private IssuesEditActivity open() {
        MeetingEditActivity e = editMeeting("全市安全生产工作会议");
        tab(e, R.id.viewpager, 1, R.id.bt_tianjia).performClick();
        pool = (SubjectListActivity) next(e);
        TextView add = pool.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("添加议题", add.getText().toString());
        add.performClick();
        IssuesEditActivity issue = (IssuesEditActivity) next(pool);
        // The helper returns only once the form's name field exists.
        waitFor(() -> issue.findViewById(R.id.et_huiyi_mingcheng) != null);
        return issue;
    }

    private JsonObject subject(String name) {
        return record(server, "discussions", "subject", name);
    }

    @Test
    public void aNewAgendaItemIsSavedWithItsValues() {
        IssuesEditActivity issue = open();
        ((EditText) issue.findViewById(R.id.et_huiyi_mingcheng)).setText("关于防汛物资储备的议题");
        issue.findViewById(R.id.sp_zhuangtai).performClick();
        // Picks the first state option, which is saved as "未完成".
        pickFromSpinner(0);
        waitFor(() -> true);
        issue.findViewById(R.id.sp_shanghui_leixing).performClick();
        // Picks the second meeting-type option, which is saved as meetingType "2".
        pickFromSpinner(1);
        ((EditText) issue.findViewById(R.id.et_fawen_danwei)).setText("市水利局");
        waitFor(() -> true);
        // The date picker leads on to a time dialog. Date 2099, 8, 1 plus time 17:30 is saved as
        // "2099-08-01 17:30".
        pickDate(issue.findViewById(R.id.tv_jieshu_shijian), 2099, 8, 1);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(17, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        issue.findViewById(R.id.tv_save).performClick();
        waitFor(issue::isFinishing);
        assertEquals("议题保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(issue).getResultCode());
        JsonObject saved = subject("关于防汛物资储备的议题");
        assertEquals("未完成", saved.get("discussionState").getAsString());
        assertEquals("2", saved.get("meetingType").getAsString());
        assertEquals("市水利局", saved.get("disOrgan").getAsString());
        // The creating organ name is the logged-in user's name.
        assertEquals("张三", saved.get("createOrganName").getAsString());
        assertEquals("2099-08-01 17:30", saved.get("endTime").getAsString());
        // The result is passed to the pool by hand, so its list can show the new item.
        shadowOf(pool).receiveResult(issue.getIntent(), Activity.RESULT_OK, shadowOf(issue).getResultIntent());
        waitFor(() -> row(pool.findViewById(R.id.lv_selector_subject), "关于防汛物资储备的议题") != null);
    }

    @Test
    public void anItemWithoutANameIsNotSent() {
        IssuesEditActivity issue = open();
        issue.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写会议名称", ShadowToast.getTextOfLatestToast());
        assertFalse(issue.isFinishing());
        // The discussion count stays at the 3 records the server starts with, so no record was
        // created.
        assertEquals(3, server.state.getAsJsonArray("discussions").size());
    }

    @Test
    public void aPickedFileIsUploadedToAnAgendaItem() throws Exception {
        IssuesEditActivity issue = open();
        RecyclerView files = tab(issue, R.id.viewpager, 1, R.id.recyclerview);
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "整改清单.txt");
        Files.write(picked.toPath(), "一、消防通道；二、配电房".getBytes(StandardCharsets.UTF_8));
        // "android:switcher:<pager id>:1" is the tag FragmentPagerAdapter gives the page at
        // position 1.
        issue.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView()
                .findViewById(R.id.iv_add).performClick();
        Intent pick = shadowOf(issue).getNextStartedActivityForResult().intent;
        // The picker's result is faked as a file URI pointing at the written file.
        shadowOf(issue).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> rvRow(files, R.id.tv_file_name, "整改清单") != null);
        assertEquals("附件上传成功", ShadowToast.getTextOfLatestToast());
        // The size is 36, worked out as 12 full-width characters times 3 UTF-8 bytes each.
        assertEquals("36", ((TextView) rvRow(files, R.id.tv_file_name, "整改清单").findViewById(R.id.tv_size)).getText().toString());
        JsonObject a = null;
        // If several attachments have the same name, the last one wins.
        for (JsonElement e : server.state.getAsJsonArray("meetingAttachments")) {
            if ("整改清单".equals(e.getAsJsonObject().get("attachName").getAsString())) a = e.getAsJsonObject();
        }
        // The id comes from the discussion held by the pager adapter, so the upload must be tied
        // to the item being edited, under business type "hy_discussion".
        String id = ((com.sysafen.anywher.ui.meeting.adapter.issues.IssuesEditPageAdapter)
                ((androidx.viewpager.widget.ViewPager) issue.findViewById(R.id.viewpager)).getAdapter()).getData().getDiscussion().getId();
        assertEquals(id, a.get("businessId").getAsString());
        assertEquals("hy_discussion", a.get("businessType").getAsString());
        // The stored content is the file's bytes in Base64, and it decodes back to the written
        // text.
        assertEquals("一、消防通道；二、配电房", new String(Base64.getDecoder().decode(a.get("content").getAsString()), StandardCharsets.UTF_8));
    }
}
