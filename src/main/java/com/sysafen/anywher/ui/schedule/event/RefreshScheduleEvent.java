/*
 * Carries no data; subscribers reload their lists when one arrives.
 */
package com.sysafen.anywher.ui.schedule.event;

public class RefreshScheduleEvent {
}
