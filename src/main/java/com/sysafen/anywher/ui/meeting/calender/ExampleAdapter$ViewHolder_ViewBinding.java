/*
 * Fills the view holder's textViews list from a row view and clears it again on unbind.
 */
package com.sysafen.anywher.ui.meeting.calender;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class ExampleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExampleAdapter.ViewHolder target;

    public ExampleAdapter$ViewHolder_ViewBinding(ExampleAdapter.ViewHolder target, View source) {
        this.target = target;

        // The list order is meeting name, start time, address, so indexes 0 to 2 follow these ids;
        // each lookup throws if its view is missing, so no null is ever filtered out.
        target.textViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_meetingname, "field 'textViews'", AppCompatTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'textViews'", AppCompatTextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'textViews'", AppCompatTextView.class));
    }

    @Override
    public void unbind() {
        ExampleAdapter.ViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViews = null;
    }
}
