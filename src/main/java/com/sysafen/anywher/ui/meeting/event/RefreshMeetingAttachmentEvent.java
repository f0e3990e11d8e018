package com.sysafen.anywher.ui.meeting.event;

/**
 * 刷新会议附件
 */
public class RefreshMeetingAttachmentEvent {
}
