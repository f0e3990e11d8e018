package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.Docs.documentsTab;
import static com.sysafen.anywher.ui.document.Docs.doc;
import static com.sysafen.anywher.ui.document.Docs.listTab;
import static com.sysafen.anywher.ui.document.Docs.openRow;
import static com.sysafen.anywher.ui.document.Docs.task;
import static com.sysafen.anywher.ui.document.Docs.titles;
import static com.sysafen.anywher.ui.document.NewUiSelectorPersonActivityTest.person;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.bean.DocumentTag;
import com.sysafen.anywher.ui.document.fragment.PrePersonFragment;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NewDocumentActorActivityTest extends ServerTestBase {

    /** Waits until the detail has its form ACL (the menu then holds 回退) and the countersign check, and presses the bottom button. */
    static NewDocumentActorActivity handle(DocumentDetialActivity detail, String label) {
        TextView button = detail.findViewById(R.id.handle);
        // The click has to come after the detail has loaded both its menu entries and the expected
        // button text, because the next line reads the intent that click started.
        waitFor(() -> detail.mData != null && asList(detail.mData).contains("回退") && label.equals(button.getText().toString()));
        button.performClick();
        // Under Robolectric the click only queues the intent; getNextStartedActivity takes it off
        // the queue, and setup() runs the new screen's lifecycle so its own loading begins.
        return Robolectric.buildActivity(NewDocumentActorActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    static PrePersonFragment presetPersons(NewDocumentActorActivity actor) {
        return fragment(actor, PrePersonFragment.class);
    }

    /** Logs in, opens the to-do of that title, presses 办理 and waits for the steps of the screen it starts. */
    private static NewDocumentActorActivity handleToDo(String user, String password, String title, int steps) {
        FragmentActivity main = documentsTab(user, password);
        NewDocumentActorActivity actor = handle(openRow(main, listTab(main, 0), title), "办理");
        // The step tags are filled from the server, so the tag count shows that loading is done; a
        // wrong steps value keeps this wait from ever succeeding.
        waitFor(() -> ((TagFlowLayout) actor.findViewById(R.id.flowLayout)).getChildCount() == steps);
        return actor;
    }

    private JsonObject todoOf(String userId, String processId) {
        for (JsonElement e : server.state.getAsJsonArray("docTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsString().equals(userId) && t.get("processId").getAsString().equals(processId)
                    && t.get("kind").getAsString().equals("todo")) return t;
        }
        return null;
    }

    @Test
    public void sendingGivesTheChosenPersonATodoAndMovesItFromToDoToDone() {
        FragmentActivity main = documentsTab("lisi", "654321");
        ListView todo = listTab(main, 0);
        NewDocumentActorActivity actor = handle(openRow(main, todo, "关于2027年度预算编制的请示"), "办理");
        TagFlowLayout tags = actor.findViewById(R.id.flowLayout);
        // This to-do has a single next step, and the assertions below show it arrives checked
        // without any tap.
        waitFor(() -> tags.getChildCount() == 1);
        RadioButton step = find(tags, RadioButton.class);
        assertEquals("签发", step.getText().toString());
        assertTrue(step.isChecked());
        PrePersonFragment pre = presetPersons(actor);
        waitFor(() -> pre.getCheckData() != null);
        RecyclerView rows = pre.getView().findViewById(R.id.recyclerView);
        // Waits for the row and the preselected person together, so the assertions below do not
        // read half-loaded data.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && pre.getCheckData().size() == 1);
        assertEquals("王五", pre.getCheckData().get(0).organName);
        assertTrue(((CheckBox) actor.findViewById(R.id.check_sms)).isChecked());

        actor.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(actor.isFinishing());
        assertEquals("done", task(server, "t5").get("kind").getAsString());
        // The sms flag is "1" because the check_sms box was left as the screen set it, ticked.
        assertEquals("1", task(server, "t5").get("sms").getAsString());
        assertEquals("签发", todoOf("u3", "p2").get("actDefName").getAsString());
        // The to-do list refreshes after the send, so the test waits for it to empty before
        // reading the done tab at index 1.
        waitFor(() -> todo.getAdapter().getCount() == 0);
        assertTrue(titles(listTab(main, 1)).contains("关于2027年度预算编制的请示"));
    }

    @Test
    public void noStepOrNoPersonIsRefused() {
        NewDocumentActorActivity actor = handleToDo("zhangsan", "123456", "关于开展安全生产大检查的通知", 2);
        TagFlowLayout tags = actor.findViewById(R.id.flowLayout);
        // No step is chosen yet, so commit is refused at once; the toast is read without waiting
        // because the refusal happens inside the click.
        actor.findViewById(R.id.btn_handle_commit).performClick();
        assertEquals("请选择下一办理环节！", ShadowToast.getTextOfLatestToast());

        tags.getChildAt(0).performClick();
        PrePersonFragment pre = presetPersons(actor);
        // This step's presets give two rows, but none is ticked, so the second commit is refused
        // as well and t1 stays a to-do.
        waitFor(() -> ((RecyclerView) pre.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        actor.findViewById(R.id.btn_handle_commit).performClick();
        assertEquals("请选择办理人员！", ShadowToast.getTextOfLatestToast());
        assertEquals("todo", task(server, "t1").get("kind").getAsString());
    }

    @Test
    public void aPersonPickedFromTheOwnWorkGroupGetsTheToDoOfTheChosenStep() {
        // Tab 3 is the pager page holding the user's own work group; the group row is expanded and
        // 王五 (u3) ticked there.
        sendToPersonOnTab(3, "秘书科同事", "王五");
        assertEquals("承办", todoOf("u3", "p1").get("actDefName").getAsString());
        assertEquals("done", task(server, "t1").get("kind").getAsString());
    }

    @Test
    public void aPersonPickedOnTheDepartmentTabGetsTheToDo() {
        // The same send as above, but the person is picked on pager tab 1 under the group 综合科, so
        // the new to-do goes to u2.
        sendToPersonOnTab(1, "综合科", "李四");
        assertEquals("承办", todoOf("u2", "p1").get("actDefName").getAsString());
    }

    @Test
    public void aSendStepTappedAfterTheFinishStepSendsTheToDoOn() {
        NewDocumentActorActivity actor = handleToDo("zhangsan", "123456", "关于开展安全生产大检查的通知", 2);
        ((TagFlowLayout) actor.findViewById(R.id.flowLayout)).getChildAt(1).performClick();
        // Tapping the second tag selects the finish step, which relabels the commit button to
        // 确认办结; the helper then taps the first tag again, so the send step is the last one chosen.
        assertEquals("确认办结", ((TextView) actor.findViewById(R.id.btn_handle_commit)).getText().toString());
        sendToPersonOnTab(actor, 3, "秘书科同事", "王五");
        assertEquals("承办", todoOf("u3", "p1").get("actDefName").getAsString());
        assertEquals("done", task(server, "t1").get("kind").getAsString());
    }

    /** zhangsan handles his to-do: the first step, on a tab the group opened and the person ticked, sent. */
    private void sendToPersonOnTab(int tab, String group, String name) {
        // Uses the to-do with two next steps, so handleToDo waits for exactly two tags.
        sendToPersonOnTab(handleToDo("zhangsan", "123456", "关于开展安全生产大检查的通知", 2), tab, group, name);
    }

    private void sendToPersonOnTab(NewDocumentActorActivity actor, int tab, String group, String name) {
        ((TagFlowLayout) actor.findViewById(R.id.flowLayout)).getChildAt(0).performClick();
        ((ViewPager) actor.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // The page view comes from the adapter's fragment list at the same index as the pager item
        // just set.
        View page = actor.mPagerAdapter.getFragmentList().get(tab).getView();
        waitFor(() -> person(page, group) != null);
        // Tapping the group row loads its members into the same tree, which is why a second wait
        // follows before the person row is looked up.
        person(page, group).performClick();
        waitFor(() -> person(page, name) != null);
        person(page, name).findViewById(R.id.check_select).performClick();
        actor.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendingWhileThePresetsReloadAsksForAPerson() {
        NewDocumentActorActivity actor = handleToDo("lisi", "654321", "关于2027年度预算编制的请示", 1);
        TagFlowLayout tags = actor.findViewById(R.id.flowLayout);
        PrePersonFragment pre = presetPersons(actor);
        waitFor(() -> pre.getCheckData() != null);
        tags.getChildAt(0).performClick();
        waitFor(() -> pre.getCheckData().size() == 1);
        // A second tap on the step starts a fresh load of the presets; committing right after it
        // is refused, and t5 stays a to-do.
        tags.getChildAt(0).performClick();
        actor.findViewById(R.id.btn_handle_commit).performClick();
        assertEquals("请选择办理人员！", ShadowToast.getTextOfLatestToast());
        assertEquals("todo", task(server, "t5").get("kind").getAsString());
    }

    @Test
    public void finishingWithALocallyEditedBodyUploadsItAndEndsTheDocument() throws Exception {
        // A local body file for p7 is written to the cache folder and registered under the
        // document id through a saved DocumentTag; the handling screen is expected to upload it
        // when the document is finished.
        File edited = new File(RuntimeEnvironment.getApplication().getCacheDir(), "办公用房.docx");
        Files.write(edited.toPath(), "edited".getBytes());
        DocumentTag tag = new DocumentTag();
        tag.doc_id = "p7";
        tag.doc_word.path = edited.getPath();
        tag.doc_word.lastModified = "0";
        SharedPreferencesUtils.saveObject("p7", tag);

        FragmentActivity main = documentsTab("wangwu", "111111");
        NewDocumentActorActivity actor = handle(openRow(main, listTab(main, 0), "关于调整办公用房的请示"), "办理");
        TextView commit = actor.findViewById(R.id.btn_handle_commit);
        // This to-do offers only the finish step, so the commit button shows 确认办结 once the screen
        // has loaded.
        waitFor(() -> "确认办结".equals(commit.getText().toString()));
        commit.performClick();
        waitFor(() -> "办结成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("finished", task(server, "t11").get("kind").getAsString());
        assertTrue(doc(server, "p7").has("endTime"));
        // The body id stored on p7 points at a server file whose bytes are "edited", the content
        // written locally above, so the local copy was uploaded.
        assertEquals("edited", new String(Docs.file(server, doc(server, "p7").get("body").getAsString())));
        // Finished documents appear on list tab 2, and this one is the only entry there.
        assertEquals(asList("关于调整办公用房的请示"), titles(listTab(main, 2)));
    }

    @Test
    public void aCountersignIsCompletedFromTheDetail() {
        FragmentActivity main = documentsTab("wangwu", "111111");
        DocumentDetialActivity detail = openRow(main, listTab(main, 0), "关于修订公务接待办法的请示");
        TextView button = detail.findViewById(R.id.handle);
        // A countersign to-do is completed straight from the detail, with no next-step screen; the
        // detail finishes and t12 becomes done.
        waitFor(() -> "完成会签".equals(button.getText().toString()));
        button.performClick();
        waitFor(() -> "会签完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        assertEquals("done", task(server, "t12").get("kind").getAsString());
    }
}
