/*
 * Holds a status string, one Document record of process, activity, form, people, organ, count and
 * status fields, and a list of ShareLog entries, each with a replier name, message and time.
 * Document and ShareLog are inner, not static, classes: each instance is tied to an enclosing
 * DocumentBD, is created as outer.new Document(), and Java serialization of one also writes that
 * enclosing object. toString chains through the nested objects, so printing a DocumentBD prints
 * the whole record and every log entry.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentBD implements Serializable{

    public String status;
    /**
     * Null until assigned; toString then prints null for it.
     */
    public Document result;

    @Override
    public String toString() {
        return "DocumentBD{" +
                "status='" + status + '\'' +
                ", result=" + result +
                ", fenFaJiLu=" + fenFaJiLu +
                '}';
    }

    /**
     * Null until assigned; the list's own toString prints each ShareLog in brackets, e.g.
     * [ShareLog{...}, ShareLog{...}].
     */
    public ArrayList<ShareLog> fenFaJiLu;

    public class Document implements Serializable{

        @Override
        public String toString() {
            // Prints every field in declaration order, each value quoted.
            return "Document{" +
                    "procCreateDeptid='" + procCreateDeptid + '\'' +
                    ", correctorName='" + correctorName + '\'' +
                    ", pageNum='" + pageNum + '\'' +
                    ", actCurrentUsers='" + actCurrentUsers + '\'' +
                    ", allowMinorNum='" + allowMinorNum + '\'' +
                    ", approveName='" + approveName + '\'' +
                    ", procInstanceId='" + procInstanceId + '\'' +
                    ", isArchive='" + isArchive + '\'' +
                    ", signOrganName='" + signOrganName + '\'' +
                    ", undertakerName='" + undertakerName + '\'' +
                    ", drafterName='" + drafterName + '\'' +
                    ", procName='" + procName + '\'' +
                    ", drafterOrganName='" + drafterOrganName + '\'' +
                    ", subject='" + subject + '\'' +
                    ", procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", procCreateTime='" + procCreateTime + '\'' +
                    ", allowPrintNum='" + allowPrintNum + '\'' +
                    ", actDefUniqueId='" + actDefUniqueId + '\'' +
                    ", formDataId='" + formDataId + '\'' +
                    ", actName='" + actName + '\'' +
                    ", allowPrimaryNum='" + allowPrimaryNum + '\'' +
                    ", edocStatusStr='" + edocStatusStr + '\'' +
                    ", edocStatus='" + edocStatus + '\'' +
                    ", formDefId='" + formDefId + '\'' +
                    ", procCreateDeptname='" + procCreateDeptname + '\'' +
                    ", procTypeId='" + procTypeId + '\'' +
                    ", id='" + id + '\'' +
                    ", signPersonName='" + signPersonName + '\'' +
                    ", archiveStatus='" + archiveStatus + '\'' +
                    ", procCreateId='" + procCreateId + '\'' +
                    ", instantLevel='" + instantLevel + '\'' +
                    ", procCreateName='" + procCreateName + '\'' +
                    '}';
        }

        public String procCreateDeptid;
        public String correctorName;
        /**
         * Counts such as pageNum and the allow*Num fields are kept as strings, so arithmetic on
         * them needs parsing first, and Integer.parseInt throws on non-numeric text.
         */
        public String pageNum;
        public String actCurrentUsers;
        public String allowMinorNum;
        public String approveName;
        public String procInstanceId;
        public String isArchive;
        public String signOrganName;
        public String undertakerName;
        public String drafterName;
        public String procName;
        public String drafterOrganName;
        public String subject;
        public String procDefUniqueId;
        public String procCreateTime;
        public String allowPrintNum;
        public String actDefUniqueId;
        public String formDataId;
        public String actName;
        public String allowPrimaryNum;
        public String edocStatusStr;
        /**
         * edocStatus and edocStatusStr are separate strings; nothing here derives one from the
         * other.
         */
        public String edocStatus;
        public String formDefId;
        public String procCreateDeptname;
        public String procTypeId;
        public String id;
        public String signPersonName;
        public String archiveStatus;
        public String procCreateId;
        public String instantLevel;
        public String procCreateName;
    }

    /**
     * Inner class like Document, so it can only exist with an enclosing DocumentBD instance.
     */
    public class ShareLog implements Serializable{

        @Override
        public String toString() {
            return "ShareLog{" +
                    "REPLIER_NAME='" + REPLIER_NAME + '\'' +
                    ", REPLY_MSG='" + REPLY_MSG + '\'' +
                    ", REPLY_TIME='" + REPLY_TIME + '\'' +
                    '}';
        }

        public String REPLIER_NAME;
        public String REPLY_MSG;
        public String REPLY_TIME;
    }
}
