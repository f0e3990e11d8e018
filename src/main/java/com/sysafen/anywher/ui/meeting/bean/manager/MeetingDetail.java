/*
 * Holds the full details of one meeting as public String fields plus a map of selected people
 * grouped by key, all set in a single constructor. There is no no-argument constructor, so every
 * creator must supply all 30 values, though the public fields can still be changed afterwards. The
 * class is Serializable, so the selectData map, its lists and each SelectMeetingPerson inside must
 * also be serializable for Java serialization to succeed.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MeetingDetail implements Serializable {
    public String state;
    public String id;
    public String meetingName;
    public String meetingType;
    public String meetingState;
    public String startTime;
    public String endTime;
    public String meetingNum;
    public String meetingSumNum;
    public String boardRoomId;
    public String boardRoom;
    public String address;
    public String daiXunDanWei;
    public String emcee;
    public String contact;
    public String partNum;
    public String participantsId;
    public String participantsName;
    public String accountOrganId;
    public String accountOrganName;
    public String serviceOrganId;
    public String serviceOrganName;
    /**
     * OtherPersonnel starts with a capital letter, unlike its constructor parameter
     * otherPersonnel, so refer to the field by this exact name.
     */
    public String OtherPersonnel;
    public String otherInfo;
    public String unifyCar;
    public String signEndTime;//签到截至时间
    public String note;
    public String undertakerOrgan;//承办部门id
    public String undertakerOrganName;//承办部门名称
    /**
     * The map passed in is stored by reference, so changes the caller later makes to it or to its
     * lists show in this object; null is accepted.
     */
    public Map<String, List<SelectMeetingPerson>> selectData;

    /**
     * Parameter order differs from field order: selectData comes after otherInfo, followed by
     * unifyCar, signEndTime, note, undertakerOrgan and undertakerOrganName. Almost every parameter
     * is a String, so two swapped arguments still compile and silently fill the wrong fields;
     * nothing is checked or copied.
     */
    public MeetingDetail(String state, String id, String meetingName, String meetingType, String meetingState, String startTime, String endTime, String meetingNum, String meetingSumNum, String boardRoomId, String boardRoom, String address, String daiXunDanWei, String emcee, String contact, String partNum, String participantsId, String participantsName, String accountOrganId, String accountOrganName, String serviceOrganId, String serviceOrganName, String otherPersonnel, String otherInfo, Map<String, List<SelectMeetingPerson>> selectData, String unifyCar, String signEndTime, String note, String undertakerOrgan,String undertakerOrganName) {
        this.state = state;
        this.selectData = selectData;
        this.id = id;
        this.meetingName = meetingName;
        this.meetingType = meetingType;
        this.meetingState = meetingState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.meetingNum = meetingNum;
        this.meetingSumNum = meetingSumNum;
        this.boardRoomId = boardRoomId;
        this.boardRoom = boardRoom;
        this.address = address;
        this.daiXunDanWei = daiXunDanWei;
        this.emcee = emcee;
        this.contact = contact;
        this.partNum = partNum;
        this.participantsId = participantsId;
        this.participantsName = participantsName;
        this.accountOrganId = accountOrganId;
        this.accountOrganName = accountOrganName;
        this.serviceOrganId = serviceOrganId;
        this.serviceOrganName = serviceOrganName;
        // No this. is needed because the field name differs in case from the parameter, so the
        // assignment is unambiguous.
        OtherPersonnel = otherPersonnel;
        this.otherInfo = otherInfo;
        this.unifyCar = unifyCar;
        this.signEndTime = signEndTime;
        this.note = note;
        this.undertakerOrgan = undertakerOrgan;
        this.undertakerOrganName = undertakerOrganName;
    }

    @Override
    public String toString() {
        // selectData is printed last through Map.toString, which lists entries as key=value with
        // each list rendered by its own toString; a null map prints as null.
        return "MeetingDetail{" +
                "state='" + state + '\'' +
                ", id='" + id + '\'' +
                ", meetingName='" + meetingName + '\'' +
                ", meetingType='" + meetingType + '\'' +
                ", meetingState='" + meetingState + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", meetingNum='" + meetingNum + '\'' +
                ", meetingSumNum='" + meetingSumNum + '\'' +
                ", boardRoomId='" + boardRoomId + '\'' +
                ", boardRoom='" + boardRoom + '\'' +
                ", address='" + address + '\'' +
                ", daiXunDanWei='" + daiXunDanWei + '\'' +
                ", emcee='" + emcee + '\'' +
                ", contact='" + contact + '\'' +
                ", partNum='" + partNum + '\'' +
                ", participantsId='" + participantsId + '\'' +
                ", participantsName='" + participantsName + '\'' +
                ", accountOrganId='" + accountOrganId + '\'' +
                ", accountOrganName='" + accountOrganName + '\'' +
                ", serviceOrganId='" + serviceOrganId + '\'' +
                ", serviceOrganName='" + serviceOrganName + '\'' +
                ", OtherPersonnel='" + OtherPersonnel + '\'' +
                ", otherInfo='" + otherInfo + '\'' +
                ", unifyCar='" + unifyCar + '\'' +
                ", signEndTime='" + signEndTime + '\'' +
                ", note='" + note + '\'' +
                ", undertakerOrgan='" + undertakerOrgan + '\'' +
                ", undertakerOrganName='" + undertakerOrganName + '\'' +
                ", selectData=" + selectData +
                '}';
    }
}
