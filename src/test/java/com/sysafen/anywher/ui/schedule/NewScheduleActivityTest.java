/*
 * Checks the four tabs of the schedule screen and the leaders' day view they lead to. Tests reach
 * a tab through page, pick a calendar day, wait for the list to load and then read the laid-out
 * texts. Tab 0 lists the user's plans for a day and tab 1 holds drafts whose post button publishes
 * them. Tab 2 lists public plans, and tab 3 lists leader schedules, each of which opens a day
 * calendar that files plans under morning or afternoon by their end time. Some tests change the
 * server's records first to steer what the screens load.
 */
package com.sysafen.anywher.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewScheduleActivityTest extends ScheduleTestBase {

    /**
     * Selecting the tab makes its fragment show its page; the empty wait lets that settle before
     * the fragment's view is read.
     */
    private static View page(NewScheduleActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        waitFor(() -> true);
        return a.fragments.get(tab).getView();
    }

    /** Opens the leaders' schedule list from its intent, then the day calendar of this schedule. */
    private static LeaderScheduleDetialActivity leadersDay(String schedule) {
        LeaderScheduleListActivity list = open("zhangsan", "123456", LeaderScheduleListActivity.class);
        View rows = list.findViewById(R.id.recyclerview);
        // The rows come from a request, so the tap waits until the schedule's title is shown.
        waitFor(() -> find(rows, schedule) != null);
        // row climbs from the title text up to the list row itself, and that row is what takes the
        // tap.
        click(row(rows, schedule));
        return next(list);
    }

    @Test
    public void dayCalendarsListThePlansTheUserSeesOnTheChosenDay() {
        NewScheduleActivity a = open("zhangsan", "123456", NewScheduleActivity.class);
        assertTrue(texts(a.getWindow().getDecorView()).contains("日程安排"));
        View personal = page(a, 0);
        pickDay(personal.findViewById(R.id.calendarView), 2026, 12, 16);
        // The wait is on one plan only; once it shows, the rest of that day's list is read in a
        // single pass.
        waitFor(() -> texts(personal).contains("综合科工作部署会"));
        List<String> shown = texts(personal);
        assertTrue(shown.contains("科室周例会"));
        assertTrue(shown.contains("开始时间：2026-12-16 09:00"));
        // Participants show as one line of names joined by a comma with no space.
        assertTrue(shown.contains("张三,王五"));
        // A plan that this user does not see stays off the list.
        assertFalse(shown.contains("个人事务"));

        View open = page(a, 2);
        pickDay(open.findViewById(R.id.calendarView), 2026, 12, 17);
        // the day first shown may still be answering: wait for the chosen day's empty list
        waitFor(() -> texts(open).contains("暂无数据") && !texts(open).contains("科室周例会"));
    }

    @Test
    public void publishedDraftLeavesTheDrafts() {
        NewScheduleActivity a = open("zhangsan", "123456", NewScheduleActivity.class);
        View drafts = page(a, 1);
        // Draft rows load after the tab opens, so the title is awaited before anything is read.
        waitFor(() -> find(drafts, "年终总结材料准备") != null);
        assertTrue(texts(drafts).contains("年终总结材料准备"));
        // The post button sits inside the draft's own row, so it is looked up under that row and
        // not anywhere on the page.
        click(row(drafts, "年终总结材料准备").findViewById(R.id.btn_post));
        // Publishing sets the plan's isPub to "1" on the server, and then the draft list drops the
        // row; both are awaited, in that order.
        waitFor(() -> "1".equals(plan("年终总结材料准备").get("isPub").getAsString()));
        waitFor(() -> !texts(drafts).contains("年终总结材料准备"));
        assertEquals("发布草稿成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaderSchedulesOpenTheLeadersDay() {
        NewScheduleActivity a = open("zhangsan", "123456", NewScheduleActivity.class);
        View leaders = page(a, 3);
        waitFor(() -> find(leaders, "赵副市长日程") != null);
        assertTrue(texts(leaders).contains("王市长日程"));
        click(row(leaders, "王市长日程"));
        // Tapping a leader schedule starts its day view, which is taken up here as the next
        // screen.
        LeaderScheduleDetialActivity day = next(a);
        View calendar = day.findViewById(R.id.calendarView);
        pickDay(calendar, 2026, 12, 16);
        // The day list has separate morning and afternoon titles, so the title of one plan can
        // appear more than once in a day.
        waitFor(() -> texts(day.findViewById(R.id.recyclerView)).contains("全市经济工作会议"));
        List<String> shown = texts(day.findViewById(R.id.recyclerView));
        // morning only for a plan ending that morning; both halves for one running past the day
        assertEquals(2, shown.stream().filter("调研重点项目"::equals).count());
        assertEquals(1, shown.stream().filter("全市经济工作会议"::equals).count());

        pickDay(calendar, 2026, 12, 5); // a day of one digit is still that day: only its morning
        waitFor(() -> texts(day.findViewById(R.id.recyclerView)).contains("市政府常务会议"));
        assertEquals(1, texts(day.findViewById(R.id.recyclerView)).stream().filter("市政府常务会议"::equals).count());
        assertTrue(texts(day.getWindow().getDecorView()).contains("领导日程"));

        pickDay(calendar, 2026, 12, 18);
        // A day without plans shows the no-data text instead of rows.
        waitFor(() -> day.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertFalse(texts(day.findViewById(R.id.recyclerView)).contains("全市经济工作会议"));
    }

    @Test
    public void aLeadersPlanEndingAfterNoonIsAnAfternoonOneAndOneEndingAtNoonAMorningOne() {
        // Before the screen is opened, the first plan of the leader schedule record lb1 is given
        // an end time of half past twelve on the chosen day.
        JsonObject plan = record(server, "leaderSchedules", "baseId", "lb1").getAsJsonArray("plans").get(0).getAsJsonObject();
        plan.addProperty("END_DATE", "2026-12-16 12:30");
        LeaderScheduleDetialActivity day = leadersDay("王市长日程");
        View calendar = day.findViewById(R.id.calendarView);
        View plans = day.findViewById(R.id.recyclerView);
        pickDay(calendar, 2026, 12, 16);
        waitFor(() -> texts(plans).contains("全市经济工作会议"));
        // Half past twelve is after noon, so the title sits in the afternoon slot.
        assertEquals(R.id.tv_afternoon_title, find(plans, "全市经济工作会议").getId());

        // An end at noon exactly counts as morning.
        plan.addProperty("END_DATE", "2026-12-16 12:00");
        // Moving to another day and back makes the view ask for the day again, so it sees the new
        // end time. Waiting for the other day's plan first makes sure the switch really took
        // place.
        pickDay(calendar, 2026, 12, 5);
        waitFor(() -> texts(plans).contains("市政府常务会议"));
        pickDay(calendar, 2026, 12, 16);
        waitFor(() -> texts(plans).contains("全市经济工作会议"));
        assertEquals(R.id.tv_morning_title, find(plans, "全市经济工作会议").getId());
    }

    @Test
    public void leaderScheduleListFromItsIntent() {
        // The list is started on its own and not through the schedule screen's tab.
        LeaderScheduleListActivity list = open("zhangsan", "123456", LeaderScheduleListActivity.class);
        View rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> find(rows, "赵副市长日程") != null);
        // Each row also shows a time next to its title.
        assertTrue(texts(rows).contains("2026-12-02 09:00"));
        click(row(rows, "赵副市长日程"));
        LeaderScheduleDetialActivity day = next(list);
        pickDay(day.findViewById(R.id.calendarView), 2026, 12, 17);
        waitFor(() -> texts(day.findViewById(R.id.recyclerView)).contains("安全生产检查"));
    }

    @Test
    public void aLeadersDayWithPlansAfterAnEmptyDayHidesTheNoDataText() {
        LeaderScheduleDetialActivity day = leadersDay("赵副市长日程");
        View calendar = day.findViewById(R.id.calendarView);
        // Showing an empty day first puts the no-data text on screen, so the later check proves
        // that a day with plans removes it again.
        pickDay(calendar, 2026, 12, 18);
        waitFor(() -> day.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        pickDay(calendar, 2026, 12, 17);
        waitFor(() -> texts(day.findViewById(R.id.recyclerView)).contains("安全生产检查"));
        assertEquals(View.GONE, day.findViewById(R.id.tv_no_data).getVisibility());
    }
}
