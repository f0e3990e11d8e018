/*
 * Holds four workflow identifier strings in public fields set by the constructor, with a toString
 * for logging.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 流程设置网关
 */

public class ProcessEvent {
    public String actDefUniqueId;
    public String assignmentId;
    public String actDefId;
    public String procDefUniqueId;

    /**
     * Parameter order is actDefUniqueId, actDefId, assignmentId, procDefUniqueId; the two middle
     * arguments are both Strings, so swapping them at a call site would compile and silently mix
     * the IDs.
     */
    public ProcessEvent(String actDefUniqueId, String actDefId, String assignmentId, String procDefUniqueId) {
        this.actDefUniqueId = actDefUniqueId;
        this.assignmentId = assignmentId;
        this.procDefUniqueId = procDefUniqueId;
        this.actDefId = actDefId;
    }

    @Override
    public String toString() {
        // actDefId is not included here, so logged output shows only three of the four IDs.
        return "ProcessEvent{" +
                "actDefUniqueId='" + actDefUniqueId + '\'' +
                ", assignmentId='" + assignmentId + '\'' +
                ", procDefUniqueId='" + procDefUniqueId + '\'' +
                '}';
    }
}
