/*
 * Carries no data; the type alone marks a flow temporary save.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 流程暂存事件
 */

public class FlowTempSaveEvent {
    public FlowTempSaveEvent() {
    }
}
