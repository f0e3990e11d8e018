/*
 * Carries a picked unit's id and name. CollectInfoFragment shows the name and keeps both to send
 * when saving.
 */
package com.sysafen.anywher.ui.opinioncollect.event;

public class SelectCollectUnitEvent {

    public String organId;

    public String organName;

    public SelectCollectUnitEvent(String organId, String organName) {
        this.organId = organId;
        this.organName = organName;
    }
}
