/*
 * Wraps a result made of a total count alongside a list of issue rows held as nested DataBean
 * objects, each field behind a getter and setter. The outer bean and its rows are filled
 * separately, and total is never compared with the list, so a total of 40 next to a list of 10
 * rows is stored as given. DataBean mirrors the fields of IssuesManageBean but keeps them private
 * and types disOrgan as String rather than Object.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;
import java.util.List;

public class MeetingAddSubBean implements Serializable {

    /**
     * total starts at 0 and changes only through setTotal; it is not derived from data.size(), so
     * it can report more rows than the list holds.
     */
    private int total;
    /**
     * The list is null until setData is called, so check for null before iterating. DataBean
     * implements Serializable, so Java serialization of this bean also writes its rows, provided
     * their Object-typed fields hold serializable values.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here;
     * passing null returns the bean to its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The data part uses the list's own toString, which renders each DataBean through its
        // toString; a null list prints as null and an empty ArrayList as [].
        return "MeetingAddSubBean{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so rows can be built with new MeetingAddSubBean.DataBean() without an outer
     * instance, and a row holds no link back to the bean that lists it.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields typed Object, such as createOrganId and endTime, accept any value; their getters
         * return Object, so callers must check the runtime type before casting.
         */
        private String id;
        private Object createOrganId;
        private String createOrganName;
        private String createDept;
        private String createTime;
        private Object endTime;
        private String subject;
        /**
         * disOrgan is a String here, while IssuesManageBean declares the same name as Object, so
         * copying between the two needs a cast or a conversion such as String.valueOf, which turns
         * null into the text null.
         */
        private String disOrgan;
        private Object wordNo;
        private Object meetingType;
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
         * isDelete is an Object, not a boolean, and its value is not interpreted here, so any test
         * for a deleted row must first establish its runtime type.
         */
        private Object isDelete;
        private Object copOrganId;
        private Object deptOrganId;

        public String getId() {
            return id;
        }

        /**
         * Setters store their argument unchanged and none checks for null, so passing null clears
         * a field.
         */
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

        @Override
        public String toString() {
            // Built by concatenation in declaration order: String fields appear in single quotes
            // except disOrgan, which is printed bare like the Object fields, and any null prints
            // as null.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", createOrganId=" + createOrganId +
                    ", createOrganName='" + createOrganName + '\'' +
                    ", createDept='" + createDept + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", endTime=" + endTime +
                    ", subject='" + subject + '\'' +
                    ", disOrgan=" + disOrgan +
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
                    '}';
        }
    }
}
