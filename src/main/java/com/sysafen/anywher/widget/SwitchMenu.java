/*
 * Two-option toggle bar: it inflates a layout with two text tabs, styles the left one as selected,
 * and on each tab click swaps the backgrounds and text colours and notifies an optional
 * SwitchTabListener. The selected state lives only in the views' current styling, not in a field.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sysafen.anywher.R;

public class SwitchMenu extends LinearLayout implements View.OnClickListener {

    SwitchTabListener switchTabListener;
    AppCompatTextView left;
    AppCompatTextView right;

    public SwitchMenu(Context context) {
        super(context);
        init(context);
    }

    public SwitchMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Inflated without a parent, so the layout root's own layout parameters are dropped and
        // addView gives it this LinearLayout's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.meeting_or_schedule_switch, null);
        addView(view);
        left = view.findViewById(R.id.schedule);
        right = view.findViewById(R.id.meeting);
        left.setOnClickListener(this);
        right.setOnClickListener(this);

        // Starts in the left-selected styling, the same drawables and colours a click on the left
        // tab applies.
        left.setBackgroundResource(R.drawable.shape_013);
        left.setTextColor(getResources().getColor(R.color.colorPrimary));
        right.setBackgroundResource(R.drawable.shape_014);
        right.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.schedule) {
            left.setBackgroundResource(R.drawable.shape_013);
            left.setTextColor(getResources().getColor(R.color.colorPrimary));
            right.setBackgroundResource(R.drawable.shape_014);
            right.setTextColor(getResources().getColor(R.color.white));
            // The listener is optional; clicking the tab that is already selected reapplies the
            // same styling and still calls openLeft.
            if (switchTabListener != null) {
                switchTabListener.openLeft();
            }
        } else if (id == R.id.meeting) {
            left.setBackgroundResource(R.drawable.shape_011);
            left.setTextColor(getResources().getColor(R.color.white));
            right.setBackgroundResource(R.drawable.shape_012);
            right.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (switchTabListener != null) {
                switchTabListener.openRight();
            }
        }
    }

    /**
     * openLeft follows a click on the left tab and openRight one on the right, each after the
     * styling has been updated.
     */
    public interface SwitchTabListener {
        void openLeft();

        void openRight();
    }

    public void setSwitchTabListener(SwitchTabListener switchTabListener) {
        this.switchTabListener = switchTabListener;
    }
}
