/*
 * Wraps a list of meeting-type records in public fields; each record keeps only strings, and both
 * classes offer a toString for logging.
 */
package com.sysafen.anywher.ui.meeting.bean;

import java.util.List;

public class MobileDiscuss {

    /**
     * Null until assigned, because nothing here creates the list.
     */
    public List<ListMeetingType> listMeetingType;

    @Override
    public String toString() {
        return "MobileDiscuss{" +
                "listMeetingType=" + listMeetingType +
                '}';
    }

    /**
     * Static nested, so instances need no enclosing MobileDiscuss object.
     */
    public static class ListMeetingType {

        public String id;
        public String typeName;
        public String deptOrganId;
        public String subOrganId;
        public String subOrganName;
        /**
         * inUse is kept as a String, not a boolean, so any text passes through unchecked.
         */
        public String inUse;

        @Override
        public String toString() {
            return "ListMeetingType{" +
                    "id='" + id + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", deptOrganId='" + deptOrganId + '\'' +
                    ", subOrganId='" + subOrganId + '\'' +
                    ", subOrganName='" + subOrganName + '\'' +
                    ", inUse='" + inUse + '\'' +
                    '}';
        }
    }
}
