/*
 * Shows XPopup popups at once: a year-to-minute time picker that reports through
 * TimePickerListener, and a centred titled list that reports the picked entry through
 * OnSelectListener.
 */
package com.sysafen.anywher.utils;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.util.List;

public class XPopupUtil {

    /**
     * A date and time picker (year to minute).
     */
    public static void showTimePicker(Context context, TimePickerListener listener) {
        TimePickerPopup popup = new TimePickerPopup(context)
                .setMode(TimePickerPopup.Mode.YMDHM)
                .setTimePickerListener(listener);
        // asCustom wraps the prepared picker in an XPopup, and show displays it immediately.
        new XPopup.Builder(context).asCustom(popup).show();
    }

    public static void showList(Context context, String title, List<String> items, OnSelectListener listener) {
        // Converts the list to an array because asCenterList takes a String array; the listener
        // receives the position and text of the chosen entry.
        new XPopup.Builder(context).asCenterList(title, items.toArray(new String[0]), listener).show();
    }
}
