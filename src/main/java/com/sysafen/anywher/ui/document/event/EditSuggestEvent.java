/*
 * Carries no data; receivers react to the type itself.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 编辑意见
 */

public class EditSuggestEvent {
    public EditSuggestEvent() {
    }
}
