/*
 * Marker object with no fields; its type alone is the signal.
 */
package com.sysafen.anywher.ui.meeting.event.sign;

/** 
 *  @Title：签到列表外来修改
 */
public class ResonEvent {

    public ResonEvent() {

    }
}
