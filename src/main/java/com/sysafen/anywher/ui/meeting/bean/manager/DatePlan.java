/*
 * Carries one meeting schedule entry as public mutable fields with a toString for logs, and
 * nothing validates or converts the values, so times such as startTime stay as whatever text was
 * assigned. Unlike LowerLevelDanWeiBean, MeetingAddSubBean and MeetingDetail in the same package,
 * it does not implement Serializable, so passing it to an ObjectOutputStream throws
 * NotSerializableException.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

public class DatePlan {
    public String id;
    public String meetingName;
    public Object meetingNum;
    public String startTime;
    public String endTime;
    public String address;
    public String boardRoomId;
    public String boardRoom;
    public String emcee;
    public String meetingState;
    /**
     * meetingSumNum and meetingTypeId are Object while partNum is a String, so numeric-looking
     * values here need a type check or parse before any arithmetic.
     */
    public Object meetingSumNum;
    public Object meetingTypeId;
    public String meetingType;
    public String contact;
    public String partNum;
    public Object createOrganId;
    public Object createOrganName;
    public String createTime;
    public Object otherInfo;
    public String copOrganId;
    public String copOrganName;
    public String deptOrganId;
    public Object daiXunDanWei;
    public Object otherPersonnel;
    public Object participantsId;
    public Object participantsName;
    public Object accountOrganId;
    public Object accountOrganName;
    public Object serviceOrganId;
    public Object serviceOrganName;
    public Object otherParticipants;

    /**
     * meeting_id and roomName sit apart from the fields above, and toString leaves both out, so
     * their values must be read directly when debugging.
     */
    public String meeting_id;
    public String roomName;

    @Override
    public String toString() {
        // Builds the text by concatenation in declaration order; String fields are quoted, Object
        // fields are not, and a null field prints as null either way.
        return "DatePlan{" +
                "id='" + id + '\'' +
                ", meetingName='" + meetingName + '\'' +
                ", meetingNum=" + meetingNum +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", address='" + address + '\'' +
                ", boardRoomId='" + boardRoomId + '\'' +
                ", boardRoom='" + boardRoom + '\'' +
                ", emcee='" + emcee + '\'' +
                ", meetingState='" + meetingState + '\'' +
                ", meetingSumNum=" + meetingSumNum +
                ", meetingTypeId=" + meetingTypeId +
                ", meetingType='" + meetingType + '\'' +
                ", contact='" + contact + '\'' +
                ", partNum='" + partNum + '\'' +
                ", createOrganId=" + createOrganId +
                ", createOrganName=" + createOrganName +
                ", createTime='" + createTime + '\'' +
                ", otherInfo=" + otherInfo +
                ", copOrganId='" + copOrganId + '\'' +
                ", copOrganName='" + copOrganName + '\'' +
                ", deptOrganId='" + deptOrganId + '\'' +
                ", daiXunDanWei=" + daiXunDanWei +
                ", otherPersonnel=" + otherPersonnel +
                ", participantsId=" + participantsId +
                ", participantsName=" + participantsName +
                ", accountOrganId=" + accountOrganId +
                ", accountOrganName=" + accountOrganName +
                ", serviceOrganId=" + serviceOrganId +
                ", serviceOrganName=" + serviceOrganName +
                ", otherParticipants=" + otherParticipants +
                '}';
    }
}
