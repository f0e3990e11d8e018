/*
 * Carries a chosen name and its organisation id. Both are set by the constructor exactly as given,
 * with no null check, and stay public and writable.
 */
package com.sysafen.anywher.ui.schedule.event;

public class SelectEmailPersonEvent {

    /**
     * selectName : 选择的人
     * selectOrganId : 选人的组织id
     */
    public SelectEmailPersonEvent(String selectName, String selectOrganId) {
        this.selectName = selectName;
        this.selectOrganId = selectOrganId;
    }

    public String selectName;
    public String selectOrganId;
}
