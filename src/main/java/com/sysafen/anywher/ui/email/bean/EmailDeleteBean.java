package com.sysafen.anywher.ui.email.bean;

/**
 * Response of delmail.jsp: a status flag and a message that the screens toast.
 */
public class EmailDeleteBean {
    private boolean status;
    private String result;

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
