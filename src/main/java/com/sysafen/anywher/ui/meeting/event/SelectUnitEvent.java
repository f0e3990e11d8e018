/*
 * Carries a String type and a map from keys to lists of the bean-package SelectMeetingPerson, not
 * this package's event class of that name. The map reference is stored as given.
 */
package com.sysafen.anywher.ui.meeting.event;

import java.util.List;
import java.util.Map;

/**
 * 选择单位
 */
public class SelectUnitEvent {
    public Map<String, List<com.sysafen.anywher.ui.meeting.bean.manager.SelectMeetingPerson>> map;
    public String type;

    public SelectUnitEvent(String type,Map<String, List<com.sysafen.anywher.ui.meeting.bean.manager.SelectMeetingPerson>> map) {
        this.map = map;
        this.type=type;
    }
}
