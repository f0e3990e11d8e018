/*
 * Covers the to-read side of the exchange, which is reached from the main screen's exchange tab.
 * Reading a document moves it from the first list to the second and flags its shared record as
 * read on the server. A signed received document is forwarded from its 分阅 picker to persons, a
 * group and a unit. One test changes the server state before the picker opens, so that the group
 * tab's load fails. Every test starts at fromTab and moves from screen to screen with next, so the
 * clicks follow the user's path in order.
 */
package com.sysafen.anywher.ui.docexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonNull;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.docexchange.bean.DocReadingList;
import com.sysafen.anywher.widget.EmptyView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DocumentDaiYueActivityTest extends ExchangeTestBase {

    @Test
    public void readingADocumentMarksItReadAndShowsItsRecords() {
        DocumentDaiYueActivity daiyue = fromTab(R.id.rl_daiyue);
        RecyclerView toRead = list(daiyue, 0);
        waitFor(() -> rows(toRead).size() == 1);
        // The explicit type witness on rows lets the first row's SUBJECT be read without a cast.
        assertEquals("关于开展财务检查的通知", ExchangeTestBase.<DocReadingList.Rows>rows(toRead).get(0).SUBJECT);
        RecyclerView read = list(daiyue, 1);
        waitFor(() -> rows(read).size() == 1);

        tap(list(daiyue, 0), 0);
        Activity detail = next(daiyue);
        waitFor(() -> ((TextView) detail.findViewById(R.id.et_title)).getText().length() > 0);
        assertEquals("财监〔2026〕2号", ((TextView) detail.findViewById(R.id.et_num)).getText().toString());
        // Once the detail's title has loaded, the shared record sr1 must already read "1".
        assertEquals("1", record(server, "exShared", "ID", "sr1").get("rEAD").getAsString());
        // Both lists must show the change with no manual refresh: the to-read list drops to empty
        // and the read list grows from 1 to 2.
        waitFor(() -> rows(toRead).isEmpty());
        waitFor(() -> rows(list(daiyue, 1)).size() == 2);

        click(detail.findViewById(R.id.tv_distribution_record));
        Activity records = next(detail);
        RecyclerView rows = records.findViewById(R.id.recyclerview);
        // The record list's adapter can still be null before its data arrives, so null is checked
        // before the rows are counted.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void aSignedDocumentIsForwardedToPersonsAndGroupsToRead() {
        Activity picker = fenyuePicker();
        ViewPager pager = picker.findViewById(R.id.viewpager);
        View persons = ((FragmentActivity) picker).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
        row(persons, "综合科").performClick();
        waitFor(() -> true);
        row(persons, "李四").performClick();
        ((TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> true);
        View groups = ((FragmentActivity) picker).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView();
        row(groups, "全市交换单位").performClick();
        waitFor(() -> true);
        View unit = row(groups, "市人民政府办公室");
        ((CheckBox) unit.findViewById(R.id.check_select)).performClick();
        click(picker.findViewById(R.id.btn_commit));
        waitFor(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        // anyMatch scans every exShared entry for each reader, so the order of e2, e1 and e3 does
        // not matter; each one needs an unread entry for x2.
        for (String reader : new String[]{"e2", "e1", "e3"}) {
            assertTrue(reader, server.state.getAsJsonArray("exShared").asList().stream().anyMatch(s ->
                    s.getAsJsonObject().get("EDOC_BASE_ID").getAsString().equals("x2")
                            && s.getAsJsonObject().get("OA_USER_ORGAN_ID").getAsString().equals(reader)
                            && s.getAsJsonObject().get("rEAD").getAsString().equals("0")));
        }
    }

    @Test
    public void theExchangeWorkGroupsTabShowsNoDataWhenItsRequestFails() {
        // The stand-in answers the exchange's work-group request with an error
        server.state.add("exTeams", JsonNull.INSTANCE);
        // The error value is put in before the picker is opened, so the groups page meets it on
        // its very first load.
        Activity picker = fenyuePicker();
        ((TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> true);
        ViewPager pager = picker.findViewById(R.id.viewpager);
        EmptyView state = ((FragmentActivity) picker).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":2").getView().findViewById(R.id.emptyview);
        // The empty text becomes visible only after the failed load is handled; it must then read
        // 暂无数据, and the progress bar must be GONE, not just invisible.
        waitFor(() -> find(state, TextView.class).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", find(state, TextView.class).getText().toString());
        assertEquals(View.GONE, find(state, ProgressBar.class).getVisibility());
    }

    /** Opens the signed received document's 分阅 picker. */
    private Activity fenyuePicker() {
        // Page 1 of the receive screen holds the signed documents, and this one's detail carries
        // the btn_fenyue button that is pressed below.
        DocumentReceiveActivity receive = fromTab(R.id.rl_receive);
        RecyclerView signed = list(receive, 1);
        waitFor(() -> rows(signed).size() == 1);
        tap(signed, 0);
        Activity detail = next(receive);
        click(detail.findViewById(R.id.btn_fenyue));
        return next(detail);
    }
}
