/*
 * Update helpers. parseUpDateRespon pulls the download address out of the server's upgrade reply.
 * downloadApk empties the download directory and starts a GET whose response goes to the caller's
 * Callback. getUpgradeFile returns a fixed-name file in that same directory.
 */
package com.sysafen.anywher.utils;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdataUtil {

    public static String parseUpDateRespon(String update) {
        String loadVersionUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(update);
            String result=jsonObject.getString("result");
            JSONObject resultObject=new JSONObject(result);
            // "data" is read before the flag, so a reply without it fails here and yields null
            // even when no upgrade is offered.
            JSONArray jsonArray=resultObject.getJSONArray("data");
            // Only a true isUpgrage takes the first element's loadVersionUrl and URL-decodes it,
            // e.g. "a%2Fb" becomes "a/b"; otherwise null is returned.
            if(Boolean.valueOf(resultObject.getBoolean("isUpgrage"))){
                loadVersionUrl=jsonArray.getJSONObject(0).getString("loadVersionUrl");
                loadVersionUrl=URLDecoder.decode(loadVersionUrl);
            }
            LogUtil.d("UpdataUtil","url "+loadVersionUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loadVersionUrl;
    }


    public static void downloadApk(Context context,String url, Callback listener) {

        File cacheFile = new File(FileUtil.getApkDownloadPath(context));
        // Only files directly inside are deleted; a non-empty subdirectory stays because
        // File.delete fails on it.
        if (cacheFile.exists()) {
            File[] files = cacheFile.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        // This only issues the request; saving the bytes is left to listener.
        OkHttpUtils.get()
                .url(url)
                .build()
                .readTimeOut(Constants.DOWN_TIME_OUT)//读取超时单位ms
                .writeTimeOut(Constants.DOWN_TIME_OUT)//写入单位 ms
                .connTimeOut(Constants.DOWN_TIME_OUT)//超时单位ms
                .execute(listener);
    }

    public static File getUpgradeFile(Context context) {
        String cachePath = FileUtil.getApkDownloadPath(context);
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // The directory is created if missing, but the file itself is not.
        return new File(cacheFile, "anywher_upgrade.apk");
    }

}
