package com.sysafen.anywher.ui.meeting.event;

/**
 * 刷新会议议题
 */
public class RefreshMeetingSubjectEvent {
}
