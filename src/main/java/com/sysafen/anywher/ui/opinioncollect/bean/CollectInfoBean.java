/*
 * Carries the fields of one solicitation as public, unvalidated values and prints them all in
 * toString. It is Serializable, and it is the type of the data field in
 * PostEditSolicitBean.Record, which wraps it for the edit request body.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import java.io.Serializable;

public class CollectInfoBean implements Serializable {

    public String solicitId;
    public String solicitReplyStatusNum;
    public String pressBeginTime;
    public String solicitReplyCheckTime;
    public String javaClass;
    public String solicitAppointLaunch;
    public String solicitLaunch;

    public String solicitTitle;
    public String solicitEndTime;
    public String pressNum;
    public String solicitStatus;
    public String solicitUnitName;
    public String solicitLaunchName;
    public String solicitReplyId;
    public String pressInterval;
    public String solicitUnit;
    public String smsTips;
    public String solicitSendOpinion;
    /**
     * Typed as Object, so the stored value must be Serializable at run time for Java serialization
     * of the bean to succeed.
     */
    public Object solicitReplyTime;
    /**
     * A boxed Integer that may be null, so null-check it before unboxing.
     */
    public Integer state;
    public String solicitFwzh;
    public String solicitStartTime;
    public String solicitJJCD;

    @Override
    public String toString() {
        // String fields print inside single quotes, so a null String shows as 'null', while a null
        // Object or Integer shows as bare null. pressNum is printed without quotes even though it
        // is a String.
        return "CollectInfoBean{" +
                "solicitId='" + solicitId + '\'' +
                ", solicitReplyStatusNum='" + solicitReplyStatusNum + '\'' +
                ", pressBeginTime='" + pressBeginTime + '\'' +
                ", solicitReplyCheckTime='" + solicitReplyCheckTime + '\'' +
                ", javaClass='" + javaClass + '\'' +
                ", solicitAppointLaunch='" + solicitAppointLaunch + '\'' +
                ", solicitLaunch='" + solicitLaunch + '\'' +
                ", solicitTitle='" + solicitTitle + '\'' +
                ", solicitEndTime='" + solicitEndTime + '\'' +
                ", pressNum=" + pressNum +
                ", solicitStatus='" + solicitStatus + '\'' +
                ", solicitUnitName='" + solicitUnitName + '\'' +
                ", solicitLaunchName='" + solicitLaunchName + '\'' +
                ", solicitReplyId='" + solicitReplyId + '\'' +
                ", pressInterval='" + pressInterval + '\'' +
                ", solicitUnit='" + solicitUnit + '\'' +
                ", smsTips='" + smsTips + '\'' +
                ", solicitSendOpinion='" + solicitSendOpinion + '\'' +
                ", solicitReplyTime=" + solicitReplyTime +
                ", state=" + state +
                ", solicitFwzh='" + solicitFwzh + '\'' +
                ", solicitStartTime='" + solicitStartTime + '\'' +
                ", solicitJJCD='" + solicitJJCD + '\'' +
                '}';
    }
}
