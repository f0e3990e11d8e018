/*
 * Holds a group's name, SEQ and id as strings, so any sort on SEQ compares text, where "10" comes
 * before "9", unless the value is parsed first.
 */
package com.sysafen.anywher.ui.main.bean;

public class HrGroupBean {

    public String GROUP_NAME;
    public String SEQ;
    public String GROUP_ID;

    @Override
    public String toString() {
        return "HrGroupBean{" +
                "GROUP_NAME='" + GROUP_NAME + '\'' +
                ", SEQ='" + SEQ + '\'' +
                ", GROUP_ID='" + GROUP_ID + '\'' +
                '}';
    }
}
