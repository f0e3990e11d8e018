/*
 * Carries the values returned when a new task is saved: process, form data and assignment
 * identifiers, a data version, a message and a continueNext flag. All are public and printed by
 * toString.
 */
package com.sysafen.anywher.ui.document.bean;

public class SaveNewTaskResult {

    public String processId;
    public String dataVersion;
    public String formDataId;
    public boolean continueNext;
    public String message;
    public String assignmentId;

    @Override
    public String toString() {
        return "SaveNewTaskResult{" +
                "processId='" + processId + '\'' +
                ", dataVersion='" + dataVersion + '\'' +
                ", formDataId='" + formDataId + '\'' +
                ", continueNext=" + continueNext +
                ", message='" + message + '\'' +
                ", assignmentId='" + assignmentId + '\'' +
                '}';
    }
}
