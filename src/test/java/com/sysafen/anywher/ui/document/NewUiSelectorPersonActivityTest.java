/*
 * Tests of the person picker opened from a to-read document's menu, plus the person lookups that
 * the other document tests reuse. pickLisi covers the whole path: log in, open the to-read row on
 * list tab 3, choose the menu entry, build the picker from the intent it started, expand a group,
 * tick a person, toggle SMS, commit and confirm. lisisToRead then checks the task the server
 * stored for u2 on p4.
 */
package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.Docs.confirm;
import static com.sysafen.anywher.ui.document.Docs.documentsTab;
import static com.sysafen.anywher.ui.document.Docs.listTab;
import static com.sysafen.anywher.ui.document.Docs.menu;
import static com.sysafen.anywher.ui.document.Docs.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.fragment.AllPersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewUiSelectorPersonActivityTest extends ServerTestBase {

    /** The row of the person tree (全部人员) whose name is the given one. */
    static View person(NewUiSelectorPersonActivity picker, String name) {
        return person(fragment(picker, AllPersonFragment.class).getView(), name);
    }

    /** The row of the first person tree under a view whose name is the given one. */
    static View person(View root, String name) {
        // find returns null until the tree exists; the loop then does not run and null is
        // returned, so a caller's waitFor keeps polling.
        RecyclerView tree = find(root, RecyclerView.class);
        for (int i = 0; tree != null && i < tree.getAdapter().getItemCount(); i++) {
            View row = row(tree, i);
            // Matches the exact text of each row's all_name label, so group rows and person rows
            // are found the same way.
            if (name.equals(((TextView) row.findViewById(R.id.all_name)).getText().toString())) return row;
        }
        return null;
    }

    /** Opens the to-read document's menu entry and picks 李四 (综合科) in the person tree of the picker it starts. */
    static NewUiSelectorPersonActivity pickLisi(String menuEntry) {
        FragmentActivity main = documentsTab("zhangsan", "123456");
        DocumentDetialActivity detail = openRow(main, listTab(main, 3), "关于做好冬季防汛防冻工作的紧急通知");
        menu(detail, menuEntry);
        NewUiSelectorPersonActivity picker = Robolectric.buildActivity(NewUiSelectorPersonActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Waits for the AllPersonFragment to have its check data, not only for it to exist, before
        // rows are looked up.
        waitFor(() -> picker.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AllPersonFragment
                && ((AllPersonFragment) f).getCheckData() != null));
        waitFor(() -> person(picker, "综合科") != null);
        person(picker, "综合科").performClick();
        waitFor(() -> person(picker, "李四") != null);
        person(picker, "李四").findViewById(R.id.check_select).performClick();
        // Ticking a person fills the reading note from the name, and that note is what the server
        // stores.
        waitFor(() -> "请李四同志阅知".equals(((EditText) picker.findViewById(R.id.et_reading)).getText().toString()));
        ((CheckBox) picker.findViewById(R.id.check_sms)).performClick();
        picker.findViewById(R.id.btn_commit).performClick();
        // The commit first asks for confirmation; confirm answers that dialog before the send goes
        // out.
        confirm(null);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picker.isFinishing());
        return picker;
    }

    private JsonObject lisisToRead() {
        JsonObject given = null;
        for (JsonElement e : server.state.getAsJsonArray("docTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsString().equals("u2") && t.get("processId").getAsString().equals("p4")) given = t;
        }
        assertEquals("toread", given.get("kind").getAsString());
        assertEquals("请李四同志阅知", given.get("note").getAsString());
        assertEquals("1", given.get("sms").getAsString());
        return given;
    }

    @Test
    public void distributingGivesEachChosenPersonTheDocumentToReadWithTheSmsChoice() {
        pickLisi("分阅");
        lisisToRead();
    }

    @Test
    public void forwardingGivesEachChosenPersonTheDocumentToRead() {
        pickLisi("转发");
        // Forwarding also records the sender, u1, as "from" on the new to-read task.
        assertEquals("u1", lisisToRead().get("from").getAsString());
    }
}
