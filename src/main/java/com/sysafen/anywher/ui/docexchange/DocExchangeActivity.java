/*
 * Shows the document exchange menu: tapping the receive row opens DocumentReceiveActivity and
 * tapping the post row opens HdDocumentPostActivity. initView wires these taps. initData reads the
 * saved user info and login result from SharedPreferencesUtils and calls
 * DocExchangeModel.mobileLogin with the user id and sso token. The response is only logged and
 * errors are ignored, so the screen itself does not depend on that call.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DocExchangeActivity extends BaseActivity {

    /**
     * Starts the screen from any context without extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DocExchangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("公文交换");

        findViewById(R.id.rl_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DocumentReceiveActivity.startActivity(v.getContext());
            }
        });
        findViewById(R.id.rl_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HdDocumentPostActivity.startActivity(v.getContext());
            }
        });
    }

    @Override
    public void initData() {
        // Both stored objects must be present, because userInfo.userId and loginResult.sso_token
        // are read without a null check.
        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        DocExchangeModel.mobileLogin(userInfo.userId, loginResult.sso_token, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("DocExchangeActivity", "response " + response);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doc_exchange;
    }

}
