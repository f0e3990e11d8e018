/*
 * Builds the network requests for the mail screens. Each static method joins IPConfig.getBaseUrl()
 * with a server path and packs its arguments into a string map. It then hands both to NetworkUtil
 * with the caller's callback, so results and errors reach the caller only through that callback.
 * The methods keep no state and need no call order between them. Only uploadFile bypasses
 * NetworkUtil: it posts a multipart request through OkHttpUtils with the sso_token cookie of the
 * stored login result.
 */
package com.sysafen.anywher.ui.email.model;

import android.net.Uri;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EmailModel {
    /**
     * Picks the list page by boxType: 0 is the inbox, 1 the sent list, and every other value,
     * negatives included, falls to the out-box query. It then asks for pageSize rows starting at
     * the computed offset.
     */
    public static void queryEmailList(int boxType, int pageNo, int pageSize, Callback callBack) {
        String url;
        if (boxType == 0) {
            url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/queryInBoxList.jsp";
        } else if (boxType == 1) {
            url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/querySentList.jsp";
        } else {
            url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/queryOutBoxList.jsp";
        }
        // the offset uses the given page size
        int start = (pageNo - 1) * pageSize;
        Map<String, String> params = new HashMap<>();
        // pageNo is 1-based here, so pageNo 1 sends start 0 and pageNo 3 sends start 2 * pageSize.
        params.put("start", String.valueOf(start));
        params.put("maxRows", String.valueOf(pageSize));
        NetworkUtil.get(url, params, callBack);
    }

    public static void getEmailDetail(String id, Callback callBack) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/queryMailDetail.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("msgId", id);
        NetworkUtil.get(url, params, callBack);
    }

    /**
     * Requests from the file service rather than a mail page: biz names the webmailattachment
     * category, the same category uploadFile posts under, and bizKey carries the given id.
     */
    public static void getEmailFile(String id, Callback callBack) {
        String url = IPConfig.getBaseUrl() + "cfileSer/fileupload";
        Map<String, String> params = new HashMap<>();
        params.put("biz", "webmailattachment");
        params.put("method", "getFile");
        params.put("isEncodeFile", "0");
        params.put("bizKey", id);
        NetworkUtil.get(url, params, callBack);

    }

    //催收邮件
    public static void getCuishouMail(String msgId, String partyIds, Callback callback) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/cuishouMail.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("boxType", "send");
        params.put("partyIds", partyIds);
        NetworkUtil.get(url, params, callback);
    }

    //查询邮件收件人列表
    public static void queryMailParties(String msgId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/queryMailParties.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * The path is appended to the base URL as is, so it must be relative to that base; the outcome
     * is reported only through the FileCallBack.
     */
    public static void downloadFile(String path, FileCallBack callback) {
        String url = IPConfig.getBaseUrl() + path;
        NetworkUtil.downloadFile(url, callback);
    }

    //    重发邮件
    public static void reSendEmail(String mailTitle, String msgId, int sms, String delmailAttId, String mailSubject, String receiverId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/sendMail2.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("mailTitle", mailTitle);
        params.put("msgId", msgId);
        params.put("sms", String.valueOf(sms));
        params.put("delmailAttId", delmailAttId);
        params.put("mailSubject", mailSubject);
        params.put("receiverId", receiverId);
        // Logs the whole parameter map, including the subject text, before the request is sent
        // with a GET.
        LogUtil.e("bbbbbb", params.toString());
        NetworkUtil.get(url, params, callback);
    }

    //    保存邮件
    public static void SaveEmail(String mailTitle, String msgId, int isTXBook, String delmailAttId,
                                 String mailContent, String receiverId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/saveMail2.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("mailTitle", mailTitle);
        params.put("msgId", msgId);
        // Uses the same key names as reSendEmail: isTXBook is sent under sms and mailContent under
        // mailSubject.
        params.put("sms", String.valueOf(isTXBook));
        params.put("delmailAttId", delmailAttId);
        params.put("mailSubject", mailContent);
        params.put("receiverId", receiverId);
        LogUtil.d("EmailModel", "params " + params);
        // Goes through NetworkUtil.post, while reSendEmail sends the same keys through get.
        NetworkUtil.post(url, params, callback);
    }

    public static void deleteEmail(String id, int type, Callback callback) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/mobile/live/delmail.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("msgId", id);
        params.put("type", String.valueOf(type));
        NetworkUtil.get(url, params, callback);
    }

    /**
     * Uploads one file as multipart form data. businessId is concatenated into the query string
     * unencoded, while the file part's name is percent-encoded with Uri.encode and the plain name
     * goes in the Filename field.
     */
    public static void uploadFile(File file, String businessId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/edocUpload.jsp?attachmentClass=null&category=webmailattachment&isCover=false&businessId=" + businessId;
        // Expects a LoginResult to have been stored under KEY_LGOIN_RESULT, since its sso_token
        // builds the Cookie header sent with the upload.
        LoginResult result = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        OkHttpUtils.post()
                .url(url)
                .addParams("Filename", file.getName())
                .addFile("upLoadFile", Uri.encode(file.getName()), file)
                .addHeader("Cookie", "sso_token=" + result.sso_token)
                .build()
                .execute(callback);
    }
}
