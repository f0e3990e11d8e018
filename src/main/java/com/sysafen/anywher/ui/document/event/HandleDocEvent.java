/*
 * Field-less signal type; only its class carries meaning.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 处理公文
 */

public class HandleDocEvent {
    public HandleDocEvent() {
    }
}
