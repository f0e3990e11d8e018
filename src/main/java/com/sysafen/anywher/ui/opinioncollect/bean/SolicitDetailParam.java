/*
 * Pairs a solicitation id with a reply id as public fields, both null until set, and prints both
 * in toString.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

public class SolicitDetailParam {

    public String solicitId;
    public String solicitReplyId;

    @Override
    public String toString() {
        return "SolicitDetailParam{" +
                "solicitId='" + solicitId + '\'' +
                ", solicitReplyId='" + solicitReplyId + '\'' +
                '}';
    }
}
