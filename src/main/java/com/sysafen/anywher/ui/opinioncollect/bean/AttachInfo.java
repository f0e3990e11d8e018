/*
 * Holds one attachment record as plain public fields with no validation, plus a toString that
 * prints every field for logging. The class is Serializable, so instances can go through Java
 * serialization.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import java.io.Serializable;

public class AttachInfo implements Serializable {
    public String id;
    //业务单据id
    public String businessId;
    public String businessType;
    public String attachName;
    /**
     * Typed as Object, like lastUpdateBy, lastUpdateTime, downUrl and delUrl, so any value can be
     * stored here. Each must be Serializable at run time, or Java serialization of an AttachInfo
     * throws NotSerializableException.
     */
    public Object attachNameSave;
    public String attachType;
    public String attachSize;
    public String attachPath;
    public String createId;
    public String createName;
    public String createTime;
    public Object lastUpdateBy;
    public Object lastUpdateTime;
    public String status;
    /**
     * A boxed Integer, so it may be null, and unboxing it to int would then throw
     * NullPointerException.
     */
    public Integer attachNo;
    public Object downUrl;
    public Object delUrl;

    @Override
    public String toString() {
        return "AttachInfo{" +
                "id='" + id + '\'' +
                ", businessId='" + businessId + '\'' +
                ", businessType='" + businessType + '\'' +
                ", attachName='" + attachName + '\'' +
                ", attachNameSave=" + attachNameSave +
                ", attachType='" + attachType + '\'' +
                ", attachSize='" + attachSize + '\'' +
                ", attachPath='" + attachPath + '\'' +
                ", createId='" + createId + '\'' +
                ", createName='" + createName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lastUpdateBy=" + lastUpdateBy +
                ", lastUpdateTime=" + lastUpdateTime +
                ", status='" + status + '\'' +
                ", attachNo=" + attachNo +
                ", downUrl=" + downUrl +
                ", delUrl=" + delUrl +
                '}';
    }
}
