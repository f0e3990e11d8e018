/*
 * Carries up to ten string ids for a process step, covering process and activity definitions,
 * form, form data, assignment and process instance, built through four constructors that each fill
 * a different subset. Fields a constructor skips stay null. All parameters are Strings, so the
 * compiler cannot catch an argument passed in the wrong position.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

public class BpmUrlData implements Serializable{
    public String taskType;    //任务状态
    public String procDefUniqueId;
    public String procDefId;
    public String startActDefUniqueId ;//开始的
    public String actDefUniqueId;
    public String actDefId;
    public String formId;
    public String formDataId;
    public String assignmentId;
    public String processId;

    /**
     * Fills every field except processId.
     */
    public BpmUrlData(String taskType, String procDefUniqueId, String procDefId, String startActDefUniqueId, String actDefUniqueId, String actDefId, String formId, String formDataId, String assignmentId) {
        this.taskType = taskType;
        this.procDefUniqueId = procDefUniqueId;
        this.procDefId = procDefId;
        this.startActDefUniqueId = startActDefUniqueId;
        this.actDefUniqueId = actDefUniqueId;
        this.actDefId = actDefId;
        this.formId = formId;
        this.formDataId = formDataId;
        this.assignmentId = assignmentId;
    }

    /**
     * Fills all ten fields, in declaration order.
     */
    public BpmUrlData(String taskType, String procDefUniqueId, String procDefId, String startActDefUniqueId, String actDefUniqueId, String actDefId, String formId, String formDataId, String assignmentId, String processId) {
        this.taskType = taskType;
        this.procDefUniqueId = procDefUniqueId;
        this.procDefId = procDefId;
        this.startActDefUniqueId = startActDefUniqueId;
        this.actDefUniqueId = actDefUniqueId;
        this.actDefId = actDefId;
        this.formId = formId;
        this.formDataId = formDataId;
        this.assignmentId = assignmentId;
        this.processId = processId;
    }

    /**
     * Leaves assignmentId and processId null.
     */
    public BpmUrlData(String taskType, String procDefUniqueId, String procDefId, String startActDefUniqueId, String actDefUniqueId, String actDefId, String formId, String formDataId) {
        this.taskType = taskType;
        this.procDefUniqueId = procDefUniqueId;
        this.procDefId = procDefId;
        this.startActDefUniqueId = startActDefUniqueId;
        this.actDefUniqueId = actDefUniqueId;
        this.actDefId = actDefId;
        this.formId = formId;
        this.formDataId = formDataId;
    }

    /**
     * Parameter order differs from the other constructors: there is no procDefId or
     * startActDefUniqueId, and assignmentId comes before formDataId, so passing (..., formId,
     * formDataId, assignmentId) stores those two swapped.
     */
    public BpmUrlData(String taskType, String procDefUniqueId, String actDefUniqueId, String actDefId, String formId, String assignmentId, String formDataId) {
        this.taskType = taskType;
        this.procDefUniqueId = procDefUniqueId;
        this.actDefUniqueId = actDefUniqueId;
        this.actDefId = actDefId;
        this.formId = formId;
        this.assignmentId = assignmentId;
        this.formDataId = formDataId;
    }

    @Override
    public String toString() {
        // Prints the first eight fields in declaration order.
        return "BpmUrlData{" +
                "taskType='" + taskType + '\'' +
                ", procDefUniqueId='" + procDefUniqueId + '\'' +
                ", procDefId='" + procDefId + '\'' +
                ", startActDefUniqueId='" + startActDefUniqueId + '\'' +
                ", actDefUniqueId='" + actDefUniqueId + '\'' +
                ", actDefId='" + actDefId + '\'' +
                ", formId='" + formId + '\'' +
                ", formDataId='" + formDataId + '\'' +
                '}';
    }
}
