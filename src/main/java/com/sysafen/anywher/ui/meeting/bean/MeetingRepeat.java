/*
 * Holds a success flag and a msg text in public fields; toString prints only success and leaves
 * msg out.
 */
package com.sysafen.anywher.ui.meeting.bean;

public class MeetingRepeat {
    public boolean success;
    public String msg;

    @Override
    public String toString() {
        return "MeetingRepeat{" +
                "success=" + success +
                '}';
    }
}
