/*
 * Event object that pairs a chosen display name with its organisation id; both values are fixed in
 * the constructor.
 */
package com.sysafen.anywher.ui.selector.event;

public class SelectEmailPersonEvent {

    public String selectName;

    public String selectOrganId;

    public SelectEmailPersonEvent(String selectName, String selectOrganId) {
        this.selectName = selectName;
        this.selectOrganId = selectOrganId;
    }
}
