package com.sysafen.anywher.ui.meeting.event;

/**
 * 刷新签到状态
 */
public class RefreshSignUpStateEvent {
}
