/*
 * Holds a single success flag, false by default, which toString prints.
 */
package com.sysafen.anywher.ui.meeting.bean;

public class SignPersonSave {

    public boolean success;

    @Override
    public String toString() {
        return "SignPersonSave{" +
                "success=" + success +
                '}';
    }
}
