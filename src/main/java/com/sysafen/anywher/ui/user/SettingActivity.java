/*
 * Server settings screen: it shows the saved address, port and path from IPConfig and writes
 * edited values back through IPConfig.updateIPConfig. Address and port are required; path may be
 * empty. After a save, the screen shows the loading dialog for half a second, then a success
 * message, and closes.
 */
package com.sysafen.anywher.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindViews;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.base.ipconfig.IPEntity;
import com.sysafen.anywher.utils.ComonUtil;
import com.sysafen.anywher.utils.ToastUtils;

import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindViews({R.id.setting_url, R.id.setting_port, R.id.setting_path})
    List<EditText> ip_config;

    @BindString(R.string.setting_input_error_msg)
    String input_error_msg;

    @BindString(R.string.action_success)
    String action_success;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        // Tablets get a separate layout; both layouts must contain the same view ids, because the
        // bindings require those views.
        if (ComonUtil.isPad(this)) {
            return R.layout.activity_setting_pad;
        } else {
            return R.layout.activity_setting;
        }
    }

    @Override
    public void initView() {
        findViewById(R.id.setting_save_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTitleBarTitle("设置服务器");
        IPEntity config = IPConfig.getIPConfig();
        // With no saved config, the fields keep whatever the layout defines.
        if (config != null) {
            ip_config.get(0).setText(config.ip);
            ip_config.get(1).setText(config.port);
            ip_config.get(2).setText(config.path);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_save_btn:
                String ip = ip_config.get(0).getText().toString().trim();
                String port = ip_config.get(1).getText().toString().trim();
                String path = ip_config.get(2).getText().toString().trim();
                // Path is not checked, so an empty path is saved as an empty string.
                if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
                    ToastUtils.show(input_error_msg);
                    return;
                }
                IPEntity entity = new IPEntity();
                entity.ip = ip;
                entity.path = path;
                entity.port = port;
                // The values are saved before the delay, so the new base URL takes effect even if
                // the screen is left within the half second.
                IPConfig.updateIPConfig(entity);
                mLoadingDialog.show();
                // The 500 ms delay only keeps the dialog on screen; the Handler is created on the
                // thread running onClick, which is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(action_success);
                        mLoadingDialog.dismiss();
                        finish();
                    }
                }, 500);
                break;
        }
    }
}
