/*
 * Gathers the fields of one document record as public mutable fields and has no logic beyond
 * toString. Every field is a String except state, so unset fields are null, while state starts at
 * 0 and cannot be null. The class has every field name found in HdDocRecDetial.Data, plus state,
 * edocNum and defaultNum. Where that class types a field as Object this one uses String, so
 * copying between the two needs a conversion.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class DocumentPostSave {
    /**
     * Organ-style fields come as value and name pairs, such as mainSendOrgan with
     * mainSendOrganName and sendOrgan with sendOrganName. The two halves are separate fields, and
     * setting one never fills the other.
     */
    public String deadline;
    public String edocAttr;
    public String edocState;
    /**
     * id is a plain String that nothing here checks or generates, so a new instance has a null id
     * until a caller sets it.
     */
    public String id;
    public String instantLevel;
    public String isCancel;
    public String jointyOrganId;
    public String jointyOrganName;
    public String jointyOrganOrder;
    public String mainReportOrgan;
    public String mainSendOrgan;
    public String mainSendOrganName;
    /**
     * Count-like fields such as pageNum, printNum and attachPageNum are Strings. They are stored
     * and printed exactly as given, and any arithmetic on them needs parsing first.
     */
    public String pageNum;
    public String printNum;
    public String publishRange;
    public String registePerson;
    public String registeTime;
    public String registetType;
    public String sercetLevel;
    public String smsTips;
    public String subject;
    public String wordNumber;


    public String approvedDate;
    public String approvedOrgan;
    public String approvedOrganName;
    public String attachPageNum;
    public String cancelPerson;
    /**
     * The only primitive field: an int that defaults to 0, so an unset state reads the same as a
     * real 0.
     */
    public int state;
    public String cancelReason;
    public String cancelTime;
    public String copySendOrgan;
    public String copySendOrganName;
    public String defaultNum;
    public String edocNum;
    public String keepSecretLimit;
    public String mobileLink;
    public String printOrgan;
    public String procType;
    public String publishRangeName;
    public String registePersonName;
    public String remark;
    public String sendOrgan;
    public String sendOrganName;
    public String sendReportOrgan;
    public String sendReportOrganName;
    public String stampSeq;
    public String mainReportOrganName;
    public String printOrganName;

    /**
     * Prints all 48 fields in an order unrelated to the declarations, quoting every String and
     * printing state bare. To find a field in the output, look for its label rather than its
     * position.
     */
    @Override
    public String toString() {
        return "DocumentPostSave{" +
                "keepSecretLimit='" + keepSecretLimit + '\'' +
                ", isCancel='" + isCancel + '\'' +
                ", approvedOrganName='" + approvedOrganName + '\'' +
                ", sendOrgan='" + sendOrgan + '\'' +
                ", procType='" + procType + '\'' +
                ", approvedDate='" + approvedDate + '\'' +
                ", registeTime='" + registeTime + '\'' +
                ", cancelTime='" + cancelTime + '\'' +
                ", smsTips='" + smsTips + '\'' +
                ", mainSendOrgan='" + mainSendOrgan + '\'' +
                ", copySendOrganName='" + copySendOrganName + '\'' +
                ", approvedOrgan='" + approvedOrgan + '\'' +
                ", deadline='" + deadline + '\'' +
                ", edocAttr='" + edocAttr + '\'' +
                ", registePersonName='" + registePersonName + '\'' +
                ", cancelPerson='" + cancelPerson + '\'' +
                ", sendReportOrganName='" + sendReportOrganName + '\'' +
                ", attachPageNum='" + attachPageNum + '\'' +
                ", registePerson='" + registePerson + '\'' +
                ", registetType='" + registetType + '\'' +
                ", sercetLevel='" + sercetLevel + '\'' +
                ", jointyOrganName='" + jointyOrganName + '\'' +
                ", remark='" + remark + '\'' +
                ", sendOrganName='" + sendOrganName + '\'' +
                ", copySendOrgan='" + copySendOrgan + '\'' +
                ", sendReportOrgan='" + sendReportOrgan + '\'' +
                ", instantLevel='" + instantLevel + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", mainReportOrganName='" + mainReportOrganName + '\'' +
                ", printOrganName='" + printOrganName + '\'' +
                ", edocNum='" + edocNum + '\'' +
                ", defaultNum='" + defaultNum + '\'' +
                ", subject='" + subject + '\'' +
                ", edocState='" + edocState + '\'' +
                ", state=" + state +
                ", printOrgan='" + printOrgan + '\'' +
                ", mainReportOrgan='" + mainReportOrgan + '\'' +
                ", cancelReason='" + cancelReason + '\'' +
                ", publishRangeName='" + publishRangeName + '\'' +
                ", id='" + id + '\'' +
                ", mobileLink='" + mobileLink + '\'' +
                ", wordNumber='" + wordNumber + '\'' +
                ", publishRange='" + publishRange + '\'' +
                ", jointyOrganOrder='" + jointyOrganOrder + '\'' +
                ", stampSeq='" + stampSeq + '\'' +
                ", printNum='" + printNum + '\'' +
                ", mainSendOrganName='" + mainSendOrganName + '\'' +
                ", jointyOrganId='" + jointyOrganId + '\'' +
                '}';
    }
}
