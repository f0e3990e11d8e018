/*
 * Holds a mailbox list response: a status flag, a total count and a list of ResultBean entries,
 * which EmailBoxListAdapter renders as rows. Both classes are Serializable. ResultBean keeps each
 * value in a private field with a getter and a setter, and its toString prints every field.
 */
package com.sysafen.anywher.ui.email.bean;

import java.io.Serializable;
import java.util.List;

public class EmailBoxBean implements Serializable {
    /**
     * status and totalCount have getters but no setters in this class. Left unset, they read false
     * and 0.
     */
    private boolean status;
    private int totalCount;
    /**
     * Stays null until set. setResult stores the given reference and getResult hands back that
     * same list, so changes made through either side show in both.
     */
    private List<ResultBean> result;

    public boolean isStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        // Prints only the result list, each element through ResultBean.toString, under the label
        // InBoxBean. status and totalCount are left out.
        return "InBoxBean{" +
                "result=" + result +
                '}';
    }

    public static class ResultBean implements Serializable {

        @Override
        public String toString() {
            // All 22 fields appear. Strings are wrapped in single quotes and ROWNUM_ is printed
            // bare, so unset strings print as 'null'.
            return "ResultBean{" +
                    "msgType='" + msgType + '\'' +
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
                    ", bizType='" + bizType + '\'' +
                    '}';
        }

        private String msgType;
        private String ENVELOPE_ID;
        /**
         * msgId and MSG_ID, stat and STAT, sendTime and SEND_TIME, and envId and ENVELOPE_ID are
         * distinct fields with their own accessors. Setting one leaves its pair unchanged.
         */
        private String msgId;
        private String title;
        /**
         * The only int field, so an unset value reads 0 rather than null.
         */
        private int ROWNUM_;
        private String PARTY_TYPE;
        private String SEND_TIME;
        /**
         * EmailBoxListAdapter shows this value on the name line, followed by a fixed sender label.
         */
        private String PARTY_NAME;
        /**
         * EmailBoxListAdapter passes this value through DateUtil.TimeFormatter for the time
         * column.
         */
        private String CREATE_TIME;
        private String MSG_ID;
        private String stat;
        private String ATOM_TASK;
        private String SENDER;
        private String UPDATE_TIME;
        private String envId;
        private String ACTOR_ROLE;
        private String sendTime;
        private String hasAttach;
        private String STAT;
        private String PARTY_ID;
        private String DELIVERY_MODE;
        private String bizType;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getENVELOPE_ID() {
            return ENVELOPE_ID;
        }

        public void setENVELOPE_ID(String ENVELOPE_ID) {
            this.ENVELOPE_ID = ENVELOPE_ID;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        /**
         * EmailBoxListAdapter reads this for the title line, after a fixed title prefix.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getROWNUM_() {
            return ROWNUM_;
        }

        public void setROWNUM_(int ROWNUM_) {
            this.ROWNUM_ = ROWNUM_;
        }

        public String getPARTY_TYPE() {
            return PARTY_TYPE;
        }

        public void setPARTY_TYPE(String PARTY_TYPE) {
            this.PARTY_TYPE = PARTY_TYPE;
        }

        public String getSEND_TIME() {
            return SEND_TIME;
        }

        public void setSEND_TIME(String SEND_TIME) {
            this.SEND_TIME = SEND_TIME;
        }

        public String getPARTY_NAME() {
            return PARTY_NAME;
        }

        public void setPARTY_NAME(String PARTY_NAME) {
            this.PARTY_NAME = PARTY_NAME;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        /**
         * getMSG_ID and getMsgId differ only in letter case, yet they read different fields.
         */
        public String getMSG_ID() {
            return MSG_ID;
        }

        public void setMSG_ID(String MSG_ID) {
            this.MSG_ID = MSG_ID;
        }

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }

        public String getATOM_TASK() {
            return ATOM_TASK;
        }

        public void setATOM_TASK(String ATOM_TASK) {
            this.ATOM_TASK = ATOM_TASK;
        }

        public String getSENDER() {
            return SENDER;
        }

        public void setSENDER(String SENDER) {
            this.SENDER = SENDER;
        }

        public String getUPDATE_TIME() {
            return UPDATE_TIME;
        }

        public void setUPDATE_TIME(String UPDATE_TIME) {
            this.UPDATE_TIME = UPDATE_TIME;
        }

        public String getEnvId() {
            return envId;
        }

        public void setEnvId(String envId) {
            this.envId = envId;
        }

        public String getACTOR_ROLE() {
            return ACTOR_ROLE;
        }

        public void setACTOR_ROLE(String ACTOR_ROLE) {
            this.ACTOR_ROLE = ACTOR_ROLE;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        /**
         * hasAttach is kept as a String. No conversion to boolean happens here.
         */
        public String getHasAttach() {
            return hasAttach;
        }

        public void setHasAttach(String hasAttach) {
            this.hasAttach = hasAttach;
        }

        /**
         * getSTAT reads STAT, while getStat reads stat. Picking the wrong one reads the other
         * field.
         */
        public String getSTAT() {
            return STAT;
        }

        public void setSTAT(String STAT) {
            this.STAT = STAT;
        }

        public String getPARTY_ID() {
            return PARTY_ID;
        }

        public void setPARTY_ID(String PARTY_ID) {
            this.PARTY_ID = PARTY_ID;
        }

        public String getDELIVERY_MODE() {
            return DELIVERY_MODE;
        }

        public void setDELIVERY_MODE(String DELIVERY_MODE) {
            this.DELIVERY_MODE = DELIVERY_MODE;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }
    }
}
