/*
 * Holds one collected document as public string fields set by whoever parses it, and prints every
 * field in toString for logging; DocCollectAdapter shows collectTime, subject and edocStatusStr.
 */
package com.sysafen.anywher.ui.collect.bean;

public class DocCollect {

    public String id;
    public String collectTime;//收藏时间
    public String processId;
    public String subject;//公文标题
    public String edocStatusStr;//公文状态

    @Override
    public String toString() {
        return "DocCollect{" +
                "collectTime='" + collectTime + '\'' +
                ", processId='" + processId + '\'' +
                ", subject='" + subject + '\'' +
                ", edocStatusStr='" + edocStatusStr + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
