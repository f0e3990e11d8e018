package com.sysafen.anywher.ui.email.bean;

import java.io.Serializable;

/**
 * Response of queryMailDetail.jsp: a status flag and the mail. The mail is passed on to
 * EmailEditActivity as an Intent extra when it is forwarded.
 */
public class EmailDetailBean {
    private boolean status;
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String subject;
        private String sender;
        private String receiver;
        private String content;
        private String receiverOrganId;

        public String getSubject() {
            return subject;
        }

        public String getSender() {
            return sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getContent() {
            return content;
        }

        public String getReceiverOrganId() {
            return receiverOrganId;
        }
    }
}
