/*
 * Holds a date string and its week label as a plain mutable pair.
 */
package com.sysafen.anywher.ui.meeting.room;

public class DateInfo {
	private String Date;
	private String week;
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}

}
