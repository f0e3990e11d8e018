/*
 * Tests the agenda tab, page 1 of the meeting edit screen's pager. agendaTab waits for the seeded
 * first item to appear. The tests add an item from the subject pool, delete one, reorder the rest
 * on the sort screen, and save an opinion and a decision. After each step the server's records are
 * read back, with agenda() rebuilding the ordered subject list, and the on-screen list is polled
 * until it matches.
 */
package com.sysafen.anywher.ui.meeting.fragment.manager;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingSubjectSortActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.SubjectListActivity;
import com.sysafen.anywher.ui.meeting.adapter.manager.ManagerSubjectSortAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeetingSubjectFragmentTest extends MeetingTestBase {

    /** The subjects of a meeting's agenda in the stand-in, in order. */
    private String agenda(String meetingId) {
        StringBuilder sb = new StringBuilder();
        // Each agenda entry holds only a discussionId, so each subject is looked up in
        // discussions. The result is every subject followed by ';', such as "A;B;".
        for (JsonElement l : meeting(meetingId).getAsJsonArray("agenda")) {
            sb.append(discussion(l.getAsJsonObject().get("discussionId").getAsString()).get("subject").getAsString()).append(';');
        }
        return sb.toString();
    }

    private JsonObject discussion(String id) {
        return record(server, "discussions", "id", id);
    }

    private static ListView agendaTab(MeetingEditActivity e) {
        ListView list = tab(e, R.id.viewpager, 1, R.id.lv_subject);
        waitFor(() -> row(list, "关于安全生产检查的议题") != null);
        return list;
    }

    @Test
    public void itemsAreAddedFromThePoolDeletedAndSorted() {
        MeetingEditActivity e = editMeeting("全市安全生产工作会议");
        ListView list = agendaTab(e);
        ((View) list.getParent()).getRootView().findViewById(R.id.bt_tianjia).performClick();
        SubjectListActivity pool = (SubjectListActivity) next(e);
        ListView poolList = pool.findViewById(R.id.lv_selector_subject);
        waitFor(() -> row(poolList, "关于应急演练的议题") != null);
        row(poolList, "关于应急演练的议题").findViewById(R.id.check_select).performClick();
        pool.findViewById(R.id.bt_save).performClick();
        // Saving finishes the pool screen, and the picked item is appended after the two existing
        // items, as the assertion shows.
        waitFor(pool::isFinishing);
        waitFor(() -> row(list, "关于应急演练的议题") != null);
        assertEquals("关于安全生产检查的议题;关于隐患整改的议题;关于应急演练的议题;", agenda("m1"));

        row(list, "关于安全生产检查的议题").findViewById(R.id.tv_shanchu).performClick();
        // Tapping tv_enter1 in the delete dialog carries out the delete; the row and the agenda
        // entry vanish only after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter1).performClick();
        waitFor(() -> row(list, "关于安全生产检查的议题") == null);
        assertEquals("关于隐患整改的议题;关于应急演练的议题;", agenda("m1"));

        e.findViewById(R.id.bt_paixu).performClick();
        MeetingSubjectSortActivity sort = (MeetingSubjectSortActivity) next(e);
        ((ManagerSubjectSortAdapter) ((androidx.recyclerview.widget.RecyclerView) sort.findViewById(R.id.rv_sort)).getAdapter()).onItemMove(0, 1);
        sort.findViewById(R.id.tv_title_right).performClick();
        waitFor(sort::isFinishing);
        assertEquals("议题排序保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("关于应急演练的议题;关于隐患整改的议题;", agenda("m1"));
        // A view is built fresh from the adapter at position 0, so the check reads the list's data
        // order rather than what is laid out on screen.
        waitFor(() -> "关于应急演练的议题".contentEquals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void anOpinionAndADecisionAreKeptForTheItem() {
        ListView list = agendaTab(editMeeting("全市安全生产工作会议"));
        row(list, "关于安全生产检查的议题").findViewById(R.id.tv_yijian).performClick();
        Dialog opinion = ShadowDialog.getLatestDialog();
        // rb_002's own label is compared with the saved opinion, so the test does not depend on
        // that label's text.
        RadioButton other = opinion.findViewById(R.id.rb_002);
        other.performClick();
        opinion.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "意见保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray opinions = discussion("t1").getAsJsonArray("opinions");
        assertEquals(other.getText().toString(), opinions.get(0).getAsJsonObject().get("opinion").getAsString());

        row(list, "关于安全生产检查的议题").findViewById(R.id.tv_dengji).performClick();
        Dialog register = ShadowDialog.getLatestDialog();
        register.findViewById(R.id.tv_zhuangtai).performClick();
        // The status field opens a spinner; its entry 1 is expected to be the state checked below
        // as 已完成.
        pickFromSpinner(1);
        ((EditText) register.findViewById(R.id.et_jueding)).setText("同意按方案实施");
        register.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "登记会议决定保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已完成", discussion("t1").get("discussionState").getAsString());
        assertEquals("同意按方案实施", discussion("t1").get("meetingDecided").getAsString());
        // The row's status updates asynchronously after the save, so it is polled.
        waitFor(() -> "已完成".contentEquals(((TextView) row(list, "关于安全生产检查的议题").findViewById(R.id.tv_status)).getText()));
    }
}
