package com.sysafen.anywher.ui.document.bean;

/**
 * 主界面包含待办列表的刷新事件
 */
public class RefreshMainDocListEvent {
}
