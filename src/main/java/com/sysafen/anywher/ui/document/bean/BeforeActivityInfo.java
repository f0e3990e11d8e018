/*
 * Wraps a list of NextActivities records, each carrying an activity id, definition ids, a
 * definition name and type, and an organ id and name.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.List;

public class BeforeActivityInfo {
    /**
     * Starts null, so code reading it must check for that before iterating.
     */
    public List<NextActivities> nextActivities;

    /**
     * Static nested, so it can be created and serialized without an enclosing BeforeActivityInfo,
     * which itself does not implement Serializable.
     */
    public static class NextActivities implements Serializable{
        public String activityId;
        public String actDefUniqueId;
        public String actDefId;
        public String actualOrganName;
        public String actDefName;
        public String actType;
        public String actualOrganId;

        @Override
        public String toString() {
            return "NextActivities{" +
                    "activityId='" + activityId + '\'' +
                    ", actDefUniqueId='" + actDefUniqueId + '\'' +
                    ", actDefId='" + actDefId + '\'' +
                    ", actualOrganName='" + actualOrganName + '\'' +
                    ", actDefName='" + actDefName + '\'' +
                    ", actType='" + actType + '\'' +
                    ", actualOrganId='" + actualOrganId + '\'' +
                    '}';
        }
    }
}
