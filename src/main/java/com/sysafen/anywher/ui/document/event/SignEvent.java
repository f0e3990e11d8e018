/*
 * Carries no data; the type alone marks a signing action.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 签名
 */

public class SignEvent {
    public SignEvent() {
    }
}
