// Replacement, for this project, of the com.lxj.xpopupext library's TimePickerPopup (no registry
// serves it): a date picker (with a time picker too in mode YMDHM) and 取消/确定 buttons; each
// change is reported to onTimeChanged, and 确定 closes the popup and hands the date to
// onTimeConfirm.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BasePopupView {

    /**
     * Only two modes here, unlike the xpopupext library's Mode, which also has others such as Y,
     * YM, YMDH and YMDHMS.
     */
    public enum Mode { YMD, YMDHM }

    private Mode mMode = Mode.YMD;
    private TimePickerListener mListener;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private boolean mBuilt;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setMode(Mode mode) {
        mMode = mode;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public BasePopupView show() {
        // The view is built on the first show only, so a setMode or listener change after that
        // does not rebuild it; the listener is read at each event, but the mode is not.
        if (!mBuilt) {
            mBuilt = true;
            build();
        }
        return super.show();
    }

    private Date picked() {
        Calendar date = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so every reported date has none, even in YMDHM.
        date.clear();
        date.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mTimePicker != null) {
            date.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
            date.set(Calendar.MINUTE, mTimePicker.getMinute());
        }
        return date.getTime();
    }

    private void build() {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(dp(16), dp(12), dp(16), dp(12));
        final TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFF057DFF);
        confirm.setPadding(dp(16), dp(12), dp(16), dp(12));
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        box.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar now = Calendar.getInstance();
        mDatePicker = new DatePicker(context);
        mDatePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (mListener != null) {
                            mListener.onTimeChanged(picked());
                        }
                    }
                });
        box.addView(mDatePicker);
        if (mMode == Mode.YMDHM) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hour, int minute) {
                    if (mListener != null) {
                        mListener.onTimeChanged(picked());
                    }
                }
            });
            box.addView(mTimePicker);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onTimeConfirm(picked(), confirm);
                }
            }
        });
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
