package com.sysafen.anywher.ui.meeting.event;

/**
 * 删除会议议题
 */
public class DeleteIssuesEvent {
}
