/*
 * Rounds a float to two decimals by formatting it and parsing the text back into a Double.
 */
package com.sysafen.anywher.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FormatUtil {

    /**
     * 对float小数点保留两位
     *
     * @param value
     * @return
     */
    public static Double roundToTwoDecimals(float value) {
        // Locale.US keeps "." as the decimal mark so Double.valueOf can parse it; 3.14159f gives
        // "3.14", and 0.5f gives ".50", which parses to 0.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(value));
    }

}
