/*
 * Holds one opinion-collection list entry as public fields and prints them in toString. It is
 * Serializable, and it is the type of the data field in PostSmsExpedite.Record.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import java.io.Serializable;

public class OpinionCollectBean implements Serializable {

    /**
     * dealDay and state are boxed Integers that may be null, so callers must null-check them
     * before unboxing.
     */
    public Integer dealDay;
    public String solicitId;
    public String javaClass;
    public String solicitLaunch;
    public String solicitTitle;
    public String solicitEndTime;
    public String solicitStatus;
    public String solicitReplyId;
    public String isDeal;
    public String solicitSendOpinion;
    public String solicitReplyTime;
    public Integer state;
    /**
     * Unlike in CollectInfoBean, solicitFwzh is an Object here. It prints unquoted, and it must
     * hold a Serializable value at run time for Java serialization to work.
     */
    public Object solicitFwzh;
    public String solicitStartTime;
    public String solicitJJCD;

    @Override
    public String toString() {
        return "OpinionCollectBean{" +
                "dealDay=" + dealDay +
                ", solicitId='" + solicitId + '\'' +
                ", javaClass='" + javaClass + '\'' +
                ", solicitLaunch='" + solicitLaunch + '\'' +
                ", solicitTitle='" + solicitTitle + '\'' +
                ", solicitEndTime='" + solicitEndTime + '\'' +
                ", solicitStatus='" + solicitStatus + '\'' +
                ", solicitReplyId='" + solicitReplyId + '\'' +
                ", isDeal='" + isDeal + '\'' +
                ", solicitSendOpinion='" + solicitSendOpinion + '\'' +
                ", solicitReplyTime='" + solicitReplyTime + '\'' +
                ", state=" + state +
                ", solicitFwzh=" + solicitFwzh +
                ", solicitStartTime='" + solicitStartTime + '\'' +
                ", solicitJJCD='" + solicitJJCD + '\'' +
                '}';
    }
}
