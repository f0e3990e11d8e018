/*
 * Models a discussion record as an id, one DiscussionBean and a list of ListMeetingTypeBean
 * entries, each kept in a private field behind a plain getter and setter. The outer class and both
 * nested classes implement Serializable, so a whole instance can go through Java serialization
 * only when every value it reaches is serializable too. None of the classes validates, copies or
 * defaults its values, so each field stays null until its setter runs.
 */
package com.sysafen.anywher.ui.meeting.bean.issues;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure; adding,
 * removing or retyping a field changes it, and streams written before the change then fail to read
 * with InvalidClassException.
 */
public class IssuesDetialBean implements Serializable {

    private String id;
    /**
     * Holds the nested DiscussionBean by reference; serializing the outer object writes this one
     * too, so it must stay Serializable.
     */
    private DiscussionBean discussion;
    /**
     * The list implementation held here is serialized along with the outer object, so it must
     * itself be serializable; ArrayList is, but a list type that is not causes
     * NotSerializableException.
     */
    private List<ListMeetingTypeBean> listMeetingType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DiscussionBean getDiscussion() {
        return discussion;
    }

    /**
     * Stores the given object itself, not a copy, so later changes the caller makes to it show
     * through this bean.
     */
    public void setDiscussion(DiscussionBean discussion) {
        this.discussion = discussion;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * contents; it returns null if no list was set.
     */
    public List<ListMeetingTypeBean> getListMeetingType() {
        return listMeetingType;
    }

    /**
     * Keeps the caller's list reference; passing null clears it, and toString then prints
     * listMeetingType=null.
     */
    public void setListMeetingType(List<ListMeetingTypeBean> listMeetingType) {
        this.listMeetingType = listMeetingType;
    }

    /**
     * Labels itself IssuesEditDetail rather than with the class name, so log searches should use
     * that label; the nested bean prints through its own toString and the list through the list's
     * toString.
     */
    @Override
    public String toString() {
        return "IssuesEditDetail{" +
                "id='" + id + '\'' +
                ", discussion=" + discussion +
                ", listMeetingType=" + listMeetingType +
                '}';
    }

    /**
     * Static nested, so instances exist without an outer object; all six values are Strings, inUse
     * included, and none is checked or converted on set.
     */
    public static class ListMeetingTypeBean implements Serializable {

        private String id;
        private String typeName;
        private String deptOrganId;
        private String subOrganId;
        private String subOrganName;
        /**
         * inUse is a String, so any text is accepted, and callers compare it as text rather than
         * as a boolean.
         */
        private String inUse;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getDeptOrganId() {
            return deptOrganId;
        }

        public void setDeptOrganId(String deptOrganId) {
            this.deptOrganId = deptOrganId;
        }

        public String getSubOrganId() {
            return subOrganId;
        }

        public void setSubOrganId(String subOrganId) {
            this.subOrganId = subOrganId;
        }

        public String getSubOrganName() {
            return subOrganName;
        }

        public void setSubOrganName(String subOrganName) {
            this.subOrganName = subOrganName;
        }

        public String getInUse() {
            return inUse;
        }

        public void setInUse(String inUse) {
            this.inUse = inUse;
        }

        /**
         * Quotes every field, so a null value prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "ListMeetingTypeBean{" +
                    "id='" + id + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", deptOrganId='" + deptOrganId + '\'' +
                    ", subOrganId='" + subOrganId + '\'' +
                    ", subOrganName='" + subOrganName + '\'' +
                    ", inUse='" + inUse + '\'' +
                    '}';
        }
    }

    /**
     * Static nested and Serializable; most values are Strings, but reportToUnit and waitReportUnit
     * are Object, so whatever is stored there must also be serializable or writing the outer bean
     * fails.
     */
    public static class DiscussionBean implements Serializable {

        private String id;
        private String createOrganId;
        private String createOrganName;
        private String createDept;
        private String createTime;
        private String endTime;
        private String subject;
        private String disOrgan;
        private String wordNo;
        private String meetingType;
        private String discussionState;
        private String reportSubjectUnit;
        /**
         * Typed Object, so the getter returns whatever was stored, and callers must check its
         * runtime type before casting.
         */
        private Object reportToUnit;
        /**
         * Like reportToUnit, this accepts any value, and a non-serializable one stops the
         * enclosing bean from being serialized.
         */
        private Object waitReportUnit;
        private String summary;
        private String relateDeptOpinion;
        private String concertOpinion;
        private String tdOpinion;
        private String leaderOpinion;
        private String meetingDecided;
        private String remark;
        private String lastEditOrganName;
        private String lastEditTime;
        /**
         * isDelete is a String, not a boolean, so it holds whatever text was set, and callers
         * compare it as text.
         */
        private String isDelete;
        private String copOrganId;
        private String deptOrganId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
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

        public String getWordNo() {
            return wordNo;
        }

        public void setWordNo(String wordNo) {
            this.wordNo = wordNo;
        }

        public String getMeetingType() {
            return meetingType;
        }

        public void setMeetingType(String meetingType) {
            this.meetingType = meetingType;
        }

        public String getDiscussionState() {
            return discussionState;
        }

        public void setDiscussionState(String discussionState) {
            this.discussionState = discussionState;
        }

        public String getReportSubjectUnit() {
            return reportSubjectUnit;
        }

        public void setReportSubjectUnit(String reportSubjectUnit) {
            this.reportSubjectUnit = reportSubjectUnit;
        }

        public Object getReportToUnit() {
            return reportToUnit;
        }

        /**
         * Stores any object without checking its type; a reader's later cast fails with
         * ClassCastException if the stored type is not the one expected.
         */
        public void setReportToUnit(Object reportToUnit) {
            this.reportToUnit = reportToUnit;
        }

        public Object getWaitReportUnit() {
            return waitReportUnit;
        }

        public void setWaitReportUnit(Object waitReportUnit) {
            this.waitReportUnit = waitReportUnit;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getRelateDeptOpinion() {
            return relateDeptOpinion;
        }

        public void setRelateDeptOpinion(String relateDeptOpinion) {
            this.relateDeptOpinion = relateDeptOpinion;
        }

        public String getConcertOpinion() {
            return concertOpinion;
        }

        public void setConcertOpinion(String concertOpinion) {
            this.concertOpinion = concertOpinion;
        }

        public String getTdOpinion() {
            return tdOpinion;
        }

        public void setTdOpinion(String tdOpinion) {
            this.tdOpinion = tdOpinion;
        }

        public String getLeaderOpinion() {
            return leaderOpinion;
        }

        public void setLeaderOpinion(String leaderOpinion) {
            this.leaderOpinion = leaderOpinion;
        }

        public String getMeetingDecided() {
            return meetingDecided;
        }

        public void setMeetingDecided(String meetingDecided) {
            this.meetingDecided = meetingDecided;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLastEditOrganName() {
            return lastEditOrganName;
        }

        public void setLastEditOrganName(String lastEditOrganName) {
            this.lastEditOrganName = lastEditOrganName;
        }

        public String getLastEditTime() {
            return lastEditTime;
        }

        public void setLastEditTime(String lastEditTime) {
            this.lastEditTime = lastEditTime;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getCopOrganId() {
            return copOrganId;
        }

        public void setCopOrganId(String copOrganId) {
            this.copOrganId = copOrganId;
        }

        public String getDeptOrganId() {
            return deptOrganId;
        }

        public void setDeptOrganId(String deptOrganId) {
            this.deptOrganId = deptOrganId;
        }

        /**
         * Only some fields are quoted: endTime, disOrgan, wordNo, meetingType, reportSubjectUnit,
         * summary, the opinion fields, meetingDecided and remark print bare, so a null there shows
         * as null while the quoted ones show 'null'.
         */
        @Override
        public String toString() {
            return "DiscussionBean{" +
                    "id='" + id + '\'' +
                    ", createOrganId='" + createOrganId + '\'' +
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
                    ", lastEditOrganName='" + lastEditOrganName + '\'' +
                    ", lastEditTime='" + lastEditTime + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", copOrganId='" + copOrganId + '\'' +
                    ", deptOrganId='" + deptOrganId + '\'' +
                    '}';
        }
    }
}
