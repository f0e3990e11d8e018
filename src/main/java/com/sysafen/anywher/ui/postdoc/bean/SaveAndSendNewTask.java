/*
 * Holds five public String fields returned together, and toString prints every one of them,
 * labelled saveAndSendNewTask, for logging.
 */
package com.sysafen.anywher.ui.postdoc.bean;

public class SaveAndSendNewTask {

    /**
     * processId : 4152e7d4b8534d7eb3539b7dbdd30f8f
     * dataVersion : 0_8_11
     * formDataId : c8c0d0ccc3e04f7d85697afb70c85392
     * message : 该文件已经存在
     * assignmentId : 4D6E10B353CA4514A6C415715B6D2890
     */
    public String processId;
    /**
     * Kept as text: the sample form is digits joined by underscores, so it is never parsed as a
     * number here.
     */
    public String dataVersion;
    public String formDataId;
    public String message;
    public String assignmentId;

    @Override
    public String toString() {
        return "saveAndSendNewTask{" +
                "processId='" + processId + '\'' +
                ", dataVersion='" + dataVersion + '\'' +
                ", formDataId='" + formDataId + '\'' +
                ", message='" + message + '\'' +
                ", assignmentId='" + assignmentId + '\'' +
                '}';
    }

}
