package com.sysafen.anywher.ui.schedule.event;

/**
 * Filters of the public schedule search, posted by OpenScheduleDialog. A null field is not sent.
 */
public class SearchOpenScheduleEvent {

    public SearchOpenScheduleEvent(String title, String startDate, String endDate) {
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String title;
    public String startDate;
    public String endDate;
}
