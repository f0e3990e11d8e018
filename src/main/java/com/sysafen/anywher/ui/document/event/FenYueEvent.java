/*
 * Field-less signal type; only its class tells receivers what happened.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 分阅事件
 */
public class FenYueEvent {

    public FenYueEvent() {
    }
}
