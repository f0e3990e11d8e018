/*
 * Three public values, limit, needTotal and start, default to 0, false and 0 until set, and
 * toString prints all three.
 */
package com.sysafen.anywher.ui.meeting.bean;

public class SignListParam {

    public int limit;
    public boolean needTotal;
    public int start;

    @Override
    public String toString() {
        return "SignListParam{" +
                "limit=" + limit +
                ", needTotal=" + needTotal +
                ", start=" + start +
                '}';
    }
}
