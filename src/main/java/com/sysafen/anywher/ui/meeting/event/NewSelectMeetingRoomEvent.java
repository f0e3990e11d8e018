/*
 * Message object that carries one selected room entry, a MeetingRoomListBean.DataBean, in a public
 * field set by the constructor.
 */
package com.sysafen.anywher.ui.meeting.event;

import com.sysafen.anywher.ui.meeting.bean.manager.MeetingRoomListBean;

/**
 * 选择会议室
 */
public class NewSelectMeetingRoomEvent {
    public MeetingRoomListBean.DataBean meetingRoom;

    public NewSelectMeetingRoomEvent( MeetingRoomListBean.DataBean meetingRoom) {
        this.meetingRoom = meetingRoom;
    }
}
