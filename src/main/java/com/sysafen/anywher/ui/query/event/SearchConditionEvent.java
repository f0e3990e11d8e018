/*
 * Wraps one PERMISSION_ID string, set at construction.
 */
package com.sysafen.anywher.ui.query.event;

public class SearchConditionEvent {
    public String PERMISSION_ID;

    public SearchConditionEvent(String PERMISSION_ID) {
        this.PERMISSION_ID = PERMISSION_ID;
    }
}
