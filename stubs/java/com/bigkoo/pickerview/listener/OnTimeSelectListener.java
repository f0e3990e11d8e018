// Replacement, for this project, of the com.bigkoo.pickerview library's OnTimeSelectListener:
// gets the date picked when the picker's confirm button is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
