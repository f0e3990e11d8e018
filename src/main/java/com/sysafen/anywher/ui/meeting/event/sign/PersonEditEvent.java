/*
 * Marker object with no fields; its type alone is the signal.
 */
package com.sysafen.anywher.ui.meeting.event.sign;

/** 
 *  @Title：签到列表参会人员编辑
 */
public class PersonEditEvent {

    public PersonEditEvent() {

    }
}
