// Plain stand-in of the document SDK's native date-time wrapper: the values kept in Java.
package com.mivabex.sdk.common;

public class DateTime {
    public int year, month, day, hour, minute, second, milliseconds;
    public short utHourOffset;
    public int utMinuteOffset;

    public DateTime() throws OFDException {
    }

    public void set(int year, int month, int day, int hour, int minute, int second, int milliseconds,
                    short utHourOffset, int utMinuteOffset) throws OFDException {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.milliseconds = milliseconds;
        this.utHourOffset = utHourOffset;
        this.utMinuteOffset = utMinuteOffset;
    }
}
