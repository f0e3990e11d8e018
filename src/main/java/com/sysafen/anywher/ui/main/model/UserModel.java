/*
 * Account and app-level requests for changing the password, reading and setting the user's phone,
 * signing out and checking for a new app version. Most calls build a URL on IPConfig.getBaseUrl()
 * and go through NetworkUtil with the caller's Callback. CheckUpdate instead builds its request
 * with OkHttpUtils so it can attach a cookie. getMobileNo and SignOut read the login result cached
 * in SharedPreferencesUtils and expect it to be there, while CheckUpdate falls back to an empty
 * token when it is missing.
 */
package com.sysafen.anywher.ui.main.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.main.bean.UserSignOut;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;

public class UserModel {

    public static void RevisePassword(String newPassword, String oldPassword, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/updatePass.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("newPassword", newPassword);
        params.put("oldPassword", oldPassword);
        // Both passwords go out as POST form fields, while the other account calls here use GET.
        NetworkUtil.post(url, params, callback);
    }

    public static void getMobileNo(Callback callback){
        String url = IPConfig.getBaseUrl()+"edoc/jsp/gcloud/mobile/getMobileNo.jsp";
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        HashMap<String, String> params = new HashMap<>();
        params.put("organId", loginResult.userInfo.employeeOrganId);
        // The organisation id comes from the cached login result, so a prior login must have
        // stored it.
        NetworkUtil.get(url,params,callback);
    }
    public static void setUserPhone(String phones,Callback callback){
        String url = IPConfig.getBaseUrl()+"edoc/jsp/gcloud/mobile/setUserPhone.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phones);
        NetworkUtil.get(url,params,callback);
    }

    public static void RevisionsUserInfo() {

    }

    public static void SignOut() {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String url = IPConfig.getBaseUrl() + "bsp/command/dispatcher/com.inspur.gcloud.bsp.mobile.command.GCloudMobileAPICommandDispatch/logout";
        HashMap<String, String> params = new HashMap<>();
        // The server learns which session to end from the stored sessionId, sent as BSPSessionId.
        params.put("BSPSessionId", loginResult.sessionId);
        // Neither callback branch changes any state or reports back, so the outcome of the logout
        // request is not visible to the caller.
        NetworkUtil.get(url, params, new XHttpCallBack<UserSignOut>() {

            @Override
            public void onSuccess(UserSignOut userSignOut, int id) {
                ValidateUtil.isNotEmpty(userSignOut);
            }
            @Override
            public void onFailure() {

            }
        });
    }

    public static void CheckUpdate(Context context, Callback callback) {
        String versionName = getVerName(context);
        LoginResult mLoginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sso_token = "";
        // Without a stored login result the token keeps its initial empty value and the version
        // check still runs.
        if (ValidateUtil.isNotEmpty(mLoginResult)) {
            sso_token = mLoginResult.sso_token;
        }
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=mobileServer.checkVersion";
        // Built directly with OkHttpUtils so a Cookie header carrying sso_token can be added; the
        // version name from getVerName goes out as versionCode.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("versionCode", versionName)
                .addParams("deviceImeiCode", "111")
                .addParams("application", "EDOC")
                .addHeader("Cookie", "sso_token=" + sso_token)
                .build()
                .execute(callback);

    }

    //获取当前版本名字
    public static String getVerName(Context context) {
        // Stays empty if the package manager cannot find this app's own package, since the
        // exception is only printed.
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

}
