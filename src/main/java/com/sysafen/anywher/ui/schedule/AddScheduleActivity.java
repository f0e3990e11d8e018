/*
 * Opens a screen that only shows the view_edit_trip_detail layout. Its data and view setup hooks
 * are empty, so nothing is loaded or bound after the layout is set.
 */
package com.sysafen.anywher.ui.schedule;

import android.content.Context;
import android.content.Intent;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;

public class AddScheduleActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddScheduleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_edit_trip_detail;
    }

    @Override
    public void initView() {
    }
}
