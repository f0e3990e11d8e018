/*
 * An event object that carries one int count, set at construction and kept in a public field that
 * can still be changed.
 */
package com.sysafen.anywher.ui.main.event;

public class ChangeDaiyueEvent {
    public int daiyueDownCount;

    public ChangeDaiyueEvent(int daiyueDownCount) {
        this.daiyueDownCount = daiyueDownCount;
    }
}
