/*
 * Carries no data; the type alone marks a person-loading request.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 加载人员信息
 */

public class LoadingPersonEvent {
    public LoadingPersonEvent() {
    }
}
