/*
 * Event object that carries one meeting room data entry from the room list, stored as given and
 * read back through getData.
 */
package com.sysafen.anywher.ui.meeting.event.manager;

import com.sysafen.anywher.ui.meeting.bean.manager.MeetingRoomListBean;

/**
 * @Title：会议室选择
 */
public class RoomEvent {
    private MeetingRoomListBean.DataBean data;

    public RoomEvent(MeetingRoomListBean.DataBean data) {
        this.data = data;
    }

    public MeetingRoomListBean.DataBean getData() {
        return data;
    }
}
