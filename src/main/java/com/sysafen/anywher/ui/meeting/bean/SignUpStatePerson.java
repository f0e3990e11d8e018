/*
 * Holds a list of Data records of person values in public fields, with a toString on Data for
 * logging.
 */
package com.sysafen.anywher.ui.meeting.bean;

import java.util.List;

public class SignUpStatePerson {

    /**
     * Null until assigned; SignUpStatePerson has no toString of its own, so printing it gives only
     * the default class-name form.
     */
    public List<Data> data;

    public static class Data {

        public String id;
        public String meetingId;
        public String organId;
        /**
         * organName and createTime are typed Object, so they need a type check or cast before use.
         */
        public Object organName;
        public String name;
        public String phone;
        public String position;
        public Object createTime;
        public String signStatu;
        public String refuseReason;
        public String userOrganId;

        /**
         * phone, position and refuseReason print without quotes even though they are Strings, so a
         * null there shows as null while the quoted fields show 'null'.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "id='" + id + '\'' +
                    ", meetingId='" + meetingId + '\'' +
                    ", organId='" + organId + '\'' +
                    ", organName=" + organName +
                    ", name='" + name + '\'' +
                    ", phone=" + phone +
                    ", position=" + position +
                    ", createTime=" + createTime +
                    ", signStatu='" + signStatu + '\'' +
                    ", refuseReason=" + refuseReason +
                    ", userOrganId='" + userOrganId + '\'' +
                    '}';
        }
    }
}
