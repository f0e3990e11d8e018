/*
 * Holds one list result of meetings: a total count and a list of DataBean rows, each row carrying
 * one meeting's attributes. The two parts are set independently, and nothing checks that total
 * matches the list size. Both classes implement Serializable, so a result and its rows can go
 * through Java serialization together. DataBean mirrors the meeting attributes of the edit-detail
 * model, but several field types differ, so moving values between the two needs casts or
 * conversion.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;
import java.util.List;

public class MeetingManagerListBean implements Serializable {

    /**
     * total is a primitive int and defaults to 0 until setTotal is called; it is independent of
     * data, so for example total may read 35 while data holds 10 rows, or 0 while data is
     * non-empty.
     */
    private int total;

    /**
     * data is public although total is private. getData returns this same list, not a copy, so
     * adding or removing rows through it changes this bean. It stays null until it is assigned.
     */
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The list is printed through List.toString, which calls DataBean.toString on each row; a
        // null list prints as data=null.
        return "MeetingManagerListBean{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * One meeting row. Except for signEndTime, its fields are private and reached only through the
     * getter/setter pairs, which store and return values unchanged.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String meetingName;
        private String meetingNum;
        private String startTime;
        private String endTime;
        private String address;
        private String boardRoomId;
        private String boardRoom;
        private String emcee;
        private String meetingState;
        private String meetingSumNum;
        /**
         * meetingTypeId is a String here but an Object in the edit-detail ModelBean, so copying it
         * across needs no conversion, while copying it back needs a type check and cast.
         */
        private String meetingTypeId;
        private String meetingType;
        private String contact;
        private String partNum;
        private String createOrganId;
        private String createOrganName;
        private String createTime;
        private String otherInfo;
        private String copOrganId;
        private String copOrganName;
        private String deptOrganId;
        /**
         * daiXunDanWei and the participant, account-organ and service-organ fields below are typed
         * Object here, although several are Strings in the edit-detail ModelBean; their getters
         * return Object and callers must check the type before casting.
         */
        private Object daiXunDanWei;
        private String otherPersonnel;
        private Object participantsId;
        private Object participantsName;
        private Object accountOrganId;
        private Object accountOrganName;
        private Object serviceOrganId;
        private Object serviceOrganName;
        private Object otherParticipants;
        /**
         * signEndTime is public, has no getter or setter, and is not printed by toString.
         */
        public String signEndTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getMeetingNum() {
            return meetingNum;
        }

        public void setMeetingNum(String meetingNum) {
            this.meetingNum = meetingNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBoardRoomId() {
            return boardRoomId;
        }

        public void setBoardRoomId(String boardRoomId) {
            this.boardRoomId = boardRoomId;
        }

        public String getBoardRoom() {
            return boardRoom;
        }

        public void setBoardRoom(String boardRoom) {
            this.boardRoom = boardRoom;
        }

        public String getEmcee() {
            return emcee;
        }

        public void setEmcee(String emcee) {
            this.emcee = emcee;
        }

        public String getMeetingState() {
            return meetingState;
        }

        public void setMeetingState(String meetingState) {
            this.meetingState = meetingState;
        }

        public String getMeetingSumNum() {
            return meetingSumNum;
        }

        public void setMeetingSumNum(String meetingSumNum) {
            this.meetingSumNum = meetingSumNum;
        }

        public String getMeetingTypeId() {
            return meetingTypeId;
        }

        public void setMeetingTypeId(String meetingTypeId) {
            this.meetingTypeId = meetingTypeId;
        }

        public String getMeetingType() {
            return meetingType;
        }

        public void setMeetingType(String meetingType) {
            this.meetingType = meetingType;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPartNum() {
            return partNum;
        }

        public void setPartNum(String partNum) {
            this.partNum = partNum;
        }

        public String getCreateOrganId() {
            return createOrganId;
        }

        public void setCreateOrganId(String createOrganId) {
            this.createOrganId = createOrganId;
        }

        public String getCreateOrganName() {
            return createOrganName;
        }

        public void setCreateOrganName(String createOrganName) {
            this.createOrganName = createOrganName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOtherInfo() {
            return otherInfo;
        }

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getCopOrganId() {
            return copOrganId;
        }

        public void setCopOrganId(String copOrganId) {
            this.copOrganId = copOrganId;
        }

        public String getCopOrganName() {
            return copOrganName;
        }

        public void setCopOrganName(String copOrganName) {
            this.copOrganName = copOrganName;
        }

        public String getDeptOrganId() {
            return deptOrganId;
        }

        public void setDeptOrganId(String deptOrganId) {
            this.deptOrganId = deptOrganId;
        }

        public Object getDaiXunDanWei() {
            return daiXunDanWei;
        }

        public void setDaiXunDanWei(Object daiXunDanWei) {
            this.daiXunDanWei = daiXunDanWei;
        }

        public String getOtherPersonnel() {
            return otherPersonnel;
        }

        public void setOtherPersonnel(String otherPersonnel) {
            this.otherPersonnel = otherPersonnel;
        }

        /**
         * Returns the stored Object as is; a caller treating it as a String must use instanceof or
         * String.valueOf, since a direct cast throws ClassCastException on other types.
         */
        public Object getParticipantsId() {
            return participantsId;
        }

        public void setParticipantsId(Object participantsId) {
            this.participantsId = participantsId;
        }

        public Object getParticipantsName() {
            return participantsName;
        }

        public void setParticipantsName(Object participantsName) {
            this.participantsName = participantsName;
        }

        public Object getAccountOrganId() {
            return accountOrganId;
        }

        public void setAccountOrganId(Object accountOrganId) {
            this.accountOrganId = accountOrganId;
        }

        public Object getAccountOrganName() {
            return accountOrganName;
        }

        public void setAccountOrganName(Object accountOrganName) {
            this.accountOrganName = accountOrganName;
        }

        public Object getServiceOrganId() {
            return serviceOrganId;
        }

        public void setServiceOrganId(Object serviceOrganId) {
            this.serviceOrganId = serviceOrganId;
        }

        public Object getServiceOrganName() {
            return serviceOrganName;
        }

        public void setServiceOrganName(Object serviceOrganName) {
            this.serviceOrganName = serviceOrganName;
        }

        public Object getOtherParticipants() {
            return otherParticipants;
        }

        public void setOtherParticipants(Object otherParticipants) {
            this.otherParticipants = otherParticipants;
        }

        @Override
        public String toString() {
            // String fields are quoted, Object-typed fields are printed unquoted through
            // String.valueOf, and null values appear as null or 'null' depending on the field.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", meetingName='" + meetingName + '\'' +
                    ", meetingNum='" + meetingNum + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", address='" + address + '\'' +
                    ", boardRoomId='" + boardRoomId + '\'' +
                    ", boardRoom='" + boardRoom + '\'' +
                    ", emcee='" + emcee + '\'' +
                    ", meetingState='" + meetingState + '\'' +
                    ", meetingSumNum='" + meetingSumNum + '\'' +
                    ", meetingTypeId=" + meetingTypeId +
                    ", meetingType='" + meetingType + '\'' +
                    ", contact='" + contact + '\'' +
                    ", partNum='" + partNum + '\'' +
                    ", createOrganId='" + createOrganId + '\'' +
                    ", createOrganName='" + createOrganName + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", otherInfo='" + otherInfo + '\'' +
                    ", copOrganId='" + copOrganId + '\'' +
                    ", copOrganName='" + copOrganName + '\'' +
                    ", deptOrganId='" + deptOrganId + '\'' +
                    ", daiXunDanWei=" + daiXunDanWei +
                    ", otherPersonnel='" + otherPersonnel + '\'' +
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

}
