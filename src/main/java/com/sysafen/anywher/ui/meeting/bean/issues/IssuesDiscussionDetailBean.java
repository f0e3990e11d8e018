/*
 * Models a discussion as an id, one DiscussionBean, one MeetingTypeBean and a list of ListBean
 * opinion entries, each kept in a private field behind a plain getter and setter. The outer class
 * and all three nested classes implement Serializable, so a full instance can go through Java
 * serialization only when every reached value is serializable, including the list implementation
 * and any Object-typed field. Setters store what they are given without checks or copies, and
 * every field stays null until it is set.
 */
package com.sysafen.anywher.ui.meeting.bean.issues;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure, and
 * changing the fields makes older serialized streams fail to read with InvalidClassException.
 */
public class IssuesDiscussionDetailBean implements Serializable {

    private String id;
    /**
     * This is the DiscussionBean nested in this class, a separate type from the one in
     * IssuesDetialBean with the same fields, so values cannot be assigned between the two without
     * copying field by field.
     */
    private DiscussionBean discussion;
    /**
     * The outer meetingType is a MeetingTypeBean object, while DiscussionBean has its own
     * meetingType as a plain String; the two are not linked, so setting one leaves the other
     * unchanged.
     */
    private MeetingTypeBean meetingType;
    /**
     * Each entry carries a discussionId, but nothing here checks that it matches this bean's id or
     * the discussion's id.
     */
    private List<ListBean> list;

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
     * Stores the caller's object itself, so later changes to it appear in this bean.
     */
    public void setDiscussion(DiscussionBean discussion) {
        this.discussion = discussion;
    }

    public MeetingTypeBean getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(MeetingTypeBean meetingType) {
        this.meetingType = meetingType;
    }

    /**
     * Returns the stored list itself, or null if it is unset, so callers that change the list
     * change this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Prints the nested beans and the list through their own toString methods, so one call dumps
     * the whole tree.
     */
    @Override
    public String toString() {
        return "IssuesDiscussionDetailBean{" +
                "id='" + id + '\'' +
                ", discussion=" + discussion +
                ", meetingType=" + meetingType +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested and Serializable; reportToUnit and waitReportUnit are Object and every other
     * value is a String.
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
         * Typed Object, so any value is accepted and returned as is; readers must check its
         * runtime type, and a non-serializable value makes serializing the enclosing bean fail
         * with NotSerializableException.
         */
        private Object reportToUnit;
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
         * isDelete is a String flag, so it holds whatever text was set, and comparisons must be
         * done as text.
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
         * Stores any object without checking its type, so a reader's cast to the wrong type fails
         * with ClassCastException.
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
         * meetingDecided is quoted here, unlike in the DiscussionBean of IssuesDetialBean;
         * endTime, disOrgan, wordNo, meetingType, reportSubjectUnit, summary, the opinion fields
         * and remark still print bare, so a null in them shows as null rather than 'null'.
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
                    ", meetingDecided='" + meetingDecided + '\'' +
                    ", remark=" + remark +
                    ", lastEditOrganName='" + lastEditOrganName + '\'' +
                    ", lastEditTime='" + lastEditTime + '\'' +
                    ", isDelete='" + isDelete + '\'' +
                    ", copOrganId='" + copOrganId + '\'' +
                    ", deptOrganId='" + deptOrganId + '\'' +
                    '}';
        }
    }

    /**
     * Static nested and holding six Strings, the same shape as ListMeetingTypeBean in
     * IssuesDetialBean but a distinct type, so instances of one cannot stand in for the other.
     */
    public static class MeetingTypeBean implements Serializable {

        private String id;
        private String typeName;
        private String deptOrganId;
        private String subOrganId;
        private String subOrganName;
        /**
         * inUse is a String, so any text is accepted and compared as text.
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
         * Quotes every field, so a null value prints as 'null'.
         */
        @Override
        public String toString() {
            return "MeetingTypeBean{" +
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
     * Static nested and holding one opinion entry; organ_id and organ_name keep their underscores,
     * so their accessors are named getOrgan_id and getOrgan_name rather than in camel case.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String discussionId;
        private String opinion;
        private String organ_id;
        private String organ_name;
        /**
         * state is typed Object and accepts any value, so readers must check its runtime type
         * before casting.
         */
        private Object state;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns discussionId exactly as it was set; it is not derived from the outer bean or
         * from the discussion.
         */
        public String getDiscussionId() {
            return discussionId;
        }

        public void setDiscussionId(String discussionId) {
            this.discussionId = discussionId;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public Object getState() {
            return state;
        }

        /**
         * Accepts any object without checks; a value that is not serializable makes serializing
         * the enclosing bean fail.
         */
        public void setState(Object state) {
            this.state = state;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Quotes every String field, while state prints bare because it is an Object.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", discussionId='" + discussionId + '\'' +
                    ", opinion='" + opinion + '\'' +
                    ", organ_id='" + organ_id + '\'' +
                    ", organ_name='" + organ_name + '\'' +
                    ", state=" + state +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
