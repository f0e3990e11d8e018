/*
 * Runs a password reset through three UserModel calls. initData first fetches the mobile number
 * and shows it, then wires three buttons. The send-code label checks for an account, starts the
 * countdown and requests a code. The sure button checks the fields locally before sending the
 * account, new password and code. Cancel closes the screen. Server replies become toasts through
 * message, which prefers the server's own text, and the screen closes only when a reset succeeds.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.user.model.UserModel;
import com.sysafen.anywher.utils.CountDownTimerUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

/**
 * Activity laid out as a dialog: resets the password of an account with a code sent by SMS. It shows
 * the number the code goes to, the code is asked for the account, then the code and the new password
 * are verified.
 */
public class ForgetPasswordDialog extends NewBaseActivity {

    /**
     * The account is read and trimmed on both the send-code and sure clicks, so an edit made
     * between the two requests takes effect.
     */
    private EditText mEtUserId;
    private EditText mEtCode;
    private EditText mEtPassword;
    private EditText mEtPasswordConfirm;
    private TextView mTvSendCode;
    private TextView mTvMobile;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPasswordDialog.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_forget_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mEtUserId = findViewById(R.id.et_user_id);
        mEtCode = findViewById(R.id.et_code);
        mEtPassword = findViewById(R.id.et_password);
        mEtPasswordConfirm = findViewById(R.id.et_password_confirm);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvMobile = findViewById(R.id.tv_mobile);
    }

    @Override
    public void initData() {
        // Nothing else waits for this call. A failed call, an empty response or a false status
        // leaves tv_mobile with its layout text.
        UserModel.getMobileNo(new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> response, int id) {
                if (ValidateUtil.isNotEmpty(response) && response.status) {
                    mTvMobile.setText("验证码将发送至：" + response.result);
                }
            }

            @Override
            public void onFailure() {
            }
        });
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = mEtUserId.getText().toString().trim();
                // An empty account is rejected before the timer starts, so the timer runs only
                // when a request is really sent.
                if (userId.isEmpty()) {
                    ToastUtil.showShort("请输入账号");
                    return;
                }
                // Counts down 60 s, during which no other code can be asked for.
                new CountDownTimerUtils(mTvSendCode, 60000, 1000).start();
                // Neither callback cancels the timer started above, so a failed send does not end
                // the countdown early.
                UserModel.sendForgetValidCode(userId, new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<String> response, int id) {
                        ToastUtil.showShort(message(response, "验证码已发送", "验证码发送失败"));
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showShort("验证码发送失败");
                    }
                });
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = mEtUserId.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                // Unlike the account and code, the password is not trimmed. Leading and trailing
                // spaces are part of it.
                String password = mEtPassword.getText().toString();
                if (userId.isEmpty() || code.isEmpty() || password.isEmpty()) {
                    ToastUtil.showShort("请填写账号、验证码和新密码");
                    return;
                }
                // The comparison is exact and untrimmed. For example, "abc " and "abc" differ and
                // are rejected.
                if (!password.equals(mEtPasswordConfirm.getText().toString())) {
                    ToastUtil.showShort("两次密码必须为同一个密码");
                    return;
                }
                // The arguments go in the order account, password, code.
                UserModel.verifyCode(userId, password, code, new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<String> response, int id) {
                        ToastUtil.showShort(message(response, "密码重置成功", "密码重置失败"));
                        // Only a true status closes the screen. On a false status the filled-in
                        // fields stay, so the user can retry.
                        if (ValidateUtil.isNotEmpty(response) && response.status) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showShort("密码重置失败");
                    }
                });
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The server's message, else the given text for success or failure.
     */
    private static String message(ApiResponseBase<String> response, String success, String failure) {
        // Precedence works like this: a missing response gives the failure text. Otherwise a
        // non-empty server msg wins, even when the status is true. Otherwise the status picks the
        // success or failure text. For example, a false status with an empty msg gives the failure
        // text.
        if (ValidateUtil.isEmpty(response)) {
            return failure;
        }
        if (ValidateUtil.isNotEmpty(response.msg)) {
            return response.msg;
        }
        return response.status ? success : failure;
    }
}
