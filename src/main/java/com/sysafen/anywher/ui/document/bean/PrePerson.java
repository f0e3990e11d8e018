/*
 * Describes a preset handler: an organ name and id, a department id, a corporate id and two
 * department display strings, all kept and printed as plain strings.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 预置处理人员
 */
public class PrePerson {

    public String depInfoDisplay2;
    public String organName;
    public String depInfoDisplay1;
    public String organId;
    public String depOrganId;
    public String cropOrganId;


    @Override
    public String toString() {
        return "PrePerson{" +
                "depInfoDisplay2='" + depInfoDisplay2 + '\'' +
                ", organName='" + organName + '\'' +
                ", depInfoDisplay1='" + depInfoDisplay1 + '\'' +
                ", organId='" + organId + '\'' +
                ", depOrganId='" + depOrganId + '\'' +
                ", cropOrganId='" + cropOrganId + '\'' +
                '}';
    }
}
