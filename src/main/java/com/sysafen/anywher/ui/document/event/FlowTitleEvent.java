/*
 * Holds one title string in a public mutable field, set by the constructor.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 流程标题
 */

public class FlowTitleEvent {
    public String title;

    public FlowTitleEvent(String title) {
        this.title = title;
    }
}
