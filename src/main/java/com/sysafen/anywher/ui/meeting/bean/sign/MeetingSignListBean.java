/*
 * Holds one page of a meeting sign-up listing: a total count plus a list of DataBean records, each
 * a flat set of meeting attributes with plain getters and setters. Nothing here parses, checks or
 * links values. Every field keeps exactly what was last assigned, unset object fields stay null
 * and total stays 0. Both classes implement Serializable, so a whole listing or a single record
 * can go through Java serialization, provided the Object-typed fields hold serializable values.
 */
package com.sysafen.anywher.ui.meeting.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * Outer container. total and data are set independently, so total need not equal data.size(), and
 * callers should not derive one from the other.
 */
public class MeetingSignListBean implements Serializable {

    private int total;
    /**
     * Null until setData is called. The list is stored by reference, so later changes to the
     * caller's list show through getData.
     */
    private List<DataBean> data;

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

    /**
     * One meeting row. Dialog_EditText reads getId() from it to tie a cancel or leave reason to
     * the meeting, so id should be set before such a dialog commits.
     */
    public static class DataBean implements Serializable {
        /**
         * Sign-up state kept as a raw string. No allowed values are enforced here, so any
         * comparison logic belongs to the caller.
         */
        private String signState;
        private String id;
        private String meetingName;
        private String meetingNum;
        /**
         * Times are stored as strings. Parsing and ordering are left to whoever reads the bean,
         * and an unparsable value is accepted unchanged.
         */
        private String startTime;
        private String endTime;
        private String address;
        private String boardRoomId;
        private String boardRoom;
        private String emcee;
        private String meetingState;
        /**
         * Counts such as meetingSumNum and partNum are strings too. Any arithmetic needs an
         * explicit parse, and that parse can fail on empty or non-numeric text.
         */
        private String meetingSumNum;
        /**
         * Object-typed fields (this one and the participant, account, service and
         * other-participant fields below) accept any value. Readers must check the runtime type
         * before casting, and a wrong cast fails with ClassCastException at the reader, not here.
         */
        private Object meetingTypeId;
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
        private String daiXunDanWei;
        private String otherPersonnel;
        private Object participantsId;
        private Object participantsName;
        private Object accountOrganId;
        private Object accountOrganName;
        private Object serviceOrganId;
        private Object serviceOrganName;
        private Object otherParticipants;
        private String meetingTypeOrganId;
        /**
         * Public and without accessors, unlike every other field, so code reads and writes it
         * directly. It is still part of the serialized form.
         */
        public String signEndTime;

        /**
         * Returns the id given to setId, or null if none was set. Dialog_EditText passes this
         * value to MeetingModel.saveReson exactly as returned.
         */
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

        /**
         * Returns the stored Object as is, so the caller decides how to cast it.
         */
        public Object getMeetingTypeId() {
            return meetingTypeId;
        }

        public void setMeetingTypeId(Object meetingTypeId) {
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

        /**
         * Accessor names match the field name exactly, including its spelling. Keep the pair and
         * the field in step when editing.
         */
        public String getDaiXunDanWei() {
            return daiXunDanWei;
        }

        public void setDaiXunDanWei(String daiXunDanWei) {
            this.daiXunDanWei = daiXunDanWei;
        }

        public String getOtherPersonnel() {
            return otherPersonnel;
        }

        public void setOtherPersonnel(String otherPersonnel) {
            this.otherPersonnel = otherPersonnel;
        }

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

        public String getMeetingTypeOrganId() {
            return meetingTypeOrganId;
        }

        public void setMeetingTypeOrganId(String meetingTypeOrganId) {
            this.meetingTypeOrganId = meetingTypeOrganId;
        }

        /**
         * Returns null for a row whose state was never set. A comparison that starts from a string
         * literal avoids a NullPointerException on such rows.
         */
        public String getSignState() {
            return signState;
        }

        public void setSignState(String signState) {
            this.signState = signState;
        }
    }
}
