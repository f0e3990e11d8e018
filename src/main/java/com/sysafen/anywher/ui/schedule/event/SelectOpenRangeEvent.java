/*
 * Has the same two unchecked public fields as SelectEmailPersonEvent. Only the event type tells
 * subscribers the two apart.
 */
package com.sysafen.anywher.ui.schedule.event;

public class SelectOpenRangeEvent {

    /**
     * selectName : 选择的人
     * selectOrganId : 选人的组织id
     */
    public SelectOpenRangeEvent(String selectName, String selectOrganId) {
        this.selectName = selectName;
        this.selectOrganId = selectOrganId;
    }

    public String selectName;
    public String selectOrganId;
}
