package com.sysafen.anywher.ui.email.bean;

/**
 * Response of saveMail2.jsp: only the status flag is read.
 */
public class EmailSaveBean {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
