/*
 * Holds one Model record of a meeting's values in public fields; neither class overrides toString,
 * so printing either gives only the class name and hash code.
 */
package com.sysafen.anywher.ui.meeting.bean;

public class NewMeetingEditDetailBean {

    /**
     * Null until assigned, so code that reads model fields must check it first.
     */
    public Model model;

    /**
     * Static nested, so it can be built without a NewMeetingEditDetailBean instance.
     */
    public static class Model {

        public String id;
        /**
         * Many fields here are typed Object and accept any value, so reading them as text or
         * numbers needs a type check or cast.
         */
        public Object createOrganId;
        public Object createOrganName;
        public String createTime;
        public Object attendState;
        public Object attendStateStr;
        public Object participantsId;
        public Object participantsName;
        public Object otherParticipants;
        public Object otherPersonnel;
        public Object emcee;
        public String contact;
        public Object daiXunDanWei;
        public Object accountOrganId;
        public Object accountOrganName;
        public Object state;
        public Object stateStr;
        public String meetingTypeId;
        public Object meetingTypeStr;
        public String meetingState;
        public Object meetingStateStr;
        public String meetingName;
        public String deptOrganId;
        public String copOrganId;
        public String copOrganName;
        public Object serviceOrganId;
        public Object serviceOrganName;
        public String boardRoomId;
        public String boardRoom;
        public String address;
        public String startTime;
        public String endTime;
        public Object otherInfo;
        public Object meetingNum;
        public Object meetingType;
        public Object meetingSumNum;
        public Object joinerCount;
        public Object arriveerCount;
        /**
         * partNum is a String, not a number, so any arithmetic on it needs parsing first.
         */
        public String partNum;
    }
}
