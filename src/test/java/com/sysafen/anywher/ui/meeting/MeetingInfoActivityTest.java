package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sysafen.anywher.R;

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
}
