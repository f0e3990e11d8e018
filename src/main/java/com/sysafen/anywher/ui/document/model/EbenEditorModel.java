/*
 * Sends opinion and signature data for a document assignment to edoc endpoints under IPConfig's
 * base URL. The two opinion methods build parameter maps with doType replace and send them through
 * NetworkUtil.get; postEdocHandWrite picks its endpoint by whether a picture is attached.
 * uploadSignImg posts an image file as a multipart request with the stored sso_token cookie, filed
 * under a businessId built from the opinion id and HTML field id.
 */
package com.sysafen.anywher.ui.document.model;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Description 电子签名相关的api
 */
public class EbenEditorModel {

    /**
     * Values for the type parameter; postEditEdocHandWrite always sends TYPE_IMG.
     */
    public static final String TYPE_IMG = "sign";
    public static final String TYPE_TEXT = "text";

    /**
     * Description: 保存手写签名的数据
     *
     * @param opinion          手写签名
     * @param assignmentId     form_data_id
     * @param opinionHtmlField xml 标签的名字
     * @param callback
     */
    public static void postEdocHandWrite(String opinion, String assignmentId, String opinionHtmlField, boolean hasPic,
                                         String type, Callback callback) {
        String url;

        // With a picture the request goes to edocHandWrite.jsp, otherwise to upEdocOpinion.jsp;
        // both receive the same parameters.
        if (hasPic) {
            url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/edocHandWrite.jsp";
        } else {
            url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/upEdocOpinion.jsp";
        }
        Map<String, String> params = new HashMap<>();

        params.put("assignmentId", assignmentId);
        params.put("opinion", opinion);
        // Here opid carries the same text as opinion, whereas postEditEdocHandWrite sends the old
        // content under opid.
        params.put("opid", opinion);

        params.put("opinionHtmlField", opinionHtmlField);
        params.put("type", type);
        params.put("doType", "replace");
        NetworkUtil.get(url, params, callback);
    }


    public static void postEditEdocHandWrite(String newContent, String oldContent, String assignmentId, String
            opinionHtmlField, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/upEdocOpinion.jsp";

        Map<String, String> params = new HashMap<>();

        params.put("assignmentId", assignmentId);
        params.put("opinion", newContent);
        // opinion carries the new content and opid the old, so the endpoint receives both
        // versions.
        params.put("opid", oldContent);
        params.put("doType", "replace");

        params.put("opinionHtmlField", opinionHtmlField);
        params.put("type", TYPE_IMG);
        // Only this request adds the device address, taken from Util.getIPAddress(true).
        params.put("ip", Util.getIPAddress(true));

        NetworkUtil.get(url, params, callback);
    }


    /**
     * The upload goes to edocUpload.jsp.
     */
    public static void uploadSignImg(String imagePath, String opinionId, String opinionHtmlId, Callback callback) {

        LogUtil.d("FileUtils", "opinionHtmlld " + opinionHtmlId);
        LogUtil.d("FileUtils", "imageFileUrl " + imagePath);
        LogUtil.d("FileUtils", "formDataId " + opinionId);
        String urlString = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/edocUpload.jsp";
        // The token comes from the saved login result; if none is stored, ssoToken stays empty and
        // the cookie still carries the sso_token key.
        LoginResult result = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String ssoToken = "";
        if (ValidateUtil.isNotEmpty(result)) {
            ssoToken = result.sso_token;
        }
        // Example: opinionId "42" and opinionHtmlId "op1" give businessId "42_op1".
        String businessId = opinionId + "_" + opinionHtmlId;
        File file = null;
        // imagePath must be non-null, because addFile below calls file.getName().
        if (imagePath != null) {
            file = new File(imagePath);
            LogUtil.d("FileUtils", "in file " + file.toString());
        }

        //上传签名图片
        urlString = urlString + "?attachmentClass=" + "SignImg" + "&category=" + "sign_img_data" + "&businessId=" +
                businessId + "&isCover=false";
        LogUtil.d("FileUtils", "url " + urlString);
        // The file is sent in the multipart field upLoadFile; connect and read timeouts both use
        // Constants.UP_FILE_TIME_OUT, and callback receives the response.
        OkHttpUtils.post()
                .addFile("upLoadFile", file.getName(), file)
                .addHeader("Cookie", "sso_token=" + ssoToken)
                .addHeader("Content-Type", "multipart/form-data")
                .url(urlString)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)//连接超时时间
                .readTimeOut(Constants.UP_FILE_TIME_OUT)//返回超时
                .execute(callback);
    }

}
