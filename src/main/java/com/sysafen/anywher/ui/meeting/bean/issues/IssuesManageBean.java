/*
 * Holds one issue record as a plain bag of public fields with no checks, plus a toString for
 * logging. Fields typed Object carry whatever value was assigned to them, so readers must test and
 * cast them before use, while the String fields hold text as set. The class is Serializable, so
 * any Object field that will be written by Java serialization must hold a serializable value.
 */
package com.sysafen.anywher.ui.meeting.bean.issues;

import java.io.Serializable;

public class IssuesManageBean implements Serializable {
    public String id;
    public Object createOrganId;
    public String createOrganName;
    public String createDept;
    public String createTime;
    /**
     * Object-typed fields such as this one have no fixed type, so check with instanceof before
     * casting; a wrong cast fails at run time with ClassCastException.
     */
    public Object endTime;
    public String subject;
    public Object disOrgan;
    public Object wordNo;
    public Object meetingType;
    public String discussionState;
    public Object reportSubjectUnit;
    public Object reportToUnit;
    public Object waitReportUnit;
    public Object summary;
    public Object relateDeptOpinion;
    public Object concertOpinion;
    public Object tdOpinion;
    public Object leaderOpinion;
    public Object meetingDecided;
    public Object remark;
    public Object lastEditOrganName;
    public Object lastEditTime;
    public Object isDelete;
    public Object copOrganId;
    public Object deptOrganId;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Object fields are not; a null of either
        // kind prints as null, so a String holding the text null looks the same as a null String.
        return "IssuesManageBean{" +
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
