/*
 * Tests the opinion-collection entry. It covers the list screen's two tabs, for solicitations
 * addressed to the user and the user's own, with their badges and live search. It also covers the
 * new-solicitation form: its field checks, unit picker, dates, attachment upload and send. Each
 * step acts through the UI, then polls the lists or reads server.state. The last test recreates
 * the form before filling it, and checks that the solicitation is sent under the id its attachment
 * was uploaded with.
 */
package com.sysafen.anywher.ui.opinioncollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.opinioncollect.fragment.MyUnitFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.NewOpinionAttachInfoFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.OpinionCollectFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.OpinionPersonWorkTeamFragment;
import com.sysafen.anywher.ui.opinioncollect.fragment.SolicitedListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OpinionCollectActivityTest extends EntryTestBase {

    @Test
    public void bothListsWithTheirBadgesAndALiveSearch() {
        // Logs in as this user and opens the entry by its title.
        Activity screen = open("zhangsan", "123456", "意见征集");
        SolicitedListFragment solicitedTab = fragment(screen, SolicitedListFragment.class);
        OpinionCollectFragment mineTab = fragment(screen, OpinionCollectFragment.class);
        // A tab's fragment loads its list only once shown, so the solicited tab is awaited before
        // switching to tab 1.
        waitFor(() -> rows(solicitedTab.mRecyclerView) == 1);
        tab(screen, 1);
        waitFor(() -> rows(mineTab.mRecyclerView) == 1);
        RecyclerView solicited = solicitedTab.mRecyclerView;
        assertEquals("关于办公用品采购办法的意见征集", text(solicited, 0, R.id.tv_title));
        // tv_urgent shows an overdue mark on the solicited item and an urgent mark on the user's
        // own item.
        assertEquals("超时", text(solicited, 0, R.id.tv_urgent));
        assertEquals("关于年度工作计划的意见征集", text(mineTab.mRecyclerView, 0, R.id.tv_title));
        assertEquals("加急", text(mineTab.mRecyclerView, 0, R.id.tv_urgent));
        assertEquals("征集已完成", text(mineTab.mRecyclerView, 0, R.id.tv_solicitStatus));

        EditText search = mineTab.getView().findViewById(R.id.et_search);
        // The search filters as the text changes: 采购 matches no own title and gives zero rows, and
        // 计划 brings the row back.
        search.setText("采购");
        waitFor(() -> rows(mineTab.mRecyclerView) == 0);
        search.setText("计划");
        waitFor(() -> rows(mineTab.mRecyclerView) == 1);
    }

    /** Ticks the unit of that name in a tab of the unit screen; a team's row is tapped open first. */
    static void tick(Activity units, int index, String team, String name) {
        // Shows the tab first so its fragment builds the tree. Index 0 is the work-team tab, and
        // any other index is the own-unit tab.
        tab(units, index);
        Fragment f = index == 0 ? fragment(units, OpinionPersonWorkTeamFragment.class) : fragment(units, MyUnitFragment.class);
        // The tree view is added into treeLayout after the data arrives, so the tests wait until
        // it has a first child.
        waitFor(() -> f.getView() != null && ((ViewGroup) f.getView().findViewById(R.id.treeLayout)).getChildCount() > 0);
        RecyclerView tree = (RecyclerView) ((ViewGroup) f.getView().findViewById(R.id.treeLayout)).getChildAt(0);
        // On the team tab, units sit under a team row, which must be tapped open before the unit
        // rows exist.
        if (team != null) named(tree, team).performClick();
        waitFor(() -> named(tree, name) != null);
        named(tree, name).findViewById(R.id.check_select).performClick();
    }

    private static View named(RecyclerView tree, String name) {
        // Scans the adapter's rows by their all_name text and returns null when none matches,
        // which the waits rely on.
        for (int i = 0; i < tree.getAdapter().getItemCount(); i++) {
            if (name.contentEquals(((TextView) row(tree, i).findViewById(R.id.all_name)).getText())) return row(tree, i);
        }
        return null;
    }

    @Test
    public void newSolicitationIsRefusedUntilCompleteThenSentWithItsUnitAndAttachment() throws Exception {
        Activity list = open("zhangsan", "123456", "意见征集");
        right(list).performClick();
        Activity form = next(list);
        TextView send = right(form);
        // An empty form is refused one field at a time in order: title, then unit, then start
        // time, each with its own toast.
        send.performClick();
        assertEquals("征集标题不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("关于绿化方案的意见征集");
        send.performClick();
        assertEquals("征集单位不能为空！", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.et_solicitUnitName).performClick();
        Activity units = next(form);
        tick(units, 0, "常用征集单位", "综合科");
        tick(units, 2, null, "秘书科");
        right(units).performClick();
        // The picker writes the ticked names back to the form, joined by a comma in tick order.
        waitFor(() -> "综合科,秘书科".contentEquals(((TextView) form.findViewById(R.id.et_solicitUnitName)).getText()));
        send.performClick();
        assertEquals("征集起始时间不能为空！", ShadowToast.getTextOfLatestToast());
        // et_registrant holds the start time, which is checked later as solicitStartTime in
        // yyyy-MM-dd form.
        pickDate(form.findViewById(R.id.et_registrant), 2026, 12, 16);
        pickDate(form.findViewById(R.id.et_collect_end_time), 2026, 12, 30);

        tab(form, 1);
        // Attachments are on the form's second tab; the upload opens a file picker, which pick
        // answers.
        fragment(form, NewOpinionAttachInfoFragment.class).getView().findViewById(R.id.tv_upload_attachments).performClick();
        pick(form, "绿化方案.doc");
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        send.performClick();
        waitFor(() -> form.isFinishing());
        assertEquals("新建意见征集成功", ShadowToast.getTextOfLatestToast());
        JsonObject created = null;
        // Finds the new solicitation in server.state by its title; if several match, the last one
        // wins.
        for (JsonElement e : server.state.getAsJsonArray("solicits")) {
            if (e.getAsJsonObject().get("solicitTitle").getAsString().equals("关于绿化方案的意见征集")) created = e.getAsJsonObject();
        }
        JsonArray replies = created.getAsJsonArray("replies");
        assertEquals(2, replies.size());
        // There is one reply per picked unit, in tick order: the team tab's unit (d2) first, then
        // the own-unit tab's unit (d1).
        assertEquals("d2", replies.get(0).getAsJsonObject().get("solicitReplyOrgan").getAsString());
        assertEquals("d1", replies.get(1).getAsJsonObject().get("solicitReplyOrgan").getAsString());
        assertEquals("2026-12-16", created.get("solicitStartTime").getAsString());
        boolean attached = false;
        for (JsonElement e : server.state.getAsJsonArray("meetingAttachments")) {
            // The upload is linked to the solicitation only by its businessId matching solicitId.
            attached |= e.getAsJsonObject().get("businessId").getAsString().equals(created.get("solicitId").getAsString());
        }
        assertTrue(attached);
        tab(list, 1);
        // Back on the list, the own tab now holds the seeded row plus the new one.
        waitFor(() -> rows(fragment(list, OpinionCollectFragment.class).mRecyclerView) == 2);
    }

    @Test
    public void aRecreatedNewSolicitationIsSentUnderTheIdItsAttachmentWasUploadedUnder() throws Exception {
        Activity list = open("zhangsan", "123456", "意见征集");
        right(list).performClick();
        // Waits until the tap has started the form, then builds an activity from that intent by
        // hand so it can be recreated.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        // the screen is rebuilt (a rotation) before the user fills it in
        ActivityController<NewCollectActivity> screen = Robolectric.buildActivity(NewCollectActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().recreate();
        // Lets the recreated screen run its queued setup before the fields are used.
        waitFor(() -> true);
        Activity form = screen.get();
        ((EditText) form.findViewById(R.id.et_title)).setText("关于停车管理的意见征集");
        form.findViewById(R.id.et_solicitUnitName).performClick();
        Activity units = next(form);
        tick(units, 2, null, "秘书科");
        right(units).performClick();
        waitFor(() -> "秘书科".contentEquals(((TextView) form.findViewById(R.id.et_solicitUnitName)).getText()));
        pickDate(form.findViewById(R.id.et_registrant), 2026, 12, 16);
        pickDate(form.findViewById(R.id.et_collect_end_time), 2026, 12, 30);
        tab(form, 1);
        fragment(form, NewOpinionAttachInfoFragment.class).getView().findViewById(R.id.tv_upload_attachments).performClick();
        pick(form, "停车方案.doc");
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));

        right(form).performClick();
        waitFor(() -> form.isFinishing());
        // attachName is stored without the extension, so the record is found by the bare name.
        JsonObject attachment = record(server, "meetingAttachments", "attachName", "停车方案");
        JsonObject created = record(server, "solicits", "solicitTitle", "关于停车管理的意见征集");
        // This passes only if the id the form used for the upload survives the recreation and is
        // also sent as solicitId.
        assertEquals(attachment.get("businessId").getAsString(), created.get("solicitId").getAsString());
    }
}
