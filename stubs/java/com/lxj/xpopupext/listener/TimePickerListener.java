// Replacement, for this project, of the com.lxj.xpopupext library's TimePickerListener: gets the
// date while it is being changed and the date confirmed.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}
