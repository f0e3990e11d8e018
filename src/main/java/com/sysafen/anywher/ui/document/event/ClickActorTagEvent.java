/*
 * Carries a process name and a submit type as public mutable fields, both set by the constructor.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 点击角色标签
 */

public class ClickActorTagEvent {
    public String processName;
    public String submitType;

    public ClickActorTagEvent(String processName, String submitType) {
        this.processName = processName;
        this.submitType = submitType;
    }
}
