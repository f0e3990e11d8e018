// Replacement, for this project, of the com.haibin.calendarview library's CalendarView (no
// registry serves it), written from the app's callers. Built in code: a month title with
// previous/next buttons, the week days, and the month's days; tapping a day selects it and
// reports it to the OnCalendarSelectListener. showYearSelectLayout shows a year with its twelve
// months instead: the year buttons report the year to the OnYearChangeListener, and tapping a
// month shows that month again.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFF3F8EF7;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int selYear;
    private int selMonth;
    private int selDay;
    private int panelYear;
    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;

    private final TextView mTitle;
    private final LinearLayout mMonthPanel;
    private final TextView[] mDayCells = new TextView[42];
    private final LinearLayout mYearPanel;
    private final TextView mYearTitle;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Reads no calendar attributes from attrs, so colours and sizes are the fixed values in this
     * file; the library's CalendarView takes them from its XML attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = selYear = curYear;
        shownMonth = selMonth = curMonth;
        selDay = curDay;

        mMonthPanel = new LinearLayout(context);
        mMonthPanel.setOrientation(VERTICAL);
        LinearLayout titleRow = row(context);
        titleRow.addView(cell(context, "‹", new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        }));
        mTitle = cell(context, "", null);
        titleRow.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        titleRow.addView(cell(context, "›", new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        }));
        mMonthPanel.addView(titleRow);
        LinearLayout weekRow = row(context);
        for (String name : WEEK) {
            weekRow.addView(cell(context, name, null));
        }
        mMonthPanel.addView(weekRow);
        // The stub shows a fixed grid and changes month only through the ‹ and › cells, where the
        // library pages months by swiping.
        for (int r = 0; r < 6; r++) {
            LinearLayout dayRow = row(context);
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                mDayCells[index] = cell(context, "", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDay(index);
                    }
                });
                dayRow.addView(mDayCells[index]);
            }
            mMonthPanel.addView(dayRow);
        }
        addView(mMonthPanel);

        mYearPanel = new LinearLayout(context);
        mYearPanel.setOrientation(VERTICAL);
        mYearPanel.setVisibility(GONE);
        LinearLayout yearRow = row(context);
        yearRow.addView(cell(context, "‹", new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYear(panelYear - 1);
            }
        }));
        mYearTitle = cell(context, "", null);
        yearRow.addView(mYearTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        yearRow.addView(cell(context, "›", new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeYear(panelYear + 1);
            }
        }));
        mYearPanel.addView(yearRow);
        for (int r = 0; r < 3; r++) {
            LinearLayout monthRow = row(context);
            for (int c = 0; c < 4; c++) {
                final int month = r * 4 + c + 1;
                monthRow.addView(cell(context, month + "月", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shownYear = panelYear;
                        shownMonth = month;
                        mYearPanel.setVisibility(GONE);
                        mMonthPanel.setVisibility(VISIBLE);
                        showMonth();
                    }
                }));
            }
            mYearPanel.addView(monthRow);
        }
        addView(mYearPanel);
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void showYearSelectLayout(int year) {
        panelYear = year;
        mYearTitle.setText(year + "年");
        mMonthPanel.setVisibility(GONE);
        mYearPanel.setVisibility(VISIBLE);
    }

    private void changeYear(int year) {
        panelYear = year;
        mYearTitle.setText(year + "年");
        if (mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    private void moveMonth(int delta) {
        int months = shownYear * 12 + (shownMonth - 1) + delta;
        shownYear = months / 12;
        shownMonth = months % 12 + 1;
        showMonth();
    }

    private int firstCellOffset() {
        return new GregorianCalendar(shownYear, shownMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return new GregorianCalendar(shownYear, shownMonth - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void showMonth() {
        mTitle.setText(shownYear + "年" + shownMonth + "月");
        int offset = firstCellOffset();
        int days = daysInMonth();
        for (int i = 0; i < mDayCells.length; i++) {
            TextView cell = mDayCells[i];
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setEnabled(inMonth);
            boolean selected = inMonth && shownYear == selYear && shownMonth == selMonth && day == selDay;
            boolean today = inMonth && shownYear == curYear && shownMonth == curMonth && day == curDay;
            cell.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : today ? SELECTED_COLOR : Color.BLACK);
        }
    }

    private void selectDay(int index) {
        int day = index - firstCellOffset() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        selYear = shownYear;
        selMonth = shownMonth;
        selDay = day;
        showMonth();
        // Only onCalendarSelect is ever called here, always with isClick true.
        // onCalendarOutOfRange never fires, because the stub has no date range; the library
        // reports taps outside its set range through it.
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(new Calendar(selYear, selMonth, selDay), true);
        }
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static TextView cell(Context context, String text, OnClickListener listener) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (listener != null) {
            cell.setOnClickListener(listener);
        }
        return cell;
    }
}
