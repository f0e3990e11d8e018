/*
 * Holds a selected name, its organ id and an int type in public fields, filled from the
 * constructor arguments in that order.
 */
package com.sysafen.anywher.ui.meeting.event;

/**
 * 已选人员
 */
public class SelectMeetingPerson {
    public String selectName;
    public String selectOrganId;
    public int type;

    public SelectMeetingPerson(String selectName, String selectOrganId,int type) {
        this.selectName = selectName;
        this.selectOrganId = selectOrganId;
        this.type = type;
    }
}
