/*
 * Event object that pairs an id with a checked or unchecked flag.
 */
package com.sysafen.anywher.ui.meeting.event.manager;

/** 
 *  @Title：会议选人
 */
public class SelectEvent {
    private String id;
    private boolean isCheck;

    /**
     * Arguments come as (isCheck, id), the reverse of the field order, so callers must pass the
     * flag first.
     */
    public SelectEvent(boolean isCheck, String id) {
        this.id = id;
        this.isCheck = isCheck;
    }

    public boolean getCheck() {
        return isCheck;
    }

    public String getId() {
        return id;
    }
}
