/*
 * Describes one list row: process and activity definitions, form and form data ids, assignment and
 * activity ids, organ, subject, times, shared-read details and a row number. Most fields are
 * strings. Five are typed Object; they hold whatever value they are given, and toString prints
 * them unquoted through their own toString.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

public class DocumentList implements Serializable {

    public String INSTANT_LEVEL;
    public String PROCESS_TYPE;
    /**
     * Typed Object, so the stored value may be a string, a number, null or another object, and
     * callers must check its type before casting.
     */
    public Object PRE_ORGAN_NAMES;
    public Object PRE_ACT_DEF_NAMES;
    public Object ACT_WARN_TIME;
    public Object ACT_LIMIT_TIME;
    public Object DO_SERI_NO;

    public String ASSIGNMENTID;
    public String taskState;
    public String ACTIVITY_ID;
    public String SHARE_READ_USER_ID;
    public String FIRST_READ;
    public String SHAREREAD_USER_NAME;
    public String SHAREREAD_TIME;

    public String ID;
    /**
     * An int, so it reads 0 when unset rather than null.
     */
    public int ROWNUM_; //第几条
    public String PROC_DEF_ID;
    public String PROC_DEF_NAME; //流程名称
    public String CREATE_TIME;
    public String END_TIME;
    public String FORM_ID;
    public String PROCESS_ID; //流程实例ID
    public String WORD_NUMBER;
    public String ORGAN_NAME;
    public String ACT_DEF_UNIQUE_ID;
    public String ORGAN_ID;
    public String ACT_DEF_NAME;
    public String FORM_DATA_ID;
    public String PROC_CREATE_TIME; //公文发起的时间
    public String SUBJECT; //公文主体
    public String ACT_DEF_ID;
    public String PROC_DEF_UNIQUE_ID;

    @Override
    public String toString() {
        // Prints a selection of the fields in its own order, not in declaration order.
        return "DocumentList{" +
                "INSTANT_LEVEL='" + INSTANT_LEVEL + '\'' +
                ", PROC_DEF_ID='" + PROC_DEF_ID + '\'' +
                ", ROWNUM_=" + ROWNUM_ +
                ", taskState='" + taskState + '\'' +
                ", PROC_DEF_NAME='" + PROC_DEF_NAME + '\'' +
                ", PROCESS_TYPE='" + PROCESS_TYPE + '\'' +
                ", PRE_ORGAN_NAMES=" + PRE_ORGAN_NAMES +
                ", ID='" + ID + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", FORM_ID='" + FORM_ID + '\'' +
                ", PROCESS_ID='" + PROCESS_ID + '\'' +
                ", PRE_ACT_DEF_NAMES=" + PRE_ACT_DEF_NAMES +
                ", WORD_NUMBER='" + WORD_NUMBER + '\'' +
                ", ASSIGNMENTID='" + ASSIGNMENTID + '\'' +
                ", ACTIVITY_ID='" + ACTIVITY_ID + '\'' +
                ", ACT_WARN_TIME=" + ACT_WARN_TIME +
                ", ORGAN_NAME='" + ORGAN_NAME + '\'' +
                ", ACT_LIMIT_TIME=" + ACT_LIMIT_TIME +
                ", ACT_DEF_UNIQUE_ID='" + ACT_DEF_UNIQUE_ID + '\'' +
                ", ORGAN_ID='" + ORGAN_ID + '\'' +
                ", ACT_DEF_NAME='" + ACT_DEF_NAME + '\'' +
                ", FORM_DATA_ID='" + FORM_DATA_ID + '\'' +
                ", PROC_CREATE_TIME='" + PROC_CREATE_TIME + '\'' +
                ", SUBJECT='" + SUBJECT + '\'' +
                ", DO_SERI_NO=" + DO_SERI_NO +
                ", ACT_DEF_ID='" + ACT_DEF_ID + '\'' +
                ", PROC_DEF_UNIQUE_ID='" + PROC_DEF_UNIQUE_ID + '\'' +
                '}';
    }

    //    搜索关键词专用
    public String PROC_END_TIME; //公文结束时间
    public String COME_ORGAN; //来文单位
    public String DRAFTER_ORGAN_NAME;//起草部门
    public String OPEN_TIME;//打开时间
    public String READ_TIME;//阅读时间
    public String PROC_TYPE_ID;
}
