/*
 * Event holding two Strings; both constructor parameters are Strings, so swapped arguments still
 * compile.
 */
package com.sysafen.anywher.ui.postdoc.event;

/**
 * @Description: 新建任务暂存待办事件
 */
public class StagingNewTaskEvent {
    public String assignmentId, processId;

    public StagingNewTaskEvent(String assignmentId, String processId) {
        this.assignmentId = assignmentId;
        this.processId = processId;
    }
}
