/*
 * Carries a read-reply request made of three strings: process ids, the reply text and a share-read
 * id.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 阅读回复
 */
public class ReadReply {

    /**
     * processIds : 1
     * replyOpinion : 1
     * sharereadId : 1
     */

    public String processIds;
    public String replyOpinion;
    public String sharereadId;

    @Override
    public String toString() {
        return "ReadReply{" +
                "processIds='" + processIds + '\'' +
                ", replyOpinion='" + replyOpinion + '\'' +
                ", sharereadId='" + sharereadId + '\'' +
                '}';
    }
}
