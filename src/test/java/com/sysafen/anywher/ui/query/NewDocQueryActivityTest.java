/*
 * Exercises the 公文查询 screen's three tabs against the seeded server data. The first test narrows
 * the document list with its search box and with the conditions dialog from the toolbar menu, then
 * checks which detail screen a tapped row starts on each tab. The second test grows the
 * solicitations so that their list needs a second page.
 */
package com.sysafen.anywher.ui.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.docexchange.DocumentSignDetailActivity;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.opinioncollect.EntryTestBase;
import com.sysafen.anywher.ui.opinioncollect.OpinionCollectDetialActivity;
import com.sysafen.anywher.ui.query.fragment.DocQueryFragment;
import com.sysafen.anywher.ui.query.fragment.QueryDocExchangeFragment;
import com.sysafen.anywher.ui.query.fragment.QueryOpinionCollectFragment;

import org.junit.Test;

public class NewDocQueryActivityTest extends EntryTestBase {

    @Test
    public void theThreeTabsTheConditionsDialogAndARowOfEachOpened() {
        Activity screen = open("zhangsan", "123456", "公文查询");
        // The screen is usable only once all three tab fragments are attached.
        waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().getFragments().size() == 3);
        DocQueryFragment inside = fragment(screen, DocQueryFragment.class);
        // Six seeded documents appear unfiltered, and typing 通知 keeps four of them.
        waitFor(() -> rows(inside.mRecyclerView) == 6);
        assertEquals("关于做好冬季防汛防冻工作的紧急通知", text(inside.mRecyclerView, 0, R.id.tv_title));
        assertEquals("发文人：综合科", text(inside.mRecyclerView, 0, R.id.tv_name));
        ((EditText) inside.getView().findViewById(R.id.tv_search)).setText("通知");
        waitFor(() -> rows(inside.mRecyclerView) == 4);

        // The toolbar's search item opens the conditions dialog as a separate screen.
        shadowOf(screen).clickMenuItem(R.id.search);
        Activity dialog = next(screen);
        Spinner ranges = dialog.findViewById(R.id.sp_search_range);
        Spinner units = dialog.findViewById(R.id.sp_unit_doc);
        // The unit choices depend on the chosen range. Range 2 yields two units, so the test waits
        // for that list before picking unit 1.
        waitFor(() -> ranges.getAdapter().getCount() == 4);
        ranges.setSelection(2);
        waitFor(() -> units.getAdapter().getCount() == 2);
        units.setSelection(1);
        ((Spinner) dialog.findViewById(R.id.sp_process_type)).setSelection(1);
        waitFor(() -> true);
        dialog.findViewById(R.id.btn_query).performClick();
        // The three conditions together leave one document, shown with the 发文 badge.
        waitFor(() -> rows(inside.mRecyclerView) == 1);
        assertEquals("关于2027年度预算编制的请示", text(inside.mRecyclerView, 0, R.id.tv_title));
        assertEquals("发文", text(inside.mRecyclerView, 0, R.id.iv_doc_type));
        row(inside.mRecyclerView, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocumentDetialActivity.class.getName(), open.getComponent().getClassName());
        // Rows opened from the query list start the detail screen with type 99.
        assertEquals(99, open.getIntExtra(DocumentDetialActivity.KEY_TYPE, -1));

        tab(screen, 1);
        QueryDocExchangeFragment exchange = fragment(screen, QueryDocExchangeFragment.class);
        // The exchange tab shows three rows, and a tapped row opens the sign detail screen.
        waitFor(() -> rows(exchange.mRecyclerView) == 3);
        row(exchange.mRecyclerView, 0).performClick();
        assertEquals(DocumentSignDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tab(screen, 2);
        QueryOpinionCollectFragment opinions = fragment(screen, QueryOpinionCollectFragment.class);
        // The solicitation tab shows two rows, and its own search box narrows them to one.
        waitFor(() -> rows(opinions.mRecyclerView) == 2);
        ((EditText) opinions.getView().findViewById(R.id.et_search)).setText("采购");
        waitFor(() -> rows(opinions.mRecyclerView) == 1);
        assertEquals("关于办公用品采购办法的意见征集", text(opinions.mRecyclerView, 0, R.id.tv_title));
        row(opinions.mRecyclerView, 0).performClick();
        assertEquals(OpinionCollectDetialActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSolicitationTabLoadsTheNextPageAtTheEndOfTheList() {
        // Twenty-one copies of the first solicit, each with its own id and title, bring the total
        // to 23 with the two seeded ones.
        com.google.gson.JsonArray solicits = server.state.getAsJsonArray("solicits");
        for (int i = 0; i < 21; i++) {
            com.google.gson.JsonObject copy = solicits.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("solicitId", "sp" + i);
            copy.addProperty("solicitTitle", "第" + i + "次意见征集");
            solicits.add(copy);
        }
        Activity screen = open("zhangsan", "123456", "公文查询");
        waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().getFragments().size() == 3);
        tab(screen, 2);
        QueryOpinionCollectFragment opinions = fragment(screen, QueryOpinionCollectFragment.class);
        // The first page holds 20 rows, and row 19 is its last. Asking for that row reaches the
        // list's end, after which the remaining three arrive: 20 + 3 = 23.
        waitFor(() -> rows(opinions.mRecyclerView) == 20);
        row(opinions.mRecyclerView, 19);
        waitFor(() -> rows(opinions.mRecyclerView) == 23);
    }
}
