/*
 * Holds one mail record as 22 public fields with no accessors, and is Serializable. toString
 * prints every field.
 */
package com.sysafen.anywher.ui.email.bean;

import java.io.Serializable;

public class EmailBean implements Serializable {

    /**
     * ROWNUM_ is the only int. When unset it reads 0, while every String field reads null.
     */
    public int ROWNUM_;
    public String PARTY_TYPE;
    public String SEND_TIME;
    public String PARTY_NAME;
    public String CREATE_TIME;
    public String MSG_ID;
    public String stat;
    public String ATOM_TASK;
    public String SENDER;
    public String UPDATE_TIME;
    public String ENVELOPE_ID;
    public String ACTOR_ROLE;
    public String sendTime;
    public String bizType;
    public String envId;
    public String hasAttach;
    public String title;
    public String msgType;
    public String STAT;
    public String PARTY_ID;
    public String DELIVERY_MODE;
    /**
     * msgId and MSG_ID, stat and STAT, sendTime and SEND_TIME, and envId and ENVELOPE_ID are
     * separate fields. Nothing here copies one into its pair.
     */
    public String msgId;

    @Override
    public String toString() {
        // String values are wrapped in single quotes and ROWNUM_ is printed bare, so a null field
        // prints as 'null'.
        return "EmailBean{" +
                "bizType='" + bizType + '\'' +
                ", msgType='" + msgType + '\'' +
                ", ENVELOPE_ID='" + ENVELOPE_ID + '\'' +
                ", msgId='" + msgId + '\'' +
                ", title='" + title + '\'' +
                ", ROWNUM_=" + ROWNUM_ +
                ", PARTY_TYPE='" + PARTY_TYPE + '\'' +
                ", SEND_TIME='" + SEND_TIME + '\'' +
                ", PARTY_NAME='" + PARTY_NAME + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", MSG_ID='" + MSG_ID + '\'' +
                ", stat='" + stat + '\'' +
                ", ATOM_TASK='" + ATOM_TASK + '\'' +
                ", SENDER='" + SENDER + '\'' +
                ", UPDATE_TIME='" + UPDATE_TIME + '\'' +
                ", envId='" + envId + '\'' +
                ", ACTOR_ROLE='" + ACTOR_ROLE + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", hasAttach='" + hasAttach + '\'' +
                ", STAT='" + STAT + '\'' +
                ", PARTY_ID='" + PARTY_ID + '\'' +
                ", DELIVERY_MODE='" + DELIVERY_MODE + '\'' +
                '}';
    }
}
