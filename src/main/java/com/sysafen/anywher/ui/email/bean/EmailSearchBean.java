/*
 * Holds a mail search response: a total count, a status flag and a list of ResultBean entries,
 * each field with a getter and a setter. ResultBean carries the same 22 values as
 * EmailBoxBean.ResultBean, but it is a separate type. It is not Serializable and has no toString.
 * One type cannot be used where the other is expected without copying each field across.
 */
package com.sysafen.anywher.ui.email.bean;

import java.util.List;

public class EmailSearchBean {
    /**
     * Unset fields take Java's defaults: 0 for totalCount, false for status and null for result.
     */
    private int totalCount;
    private boolean status;
    private List<ResultBean> result;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Reads false when setStatus has never been called.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the given reference. getResult returns it as is, so the caller and this bean share
     * one list.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Unlike EmailBoxBean.ResultBean this class does not implement Serializable, so Java
     * serialization of it fails with NotSerializableException.
     */
    public static class ResultBean {

        private String msgType;
        private String ENVELOPE_ID;
        private String msgId;
        private String title;
        /**
         * ROWNUM_ is the only int. Every other field is a String and stays null until set.
         */
        private int ROWNUM_;
        private String PARTY_TYPE;
        private String SEND_TIME;
        private String PARTY_NAME;
        private String CREATE_TIME;
        /**
         * MSG_ID and msgId, STAT and stat, SEND_TIME and sendTime, and ENVELOPE_ID and envId are
         * separate fields. Setting one does not touch the other.
         */
        private String MSG_ID;
        private String stat;
        private String ATOM_TASK;
        private String SENDER;
        private String UPDATE_TIME;
        private String envId;
        private String ACTOR_ROLE;
        private String sendTime;
        private String bizType;
        private String hasAttach;
        private String STAT;
        private String PARTY_ID;
        private String DELIVERY_MODE;

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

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
         * getMSG_ID and getMsgId differ only in letter case but read different fields.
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

        /**
         * getSendTime reads sendTime, not SEND_TIME, which has its own getter above.
         */
        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        /**
         * Kept as a String. No conversion to boolean is done here.
         */
        public String getHasAttach() {
            return hasAttach;
        }

        public void setHasAttach(String hasAttach) {
            this.hasAttach = hasAttach;
        }

        /**
         * getSTAT reads STAT, while getStat reads the separate stat field.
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
    }
}
