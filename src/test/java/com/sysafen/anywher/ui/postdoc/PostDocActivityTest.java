package com.sysafen.anywher.ui.postdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.Docs;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.fragment.PrePersonFragment;
import com.sysafen.anywher.ui.opinioncollect.EntryTestBase;
import com.sysafen.anywher.ui.postdoc.bean.PostFormBean;
import com.sysafen.anywher.ui.postdoc.event.PostWriteOpinionEvent;
import com.sysafen.anywher.ui.postdoc.fragment.Doc2161Fragment;
import com.sysafen.anywher.ui.postdoc.fragment.Doc2223Fragment;
import com.sysafen.anywher.ui.postdoc.fragment.DocPostFragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostAttachmentFragment;
import com.sysafen.anywher.ui.postdoc.fragment.PostTextInfoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PostDocActivityTest extends EntryTestBase {

    /** Opens 启动新任务, taps the grid's first process (发文拟稿) and waits for its form; returns the task screen. */
    private Activity newTask(Activity[] chooser) {
        // The chooser is handed back through the array so a caller can later check that it
        // finished too, as the send test does.
        chooser[0] = open("zhangsan", "123456", "启动新任务");
        RecyclerView grid = chooser[0].findViewById(R.id.recyclerView);
        // Two processes are expected in the grid, and the first must be the drafting one before it
        // is tapped.
        waitFor(() -> rows(grid) == 2);
        assertEquals("发文拟稿", text(grid, 0, R.id.tv_doc_text));
        row(grid, 0).performClick();
        Activity task = next(chooser[0]);
        // The form is ready once its container holds seven rows. The screen then shows three tabs,
        // with tab 1 used below for the body upload and tab 2 for attachments.
        waitFor(() -> form(task).getChildCount() == 7);
        assertEquals(3, ((TabLayout) task.findViewById(R.id.tab_layout)).getTabCount());
        return task;
    }

    private static LinearLayout form(Activity task) {
        // Scans the attached fragments for the DocPostFragment whose view exists. Until that view
        // is created, an empty detached LinearLayout is returned, so the child-count waits keep
        // waiting instead of failing on null.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) task).getSupportFragmentManager().getFragments()) {
            if (f instanceof DocPostFragment && f.getView() != null) return f.getView().findViewById(R.id.ll_content);
        }
        return new LinearLayout(task);
    }

    private JsonObject task() {
        // Each test creates one post task, so the first entry of postTasks is the one under test.
        return server.state.getAsJsonArray("postTasks").get(0).getAsJsonObject();
    }

    /** Whether the user has a to-do task on a document of that subject. */
    private boolean todo(String userId, String subject) {
        for (JsonElement e : server.state.getAsJsonArray("docTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("userId").getAsString().equals(userId) || !t.get("kind").getAsString().equals("todo")) continue;
            for (JsonElement d : server.state.getAsJsonArray("documents")) {
                if (d.getAsJsonObject().get("processId").equals(t.get("processId")) && d.getAsJsonObject().get("subject").getAsString().equals(subject)) return true;
            }
        }
        return false;
    }

    @Test
    public void theFormFromTheProcessTakesNumbersFromBothDialogsAndStagesToTheToDoList() {
        Activity task = newTask(new Activity[1]);
        LinearLayout form = form(task);
        // The third row's text field cannot take focus, so its value is not typed in.
        assertFalse(form.getChildAt(2).findViewById(R.id.et_content).isFocusable());
        // Each pair is a picker button and the field it fills. Each button opens a number dialog
        // with one row, and tapping that row closes the dialog.
        for (int[] ids : new int[][]{{R.id.btn_select_zihao, R.id.et_ZiHao}, {R.id.btn_select_bianhao, R.id.et_bianhao}}) {
            task.findViewById(ids[0]).performClick();
            Activity dialog = next(task);
            RecyclerView numbers = dialog.findViewById(R.id.recyclerView);
            waitFor(() -> rows(numbers) == 1);
            row(numbers, 0).performClick();
            waitFor(dialog::isFinishing);
        }
        assertEquals("市府办发〔2026〕12号", ((EditText) task.findViewById(R.id.et_ZiHao)).getText().toString());
        assertEquals("发文〔2026〕7", ((EditText) task.findViewById(R.id.et_bianhao)).getText().toString());
        // Taking number 12 from the stored sequence leaves its server-side counter at 13.
        assertEquals("13", server.state.getAsJsonArray("serNumbers").get(0).getAsJsonObject().get("NUM_VALUE").getAsString());

        // Staging with no title first warns that the title cannot be empty and then reports that
        // staging failed, so the two toasts are checked in that order.
        task.findViewById(R.id.btn_zancun).performClick();
        assertEquals("文件标题不能为空！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "暂存失败！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.getChildAt(1).findViewById(R.id.et_content)).setText("关于春节值班安排的通知");
        // The sixth row is the date row. Picking 2026-12-20 shows the date as yyyy-MM-dd, and the
        // same value ends up in the document's ChengWenRiQi field.
        pickDate(form.getChildAt(5).findViewById(R.id.tv_riqi), 2026, 12, 20);
        assertEquals("2026-12-20", ((TextView) form.getChildAt(5)).getText().toString());
        task.findViewById(R.id.btn_zancun).performClick();
        // A successful stage closes the task screen and opens the new document's detail screen,
        // whose first page shows the title once it loads.
        waitFor(task::isFinishing);
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
        DocumentDetialActivity detail = next(task);
        waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
        View info = Docs.page(detail, 0);
        waitFor(() -> !Docs.withText(info, "关于春节值班安排的通知").isEmpty());
        // Staging leaves the task in state staged and gives the drafter, u1, a to-do on the new
        // document.
        assertEquals("staged", task().get("state").getAsString());
        assertTrue(todo("u1", "关于春节值班安排的通知"));
        // The staged document is the last one appended to documents. Its fields carry the chosen
        // date and the logged-in user's name as JingBanRen.
        JsonObject fields = server.state.getAsJsonArray("documents").get(server.state.getAsJsonArray("documents").size() - 1)
                .getAsJsonObject().getAsJsonObject("fields");
        assertEquals("2026-12-20", fields.get("ChengWenRiQi").getAsString());
        assertEquals("张三", fields.get("JingBanRen").getAsString());
    }

    @Test
    public void handleAndSendUploadsTheBodyAndEachAttachmentOnceThenEachChosenPersonHasTheToDo() throws Exception {
        Activity[] chooser = new Activity[1];
        Activity task = newTask(chooser);
        ((EditText) form(task).getChildAt(1).findViewById(R.id.et_content)).setText("关于节能检查的通知");
        // The body is uploaded from tab 1 and the attachment from tab 2, each through that tab's
        // own upload button and the file picker.
        tab(task, 1);
        fragment(task, PostTextInfoFragment.class).getView().findViewById(R.id.tv_upload_attachments).performClick();
        pick(task, "正文.doc");
        tab(task, 2);
        fragment(task, PostAttachmentFragment.class).getView().findViewById(R.id.tv_upload_attachments).performClick();
        pick(task, "附件一.pdf");
        task.findViewById(R.id.btn_banli).performClick();
        Activity actors = next(task);

        ViewGroup steps = actors.findViewById(R.id.flowLayout);
        waitFor(() -> steps.getChildCount() == 2);
        // Of the two next steps offered, the first is the department review step, which the label
        // confirms before persons are listed.
        steps.getChildAt(0).performClick();
        assertEquals("当前环节：部门审核", ((TextView) actors.findViewById(R.id.tv_next)).getText().toString());
        RecyclerView persons = fragment(actors, PrePersonFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(persons) == 2);
        // Both listed persons are ticked, so both should receive the to-do.
        row(persons, 0).findViewById(R.id.opinion_checkbox).performClick();
        row(persons, 1).findViewById(R.id.opinion_checkbox).performClick();
        actors.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(actors::isFinishing);
        assertEquals("新建公文成功！", ShadowToast.getTextOfLatestToast());
        // Sending closes the actor picker, the task screen and the chooser behind it.
        assertTrue(task.isFinishing() && chooser[0].isFinishing());

        assertEquals("sent", task().get("state").getAsString());
        List<String> uploads = new ArrayList<>();
        for (JsonElement e : task().getAsJsonArray("uploads")) {
            uploads.add(e.getAsJsonObject().get("bizClass").getAsString() + ":" + e.getAsJsonObject().get("name").getAsString());
        }
        // Each file is uploaded exactly once and in this order: first the body under edoc, renamed
        // with a 流程 prefix, then the attachment under default.
        assertEquals(List.of("edoc:流程正文.doc", "default:附件一.pdf"), uploads);
        assertTrue(todo("u2", "关于节能检查的通知") && todo("u3", "关于节能检查的通知"));
        // After sending, the drafter holds no to-do on the document, unlike after staging.
        assertFalse(todo("u1", "关于节能检查的通知"));
    }

    @Test
    public void anAttachmentWhoseFileIsGoneIsLeftOutAndTheTaskIsStillSent() throws Exception {
        Activity task = newTask(new Activity[1]);
        ((EditText) form(task).getChildAt(1).findViewById(R.id.et_content)).setText("关于防汛检查的通知");
        tab(task, 2);
        View add = fragment(task, PostAttachmentFragment.class).getView().findViewById(R.id.tv_upload_attachments);
        add.performClick();
        pick(task, "附件一.pdf");
        add.performClick();
        pick(task, "附件二.pdf");
        // The second attachment's cached copy is deleted before sending. Only one upload then
        // reaches the server, and the send still succeeds.
        assertTrue(new File(task.getCacheDir(), "附件二.pdf").delete());
        task.findViewById(R.id.btn_banli).performClick();
        Activity actors = next(task);

        ViewGroup steps = actors.findViewById(R.id.flowLayout);
        waitFor(() -> steps.getChildCount() == 2);
        steps.getChildAt(0).performClick();
        RecyclerView persons = fragment(actors, PrePersonFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(persons) == 2);
        // Only the first person is ticked, so only u2 is checked for the to-do.
        row(persons, 0).findViewById(R.id.opinion_checkbox).performClick();
        actors.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(actors::isFinishing);
        assertEquals("新建公文成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("sent", task().get("state").getAsString());
        assertEquals(1, task().getAsJsonArray("uploads").size());
        assertTrue(todo("u2", "关于防汛检查的通知"));
    }

    @Test
    public void theOpinionsWrittenIntoThe2223FormGoIntoItsFormData() {
        // Nothing in the app shows this form yet: hosted as its pager would show it
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Doc2223Fragment form = Doc2223Fragment.Companion.newInstance("fd1", "np1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        // The always-true condition makes waitFor return after a single pass, which puts a turn of
        // its processing between the commit and the posted events.
        waitFor(() -> true);
        // Each event pairs an opinion with a slot number. Slots 2 to 5 fill, in order, the four
        // form-data fields asserted below; for example, slot 3 lands in BuMenYiJian.
        EventBus.getDefault().post(new PostWriteOpinionEvent("内容摘要", 2));
        EventBus.getDefault().post(new PostWriteOpinionEvent("承阅", 3));
        EventBus.getDefault().post(new PostWriteOpinionEvent("已签收", 4));
        EventBus.getDefault().post(new PostWriteOpinionEvent("已协调", 5));
        waitFor(() -> true);
        PostFormBean.QuFuBanWenJianChengPiShouWenClass data = form.getFromData();
        assertEquals("内容摘要", data.NaRongZhaiYao);
        assertEquals("承阅", data.BuMenYiJian);
        assertEquals("已签收", data.XiangGuanQingKuang);
        assertEquals("已协调", data.XieDiaoQingKuang);
    }

    @Test
    public void anOpinionWrittenThroughAnOpinionButtonOfThe2161FormGoesIntoThatButtonsField() {
        // Unlike the 2223 test, this one logs in before the form is hosted.
        loginTo("zhangsan", "123456");
        // Nothing in the app shows this form yet: hosted as its pager would show it
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Doc2161Fragment form = Doc2161Fragment.Companion.newInstance("fd1", "np1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        waitFor(() -> true);
        // The opinion button opens a dialog. Saving there closes the dialog and copies the text
        // into the summary field that belongs to that button.
        click(form.getView().findViewById(R.id.btn_neirong_yijian));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_opinion)).setText("请秘书科阅处");
        click(dialog.findViewById(R.id.bt_save));
        assertFalse(dialog.isShowing());
        assertEquals("请秘书科阅处", ((EditText) form.getView().findViewById(R.id.et_neirong_zhaiyao)).getText().toString());
    }
}
