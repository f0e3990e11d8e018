/*
 * Shows the meeting detail layout with a "查看" action in the title bar that opens a dimmed popup
 * menu. initData builds the popup through initMenu before attaching the click listener, so
 * mRightMenu is already set when the action can be tapped. The popup is placed at the top-right,
 * offset 50 on x and, on y, by the title bar height plus 40 dp converted to pixels.
 */
package com.sysafen.anywher.ui.meeting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.widget.ViewMesureUtils;
import com.zyyoona7.popup.EasyPopup;

/**
 * 会议详情页面
 */
public class MeetingDetialActivity extends BaseActivity {

    EasyPopup mRightMenu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_detial;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeetingDetialActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("会议详情");
    }

    @Override
    public void initData() {
        initMenu();

        titleBarView.getTitleRightTextView().setText("查看");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setTextColor(Color.parseColor("#666666"));
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a 48-pixel title bar plus 120 pixels from dip2px gives a y offset
                // of 168.
                mRightMenu.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 50,
                        titleBarView.getLayoutParams().height+ViewMesureUtils.dip2px(v.getContext(),40));
            }
        });
    }

    private void initMenu() {
        // While the popup shows, contentView is dimmed with black at 0.4.
        mRightMenu = EasyPopup.create()
                .setContentView(this, R.layout.meeting_detial_menu)
                .setAnimationStyle(R.style.RightPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(getResources().getColor(R.color.black))
                .setDimView(contentView)
                .apply();
        mRightMenu.findViewById(R.id.document_menu_listview);
    }

}
