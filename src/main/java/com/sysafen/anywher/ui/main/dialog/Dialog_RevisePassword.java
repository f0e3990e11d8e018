/*
 * Shows a dialog without a title bar that has old, new and confirm password fields and commit and
 * close buttons. On commit the three inputs are trimmed and checked, the old password is encoded
 * with Md5PasswordEncoder and a fixed salt string, and the new password and the encoded old one go
 * to UserModel.RevisePassword. When the server reports success, the dialog closes, the passed
 * Activity finishes and LoginActivity starts; the server's result text is shown in both outcomes.
 * The views are built in onCreate, so the view fields stay null until the dialog is first shown.
 */
package com.sysafen.anywher.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.pwd.Md5PasswordEncoder;
import com.sysafen.anywher.ui.main.bean.UserRevisePassword;
import com.sysafen.anywher.ui.main.model.UserModel;
import com.sysafen.anywher.ui.user.LoginActivity;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;

public class Dialog_RevisePassword extends Dialog implements View.OnClickListener {
    private Button btn_commit_psw;
    private Button btn_finish_psw;
    /**
     * mContext inflates the layout and starts LoginActivity, while activity is the screen that
     * finishes after a successful change.
     */
    private Context mContext;
    private Activity activity;
    private EditText et_oldPassword;
    private EditText et_newPassword;
    private EditText et_confirmPassword;

    public Dialog_RevisePassword(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView, which otherwise fails with an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own drawing show instead of
        // the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // It is inflated with a null parent, so layout params on the root element are dropped and
        // the dialog window's defaults apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_revise_password, null);
        et_oldPassword = (EditText) view.findViewById(R.id.et_oldPassword);
        et_newPassword = (EditText) view.findViewById(R.id.et_newPassword);
        et_confirmPassword = (EditText) view.findViewById(R.id.et_confirmPassword);
        btn_commit_psw = (Button) view.findViewById(R.id.btn_commit_psw);
        btn_finish_psw = (Button) view.findViewById(R.id.btn_finish_psw);
        btn_commit_psw.setOnClickListener(this);
        btn_finish_psw.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Using resource ids as case labels needs them to be compile-time constants, which holds
        // in an application module but not in a library module.
        switch (v.getId()) {
            case R.id.btn_commit_psw:
                String oldPsw = et_oldPassword.getText().toString().trim();
                String newPsw = et_newPassword.getText().toString().trim();
                String confirmPsw = et_confirmPassword.getText().toString().trim();

                Md5PasswordEncoder md5Password = new Md5PasswordEncoder();
                // This runs on every commit click, before the field checks below.
                String oldPswEncoder = md5Password.encodePassword(oldPsw, "PASSWORD_SALT_PLACEHOLDER");

                // Any field that is empty after trimming brings up a prompt to enter a correct
                // password; for example, an old password of three spaces trims to empty and is
                // rejected.
                if (oldPsw.equals("")|| newPsw.equals("") || confirmPsw.equals("")) {
                    ToastUtils.show("请填写正确的密码");
                } else {
                    // The request is sent only when the new password matches its confirmation;
                    // otherwise a toast says the two entries must be the same. The new password is
                    // not compared with the old one.
                    if (newPsw.equals(confirmPsw)){
                        postRevisePassword(newPsw, oldPswEncoder);
                    }else {
                        ToastUtils.show("两次密码必须为同一个密码");
                    }
                }
                break;
            case R.id.btn_finish_psw:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The request is asynchronous, so the dialog stays open while it runs and the callback decides
     * whether to close it.
     */
    private void postRevisePassword(String newPsw, String oldPswEncoder) {

        UserModel.RevisePassword(newPsw, oldPswEncoder, new XHttpCallBack<UserRevisePassword>() {
            @Override
            public void onSuccess(UserRevisePassword userRevisePassword, int id) {
                // On success the dialog is dismissed before the Activity finishes, so no dialog
                // window is left attached to a finishing Activity, and then the login screen is
                // started from mContext.
                if (userRevisePassword.isStatus()){
                    dismiss();
                    activity.finish();
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                // This runs for both outcomes, so the server's result text appears after a success
                // as well as after a refusal.
                ToastUtil.showShort(userRevisePassword.getResult());
            }

            @Override
            public void onFailure() {
                // onFailure receives no details, so every failed request shows the same fixed
                // message saying the password change failed.
                ToastUtil.showShort("修改密码失败");
            }
        });
    }
}
