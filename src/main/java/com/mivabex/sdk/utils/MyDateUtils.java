/*
 * Formats a date as yyyy-MM-dd HH:mm:ss with a new formatter each call, in the default time zone.
 */
package com.mivabex.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyDateUtils {

    public static String date2Str(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
