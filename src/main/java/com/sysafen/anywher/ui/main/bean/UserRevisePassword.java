package com.sysafen.anywher.ui.main.bean;

/**
 * Reply of the password change: status and the message to show.
 */
public class UserRevisePassword {
    private boolean status;
    private String result;

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
