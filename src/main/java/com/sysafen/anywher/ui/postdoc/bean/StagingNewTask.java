/*
 * Holds a staging response: a String code, ids, data version and message, plus a boxed Boolean
 * success, all printed by toString.
 */
package com.sysafen.anywher.ui.postdoc.bean;

public class StagingNewTask {

    /**
     * code : 507
     * processId : 1c2c5a74d69c4edc93f0a792dd5357c3
     * dataVersion : 0_5_5
     * success : true
     * formDataId : 810a2ed4fc8a4d43bb6956d49705e0aa
     * message : 表单校验失败
     * assignmentId : 1DEFBC32B511431788CF388EFCF5038B
     */

    public String code;
    public String processId;
    public String dataVersion;
    /**
     * This is boxed, so it can be null as well as true or false; Boolean.TRUE.equals(success)
     * tests it without unboxing a null.
     */
    public Boolean success;
    public String formDataId;
    public String message;
    public String assignmentId;

    @Override
    public String toString() {
        return "StagingNewTask{" +
                "code='" + code + '\'' +
                ", processId='" + processId + '\'' +
                ", dataVersion='" + dataVersion + '\'' +
                ", success=" + success +
                ", formDataId='" + formDataId + '\'' +
                ", message='" + message + '\'' +
                ", assignmentId='" + assignmentId + '\'' +
                '}';
    }
}
