/*
 * Settings screen that shows the app version in tv_banben and builds two TipsView dialogs when its
 * data is initialised. Clicks from five buttons all go to one click handler, where only bt_guanyu
 * has a case; it shows the version dialog.
 */
package com.sysafen.anywher.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.app.AppWorks;
import com.sysafen.anywher.base.activity.SmartSwipeRefreshActivity;
import com.sysafen.anywher.utils.TipsView;

/**
 * 应用设置界面
 */
public class AppSettingActivity extends SmartSwipeRefreshActivity {
    @BindView(R.id.tv_banben)
    TextView tv_banben;        //版本号

    private TipsView mAboutDialog, mClearDialog;
    private String versionName = "";

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Static launcher so any Context can open this screen without building the Intent itself.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AppSettingActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("设置");
        // The version string is kept in versionName and shown in tv_banben. The about dialog text
        // fetches it again from AppWorks.
        versionName = AppWorks.VersionName(this);
        tv_banben.setText(versionName);
        mAboutDialog = new TipsView(AppSettingActivity.this, "当前版本", "移动办公平台 " + AppWorks.VersionName(this), "确定");
        mClearDialog = new TipsView(AppSettingActivity.this, "系统提示", "确定清除所有缓存？", "确定", "取消");
    }

    /**
     * Every listed id reaches this method through the binding class. Ids without a case fall to
     * default and do nothing.
     */
    @OnClick({R.id.bt_qingli, R.id.bt_kaiqishoushi, R.id.bt_shezhishoushi, R.id.bt_banben, R.id.bt_guanyu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_guanyu:
                // The listener is set again on each click, replacing the previous one. Its single
                // button only dismisses the dialog.
                mAboutDialog.setOnClickListener1(new TipsView.OnClickListener1() {
                    @Override
                    public void OnClick1(View v) {
                        mAboutDialog.dismiss();
                    }
                });
                mAboutDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }
}
