/*
 * Holds one downloadable version entry: id, version code and name, device type, status, update and
 * upload times, document id and name, a version URL and an application value, all as strings, plus
 * an int state. toString prints every field.
 */
package com.sysafen.anywher.ui.document.bean;

public class YongZhongDownload {

    public String id;
    public String versionCode;
    public String versionName;
    public String versionDeviceType;
    public String versionStatus;
    public String versionUpdateTime;
    public String versionUploadTime;
    public String docId;
    public String docName;
    public String loadVersionUrl;
    public String application;

    /**
     * state is a primitive int, so a new instance starts at 0 and the field can never be null.
     */
    public int state;// 下载的状态

    @Override
    public String toString() {
        return "YongZhongDownload{" +
                "id='" + id + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionDeviceType='" + versionDeviceType + '\'' +
                ", versionStatus='" + versionStatus + '\'' +
                ", versionUpdateTime='" + versionUpdateTime + '\'' +
                ", versionUploadTime='" + versionUploadTime + '\'' +
                ", docId='" + docId + '\'' +
                ", docName='" + docName + '\'' +
                ", loadVersionUrl='" + loadVersionUrl + '\'' +
                ", application='" + application + '\'' +
                ", state=" + state +
                '}';
    }
}
