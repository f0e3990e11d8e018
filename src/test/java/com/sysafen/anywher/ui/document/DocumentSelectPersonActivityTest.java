/*
 * Sends to-do t1 onward through the person picker. picker() opens the picker with form values and
 * flow data. Each test then picks the first step, expands the tree down to a work group, ticks
 * people and commits. Afterwards it checks the tasks that the server created and the form values
 * it stored. The tree is filled in stages, so every expansion is followed by a wait on the item
 * count before rows are addressed by position.
 */
package com.sysafen.anywher.ui.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.bean.BpmUrlData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DocumentSelectPersonActivityTest extends ServerTestBase {

    /** Logs in and opens the picker of to-do t1 (assignment a1 of p1) with the form's values. */
    private static Activity picker() {
        loginTo("zhangsan", "123456");
        HashMap<String, Object> post = new HashMap<>();
        // The form data maps form f1 to its field values. The first test checks that this
        // PiShiYiJian value ends up stored in document p1's fields.
        post.put("formData", Map.of("f1", Map.of("PiShiYiJian", "同意")));
        post.put("bpmUrlData", new BpmUrlData("1", "pdu1", "s2", "ad_s2", "f1", "a1", "fd1"));
        return Robolectric.buildActivity(DocumentSelectPersonActivity.class, DocumentSelectPersonActivity.getIntent(
                RuntimeEnvironment.getApplication(), "pdu1", "a1", post, new ArrayList<>(), "1")).setup().get();
    }

    @Test
    public void aToDoIsSentOnToAPersonOfAPublicWorkGroupWithTheFormsValues() {
        Activity picker = picker();
        ViewGroup steps = picker.findViewById(R.id.flowLayout);
        // The two step buttons appear only once the steps are loaded.
        waitFor(() -> steps.getChildCount() == 2);
        assertEquals("承办", Docs.text(steps.getChildAt(0), R.id.radiobtn));
        steps.getChildAt(0).performClick();
        // Clicking a step fills the tree, whose RecyclerView is the first child of treeLayout.
        RecyclerView tree = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.treeLayout)).getChildAt(0);
        // Expanding row 2 adds one row, so the count goes from 3 to 4. Expanding that new group
        // row at 3 adds its two people at rows 4 and 5, so the count reaches 6.
        row(tree, 2).performClick();
        waitFor(() -> tree.getAdapter().getItemCount() == 4);
        assertEquals("办公室领导", Docs.text(row(tree, 3), R.id.all_name));
        row(tree, 3).performClick();
        waitFor(() -> tree.getAdapter().getItemCount() == 6);
        // Committing with nobody ticked must show the warning and leave the picker open. The empty
        // wait only lets pending work run.
        picker.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(() -> true);
        assertEquals("没有选择办理人！", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", Docs.text(row(tree, 5), R.id.all_name));
        // Only the person's own check box is ticked, so the to-do goes to u2 alone.
        row(tree, 5).findViewById(R.id.check_select).performClick();
        picker.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(picker::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        assertEquals("done", Docs.task(server, "t1").get("kind").getAsString());
        assertEquals("同意", Docs.doc(server, "p1").getAsJsonObject("fields").get("PiShiYiJian").getAsString());
        boolean sent = false;
        for (JsonElement e : server.state.getAsJsonArray("docTasks")) {
            JsonObject t = e.getAsJsonObject();
            // The loop ORs over every task, so it passes when any task in the list is a 承办 to-do
            // of p1 for u2.
            sent |= "u2".equals(t.get("userId").getAsString()) && "p1".equals(t.get("processId").getAsString())
                    && "todo".equals(t.get("kind").getAsString()) && "承办".equals(t.get("actDefName").getAsString());
        }
        assertTrue(sent);
    }

    @Test
    public void tickingAPublicWorkGroupsRowSendsTheToDoOnToEachPersonOfTheGroupAndTheUntickedSmsBoxAsksForNoNotice() throws Exception {
        // sent is read only after the commit. Its first element is the request whose bpmOperOption
        // is checked at the end.
        List<JsonObject> sent = posted("dispatch?bpm.mobile.todoSend");
        Activity picker = picker();
        ViewGroup steps = picker.findViewById(R.id.flowLayout);
        waitFor(() -> steps.getChildCount() == 2);
        steps.getChildAt(0).performClick();
        RecyclerView tree = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.treeLayout)).getChildAt(0);
        row(tree, 2).performClick();
        waitFor(() -> tree.getAdapter().getItemCount() == 4);
        row(tree, 3).performClick();
        waitFor(() -> tree.getAdapter().getItemCount() == 6);
        assertEquals("办公室领导", Docs.text(row(tree, 3), R.id.all_name));
        // the group's box, not a person's: it ticks 张三 and 李四 under it
        row(tree, 3).findViewById(R.id.check_select).performClick();
        picker.findViewById(R.id.btn_handle_commit).performClick();
        waitFor(picker::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        List<String> to = new ArrayList<>();
        for (JsonElement e : server.state.getAsJsonArray("docTasks")) {
            JsonObject t = e.getAsJsonObject();
            // Collects the users of every new 承办 to-do of p1, in the order the server keeps them.
            if ("p1".equals(t.get("processId").getAsString()) && "todo".equals(t.get("kind").getAsString())
                    && "承办".equals(t.get("actDefName").getAsString())) to.add(t.get("userId").getAsString());
        }
        // Both members of the group get the to-do from the single group tick.
        assertEquals(List.of("u1", "u2"), to);
        // The SMS box is never touched, and the send must carry an empty messageType.
        assertEquals("", sent.get(0).getAsJsonObject("bpmOperOption").get("messageType").getAsString());
    }
}
