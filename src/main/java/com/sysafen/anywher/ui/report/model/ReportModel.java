/*
 * Builds request URLs from the configured base URL and sends them through NetworkUtil, which
 * passes each response to the caller's callback. The class holds no state, so its methods can be
 * called in any order.
 */
package com.sysafen.anywher.ui.report.model;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.util.HashMap;

public class ReportModel {

    public static void getReportList(String ids, String subject, int pageIndex, Callback funcCallback) {
        String baseUrl = IPConfig.getBaseUrl();
        String url = baseUrl + "edoc/jsp/gcloud/mobile/queryArticleListByColumnIds.jsp";

        HashMap<String, String> map = new HashMap<>();
        map.put("columnIds", ids);
        map.put("pageIndex", String.valueOf(pageIndex));
        // A non-empty subject turns the query into a search of up to 200 items per page instead of
        // 20. For example, subject "x" at pageIndex 1 sends pageSize 200 plus subject, while null
        // or "" sends pageSize 20 and no subject key.
        if (subject != null&& !subject.equals("")) {
            map.put("pageSize", String.valueOf(200));
            map.put("subject", subject);
        } else {
            map.put("pageSize", String.valueOf(20));
        }
        NetworkUtil.get(url, map, funcCallback);
    }

    public static void getArticle(String id, Callback funcCallback) {
        String baseUrl = IPConfig.getBaseUrl();
        String url = baseUrl + "cms/jsp/cms/mobile/queryArticleInfo.jsp";

        HashMap<String, String> map = new HashMap<>();
        map.put("articleId", id);

        NetworkUtil.get(url, map, funcCallback);
    }

    public static void downloadFile(String url, FileCallBack fileCallBack) {
        NetworkUtil.downloadFile(url, fileCallBack);
    }
}
