/*
 * Wraps one document record as data plus a state string. Both levels are Serializable, so the
 * whole object can go through Java serialization. Data declares 45 fields and has no logic beyond
 * toString. Each field name also appears in DocumentPostSave, but 13 of them are typed Object here
 * instead of String. The outer class has no toString, so printing it yields Java's default
 * class-and-hash text.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.io.Serializable;

public class HdDocRecDetial implements Serializable {
    /**
     * Serializing the whole object succeeds only while every Object field in Data holds a
     * serializable value; otherwise it throws NotSerializableException.
     */
    public Data data;
    public String state;

    public static class Data implements Serializable {
        public String deadline;
        public String edocAttr;
        public String edocState;
        public String id;
        public String instantLevel;
        public String isCancel;
        /**
         * Object fields such as jointyOrganId, printNum, sercetLevel and keepSecretLimit take any
         * value type. Code reading them must check for null and the runtime type before casting.
         */
        public Object jointyOrganId;
        public Object jointyOrganName;
        public String jointyOrganOrder;
        public Object mainReportOrgan;
        public String mainSendOrgan;
        public String mainSendOrganName;
        public String mobileLink;
        /**
         * pageNum and attachPageNum are Strings, kept exactly as given with no parsing.
         */
        public String pageNum;
        /**
         * printNum is an Object here but a String in DocumentPostSave, so copying it across needs
         * a conversion such as String.valueOf, which turns null into the text null.
         */
        public Object printNum;
        public Object publishRange;
        /**
         * registePerson and registePersonName are independent fields. The same holds for each
         * organ field and its Name partner.
         */
        public String registePerson;
        public String registeTime;
        public Object sendReportOrgan;
        public Object sercetLevel;
        public String smsTips;
        public String subject;
        public String wordNumber;


        public String approvedDate;
        public String approvedOrgan;
        public String approvedOrganName;
        public String attachPageNum;
        public String cancelPerson;
        public Object cancelReason;
        public Object copySendOrgan;
        public String copySendOrganName;
        public String procType;
        public Object publishRangeName;
        public String registePersonName;
        public String remark;
        public String sendOrgan;
        public String sendOrganName;
        public String stampSeq;
        public Object mainReportOrganName;
        public String printOrganName;
        public Object keepSecretLimit;
        public String sendReportOrganName;
        public Object printOrgan;
        public String registetType;
        public String cancelTime;


        /**
         * Prints all 45 fields in an order unrelated to the declarations. Quoting varies by field
         * and does not show whether a field is a String: deadline and remark, for example, print
         * bare.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "printOrgan=" + printOrgan +
                    ", publishRangeName=" + publishRangeName +
                    ", keepSecretLimit=" + keepSecretLimit +
                    ", sendReportOrgan=" + sendReportOrgan +
                    ", mainReportOrganName=" + mainReportOrganName +
                    ", approvedOrgan=" + approvedOrgan +
                    ", publishRange=" + publishRange +
                    ", subject='" + subject + '\'' +
                    ", edocAttr='" + edocAttr + '\'' +
                    ", printOrganName=" + printOrganName +
                    ", registePersonName='" + registePersonName + '\'' +
                    ", approvedOrganName=" + approvedOrganName +
                    ", remark=" + remark +
                    ", cancelPerson=" + cancelPerson +
                    ", sendReportOrganName=" + sendReportOrganName +
                    ", instantLevel='" + instantLevel + '\'' +
                    ", registePerson='" + registePerson + '\'' +
                    ", registeTime='" + registeTime + '\'' +
                    ", copySendOrganName=" + copySendOrganName +
                    ", smsTips='" + smsTips + '\'' +
                    ", mainReportOrgan=" + mainReportOrgan +
                    ", id='" + id + '\'' +
                    ", sercetLevel=" + sercetLevel +
                    ", sendOrgan='" + sendOrgan + '\'' +
                    ", jointyOrganId=" + jointyOrganId +
                    ", cancelReason=" + cancelReason +
                    ", deadline=" + deadline +
                    ", edocState='" + edocState + '\'' +
                    ", jointyOrganName=" + jointyOrganName +
                    ", isCancel='" + isCancel + '\'' +
                    ", printNum=" + printNum +
                    ", stampSeq='" + stampSeq + '\'' +
                    ", copySendOrgan=" + copySendOrgan +
                    ", mainSendOrgan='" + mainSendOrgan + '\'' +
                    ", registetType='" + registetType + '\'' +
                    ", pageNum=" + pageNum +
                    ", jointyOrganOrder=" + jointyOrganOrder +
                    ", mobileLink=" + mobileLink +
                    ", attachPageNum=" + attachPageNum +
                    ", approvedDate='" + approvedDate + '\'' +
                    ", wordNumber=" + wordNumber +
                    ", sendOrganName='" + sendOrganName + '\'' +
                    ", mainSendOrganName='" + mainSendOrganName + '\'' +
                    ", cancelTime=" + cancelTime +
                    ", procType='" + procType + '\'' +
                    '}';
        }
    }
}
