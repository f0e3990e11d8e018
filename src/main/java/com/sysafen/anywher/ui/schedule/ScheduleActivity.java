/*
 * Declares an empty ScheduleActivity class with no members.
 */
package com.sysafen.anywher.ui.schedule;

public class ScheduleActivity {
}
