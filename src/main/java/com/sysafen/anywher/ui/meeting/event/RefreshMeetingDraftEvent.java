package com.sysafen.anywher.ui.meeting.event;

/**
 * 刷新会议草稿
 */
public class RefreshMeetingDraftEvent {
}
