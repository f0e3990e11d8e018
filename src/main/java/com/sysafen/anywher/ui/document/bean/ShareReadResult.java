/*
 * Holds a success flag and a list of Rows. Each row is one share-read record with its
 * organisations, user, times, opinions, recall details and status. Only the nested Rows type
 * implements Serializable, so single rows can go through Java serialization while the outer result
 * cannot through that interface.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.List;

public class ShareReadResult {


    public boolean success;
    /**
     * When nothing assigns it, rows is null rather than an empty list.
     */
    public List<Rows> rows;

    /**
     * Implements Serializable so a row can pass through Java serialization, for example as an
     * Android Intent or Bundle extra. If an Object-typed field holds a value that is not
     * serializable, writing the row fails with NotSerializableException.
     */
    public static class Rows implements Serializable {

        public String readStatus;
        public String recallReason;
        public String toshareReadOrganId;
        public Object signinOpinion;
        public String shareReadActName;
        public String shareReadTime;
        public String javaClass;
        public String toShareOrganName;
        public Object readTime;
        public String dataStatus;
        public String shareReadDes;
        public String shareUserName;
        public Object recallPersonId;
        public Object isHide;
        public String firstTime;
        public Object replyOpinion;
        public String recallTime;
        public String shareReadId;
        public String processId;
        public Object recallPerson;
        public String shareReadUserOrganId;
        /**
         * state is a boxed Integer, so it can stay null, and toString then prints null.
         */
        public Integer state;
        public String id;

        @Override
        public String toString() {
            return "Rows{" +
                    "readStatus='" + readStatus + '\'' +
                    ", recallReason=" + recallReason +
                    ", toshareReadOrganId='" + toshareReadOrganId + '\'' +
                    ", signinOpinion=" + signinOpinion +
                    ", shareReadActName='" + shareReadActName + '\'' +
                    ", shareReadTime='" + shareReadTime + '\'' +
                    ", javaClass='" + javaClass + '\'' +
                    ", toShareOrganName='" + toShareOrganName + '\'' +
                    ", readTime=" + readTime +
                    ", dataStatus='" + dataStatus + '\'' +
                    ", shareReadDes='" + shareReadDes + '\'' +
                    ", shareUserName='" + shareUserName + '\'' +
                    ", recallPersonId=" + recallPersonId +
                    ", isHide=" + isHide +
                    ", firstTime='" + firstTime + '\'' +
                    ", replyOpinion=" + replyOpinion +
                    ", recallTime=" + recallTime +
                    ", shareReadId='" + shareReadId + '\'' +
                    ", processId='" + processId + '\'' +
                    ", recallPerson=" + recallPerson +
                    ", shareReadUserOrganId='" + shareReadUserOrganId + '\'' +
                    ", state=" + state +
                    ", id='" + id + '\'' +
                    '}';
        }

    }
}
