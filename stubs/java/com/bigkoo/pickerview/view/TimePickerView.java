// Replacement, for this project, of the com.bigkoo.pickerview library's TimePickerView (no
// registry serves it), written from the app's callers: a dialog with a title bar (取消, the
// title, 确定) over a year/month/day picker; 确定 hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog mDialog;

    public TimePickerView(final TimePickerBuilder builder) {
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = new TextView(builder.context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor);
        cancel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        final TextView submit = new TextView(builder.context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        submit.setPadding(pad, pad, pad, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final DatePicker picker = new DatePicker(builder.context);
        root.addView(picker);
        mDialog.setContentView(root);
        // Without isDialog this stub still uses a Dialog, only moved to the bottom of the screen;
        // the library instead adds the picker to the activity's decor view, and uses a Dialog only
        // when isDialog is true.
        if (!builder.isDialog) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                mDialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(date.getTime(), submit);
                }
            }
        });
    }

    public void show() {
        mDialog.show();
    }
}
