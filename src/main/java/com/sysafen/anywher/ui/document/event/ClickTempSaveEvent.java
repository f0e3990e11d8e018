/*
 * Carries no data; the type alone identifies the temporary-save click.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 点击保存草稿
 */

public class ClickTempSaveEvent {
    public ClickTempSaveEvent() {
    }
}
