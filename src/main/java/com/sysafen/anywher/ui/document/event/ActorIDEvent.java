/*
 * Carries a single actor ID string, set by the constructor and read back through getId.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 获取角色ID事件
 */

public class ActorIDEvent {
    private String id;

    public ActorIDEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
