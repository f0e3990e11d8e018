/*
 * Login screen: reads a user name and password, sends them through UserModel.login and, on
 * success, stores the returned user info and opens MainActivity. A remember-password checkbox is
 * kept in SharedPreferences. When that flag is set, initData refills both fields from the saved
 * values and logs in at once, without a tap. initData relies on mIsRemember having been loaded in
 * initView. Extra listeners open the server settings screen and, after three taps on a label, the
 * config screen.
 */
package com.sysafen.anywher.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.ui.user.callback.LoginCallback;
import com.sysafen.anywher.ui.user.model.UserModel;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.ForgetPasswordDialog;

import java.util.List;

/**
 * 功能：登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cb_password)
    CheckBox cb_password;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindViews({R.id.email, R.id.password})
    List<EditText> user_views;

    @BindString(R.string.login_input_error_msg)
    String login_input_error_msg;

    private boolean mIsRemember;
    /**
     * Counts taps on the config label; it resets only on reaching 3, so taps spread over any
     * length of time add up while the screen lives.
     */
    private int mConfigTapCount = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Defaults to false when never saved; the cast expects a Boolean, which is what the
        // checkbox listener stores.
        mIsRemember = (boolean) SharedPreferencesUtils.getParam(Constants.IS_REMEMBER_PW, false);

        // Three taps on the label open the config screen
        findViewById(R.id.tv_config).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mConfigTapCount++;
                // The third tap opens the config screen and resets the count, so taps four to six
                // open it again.
                if (mConfigTapCount == 3) {
                    mConfigTapCount = 0;
                    ConfigActivity.Companion.actionStart(v.getContext());
                }
            }
        });

        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ForgetPasswordDialog.startActivity(view.getContext());
            }
        });
    }

    @Override
    public void initData() {
        setTitle("登录");
        cb_password.setChecked(mIsRemember);
        btn_login.setOnClickListener(this);

        findViewById(R.id.tv_set_up_server).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        startActivity(new Intent(LoginActivity.this, SettingActivity.class));
                    }
                });

        cb_password.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The choice is saved as soon as the box changes, not only after a successful
                // login.
                SharedPreferencesUtils.setParam(Constants.IS_REMEMBER_PW, isChecked);
                mIsRemember = isChecked;
            }
        });

        // Auto-login with the saved values. Empty strings are used if nothing was saved, and
        // unlike the button path these values are not trimmed or checked for emptiness.
        if (mIsRemember) {
            user_views.get(0).setText((String) SharedPreferencesUtils.getParam(Constants.KEY_USER_NAME, ""));
            user_views.get(1).setText((String) SharedPreferencesUtils.getParam(Constants.KEY_PASSWORD, ""));
            login(user_views.get(0).getText().toString(), user_views.get(1).getText().toString());
        }
    }

    @Override
    public boolean isShowTitlebar() {
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so input made only of spaces counts as empty and is
                // rejected before any request.
                String username = user_views.get(0).getText().toString().trim();
                String password = user_views.get(1).getText().toString().trim();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    ToastUtils.show(login_input_error_msg);
                    return;
                }
                login(username, password);
                break;
            case R.id.iv_right_001:
                startActivity(new Intent(LoginActivity.this, SettingActivity.class));
                break;
        }
    }

    public void login(String userName, String password) {
        // mLoadingDialog comes from BaseActivity; it is shown here and dismissed in every callback
        // branch.
        mLoadingDialog.show();

        UserModel.login(userName, password, new LoginCallback<LoginResult>() {
            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
                // Dismissal sits in a try/catch, so any exception thrown while dismissing is only
                // printed.
                try {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(LoginResult data) {
                // Success needs both a non-empty result and status true; anything else takes the
                // failure branch.
                if (ValidateUtil.isNotEmpty(data) && data.status) {
                    ToastUtils.show("登陆成功！");
                    if (mIsRemember) {
                        // Saves the field text as it currently stands, untrimmed, rather than the
                        // trimmed values passed to login.
                        SharedPreferencesUtils.setParam(Constants.KEY_USER_NAME, user_views.get(0).getText().toString());
                        SharedPreferencesUtils.setParam(Constants.KEY_PASSWORD, user_views.get(1).getText().toString());
                    }
                    // User info is stored whether or not the remember flag is on.
                    SharedPreferencesUtils.saveObject(Constants.KEY_USER_INFO, data.userInfo);
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen, so going back from MainActivity does not
                    // return here.
                    finish();
                } else {
                    ToastUtils.show("登陆失败！");
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        });
    }

}
