/*
 * Field-less signal type; only its class carries meaning.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 刷新正文列表
 */

public class RefreshTextInfoEvent {
    public RefreshTextInfoEvent() {
    }
}
