/*
 * Static helpers that build a parameter map for one of three opinion endpoints under IPConfig's
 * base URL and send it through NetworkUtil.get, leaving parsing to the caller's Callback. Listing
 * and saving common opinions always send businessType EDOC; the sign-off request always sends
 * doType replace.
 */
package com.sysafen.anywher.ui.document.model;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 意见传递相关的api
 */
public class DocOpinionModel {


    /**
     * 获取常用意见
     *
     * @param organId
     * @param callback
     */
    public static void getCommonOpinion(String organId, String procDefUniqueId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/getCommonOpinion.jsp?";
        Map<String, String> params = new HashMap<>();
        params.put("organId", organId);
        params.put("procDefUniqueId", procDefUniqueId);
        params.put("businessType", "EDOC");
        // Asks for at most 20 common opinions, with the fixed value 1 under the key strat.
        params.put("strat", "1");
        params.put("maxRows", "20");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 意见传递签批
     *
     * @param assignmentId
     * @param opinion
     * @param opinionHtmlField
     * @param type
     * @param callback
     */
    public static void edocHandWrite(String assignmentId, String opinion, String opinionHtmlField, String type, Callback callback) {
        // type is passed through unchanged; only doType is fixed here.
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/edocHandWrite.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("assignmentId", assignmentId);
        params.put("opinion", opinion);
        params.put("opinionHtmlField", opinionHtmlField);
        params.put("type", type);
        params.put("doType", "replace");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 保存常用意见
     *
     * @param opinion
     * @param assignmentId
     * @param callback
     */
    public static void saveOpinion(String opinion, String assignmentId, String procDefUniqueId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/saveOpinion.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("assignmentId", assignmentId);
        params.put("opinion", opinion);
        params.put("procDefUniqueId", procDefUniqueId);
        params.put("businessType", "EDOC");

        // Goes through the same NetworkUtil.get path as the reads, and the outcome reaches the
        // caller only through callback.
        NetworkUtil.get(url, params, callback);
    }

}
