/*
 * Carries no data; the type alone reports a saved opinion.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 保存意见成功
 */

public class SaveOpinionSuccessEvent {
    public SaveOpinionSuccessEvent() {
    }
}
