package com.sysafen.anywher.ui.meeting.event;

/**
 * 保存会议内容
 */
public class SaveMeetingDetialEvent {
}
