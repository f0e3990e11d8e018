/*
 * Sends user-related requests to the server: login, a mobile-number lookup, and two calls under
 * the SMS reset command. Each method joins IPConfig.getBaseUrl() with a fixed path, puts its
 * parameters in a map and sends them with NetworkUtil.get. Only login reads the reply itself: it
 * parses it into a LoginResult, stores it under Constants.KEY_LGOIN_RESULT and reports through a
 * LoginCallback. The other methods hand the caller's Callback straight to NetworkUtil, so the
 * caller parses those replies.
 */
package com.sysafen.anywher.ui.user.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.ui.user.callback.LoginCallback;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MD5Util;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;

public class UserModel {

    /**
     * Every failure path, whether network, empty reply, parse error or rejected login, ends in
     * callBack.onError.
     */
    public static void login(String account, String password, final LoginCallback<LoginResult> callBack) {
        final String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        HashMap<String, String> params = new HashMap<>();
        params.put("j_username", account);
        // The password goes out as its MD5 digest rather than as typed; verifyCode does the same.
        params.put("j_password", MD5Util.getMD5(password));
        params.put("serviceCode", "bsp.login");
        params.put("deviceImeiCode", "111");
        params.put("deviceType", "0");
        params.put("deviceVersion", "333");
        NetworkUtil.get(url, params, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> response, int id) {
                LogUtil.d("UserModel", "apiResponse" + response);
                LogUtil.d("UserModel", "apiResponse.status " + response.status);
                LogUtil.d("UserModel", "apiResponse.result " + response.result);
                // The reply's result is itself a JSON string parsed again below; a false status or
                // empty result fails without parsing.
                if (response.status && ValidateUtil.isNotEmpty(response.result)) {
                    LogUtil.d("UserModel", "on  onSuccess");
                    try {
                        // The TypeToken gives Gson the target type; malformed JSON throws and
                        // lands in the catch below.
                        LoginResult loginResult = (new Gson()).fromJson(response.result, new TypeToken<LoginResult>() {
                        }.getType());
                        LogUtil.d("UserModel", loginResult.toString());
                        if (ValidateUtil.isNotEmpty(loginResult)) {
                            if (loginResult.status) {
                                LogUtil.d("UserModel", "loginUserInfo" + loginResult);
                                // Saved before onSuccess, so code run from the callback can
                                // already read the stored login.
                                SharedPreferencesUtils.saveObject(Constants.KEY_LGOIN_RESULT, loginResult);
                                callBack.onSuccess(loginResult);
                            } else {
                                callBack.onError(loginResult.errMsg);
                            }
                        } else {
                            callBack.onError("登陆失败!");
                        }
                    } catch (Exception e) {
                        LogUtil.d("UserModel", "on  Exception");
                        e.printStackTrace();
                        callBack.onError("登陆失败!");
                    }

                } else {
                    callBack.onError("登陆失败!");
                }
            }

            @Override
            public void onFailure() {
                callBack.onError("登陆失败!");
            }
        });
    }

    /**
     * Sends an empty parameter map; the given callback handles the raw reply.
     */
    public static void getMobileNo(Callback callback) {
        NetworkUtil.get(IPConfig.getBaseUrl() + "/jsp/dcwork/mobile/mobileUser/getMobileNo.jsp", new HashMap<String, String>(), callback);
    }

    public static void sendForgetValidCode(String userId, Callback callback) {
        final String url = IPConfig.getBaseUrl() + "/bsp/command/dispatcher/com.inspur.gcloud.bsp.sms.cmd.ResetSmsDispatchCmd/sendForgetValidCode";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * Only the password is hashed; userId and code are sent unchanged.
     */
    public static void verifyCode(String userId, String password, String code, Callback callback) {
        final String url = IPConfig.getBaseUrl() + "/bsp/command/dispatcher/com.inspur.gcloud.bsp.sms.cmd.ResetSmsDispatchCmd/verifyCode";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", MD5Util.getMD5(password));
        params.put("code", code);
        NetworkUtil.get(url, params, callback);
    }
}
