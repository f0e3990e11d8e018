/*
 * Builds date and time texts with fixed patterns and opens date or date-then-time pickers that
 * report the picked value through SelectDataListener. Every format call uses a new
 * SimpleDateFormat with Locale.CHINA. Dates come out as yyyy-MM-dd, times as yyyy-MM-dd HH:mm, and
 * the schedule variant as yyyy-MM-dd HH:mm:ss. The date-time picker opens its time dialog only
 * after a date is set, and both steps write into one shared Calendar.
 */
package com.sysafen.anywher.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: dates as yyyy-MM-dd, times as yyyy-MM-dd HH:mm; pickers hand the picked text to a
 * SelectDataListener.
 */
public class DateUtil {

    /**
     * Receives the picked value already formatted as text, not as a Date.
     */
    public interface SelectDataListener {
        void pickData(String data);
    }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * calls or threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss[.S]") cut to "yyyy-MM-dd HH:mm" for lists.
     */
    public static String TimeFormatter(String time) {
        // A 19-character text in the yyyy-MM-dd HH:mm:ss form keeps its first 16 characters and
        // loses the seconds; null and texts of 16 characters or fewer come back unchanged.
        if (time != null && time.length() > 16) {
            return time.substring(0, 16);
        }
        return time;
    }

    public static String getNowDate() {
        return format("yyyy-MM-dd", new Date());
    }

    public static String getNowDateTime() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /**
     * Unlike getNowDateTime, this keeps the seconds.
     */
    public static String getNowDateTimeSchedule() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static String getTime(Date date) {
        return format("yyyy-MM-dd HH:mm", date);
    }

    public static String getTimeForTimeSelector(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * The picker starts on today's date. DatePicker months are 0-based, as Calendar.set expects,
     * so the month passes through unchanged.
     */
    public static void showDataPickDialog(Context context, final SelectDataListener listener) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                listener.pickData(format("yyyy-MM-dd", calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void showDataTimePickDialog(final Context context, final SelectDataListener listener) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                // The time dialog opens only after a date is set; if it is cancelled, the listener
                // is never called. It starts at the current hour and minute and uses 24-hour mode.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // The seconds left over from Calendar.getInstance are dropped, because
                        // getTime formats only to the minute.
                        listener.pickData(getTime(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The press start time of an opinion collection: date and time, as getNowDateTime writes it.
     */
    public static void showCollectDataTimePickDialog(Context context, SelectDataListener listener) {
        // Uses the same date-then-time flow, so the text has the yyyy-MM-dd HH:mm form.
        showDataTimePickDialog(context, listener);
    }
}
