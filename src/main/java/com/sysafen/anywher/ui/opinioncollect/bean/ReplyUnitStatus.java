/*
 * Holds one reply-status record of a solicitation as public fields, all printed by toString. The
 * class is Serializable.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import java.io.Serializable;

public class ReplyUnitStatus implements Serializable {

    public String solicitId;
    public String solicitReplyCheckTime;
    public String javaClass;
    public String solicitReplyOrganName;
    public String solicitReplyUid;
    public String solicitReplyOrgan;
    public String solicitReplyStatus;
    public String solicitUnread;
    /**
     * solicitReplyWithdrawTime and solicitReadedId are typed as Object, so they print unquoted.
     * They must hold Serializable values at run time, or Java serialization throws
     * NotSerializableException.
     */
    public Object solicitReplyWithdrawTime;
    public String solicitReplyId;
    public Object solicitReadedId;
    public String solicitReplyTime;
    /**
     * A boxed Integer that may be null, so null-check it before unboxing.
     */
    public Integer state;

    @Override
    public String toString() {
        return "ReplyUnitStatus{" +
                "solicitId='" + solicitId + '\'' +
                ", solicitReplyCheckTime='" + solicitReplyCheckTime + '\'' +
                ", javaClass='" + javaClass + '\'' +
                ", solicitReplyOrganName='" + solicitReplyOrganName + '\'' +
                ", solicitReplyUid='" + solicitReplyUid + '\'' +
                ", solicitReplyOrgan='" + solicitReplyOrgan + '\'' +
                ", solicitReplyStatus='" + solicitReplyStatus + '\'' +
                ", solicitUnread='" + solicitUnread + '\'' +
                ", solicitReplyWithdrawTime=" + solicitReplyWithdrawTime +
                ", solicitReplyId='" + solicitReplyId + '\'' +
                ", solicitReadedId=" + solicitReadedId +
                ", solicitReplyTime='" + solicitReplyTime + '\'' +
                ", state=" + state +
                '}';
    }
}
