package com.sysafen.anywher.ui.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.meeting.activity.sign.MeetingSignListActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens the meetings as a user does (log in, workbench tab, 会议通) and reads the stand-in's meetings. */
public abstract class MeetingTestBase extends ServerTestBase {

    /** Logs in as zhangsan and taps 会议通 on the workbench; returns the meeting list screen. */
    protected MeetingSignListActivity openMeetings() {
        return open("zhangsan", "123456", "会议通");
    }

    /** Taps an item of the list screen's 操作 menu and builds the screen it starts. */
    protected static Activity menu(MeetingSignListActivity a, int item) {
        a.findViewById(R.id.tv_title_right).performClick();
        latestPopup().getContentView().findViewById(item).performClick();
        return next(a);
    }

    /** Opens a sent meeting's editor (已发会议通知, 编辑) as its maker does. */
    protected com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity editMeeting(String title) {
        Activity sent = menu(openMeetings(), R.id.tv_sign_up);
        ListView list = tab((AppCompatActivity) sent, R.id.viewPager, 0, R.id.lv_manager_meeting);
        waitFor(() -> row(list, title) != null);
        row(list, title).findViewById(R.id.tv_eidt).performClick();
        return (com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity) next(sent);
    }

    /** Shows a tab of the screen's pager and returns its page's view with the given id. */
    protected static <T extends View> T tab(AppCompatActivity a, int pagerId, int index, int id) {
        ViewPager pager = a.findViewById(pagerId);
        pager.setCurrentItem(index);
        waitFor(() -> true);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
        return f.getView().findViewById(id);
    }

    /** The row of a list whose title is the given text, as the list shows it, or null. */
    protected static View row(ListView list, String title) {
        return row(list, R.id.tv_title, title);
    }

    /** The row of a list whose view of that id shows the given text, as the list shows it, or null. */
    protected static View row(ListView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (text.contentEquals(((TextView) v.findViewById(id)).getText())) return v;
        }
        return null;
    }

    /** The shown row of a RecyclerView that has a view with the given id holding the given text, or null. */
    protected static View rvRow(RecyclerView list, int id, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null && text.contentEquals(tv.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Opens a meeting's row button on a tab of the meeting list and builds the screen it starts. */
    protected static Activity fromRow(MeetingSignListActivity a, int tab, String title, int button) {
        ListView list = tab(a, R.id.viewPager, tab, R.id.lv_sign_meeting);
        waitFor(() -> row(list, title) != null);
        row(list, title).findViewById(button).performClick();
        return next(a);
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks an item of the drop-down list that the last tap opened. */
    protected static void pickFromSpinner(int position) {
        ListView list = (ListView) latestPopup().getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Sets the date and time on the picker that the last tap opened and confirms it. */
    protected static void pickTime(int year, int month, int day, int hour) {
        waitFor(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        DatePicker date = find(d.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(year, month - 1, day);
        TimePicker time = find(d.getWindow().getDecorView(), TimePicker.class);
        time.setHour(hour);
        time.setMinute(0);
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The tree of a unit tree screen, once it has come. */
    protected static RecyclerView unitTree(Activity selector) {
        ViewGroup layout = selector.findViewById(R.id.treeLayout);
        waitFor(() -> layout.getChildCount() > 0);
        return (RecyclerView) layout.getChildAt(0);
    }

    /** Ticks the units on a unit tree screen and saves. */
    protected static void pickUnits(Activity selector, String... units) {
        RecyclerView tree = unitTree(selector);
        for (String unit : units) {
            rvRow(tree, R.id.all_name, unit).findViewById(R.id.check_select).performClick();
        }
        selector.findViewById(R.id.tv_title_right).performClick();
        waitFor(selector::isFinishing);
    }

    protected JsonObject meeting(String id) {
        return record(server, "meetings", "id", id);
    }

    /** The sign-up of a unit to a meeting in the stand-in, or null. */
    protected JsonObject sign(String meetingId, String organId) {
        for (JsonElement e : meeting(meetingId).getAsJsonArray("signs")) {
            if (e.getAsJsonObject().get("organId").getAsString().equals(organId)) return e.getAsJsonObject();
        }
        return null;
    }
}
