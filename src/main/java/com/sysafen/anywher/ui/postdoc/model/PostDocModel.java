/*
 * Static helpers that build each endpoint URL from the base URL in IPConfig and hand the request
 * to NetworkUtil, which reports the outcome to the caller's Callback. The class keeps no state, so
 * each method is one independent request and can be called in any order. Most methods send their
 * arguments as a string map; saveAndSendNewTask and stagingNewTask instead put one URL-encoded
 * JSON string in the query and pass a null map. getMobileNo is the only method that reads local
 * data: it takes the organ id from the stored login result.
 */
package com.sysafen.anywher.ui.postdoc.model;

import android.net.Uri;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;

public class PostDocModel {

    /**
     * Sends the process definition id by GET and leaves parsing of the reply to the callback's
     * type.
     */
    public static void createNewTask(String text, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/createNewTask";
        HashMap<String, String> value = new HashMap<>();
        value.put("procDefUniqueId", text);
        NetworkUtil.get(url, value, callback);
    }

    /**
     * Despite its name, this calls the getActivityInfo command by GET, with the same single
     * parameter as createNewTask.
     */
    public static void postQueryEdocNextActs(String text, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/getActivityInfo";
        HashMap<String, String> value = new HashMap<>();
        value.put("procDefUniqueId", text);
        NetworkUtil.get(url, value, callback);
    }

    public static void saveAndSendNewTask(String data, Callback callback) {
        LogUtil.e("PostDocModel","object "+data);
        // All data travels in the "json" query parameter and the parameter map is null. The string
        // is URL-encoded, so that its braces, quotes, "&", "+" and "#" reach the server as they are.
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/saveAndSendNewTask?json=" + Uri.encode(data);
        NetworkUtil.post(url, null, callback);
    }

    /**
     * Built the same way as saveAndSendNewTask, but it targets the stagingNewTask command and does
     * not log the data.
     */
    public static void stagingNewTask(String data, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/stagingNewTask?json=" + Uri.encode(data);
        // params : json
        NetworkUtil.post(url, null, callback);
    }

    /**
     * The int type is sent as its decimal text; for example, 2 becomes "2". isFilter is always
     * "1".
     */
    public static void queryNumber(int type, String procDefUniqueId,Callback callback) {
        String url = IPConfig.getBaseUrl() + "sc/command/dispatcher/com.inspur.gcloud.sc.sernumber.cmd.SerNumberDispatcherCmd/queryNumber";
        HashMap<String, String> value = new HashMap<>();
        value.put("SER_NUMBER_TYPE", String.valueOf(type));
        value.put("procDefUniqueId", procDefUniqueId);
        value.put("isFilter", String.valueOf(1));
        NetworkUtil.post(url, value, callback);
    }

    /**
     * The form id goes out under the key formDataId, not formId.
     */
    public static void getSerNumber(String serNumber, String formId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "sc/command/dispatcher/com.inspur.gcloud.sc.sernumber.cmd.SerNumberDispatcherCmd/getSerNumber";
        HashMap<String, String> value = new HashMap<>();
        value.put("serNumber", serNumber);
        value.put("formDataId", formId);
        NetworkUtil.post(url, value, callback);
    }

    /**
     * Sends an empty, non-null parameter map, so the POST carries no fields.
     */
    public static void getAllProcessList(Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/getAllProcessList";
        NetworkUtil.post(url, new HashMap<>(), callback);
    }

    public static void getMobileNo(Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/getMobileNo.jsp"; // 获取电话号码列表
        // Casts the object stored under the login-result key and reads its organ id with no null
        // checks, so the login result must already be saved.
        LoginResult bean = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        HashMap<String, String> value = new HashMap<>();
        value.put("organId", bean.userInfo.employeeOrganId);
        NetworkUtil.get(url, value, callback);
    }

    /**
     * The argument is sent as formId, although the parameter is named type.
     */
    public static void queryFormTemplate(String type, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/command/dispatcher/com.inspur.gcloud.edoc.mobile.command.GcloudAppDispatchCmd/queryFormTemplate";
        HashMap<String, String> value = new HashMap<>();
        value.put("formId", type);
        NetworkUtil.get(url, value, callback);
    }

    /**
     * The document id is sent under shareReadId.
     */
    public static void saveDaiYueFirstOpenTime(String docId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/saveDaiYueFirstOpenTime.jsp";
        HashMap<String, String> value = new HashMap<>();
        value.put("shareReadId", docId);
        NetworkUtil.get(url, value, callback);
    }

    /**
     * The document id is sent under the plain key id, unlike saveDaiYueFirstOpenTime.
     */
    public static void saveDaiBanFirstRead(String docId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/saveDaiBanFirstRead.jsp";
        HashMap<String, String> value = new HashMap<>();
        value.put("id", docId);
        NetworkUtil.get(url, value, callback);
    }

    /**
     * procId is sent as formId; the other four values keep their own names as keys.
     */
    public static void queryFormAcl(String procId, String actDefUniqueId, String procDefId, String actDefId, String assignmentId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/command/dispatcher/com.inspur.gcloud.edoc.mobile.command.GcloudAppDispatchCmd/queryFormAcl";
        HashMap<String, String> value = new HashMap<>();
        value.put("formId", procId);
        value.put("actDefUniqueId", actDefUniqueId);
        value.put("procDefId", procDefId);
        value.put("actDefId", actDefId);
        value.put("assignmentId", assignmentId);
        NetworkUtil.get(url, value, callback);
    }

    public static void queryFormId(String procDefUniqueId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/queryFormId";
        HashMap<String, String> value = new HashMap<>();
        value.put("procDefUniqueId", procDefUniqueId);
        NetworkUtil.get(url, value, callback);
    }
}
