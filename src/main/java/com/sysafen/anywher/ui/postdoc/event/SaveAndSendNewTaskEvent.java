/*
 * Event with no fields; its class alone carries the signal.
 */
package com.sysafen.anywher.ui.postdoc.event;

/**
 * @Description: 新建任务发送事件
 */
public class SaveAndSendNewTaskEvent {

    public SaveAndSendNewTaskEvent() {
    }

}
