/*
 * Holds a count and a list of meeting subject records as plain serializable data, with no logic
 * beyond accessors and toString. The outer bean keeps a total and a list of DataBean entries. Each
 * DataBean carries one record's identifiers, organ and department names, timestamps kept as
 * strings or untyped Objects, opinion fields and an int sort key. Nothing ties total to the list
 * size, so callers must not assume total equals data.size(). Printing the outer bean also prints
 * every record, because its toString goes through the list's own toString.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;
import java.util.List;

/**
 * 会议专题实体类
 */
public class MeetingSubjectBean implements Serializable {

    /**
     * Defaults to 0 until setTotal is called, so an unset count and a real zero look the same; it
     * is stored apart from data and never checked against the list length.
     */
    private int total;
    /**
     * Public as well as reachable through getData/setData, so code may assign it directly. Either
     * path stores and hands out the same list reference, and it stays null until set.
     */
    public List<DataBean> data;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean; it may return null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show through getData and toString.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null list prints as data=null; otherwise the list's toString calls DataBean.toString
        // for each element, e.g. two entries give data=[DataBean{...}, DataBean{...}].
        return "MeetingSubjectBean{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * One record. It is Serializable so that Java serialization of the outer bean can write the
     * elements of data. Serialization still fails at run time if any Object-typed field holds a
     * value that is not itself serializable.
     */
    public static class DataBean implements Serializable{

        private String id;
        /**
         * Fields typed Object accept any value, so readers must check the runtime type and null
         * before casting; toString prints them without quotes.
         */
        private Object createOrganId;
        private String createOrganName;
        private String createDept;
        /**
         * Times are plain strings (createTime) or untyped Objects (endTime, lastEditTime); no
         * parsing or format check happens here.
         */
        private String createTime;
        private Object endTime;
        private String subject;
        private String disOrgan;
        private Object wordNo;
        private Object meetingType;
        /**
         * Kept as a free string; this class defines no allowed values and does not validate it.
         */
        private String discussionState;
        private Object reportSubjectUnit;
        private Object reportToUnit;
        private Object waitReportUnit;
        private Object summary;
        private Object relateDeptOpinion;
        private Object concertOpinion;
        private Object tdOpinion;
        private Object leaderOpinion;
        private Object meetingDecided;
        private Object remark;
        private Object lastEditOrganName;
        private Object lastEditTime;
        /**
         * Typed Object rather than boolean, so there is no default of false: an unset value is
         * null, and callers must handle that before treating it as a flag.
         */
        private Object isDelete;
        private Object copOrganId;
        private Object deptOrganId;
        private String discussionId;
        /**
         * Primitive int, so it reads 0 when never set; the bean only stores it and does no
         * ordering itself.
         */
        private int sort;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getCreateOrganId() {
            return createOrganId;
        }

        public void setCreateOrganId(Object createOrganId) {
            this.createOrganId = createOrganId;
        }

        public String getCreateOrganName() {
            return createOrganName;
        }

        public void setCreateOrganName(String createOrganName) {
            this.createOrganName = createOrganName;
        }

        public String getCreateDept() {
            return createDept;
        }

        public void setCreateDept(String createDept) {
            this.createDept = createDept;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getDisOrgan() {
            return disOrgan;
        }

        public void setDisOrgan(String disOrgan) {
            this.disOrgan = disOrgan;
        }

        public Object getWordNo() {
            return wordNo;
        }

        public void setWordNo(Object wordNo) {
            this.wordNo = wordNo;
        }

        public Object getMeetingType() {
            return meetingType;
        }

        public void setMeetingType(Object meetingType) {
            this.meetingType = meetingType;
        }

        public String getDiscussionState() {
            return discussionState;
        }

        public void setDiscussionState(String discussionState) {
            this.discussionState = discussionState;
        }

        public Object getReportSubjectUnit() {
            return reportSubjectUnit;
        }

        public void setReportSubjectUnit(Object reportSubjectUnit) {
            this.reportSubjectUnit = reportSubjectUnit;
        }

        public Object getReportToUnit() {
            return reportToUnit;
        }

        public void setReportToUnit(Object reportToUnit) {
            this.reportToUnit = reportToUnit;
        }

        public Object getWaitReportUnit() {
            return waitReportUnit;
        }

        public void setWaitReportUnit(Object waitReportUnit) {
            this.waitReportUnit = waitReportUnit;
        }

        public Object getSummary() {
            return summary;
        }

        public void setSummary(Object summary) {
            this.summary = summary;
        }

        public Object getRelateDeptOpinion() {
            return relateDeptOpinion;
        }

        public void setRelateDeptOpinion(Object relateDeptOpinion) {
            this.relateDeptOpinion = relateDeptOpinion;
        }

        public Object getConcertOpinion() {
            return concertOpinion;
        }

        public void setConcertOpinion(Object concertOpinion) {
            this.concertOpinion = concertOpinion;
        }

        public Object getTdOpinion() {
            return tdOpinion;
        }

        public void setTdOpinion(Object tdOpinion) {
            this.tdOpinion = tdOpinion;
        }

        public Object getLeaderOpinion() {
            return leaderOpinion;
        }

        public void setLeaderOpinion(Object leaderOpinion) {
            this.leaderOpinion = leaderOpinion;
        }

        public Object getMeetingDecided() {
            return meetingDecided;
        }

        public void setMeetingDecided(Object meetingDecided) {
            this.meetingDecided = meetingDecided;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getLastEditOrganName() {
            return lastEditOrganName;
        }

        public void setLastEditOrganName(Object lastEditOrganName) {
            this.lastEditOrganName = lastEditOrganName;
        }

        public Object getLastEditTime() {
            return lastEditTime;
        }

        public void setLastEditTime(Object lastEditTime) {
            this.lastEditTime = lastEditTime;
        }

        public Object getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(Object isDelete) {
            this.isDelete = isDelete;
        }

        public Object getCopOrganId() {
            return copOrganId;
        }

        public void setCopOrganId(Object copOrganId) {
            this.copOrganId = copOrganId;
        }

        public Object getDeptOrganId() {
            return deptOrganId;
        }

        public void setDeptOrganId(Object deptOrganId) {
            this.deptOrganId = deptOrganId;
        }

        public String getDiscussionId() {
            return discussionId;
        }

        public void setDiscussionId(String discussionId) {
            this.discussionId = discussionId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and the others are not. So a null subject
            // prints as subject='null', a null endTime prints as endTime=null, and sort prints as
            // a bare number such as sort=0.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", createOrganId=" + createOrganId +
                    ", createOrganName='" + createOrganName + '\'' +
                    ", createDept='" + createDept + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", endTime=" + endTime +
                    ", subject='" + subject + '\'' +
                    ", disOrgan='" + disOrgan + '\'' +
                    ", wordNo=" + wordNo +
                    ", meetingType=" + meetingType +
                    ", discussionState='" + discussionState + '\'' +
                    ", reportSubjectUnit=" + reportSubjectUnit +
                    ", reportToUnit=" + reportToUnit +
                    ", waitReportUnit=" + waitReportUnit +
                    ", summary=" + summary +
                    ", relateDeptOpinion=" + relateDeptOpinion +
                    ", concertOpinion=" + concertOpinion +
                    ", tdOpinion=" + tdOpinion +
                    ", leaderOpinion=" + leaderOpinion +
                    ", meetingDecided=" + meetingDecided +
                    ", remark=" + remark +
                    ", lastEditOrganName=" + lastEditOrganName +
                    ", lastEditTime=" + lastEditTime +
                    ", isDelete=" + isDelete +
                    ", copOrganId=" + copOrganId +
                    ", deptOrganId=" + deptOrganId +
                    ", discussionId='" + discussionId + '\'' +
                    ", sort=" + sort +
                    '}';
        }
    }
}
