package com.sysafen.anywher.ui.email.event;

/**
 * description：退出的事件
 */
public class BackEvent {
}
