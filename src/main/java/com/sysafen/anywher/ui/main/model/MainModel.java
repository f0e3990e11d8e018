/*
 * Static request builders for the main screen, each forming a URL on IPConfig.getBaseUrl() and
 * handing it to NetworkUtil together with the caller's Callback, so parsing the reply is left to
 * that callback. Several calls take the signed-in user's ids from objects stored in
 * SharedPreferencesUtils, so those objects must be saved before the calls run. Query values travel
 * either joined into the URL or in a parameter map given to NetworkUtil. The address-book list
 * request is the only one sent by POST.
 */
package com.sysafen.anywher.ui.main.model;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class MainModel {

    public static void getMenu(Callback callback) {
        // The cached login result's userInfo supplies the organisation, user and corporation ids
        // for the query string.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        LoginResult.UserInfo info = loginResult.userInfo;
        // Same page and same three values as queryMenuCount, but joined into the URL by hand
        // instead of passed as a map.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/portal_info3.jsp" +
                "?organId=" +info.employeeOrganId
                +"&userId="+info.userId+
                "&corpOrganId="+info.corporationOrganId;

        NetworkUtil.get(url, null, callback);
    }

    public static void queryHrGroup(Callback callback) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/hr/query/queryHrGroup.jsp";
        NetworkUtil.get(url, null, callback);
    }

    /**
     * 获取联系人搜索结果
     *
     * @param value
     * @param callback
     */
    public static void addressSearch(String value, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bsp/jsp/addressbook/mobile/search.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("name", value);
        NetworkUtil.get(url, map, callback);
    }


    /**
     * 根据categoryId 获取分组内的联系人
     *
     * @param categoryId
     * @param callback
     */
    public static void queryHrAddrBooks(String categoryId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "oa/jsp/dcwork/hr/query/queryHrAddrBooks.jsp" + "?categoryId=" + categoryId;
        NetworkUtil.get(url, null, callback);
    }

    public static void queryAddresslist(Callback callback){
        String url = IPConfig.getBaseUrl() + "bsp/jsp/addressbook/mobile/querylist.jsp";
        // Unlike getMenu, the corporation id here comes from the separately stored user info
        // object, not from the login result.
        LoginResult.UserInfo userInfo =(LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        Map<String, String> map = new HashMap<>();
        map.put("corpId", userInfo.corporationOrganId);
        LogUtil.e("MainModel","corpId"+ " "+userInfo.corporationOrganId);
        // Sends corpId as a POST form field; queryTreelist reaches the same page by GET with
        // corpId in the query string.
        NetworkUtil.post(url, map, callback);
    }

   //获取待办数量
    public static void queryCount(Callback callback){
        // The dispatcher chooses the service from serviceCode in the URL; getAddressBookList uses
        // the same endpoint with a different code.
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=mobileserver.queryTodoCount";
        NetworkUtil.get(url, null, callback);
    }


    public static void getAddressBookList(Callback callback) {
        String url = IPConfig.getBaseUrl()+"mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=oa.mobile.getAddressBookList";
        NetworkUtil.get(url, null, callback);
    }

    public static void queryTreelist(String corpid , Callback callback){
        // The tree binders pass the id of the node being expanded here to load that node's
        // children.
        String url = IPConfig.getBaseUrl() + "bsp/jsp/addressbook/mobile/querylist.jsp"+"?corpId="+corpid;
        LogUtil.d("MainModel","url");
        NetworkUtil.get(url, null, callback);
    }
    public static void queryTreeSearch(String value,Callback callback){
        // Same search page as addressSearch, with the name passed in the parameter map.
        String url = IPConfig.getBaseUrl() + "bsp/jsp/addressbook/mobile/search.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("name", value);
        NetworkUtil.get(url, map, callback);
    }

    public static void queryMenuCount(Callback callback){
        // Builds the same request as getMenu, with the three ids handed to NetworkUtil as map
        // parameters.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        LoginResult.UserInfo info = loginResult.userInfo;
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/portal_info3.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("organId", info.employeeOrganId);
        params.put("userId", info.userId);
        params.put("corpOrganId", info.corporationOrganId);
        NetworkUtil.get(url, params, callback);
    }
}
