/*
 * Sends the app's HTTP requests: GET, form and JSON posts, multipart uploads and downloads. Every
 * method except downloadFile and upLoadFormFile first reads the stored login result and puts its
 * sso_token into a Cookie header. Most calls go through OkHttpUtils with a caller callback.
 * postTest, postForm and postFormFinishOrHuiQian instead build a fresh OkHttpClient and enqueue on
 * it, while the Response-returning uploadFile and uploadDocFile block until done. Upload file
 * names are URL-encoded as UTF-8 before being sent.
 */
package com.sysafen.anywher.network;

import com.google.gson.Gson;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkUtil {

    public static void get(String url, Map<String, String> params, Callback callback) {
        // Casts whatever is stored under Constants.KEY_LGOIN_RESULT; when nothing is stored, the
        // token stays empty and the header is sent as sso_token= with no value.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }
        // Unlike post, this also sends Connection: close, so the server closes the connection
        // after this reply instead of keeping it for reuse.
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .addHeader("Connection", "close")
                .build()
                .execute(callback);
    }


    public static void post(String url, Map<String, String> params, Callback callback) {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }
        // The params are sent as form body fields rather than as query parameters.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .execute(callback);
    }

    public static void postStrJson(String url, Map<String, String> params, Callback callback) {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }
        // Gson turns the map into JSON text, e.g. {a=1} becomes {"a":"1"}, and that text is sent
        // with a form-urlencoded media type.
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"))
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .execute(callback);
    }

    /**
     * Any object is serialized by Gson; a String argument picks the postJson(String, String,
     * Callback) overload instead, which sends the text unchanged rather than as a quoted JSON
     * string.
     */
    public static void postJson(String url, Object data, Callback callback) {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(data))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .execute(callback);
    }

    public static void postTest(String url, Object postData, okhttp3.Callback back) {
        LogUtil.d("NetworkUtil", "postForm url " + url);

        final MediaType JSON
                = MediaType.parse("application/json");
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }

        // A new client per call, so nothing is shared with the OkHttpUtils client; enqueue returns
        // at once, and the okhttp3 callback runs on an OkHttp worker thread, not the main thread.
        OkHttpClient client = new OkHttpClient();
        String postString = new Gson().toJson(postData);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .post(RequestBody.create(JSON, postString))
                .build();
        client.newCall(request).enqueue(back);
    }


    public static void postForm(String url, String postString, okhttp3.Callback back) {
        LogUtil.d("NetworkUtil", "postForm url " + url);
        LogUtil.d("NetworkUtil", "postForm postString " + postString);

        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }

        OkHttpClient client = new OkHttpClient();
        // The whole payload goes as one multipart field named json; postString is sent as given,
        // not re-serialized.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("json", postString)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(back);
    }

    /*结束和回签*/
    public static void postFormFinishOrHuiQian(String url, String postString, String serviceCode, okhttp3.Callback back) {
        LogUtil.d("NetworkUtil", "postString " + postString);

        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }

        OkHttpClient client = new OkHttpClient();
        // Same multipart body as postForm plus a serviceCode field.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("json", postString)
                .addFormDataPart("serviceCode", serviceCode)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(back);
    }

    public static void downloadFile(String url, FileCallBack back) {
        // Sends no Cookie header, unlike the other requests in this class.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(back);
    }

    /**
     * Blocks until the reply arrives, so it cannot run on Android's main thread; the caller owns
     * the returned Response. URLEncoder turns a name like "a b.doc" into "a+b.doc".
     */
    public static Response uploadFile(String url, Map paramsMap, File file) throws IOException {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }
       return OkHttpUtils.post()
                .url(url)
                .params(paramsMap)
                .addFile("upLoadFile", URLEncoder.encode(file.getName(), "utf-8"), file)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute();
    }

    public static void uploadFile(String url, Map paramsMap, File file, Callback back) {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }

        // Starts empty so that if encoding fails the file is still sent, with an empty name,
        // instead of the method throwing.
        String fileName = "";
        try {
            fileName = URLEncoder.encode(file.getName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url(url)
                .params(paramsMap)
                .addFile("upLoadFile", fileName, file)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute(back);
    }

    /*附件上传 doc*/
    public static Response uploadDocFile(String url, Map paramsMap, File file) throws IOException {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }

        LogUtil.e("NetworkUtil", "file.getName() length " + file.getName().length());
        // Same as the synchronous uploadFile, except the file part is named file instead of
        // upLoadFile.
        return OkHttpUtils.post()
                .url(url)
                .params(paramsMap)
                .addFile("file", URLEncoder.encode(file.getName(), "utf-8"), file)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute();
    }

    /*正文上传*/
    public static void uploadTextFile(String url, Map paramsMap, File file, Callback back) throws IOException {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }
        LogUtil.e("NetworkUtil", "file.getName() length " + file.getName().length());
        LogUtil.e("NetworkUtil", "paramsMap" + paramsMap);
        // The sent file name is fixed and URL-encoded whatever the real file is called, so every
        // upload here carries the same name.
        OkHttpUtils.post()
                .url(url)
                .params(paramsMap)
                .addFile("file", URLEncoder.encode("流程正文.doc", "utf-8"), file)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute(back);
    }

    public static void uploadAttachFile(Map paramsMap, File file, Callback back) throws IOException {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }

        // The stored base URL plus a fixed dispatcher path; when no config is stored, getBaseUrl
        // returns "" and the URL is just that path.
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        OkHttpUtils.post()
                .url(url)
                .params(paramsMap)
                .addFile("file", URLEncoder.encode(file.getName(), "utf-8"), file)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute(back);
    }

    /**
     * The caller supplies every header and the part's field name, and no session cookie is added;
     * if encoding fails, the stack trace is printed and no request is sent.
     */
    public static void upLoadFormFile(String url, Map<String, String> headers, Map<String, String> params,
                                      String fileName, File file, Callback callback) {
        try {
            OkHttpUtils.post()
                    .addFile(fileName, URLEncoder.encode(file.getName(), "utf-8"), file)
                    .url(url)
                    .params(params)
                    .headers(headers)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * json is sent unchanged with a UTF-8 JSON media type, so callers pass text that is already
     * serialized.
     */
    public static void postJson(String url, String json, Callback callback) {

        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String sstoken = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            sstoken = loginResult.sso_token;
        }
        OkHttpUtils.postString()
                .url(url)
                .content(json)
                .addHeader("Cookie", "sso_token=" + sstoken)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }
}
