/*
 * Builds the meeting detail and room arrangement screens directly and checks their title bars. It
 * also feeds a new RecyclerView the example adapter and reads its first row.
 */
package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.calender.ExampleAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MeetingInfoActivityTest extends MeetingTestBase {

    @Test
    public void theMeetingInfoAndRoomScreensShowTheirTitles() {
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class).setup().get();
        assertEquals("会议详情", ((TextView) info.findViewById(R.id.tv_title_center)).getText().toString());
        BoardRoomActivity rooms = Robolectric.buildActivity(BoardRoomActivity.class).setup().get();
        assertEquals("会议室安排", ((TextView) rooms.findViewById(R.id.tv_title_center)).getText().toString());
    }

    @Test
    public void theExampleMeetingListShowsEachTitleInItsRow() {
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class).setup().get();
        // The list is made by hand rather than taken from the screen, so the adapter's first row
        // is checked apart from the activity's layout; the activity serves only as its context.
        RecyclerView list = new RecyclerView(info);
        list.setLayoutManager(new LinearLayoutManager(info));
        list.setAdapter(new ExampleAdapter(info));
        TextView time = row(list, 0).findViewById(R.id.tv_start_time);
        // The view with the start-time id holds a headline here, so the test pins what the adapter
        // puts in that view, not a time.
        assertEquals("重磅！七部委整治房地产乱象 点名30城先行开展治理专项行动", time.getText().toString());
    }
}
