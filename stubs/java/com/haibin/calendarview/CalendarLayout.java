// Replacement, for this project, of the com.haibin.calendarview library's CalendarLayout,
// written from the app's callers: the vertical container of a CalendarView and the content
// below it. The calendar shows its whole month, so the layout is expanded; expand() shows the
// calendar again if it was hidden.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        CalendarView calendar = findCalendar();
        return calendar == null || calendar.getVisibility() == VISIBLE;
    }

    public boolean expand() {
        CalendarView calendar = findCalendar();
        if (calendar == null || calendar.getVisibility() == VISIBLE) {
            return false;
        }
        calendar.setVisibility(VISIBLE);
        return true;
    }

    private CalendarView findCalendar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }
}
