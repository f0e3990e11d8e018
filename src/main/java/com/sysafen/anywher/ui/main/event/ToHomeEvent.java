/*
 * It has no fields, so subscribers react to the event's type alone.
 */
package com.sysafen.anywher.ui.main.event;

/**
 * Description：回到主页
 */
public class ToHomeEvent {
    public ToHomeEvent() {
    }
}
