/*
 * Builds GET URLs for three task-list queries on the edoc mobile JSP endpoints and passes each one
 * to NetworkUtil.get with the caller's callback, so results arrive through that callback. Each
 * method reads the stored user info for the organ id and turns a 1-based page number into a row
 * offset. It then appends either the default page size or, when a subject is given, the search row
 * size plus the encoded subject. All three send the same fixed procDefUniqueId. They differ in the
 * JSP called, the name of the offset parameter, and whether isEnd=1 is sent.
 */
package com.sysafen.anywher.ui.inforeport.model;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.EnCodeUtils;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.callback.Callback;

public class InfoReportModel {
    /**
     * 查询信息点报办结列表
     */
    public static void queryEdocBanJieListXinxi(int currentPage, String subject, Callback callback) {
        // Pages are 1-based with 20 rows each: page 1 gives start "0" and page 3 gives "40".
        String start = String.valueOf((currentPage - 1) * 20);
        // User info must already be saved under KEY_USER_INFO, because employeeOrganId is read
        // from the result without a null check.
        final LoginResult.UserInfo userInfo = ((LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO));
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryYiBanTask.jsp?organId=" + userInfo.employeeOrganId + "&start=" + start + "&isEnd=" + "1" + "&procDefUniqueId=93d85fa762b8f22e0163169fc6067c0d";
        // A null or empty subject means plain paging with 20 rows. A search uses
        // Constants.SEARCH_ROWS_SIZE rows, while the offset above still steps by 20.
        if (subject == null || subject.equals("")) {
            url = url + "&maxRows=" + 20;
        } else {
            url = url + "&maxRows=" + Constants.SEARCH_ROWS_SIZE;
            url = url + "&subject=" + EnCodeUtils.encode(subject);
        }
        NetworkUtil.get(url, null, callback);
    }

    /**
     * Same request as queryEdocBanJieListXinxi against the same JSP, except that no isEnd
     * parameter is sent.
     */
    public static void queryYiBanTaskXinxi(int currentPage, String subject, Callback callback) {
        String start = String.valueOf((currentPage - 1) * 20);
        final LoginResult.UserInfo userInfo = ((LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO));
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryYiBanTask.jsp?organId=" + userInfo.employeeOrganId + "&start=" + start + "&procDefUniqueId=93d85fa762b8f22e0163169fc6067c0d";
        if (subject == null || subject.equals("")) {
            url = url + "&maxRows=" + 20;
        } else {
            url = url + "&maxRows=" + Constants.SEARCH_ROWS_SIZE;
            url = url + "&subject=" + EnCodeUtils.encode(subject);
        }
        NetworkUtil.get(url, null, callback);
    }

    /**
     * 查询待办信息点列表
     */
    public static void queryEdocDaiBanListXinxi(int currentPage, String subject, Callback callback) {
        String start = String.valueOf((currentPage - 1) * 20);
        final LoginResult.UserInfo userInfo = ((LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO));
        // This endpoint takes the offset as firstRow rather than start.
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryEdocDaiBanList.jsp?organId=" + userInfo.employeeOrganId + "&firstRow=" + start + "&procDefUniqueId=93d85fa762b8f22e0163169fc6067c0d";
        if (subject == null || subject.equals("")) {
            url = url + "&maxRows=" + 20;
        } else {
            url = url + "&maxRows=" + Constants.SEARCH_ROWS_SIZE;
            url = url + "&subject=" + EnCodeUtils.encode(subject);
        }
        NetworkUtil.get(url, null, callback);
    }
}
