/*
 * Holds one attachment's values in public fields and has no methods; attachNo is an int that
 * defaults to 0, and the Object-typed fields accept any value.
 */
package com.sysafen.anywher.ui.meeting.bean.issues;

public class IssuesAttachment {

    public String attachName;
    public Object attachNameSave;
    public String attachType;
    public String id;
    public Object lastUpdateBy;
    public Object lastUpdateTime;
    public int attachNo;
    public Object status;
    public String attachSize;
    public String createName;
    public String delUrl;
    public Object attachPath;
    public Object businessType;
    public String downUrl;
    public String createTime;
    public Object createId;
    public Object businessId;
}
