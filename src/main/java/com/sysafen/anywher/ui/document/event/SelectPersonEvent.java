/*
 * Field-less signal type for person selection; it carries no data.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 选人
 */

public class SelectPersonEvent {
    public SelectPersonEvent() {
    }
}
