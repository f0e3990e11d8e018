/*
 * Holds a selected name, its organ id and an int type in public fields, filled from the
 * constructor arguments in that order.
 */
package com.sysafen.anywher.ui.meeting.event;

/**
 * 已选列席人员 单位
 */
public class SelectMeetingUnit {
    public String selectName;
    public String selectOrganId;
    public int type;

    public SelectMeetingUnit(String selectName, String selectOrganId,int type) {
        this.selectName = selectName;
        this.selectOrganId = selectOrganId;
        this.type = type;
    }
}
