package com.sysafen.anywher.ui.email.bean;

/**
 * Response of sendMail2.jsp: only the status flag is read.
 */
public class EmailReSendBean {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
