/*
 * Holds the data of a meeting being edited: an outer record with attendee and sitting-in lists
 * kept as comma-separated id and name strings, the operator and time of the edit, and a nested
 * ModelBean with the meeting's own attributes. Both classes are plain mutable holders. Their
 * fields are public and are also reached through getter/setter pairs: every outer field has one,
 * and most ModelBean fields do. No method validates, converts or copies anything. Both classes
 * implement Serializable, so the whole object, nested model included, can go through Java
 * serialization. The toString methods render the field values for logging.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;

/**
 * 会议编辑页面 最终会议实体
 */
public class MeetingEditDetailBean implements Serializable {

    public String accountOrganName;    //列席人员名称 多个参会人之间使用英文逗号分隔
    public String names;               //参会人名称 多个参会人之间使用英文逗号分隔
    /**
     * ids and names are two independent strings; nothing here splits them or checks that they hold
     * the same number of comma-separated entries, so keeping the entries in step is up to the code
     * that fills them.
     */
    public String ids;                 //参会人id 多个参会人之间使用英文逗号分隔
    public String meetingId;           //会议id

    /**
     * Java serialization of this outer object also writes this reference, which works because
     * ModelBean implements Serializable; a non-serializable type in this field would make writing
     * the object fail with NotSerializableException.
     */
    public ModelBean model;            //会议实体

    /**
     * The operator fields are stored exactly as set; no method here parses or formats time, so its
     * format is whatever the caller puts in.
     */
    public String time;                //操作时间
    public String userName;            //操作人姓名
    public String userId;              //操作人id
    /**
     * This outer accountOrganId and accountOrganName are separate from the same-named fields
     * inside ModelBean; no code here copies one to the other, so setting one pair leaves the other
     * unchanged.
     */
    public String accountOrganId;      //列席人员id 多个参会人之间使用英文逗号分隔

    /**
     * The accessors read and write the public fields directly, with no null checks and no copying,
     * so using the field or the method has the same effect.
     */
    public String getAccountOrganName() {
        return accountOrganName;
    }

    public void setAccountOrganName(String accountOrganName) {
        this.accountOrganName = accountOrganName;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * Returns the held ModelBean reference itself, so changes made through it show up in this
     * object; it is null until setModel is called or the field is assigned.
     */
    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountOrganId() {
        return accountOrganId;
    }

    public void setAccountOrganId(String accountOrganId) {
        this.accountOrganId = accountOrganId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and model is printed through its own
        // toString; with meetingId "12" and every other field null the result is
        // MeetingEditDetailBean{accountOrganName='null', names='null', ids='null', meetingId='12',
        // model=null, time='null', userName='null', userId='null', accountOrganId='null'}.
        return "MeetingEditDetailBean{" +
                "accountOrganName='" + accountOrganName + '\'' +
                ", names='" + names + '\'' +
                ", ids='" + ids + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", model=" + model +
                ", time='" + time + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", accountOrganId='" + accountOrganId + '\'' +
                '}';
    }

    /**
     * The meeting's own attributes. Like the outer class, it is a public mutable holder, and it
     * must stay Serializable because the outer object holds a reference to it.
     */
    public static class ModelBean implements Serializable {

        public String id;
        public String meetingName;
        public String meetingNum;
        public String startTime;
        public String endTime;
        public String address;
        public String boardRoomId;
        public String boardRoom;
        public String emcee;
        /**
         * serviceOrganName is declared here, apart from serviceOrganId further down, but has its
         * own getter and setter like the other fields in this first group.
         */
        public String serviceOrganName;

        public String meetingState;
        public String meetingSumNum;
        /**
         * meetingTypeId is typed Object while meetingType is a String, so it can hold a value of
         * any type; readers must check the runtime type before casting.
         */
        public Object meetingTypeId;
        public String meetingType;
        public String contact;
        public String partNum;
        public String createOrganId;
        public String createOrganName;
        public String createTime;
        public String otherInfo;
        public String copOrganId;
        public String copOrganName;
        public String deptOrganId;
        public String daiXunDanWei;
        public String otherPersonnel;
        public String participantsId;
        public String participantsName;
        //会议主持人单位id
        public String accountOrganId;
        //主持人单位名称
        public String accountOrganName;
        //主备人id
        public Object serviceOrganId;
        //主备人名称
        public String undertakerOrganName;
        public String undertakerOrgan;

        /**
         * signEndTime has no accessor and does not appear in toString output, so logging this bean
         * will not show it.
         */
        public String signEndTime;

        /**
         * otherParticipants is typed Object, so it can hold any value; toString prints it through
         * String.valueOf, without quotes.
         */
        public Object otherParticipants;
        /**
         * unifyCar and note, like the undertaker fields and signEndTime, have no accessors and are
         * left out of toString.
         */
        public String unifyCar;
        public String note;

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
         * Returns Object, so a caller needing a String or number has to test the type with
         * instanceof first; a wrong cast throws ClassCastException.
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

        public String getParticipantsId() {
            return participantsId;
        }

        public void setParticipantsId(String participantsId) {
            this.participantsId = participantsId;
        }

        public String getParticipantsName() {
            return participantsName;
        }

        public void setParticipantsName(String participantsName) {
            this.participantsName = participantsName;
        }

        public String getAccountOrganId() {
            return accountOrganId;
        }

        public void setAccountOrganId(String accountOrganId) {
            this.accountOrganId = accountOrganId;
        }

        public String getAccountOrganName() {
            return accountOrganName;
        }

        public void setAccountOrganName(String accountOrganName) {
            this.accountOrganName = accountOrganName;
        }

        public Object getServiceOrganId() {
            return serviceOrganId;
        }

        public void setServiceOrganId(Object serviceOrganId) {
            this.serviceOrganId = serviceOrganId;
        }

        public String getServiceOrganName() {
            return serviceOrganName;
        }

        public void setServiceOrganName(String serviceOrganName) {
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
            // Fields typed Object, and also serviceOrganName, are printed without quotes;
            // undertakerOrganName, undertakerOrgan, signEndTime, unifyCar and note are not
            // included at all.
            return "ModelBean{" +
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
                    ", daiXunDanWei='" + daiXunDanWei + '\'' +
                    ", otherPersonnel='" + otherPersonnel + '\'' +
                    ", participantsId='" + participantsId + '\'' +
                    ", participantsName='" + participantsName + '\'' +
                    ", accountOrganId='" + accountOrganId + '\'' +
                    ", accountOrganName='" + accountOrganName + '\'' +
                    ", serviceOrganId=" + serviceOrganId +
                    ", serviceOrganName=" + serviceOrganName +
                    ", otherParticipants=" + otherParticipants +
                    '}';
        }
    }
}
