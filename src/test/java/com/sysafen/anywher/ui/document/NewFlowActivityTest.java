/*
 * Tests of the screen that starts a new 发文拟稿 flow, run against the fake server from EntryTestBase.
 * newFlow logs in, grants storage and builds NewFlowActivity from an intent that carries a
 * ProcessList parsed from inline JSON, then waits for the form rows. Tests fill the form, add a
 * body and an attachment through the tab fragments, and then either send the task through the
 * person picker (sendOnToLisi) or temp-save it with the title bar's right button. Results are read
 * from the first entry of postTasks, from docTasks and from the document the task points at. Some
 * tests change server.state before calling newFlow, so the form is built from the changed layout
 * or ACL.
 */
package com.sysafen.anywher.ui.document;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.ProcessList;
import com.sysafen.anywher.ui.document.fragment.NewFlowAttachmentFragment;
import com.sysafen.anywher.ui.document.fragment.NewFlowWordFragment;
import com.sysafen.anywher.ui.opinioncollect.EntryTestBase;
import com.sysafen.anywher.utils.FileUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewFlowActivityTest extends EntryTestBase {

    /** Logs in and opens the new flow of 发文拟稿 from its intent; returns it once its form shows its rows. */
    private Activity newFlow(int rows) {
        loginTo("zhangsan", "123456");
        allowStorage();
        // Gson's fromJson(String) reads leniently, so unquoted keys and single-quoted strings
        // parse.
        ProcessList process = new Gson().fromJson("{data:{procDefUniqueId:'np1',procDefName:'发文拟稿'}}", ProcessList.class);
        Activity flow = Robolectric.buildActivity(NewFlowActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewFlowActivity.class).putExtra(NewFlowActivity.KEY_PROCESS, process)).setup().get();
        // The row count follows the form layout and its ACL: with the default data there are five
        // rows, and hiding the title field leaves four.
        waitFor(() -> form(flow).getChildCount() == rows);
        assertEquals("发文稿纸", ((TextView) flow.findViewById(R.id.tv_title_center)).getText().toString());
        return flow;
    }

    private static LinearLayout form(Activity flow) {
        return flow.findViewById(R.id.ll_content);
    }

    private JsonObject task() {
        // Index 0 is the task posted by the flow under test; each test here sends or stages
        // exactly one.
        return server.state.getAsJsonArray("postTasks").get(0).getAsJsonObject();
    }

    /**
     * Joins bizClass and name as "bizClass:name", e.g. "edoc:流程正文.doc", so one list comparison
     * checks both the category and the order of uploads.
     */
    private List<String> uploads() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : task().getAsJsonArray("uploads")) {
            out.add(e.getAsJsonObject().get("bizClass").getAsString() + ":" + e.getAsJsonObject().get("name").getAsString());
        }
        return out;
    }

    /** Sends the new task on to 李四, a preset person of its first next step (部门审核). */
    private static void sendOnToLisi(Activity flow) {
        // The title bar's second right button sends the task, which opens the person picker as the
        // next started activity.
        flow.findViewById(R.id.tv_title_right02).performClick();
        Activity persons = next(flow);
        ViewGroup steps = persons.findViewById(R.id.flowLayout);
        waitFor(() -> steps.getChildCount() == 2);
        assertEquals("部门审核", Docs.text(steps.getChildAt(0), R.id.radiobtn));
        steps.getChildAt(0).performClick();
        assertTrue(steps.getChildAt(0).isSelected());
        RecyclerView tree = (RecyclerView) ((ViewGroup) persons.findViewById(R.id.treeLayout)).getChildAt(0);
        // Row 0 is the preset header. Expanding it brings the tree to five rows, and row 1 is then
        // 李四.
        row(tree, 0).performClick();
        waitFor(() -> tree.getAdapter().getItemCount() == 5);
        assertEquals("李四", Docs.text(row(tree, 1), R.id.all_name));
        row(tree, 1).findViewById(R.id.check_select).performClick();
        persons.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(persons::isFinishing);
        // A successful send closes the picker and also finishes the new-flow screen.
        assertTrue(flow.isFinishing());
    }

    private JsonObject sentDoc() {
        return Docs.doc(server, task().get("processId").getAsString());
    }

    /** The users with a to-do on the new task's document. */
    private List<String> todos() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.state.getAsJsonArray("docTasks")) {
            JsonObject t = e.getAsJsonObject();
            // JsonElement equality compares JSON values, so two processId primitives with the same
            // string match.
            if (t.get("processId").equals(task().get("processId")) && "todo".equals(t.get("kind").getAsString())) out.add(t.get("userId").getAsString());
        }
        return out;
    }

    @Test
    public void theFormLoadsAndIsSentOnWithItsBodyAndAttachmentToAPresetPersonOfTheChosenStep() throws Exception {
        Activity flow = newFlow(5);
        assertEquals("文件标题", Docs.text(form(flow).getChildAt(0), R.id.tv_title));
        flow.findViewById(R.id.tv_title_right02).performClick();
        // With the title empty, the send is refused by the required-field check before any picker
        // opens.
        assertEquals("文件标题为必填项，请输入内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) form(flow).getChildAt(0).findViewById(R.id.et_input)).setText("关于节能检查的通知");
        View number = form(flow).getChildAt(1);
        number.findViewById(R.id.btn_number).performClick();
        // The number button opens a dialog; its list is read from the latest dialog shown, and one
        // ticked row plus btn_sure writes that number into the form row.
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        waitFor(() -> rows(numbers) == 1);
        row(numbers, 0).findViewById(R.id.checkbox).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("市府办发〔2026〕12号", Docs.text(number, R.id.tv_num));
        tab(flow, 1);
        fragment(flow, NewFlowWordFragment.class).getView().findViewById(R.id.bt_add).performClick();
        pick(flow, "正文.doc");
        tab(flow, 2);
        fragment(flow, NewFlowAttachmentFragment.class).getView().findViewById(R.id.bt_add).performClick();
        pick(flow, "附件一.pdf");
        sendOnToLisi(flow);

        assertEquals("sent", task().get("state").getAsString());
        // The body picked as 正文.doc is uploaded as 流程正文.doc in class edoc, and the attachment
        // keeps its name in class default; the body comes first.
        assertEquals(List.of("edoc:流程正文.doc", "default:附件一.pdf"), uploads());
        assertEquals("content of 正文.doc", new String(Docs.file(server, sentDoc().get("body").getAsString())));
        // The attachment is stored under its name without the file extension.
        assertEquals("附件一", sentDoc().getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(List.of("u2"), todos());
        assertEquals("关于节能检查的通知", sentDoc().get("subject").getAsString());
        assertEquals("市府办发〔2026〕12号", sentDoc().getAsJsonObject("fields").get("WenHao").getAsString());
    }

    @Test
    public void aHandwrittenDraftOpinionShowsOnTheFormAndIsSentIntoItsFieldWithTheTask() throws Exception {
        Activity flow = newFlow(5);
        ((EditText) form(flow).getChildAt(0).findViewById(R.id.et_input)).setText("关于节能检查的通知");
        ((Spinner) form(flow).getChildAt(3).findViewById(R.id.spinner)).setSelection(1);
        form(flow).getChildAt(4).findViewById(R.id.btn_write_opinion).performClick();
        Activity write = next(flow);
        EbenEditorActivityTest.stroke(write.findViewById(R.id.writeView));
        write.findViewById(R.id.bt_save).performClick();
        waitFor(write::isFinishing);
        waitFor(() -> ((ImageView) form(flow).getChildAt(4).findViewById(R.id.iv_sign_img)).getDrawable() != null);
        sendOnToLisi(flow);

        JsonObject opinion = sentDoc().getAsJsonArray("opinions").get(0).getAsJsonObject();
        assertEquals("NiGaoYiJian", opinion.get("targetItem").getAsString());
        String img = opinion.get("opinion").getAsString();
        // The saved signature image is named after the field, the process id np1 and "_ng.png",
        // giving NiGaoYiJiannp1_ng.png in the flow's sign image folder.
        byte[] png = Files.readAllBytes(new File(FileUtil.getFlowSignImgPath(flow) + "NiGaoYiJiannp1_ng.png").toPath());
        // The file id is cut from the opinion URL between "id=" and "&type"; for
        // "...id=abc&type=..." that gives "abc". The stored file must equal the local PNG byte for
        // byte.
        assertArrayEquals(png, Docs.file(server, img.substring(img.indexOf("id=") + 3, img.indexOf("&type"))));
        // With the default options the text of the chosen item is sent; the next test gives the
        // field value|text pairs instead.
        assertEquals("特急", sentDoc().getAsJsonObject("fields").get("JinJiChengDu").getAsString());
    }

    @Test
    public void aSelectFieldShowsTheTextsOfItsOptionsAndSendsTheCodeOfTheChosenOne() {
        for (JsonElement e : record(server, "postProcesses", "procDefUniqueId", "np1").getAsJsonArray("formLayout")) {
            if (e.getAsJsonObject().has("showname") && "JinJiChengDu".equals(e.getAsJsonObject().get("showname").getAsString())) {
                // Options are comma-separated "code|text" pairs, so the spinner lists 平急 and 特急
                // while the send carries the code, here "1".
                e.getAsJsonObject().addProperty("showvalue", "0|平急,1|特急");
            }
        }
        Activity flow = newFlow(5);
        ((EditText) form(flow).getChildAt(0).findViewById(R.id.et_input)).setText("关于节能检查的通知");
        Spinner urgency = form(flow).getChildAt(3).findViewById(R.id.spinner);
        assertEquals(2, urgency.getAdapter().getCount());
        assertEquals("平急", urgency.getAdapter().getItem(0));
        assertEquals("特急", urgency.getAdapter().getItem(1));
        urgency.setSelection(1);
        waitFor(() -> true);
        sendOnToLisi(flow);
        assertEquals("1", sentDoc().getAsJsonObject("fields").get("JinJiChengDu").getAsString());
    }

    @Test
    public void tickingTheHeaderOfThePresetPersonsSendsTheTaskOnToEachPresetPersonAndTheUntickedSmsBoxAsksForNoNotice() throws Exception {
        // The capture is set up before the flow opens, so it records the send request made further
        // down.
        List<JsonObject> sent = posted("dispatch?bpm.mobile.saveAndSendNewTask");
        Activity flow = newFlow(5);
        ((EditText) form(flow).getChildAt(0).findViewById(R.id.et_input)).setText("关于节能检查的通知");
        flow.findViewById(R.id.tv_title_right02).performClick();
        Activity persons = next(flow);
        ViewGroup steps = persons.findViewById(R.id.flowLayout);
        waitFor(() -> steps.getChildCount() == 2);
        steps.getChildAt(0).performClick();
        RecyclerView tree = (RecyclerView) ((ViewGroup) persons.findViewById(R.id.treeLayout)).getChildAt(0);
        row(tree, 0).performClick();
        waitFor(() -> tree.getAdapter().getItemCount() == 5);
        assertEquals("流程预制人员", Docs.text(row(tree, 0), R.id.all_name));
        // the header row's box, not a person's: it ticks 李四 and 王五 under it
        row(tree, 0).findViewById(R.id.check_select).performClick();
        persons.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(persons::isFinishing);
        assertEquals("sent", task().get("state").getAsString());
        assertEquals(List.of("u2", "u3"), todos());
        // The SMS box is left unticked in this test, and the request's messageType comes through
        // empty.
        assertEquals("", sent.get(0).getAsJsonObject("bpmOperOption").get("messageType").getAsString());
    }

    @Test
    public void tempSaveStagesTheFormAndItsBodyAsTheOwnersToDo() throws Exception {
        Activity flow = newFlow(5);
        ((EditText) form(flow).getChildAt(0).findViewById(R.id.et_input)).setText("关于冬季防火的通知");
        tab(flow, 1);
        fragment(flow, NewFlowWordFragment.class).getView().findViewById(R.id.bt_add).performClick();
        pick(flow, "正文.doc");
        // The right button reads 暂存 and stages the task instead of opening the person picker.
        assertEquals("暂存", right(flow).getText().toString());
        right(flow).performClick();
        waitFor(flow::isFinishing);
        assertEquals("暂存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("staged", task().get("state").getAsString());
        assertEquals(List.of("edoc:流程正文.doc"), uploads());
        // A staged task becomes a to-do of u1, the user who drafted it, not of anyone further
        // along.
        assertEquals(List.of("u1"), todos());
    }

    @Test
    public void aRequiredFieldThatTheFormHidesDoesNotStopTheTempSave() {
        // Hiding the title through the ACL removes its row, which is why newFlow waits for four
        // rows. The empty required title then does not block the temp save, unlike the send in the
        // first test.
        record(server, "postProcesses", "procDefUniqueId", "np1").getAsJsonObject("acl")
                .getAsJsonObject("WenJianBiaoTi").addProperty("isHidden", true);
        Activity flow = newFlow(4);
        right(flow).performClick();
        waitFor(flow::isFinishing);
        assertEquals("staged", task().get("state").getAsString());
    }
}
