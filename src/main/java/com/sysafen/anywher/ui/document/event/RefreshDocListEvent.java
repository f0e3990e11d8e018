/*
 * Carries no data; the type alone asks for the to-do list refresh.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 刷新待办列表
 */

public class RefreshDocListEvent {
    public RefreshDocListEvent() {
    }
}
