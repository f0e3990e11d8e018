/*
 * Shows date and time pickers that write the chosen value into a text view. Both showPickerDialog
 * overloads open a date picker seeded with the current date. When a date is set, they store it
 * zero-padded as yyyy-MM-dd plus a trailing space in the static pickerTime. They then open a
 * 24-hour time picker through showTimePicker, which appends HH:mm and sets the text. Because
 * pickerTime is static, every chained pick in the process shares one buffer. pickerDayDialog opens
 * a plain date picker that either writes an unpadded date or hands the result to a caller's
 * listener.
 */
package com.sysafen.anywher.widget.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.icu.util.Calendar;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sysafen.anywher.utils.LogUtil;

public class DateTimeDialog {
    /**
     * Date prefix written by the date listener and completed by the time listener; each
     * showPickerDialog call clears it first.
     */
    private static String pickerTime = "";
    /**
     * Compact date form, year, month and day with no separators plus a trailing space, written
     * alongside pickerTime.
     */
    private static String pickerTimePost = "";

    public static void showPickerDialog(final Context context, final TextView tv) {
        pickerTime = "";
        pickerTimePost = "";
        final Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and the picker expects it that way, so it is passed
        // through unchanged.
        DatePickerDialog datePickerDialog = new MyDatePickDialog(context,
                AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String year1 = String.valueOf(year);
                // monthOfYear is zero-based, so one is added and the result is left-padded to two
                // digits: index 2 becomes 3, then "03"; index 10 becomes "11" with no padding.
                String month = String.valueOf(monthOfYear + 1).length() == 1 ? ("0" + (String.valueOf(monthOfYear + 1))) : (String.valueOf(monthOfYear + 1));
                // Single-digit days gain a leading zero, so 7 becomes "07" while 17 stays "17".
                String day = String.valueOf(dayOfMonth).length() == 1 ? ("0" + dayOfMonth) : String.valueOf(dayOfMonth);
                // The trailing space separates the date from the time that showTimePicker appends
                // later.
                pickerTime = year1 + "-" + month + "-" + day + " ";
                pickerTimePost = year1 + month + day + " ";
                LogUtil.d("DateTimeDialog", "in TimePickerDialog");
                // The same calendar seeds the time picker, so it opens at the hour and minute when
                // this method was called, not when the date was chosen.
                showTimePicker(context, tv, calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * An EditText argument resolves here as the more specific overload; the flow matches the
     * TextView version except for the log line.
     */
    public static void showPickerDialog(final Context context, final EditText tv) {
        pickerTime = "";
        pickerTimePost = "";
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new MyDatePickDialog(context,
                AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String year1 = String.valueOf(year);
                String month = String.valueOf(monthOfYear + 1).length() == 1 ? ("0" + (String.valueOf(monthOfYear + 1))) : (String.valueOf(monthOfYear + 1));
                String day = String.valueOf(dayOfMonth).length() == 1 ? ("0" + dayOfMonth) : String.valueOf(dayOfMonth);
                pickerTime = year1 + "-" + month + "-" + day + " ";
                pickerTimePost = year1 + month + day + " ";
                showTimePicker(context, tv, calendar);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour picker (the final true) and, on confirm, completes pickerTime and shows it
     * in tv; cancelling leaves tv untouched.
     */
    private static void showTimePicker(final Context context, final TextView tv, Calendar calendar) {
        new TimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        String hourOfDayString = String.valueOf(hourOfDay).length() == 1 ? ("0" + hourOfDay) : String.valueOf(hourOfDay);
                        String minuteString = String.valueOf(minute).length() == 1 ? ("0" + minute) : String.valueOf(minute);
                        // This appends rather than assigns, so pickerTime must already hold the
                        // date prefix from onDateSet; 9:05 is added as "09:05".
                        pickerTime += hourOfDayString + ":" + minuteString;
                        tv.setText(pickerTime);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Seeds the picker from the caller's calendar and writes an unpadded year-month-day, so month
     * index 2 and day 7 end in "-3-7".
     */
    public static void pickerDayDialog(final Context context,
                                       final TextView tv, final Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        tv.setText(date);
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.show();
    }

    /**
     * Starts at today's date and leaves all formatting, including the zero-based month, to the
     * caller's listener.
     */
    public static void pickerDayDialog(final Context context,
                                       DatePickerDialog.OnDateSetListener dateSetListener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.show();
    }
}
