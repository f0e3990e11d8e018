/*
 * Hosts a tabbed pager of meeting lists and a popup menu opened from the title bar. initView
 * builds the EasyPopup menu, and each of its three items opens another screen and then dismisses
 * the popup. initData shows the right title-bar text and makes tapping it show that popup. It then
 * attaches the page adapter to the ViewPager and links the TabLayout to the pager. mRightMenu must
 * exist before the title-bar tap, and initView creates it.
 */
package com.sysafen.anywher.ui.meeting.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.meeting.MeetingDraftActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.AlreadyMeetingNoticeActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity;
import com.sysafen.anywher.ui.meeting.adapter.MeetingSignListPageAdapter;
import com.sysafen.anywher.widget.ViewMesureUtils;
import com.zyyoona7.popup.EasyPopup;

import java.util.UUID;

public class MeetingSignListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * The popup is created once in initMenu and reused for every tap on the title-bar action.
     */
    EasyPopup mRightMenu;
    private String mUuid;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MeetingSignListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("需参与的会议");
        initMenu();
    }


    private void initMenu() {
        // setDimView limits the 0.4 black dim to contentView, which is inherited from
        // BaseActivity, while outside taps dismiss the popup.
        mRightMenu = EasyPopup.create()
                .setContentView(this, R.layout.meeting_detial_menu)
                // 设置动画
                .setAnimationStyle(R.style.RightPopAnim)
                // 是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(getResources().getColor(R.color.black))
                .setDimView(contentView)
                .apply();

        mRightMenu.findViewById(R.id.tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlreadyMeetingNoticeActivity.startActivity(v.getContext());
                mRightMenu.dismiss();
            }
        });

        mRightMenu.findViewById(R.id.tv_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingDraftActivity.startActivity(v.getContext());
                mRightMenu.dismiss();
            }
        });
        mRightMenu.findViewById(R.id.tv_new_build).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on new-meeting makes a fresh id: a random UUID with its four hyphens
                // removed, giving 32 hex characters out of 36.
                mUuid = UUID.randomUUID().toString().replace("-", "");
                MeetingEditActivity.startActivity(v.getContext(), "添加会议", mUuid, true);
                mRightMenu.dismiss();
            }
        });

    }

    @Override
    public void initData() {
        titleBarView.getTitleRightTextView().setText("操作");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Gravity.RIGHT the x offset is measured from the right edge, so the menu
                // sits 50 px in from the right; it sits below the top by the title bar's layout
                // height plus 40dp converted to pixels.
                mRightMenu.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 50, titleBarView.getLayoutParams().height + ViewMesureUtils.dip2px(v.getContext(), 40));
            }
        });
        MeetingSignListPageAdapter adapter = new MeetingSignListPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeping three pages alive on each side of the current one means switching tabs does not
        // rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);//设置预加载的页面数
        // setupWithViewPager makes the tabs from the adapter's page titles and keeps the selected
        // tab and the current page in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_sign_list;
    }
}
