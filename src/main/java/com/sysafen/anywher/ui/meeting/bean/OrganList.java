/*
 * Holds a list of per-organ records, each with sign, leave and contact values in public fields;
 * only the record class has a toString.
 */
package com.sysafen.anywher.ui.meeting.bean;

import java.util.List;

public class OrganList {

    /**
     * Null until assigned; the outer class has no toString, so printing it gives the default
     * class-name-and-hash form.
     */
    public List<OrganListData> organList;

    public static class OrganListData {

        public String id;
        public String meetingId;
        public String organId;
        public String organName;
        public Object remark;
        public String type;
        public String cancelReason;
        public String leaveReason;
        public String createTime;
        /**
         * state, stateStr, signStateStr, remark and signDate are typed Object, so they need a type
         * check or cast before use.
         */
        public Object state;
        public Object stateStr;
        public String signState;
        public Object signStateStr;
        public String signTime;
        public String unit;
        public String department;
        public Object signDate;
        public String phone;
        public String sex;
        public String position;

        /**
         * Prints every field except phone, sex and position; cancelReason, leaveReason and
         * signTime are Strings but appear without quotes, so a null there shows as null rather
         * than 'null'.
         */
        @Override
        public String toString() {
            return "OrganListData{" +
                    "id='" + id + '\'' +
                    ", meetingId='" + meetingId + '\'' +
                    ", organId='" + organId + '\'' +
                    ", organName='" + organName + '\'' +
                    ", remark=" + remark +
                    ", type='" + type + '\'' +
                    ", cancelReason=" + cancelReason +
                    ", leaveReason=" + leaveReason +
                    ", createTime='" + createTime + '\'' +
                    ", state=" + state +
                    ", stateStr=" + stateStr +
                    ", signState='" + signState + '\'' +
                    ", signStateStr=" + signStateStr +
                    ", signTime=" + signTime +
                    ", unit='" + unit + '\'' +
                    ", department='" + department + '\'' +
                    ", signDate=" + signDate +
                    '}';
        }
    }
}
