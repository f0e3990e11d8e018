/*
 * Wraps one MeetingRoom in a public field. The constructor stores the given reference without
 * copying it.
 */
package com.sysafen.anywher.ui.meeting.event;

import com.sysafen.anywher.ui.meeting.bean.MeetingRoom;

/**
 * 选择会议会议室
 */
public class SelectMeetingRoomEvent {
    public MeetingRoom meetingRoom;

    public SelectMeetingRoomEvent( MeetingRoom meetingRoom) {
        this.meetingRoom = meetingRoom;
    }
}
