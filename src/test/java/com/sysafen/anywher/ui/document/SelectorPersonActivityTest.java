/*
 * Drives the person picker with Robolectric against the test server and checks two ways a chosen
 * set reaches the screen that opened it. When the picker is started with KEY_TYPE set to
 * TYPE_RICHENG, the set arrives as an EventBus event. When it is started from the new-meeting
 * screen's own intent, the set arrives as the text and tag of that screen's field. Each test logs
 * in, waits for department rows to load, expands a department, ticks people and presses commit.
 */
package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.NewUiSelectorPersonActivityTest.person;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.meeting.AddOrEditMeetingActivity;
import com.sysafen.anywher.ui.meeting.activity.MeetingNoticeActivity;
import com.sysafen.anywher.ui.schedule.event.SelectEmailPersonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SelectorPersonActivityTest extends ServerTestBase {

    /**
     * Holds the last SelectEmailPersonEvent posted on the default bus. got stays null until the
     * picker commits, which is what the first test polls for.
     */
    public static class Caller {
        SelectEmailPersonEvent got;

        @Subscribe
        public void on(SelectEmailPersonEvent e) {
            got = e;
        }
    }

    @Test
    public void theSchedulesPickerHandsTheChosenNamesAndIdsToItsCaller() {
        loginTo("zhangsan", "123456");
        Caller caller = new Caller();
        // The subscriber is registered before any click because EventBus delivers a plain post
        // only to subscribers registered at that moment. The finally block unregisters it so the
        // shared default bus keeps no stale subscriber for later tests.
        EventBus.getDefault().register(caller);
        try {
            SelectorPersonActivity picker = Robolectric.buildActivity(SelectorPersonActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SelectorPersonActivity.class)
                            .putExtra(SelectorPersonActivity.KEY_TYPE, SelectorPersonActivity.TYPE_RICHENG)).setup().get();
            View root = picker.getWindow().getDecorView();
            // Rows arrive from the server asynchronously, so each lookup waits for its row. People
            // appear only after their department row has been clicked open.
            waitFor(() -> person(root, "秘书科") != null);
            person(root, "秘书科").performClick();
            waitFor(() -> person(root, "王五") != null);
            // Selection goes through each row's check box, not the row itself. The event joins the
            // picked names and the ids with commas, so two picks give one string per field, for
            // example e1,e3.
            person(root, "张三").findViewById(R.id.check_select).performClick();
            person(root, "王五").findViewById(R.id.check_select).performClick();
            picker.findViewById(R.id.btn_commit).performClick();
            waitFor(() -> caller.got != null);
            assertEquals("张三,王五", caller.got.selectName);
            assertEquals("e1,e3", caller.got.selectOrganId);
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(caller);
        }
    }

    @Test
    public void theNewMeetingScreenShowsThePersonsChosenInItsPicker() {
        loginTo("zhangsan", "123456");
        MeetingNoticeActivity notice = Robolectric.buildActivity(MeetingNoticeActivity.class).setup().get();
        notice.findViewById(R.id.tv_title_right).performClick();
        // The add screen and then the picker are built from the intents that their predecessors
        // really started, so each receives the extras its caller put in.
        AddOrEditMeetingActivity add = Robolectric.buildActivity(AddOrEditMeetingActivity.class,
                shadowOf(notice).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.tv_other_person).performClick();
        SelectorPersonActivity picker = Robolectric.buildActivity(SelectorPersonActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        View root = picker.getWindow().getDecorView();
        waitFor(() -> person(root, "综合科") != null);
        person(root, "综合科").performClick();
        waitFor(() -> person(root, "李四") != null);
        person(root, "李四").findViewById(R.id.check_select).performClick();
        picker.findViewById(R.id.btn_commit).performClick();
        // The picker finishing is the sign that the result has gone back. The add screen shows the
        // picked name as text and keeps the picked id, e2, in the view's tag.
        waitFor(picker::isFinishing);
        assertEquals("李四", ((TextView) add.findViewById(R.id.tv_other_person)).getText().toString());
        assertEquals("e2", add.findViewById(R.id.tv_other_person).getTag());
    }
}
