/*
 * Builds and sends the HTTP requests for the solicit (opinion collection) screens, along with
 * their attachment lookups, downloads and uploads. Each static method fills a request body or a
 * query map, appends a fixed path to IPConfig.getBaseUrl(), and passes the result to
 * NetworkUtil.postJson or NetworkUtil.get together with the caller's Callback, which receives the
 * server reply. The paged queries turn a 1-based page number into a row offset with a fixed page
 * size of 20. The command posts wrap their fields in params.map and send an empty context.map. The
 * methods share no state and need no call order, except that uploadAttach reads the saved login
 * result for its cookie.
 */
package com.sysafen.anywher.ui.opinioncollect.model;

import com.sysafen.anywher.base.bean.ApiResponsePostBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.opinioncollect.bean.CollectInfoBean;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.bean.PageParam;
import com.sysafen.anywher.ui.opinioncollect.bean.PostEditSolicitBean;
import com.sysafen.anywher.ui.opinioncollect.bean.PostRemoveSolicit;
import com.sysafen.anywher.ui.opinioncollect.bean.PostReplyBySolicit;
import com.sysafen.anywher.ui.opinioncollect.bean.PostSmsExpedite;
import com.sysafen.anywher.ui.opinioncollect.bean.SolicitDetailParam;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless holder of static request builders, so callers never create an instance.
 */
public class OpinionCollectModel {

    /**
     * Paged search by solicit name: start is a 1-based page number, and the body is a PageParam
     * carrying limit, row offset and the name filter.
     */
    public static void queryAllBySolicitByOrgan(String solicitName, int start, Callback callback) {
        ApiResponsePostBase postBase = new ApiResponsePostBase<>();

        postBase.params = new ApiResponsePostBase.Params<>();
        postBase.params.map = new PageParam();

        int limit = 20;
        ((PageParam) postBase.params.map).limit = limit;

        // Page to offset: start 1 gives 0, and start 3 gives (3 - 1) * 20 = 40, which asks for
        // rows 40 to 59. Start must be at least 1, because 0 would give an offset of -20.
        int begin = (start - 1) * limit;
        ((PageParam) postBase.params.map).start = begin;
        ((PageParam) postBase.params.map).solicitName = solicitName;

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitQueryCmd/queryAllBySolicitByOrgan";

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Sends both the solicit id and the reply id in a SolicitDetailParam, so the server can find
     * one reply within one solicit.
     */
    public static void querySolicitDetailByReplyId(String solicitId, String solicitReplyId, Callback callback) {
        ApiResponsePostBase postBase = new ApiResponsePostBase<>();

        postBase.params = new ApiResponsePostBase.Params<>();
        postBase.params.map = new SolicitDetailParam();

        ((SolicitDetailParam) postBase.params.map).solicitId = solicitId;
        ((SolicitDetailParam) postBase.params.map).solicitReplyId = solicitReplyId;

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitQueryCmd/querySolicitDetailByReplyId";

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Same SolicitDetailParam body as querySolicitDetailByReplyId; isSelf only picks which
     * endpoint receives it.
     */
    public static void queryAllSolicitByOrgan(String solicitId, String solicitReplyId, boolean isSelf, Callback callback) {
        ApiResponsePostBase postBase = new ApiResponsePostBase<>();

        postBase.params = new ApiResponsePostBase.Params<>();
        postBase.params.map = new SolicitDetailParam();

        ((SolicitDetailParam) postBase.params.map).solicitId = solicitId;
        ((SolicitDetailParam) postBase.params.map).solicitReplyId = solicitReplyId;
        String url;
        // The true branch posts to the current-login variant of the query, and the false branch
        // posts to the organisation-wide one.
        if (isSelf) {
            url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitQueryCmd/queryAllCurLoginSolicitByOrgan";
        } else {
            url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitQueryCmd/queryAllSolicitByOrgan";
        }

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Overload that shares its endpoint with the isSelf false branch above but sends a paged
     * PageParam with a name filter instead of solicit and reply ids.
     */
    public static void queryAllSolicitByOrgan(String solicitName, int start, Callback callback) {
        ApiResponsePostBase postBase = new ApiResponsePostBase<>();

        postBase.params = new ApiResponsePostBase.Params<>();
        postBase.params.map = new PageParam();

        int limit = 20;
        ((PageParam) postBase.params.map).limit = limit;

        int begin = (start - 1) * limit;
        ((PageParam) postBase.params.map).start = begin;
        ((PageParam) postBase.params.map).solicitName = solicitName;

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitQueryCmd/queryAllSolicitByOrgan";
        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Title search over GET to a JSP page rather than a JSON command post, so paging travels as
     * string query parameters named firstRow and maxRows.
     */
    public static void querySolicitByTitle(String solicitName, int start, Callback callback) {

        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/querySolicitByTitle.jsp";

        Map<String, String> params = new HashMap<>();

        int limit = 20;
        int begin = (start - 1) * limit;
        // Same offset math as the posted queries: start 2 gives firstRow "20" and maxRows "20".
        params.put("firstRow", String.valueOf(begin));
        params.put("title", solicitName);
        params.put("maxRows", String.valueOf(limit));
        NetworkUtil.get(url, params, callback);
    }

    /**
     * Posts a plain map that is not wrapped in ApiResponsePostBase, keyed by businessId. That is
     * the same key uploadAttach sets, so a solicit id passed here lists files that were uploaded
     * with that id.
     */
    public static void queryAttach(String solicitId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/meeting/command/attach/page";
        Map map = new HashMap();
        map.put("businessId", solicitId);

        NetworkUtil.postJson(url, map, callback);
    }

    /**
     * Download request over GET with the attachment id as the only query parameter; the callback
     * handles the response body.
     */
    public static void attachDown(String attachId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/meeting/command/attach/down";

        Map<String, String> params = new HashMap<>();
        params.put("id", attachId);

        NetworkUtil.get(url, params, callback);
    }

    /**
     * Paged like the other queries (start 2 gives offset 20), but the PageParam filters by
     * solicitId instead of solicitName.
     */
    public static void detailSolicit(String solicitId, int start, Callback callback) {
        ApiResponsePostBase postBase = new ApiResponsePostBase<>();

        postBase.params = new ApiResponsePostBase.Params<>();
        postBase.params.map = new PageParam();

        int limit = 20;
        ((PageParam) postBase.params.map).limit = limit;

        int begin = (start - 1) * limit;
        ((PageParam) postBase.params.map).start = begin;
        ((PageParam) postBase.params.map).solicitId = solicitId;

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitQueryCmd/detailSolicit";

        NetworkUtil.postJson(url, postBase, callback);
    }


    /**
     * Copies the end time, id, start time and title into the top level of params.map, and also
     * embeds the whole bean as record.data, so those four values appear twice in the JSON body.
     */
    public static void editSolicit(CollectInfoBean collectInfoBean, Callback callback) {

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitAjaxCmd/editSolicit";
        PostEditSolicitBean postBase = new PostEditSolicitBean();

        postBase.context = new ApiResponsePostBase.Context();
        // The context carries an empty object, so the body always has a context.map key even
        // though nothing is set in it.
        postBase.context.map = new Object();

        postBase.params = new PostEditSolicitBean.Params();
        postBase.params.map = new PostEditSolicitBean.MapBean();

        postBase.params.map.solicitEndTime = collectInfoBean.solicitEndTime;
        postBase.params.map.solicitId = collectInfoBean.solicitId;
        postBase.params.map.solicitStartTime = collectInfoBean.solicitStartTime;
        postBase.params.map.solicitTitle = collectInfoBean.solicitTitle;

        postBase.params.map.record = new PostEditSolicitBean.Record();
        postBase.params.map.record.data = collectInfoBean;
        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Builds exactly the same body as editSolicit; only the endpoint path differs.
     */
    public static void createSolicit(CollectInfoBean collectInfoBean, Callback callback) {

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitAjaxCmd/createSolicit";
        PostEditSolicitBean postBase = new PostEditSolicitBean();

        postBase.context = new ApiResponsePostBase.Context();
        postBase.context.map = new Object();

        postBase.params = new PostEditSolicitBean.Params();
        postBase.params.map = new PostEditSolicitBean.MapBean();

        postBase.params.map.solicitEndTime = collectInfoBean.solicitEndTime;
        postBase.params.map.solicitId = collectInfoBean.solicitId;
        postBase.params.map.solicitStartTime = collectInfoBean.solicitStartTime;
        postBase.params.map.solicitTitle = collectInfoBean.solicitTitle;
        postBase.params.map.record = new PostEditSolicitBean.Record();
        postBase.params.map.record.data = collectInfoBean;
        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Sends the whole OpinionCollectBean as record.data, with no top-level fields copied out as
     * editSolicit does.
     */
    public static void smsExpedite(OpinionCollectBean collectInfoBean, Callback callback) {

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitAjaxCmd/smsExpedite";
        PostSmsExpedite postBase = new PostSmsExpedite();

        postBase.context = new ApiResponsePostBase.Context();
        postBase.context.map = new Object();

        postBase.params = new PostSmsExpedite.Params();
        postBase.params.map = new PostSmsExpedite.MapBean();

        postBase.params.map.record = new PostSmsExpedite.Record();
        postBase.params.map.record.data = collectInfoBean;

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * solicitIds is a single string passed through unchanged, so the caller decides how several
     * ids are joined.
     */
    public static void removeSolicit(String solicitIds, Callback callback) {

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitAjaxCmd/removeSolicit";
        PostRemoveSolicit postBase = new PostRemoveSolicit();

        postBase.context = new ApiResponsePostBase.Context();
        postBase.context.map = new Object();

        postBase.params = new PostRemoveSolicit.Params();
        postBase.params.map = new PostRemoveSolicit.MapBean();

        postBase.params.map.solicitIds = solicitIds;

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Sets both the solicit id and the reply id on a PostReplyBySolicit body.
     */
    public static void replyBySolicit(String solicitId, String solicitReplyId, Callback callback) {

        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitAjaxCmd/replyBySolicit";
        PostReplyBySolicit postBase = new PostReplyBySolicit();

        postBase.context = new ApiResponsePostBase.Context();
        postBase.context.map = new Object();

        postBase.params = new PostReplyBySolicit.Params();
        postBase.params.map = new PostReplyBySolicit.MapBean();

        postBase.params.map.solicitId = solicitId;
        postBase.params.map.solicitReplyId = solicitReplyId;

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Reuses the PostReplyBySolicit body but sets only solicitReplyId, so every other field in
     * MapBean keeps its default value.
     */
    public static void withdrawBySolicit(String solicitReplyId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitAjaxCmd/withdrawBySolicit";
        PostReplyBySolicit postBase = new PostReplyBySolicit();

        postBase.context = new ApiResponsePostBase.Context();
        postBase.context.map = new Object();

        postBase.params = new PostReplyBySolicit.Params();
        postBase.params.map = new PostReplyBySolicit.MapBean();

        postBase.params.map.solicitReplyId = solicitReplyId;

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Posts to the /exedoc path instead of /edoc, with a PostReplyBySolicit body whose map has no
     * fields set.
     */
    public static void getProcessCreateList(Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.bpm.cmd.ExEdocDispatchOACmd/getProcessCreateList";
        PostReplyBySolicit postBase = new PostReplyBySolicit();

        postBase.context = new ApiResponsePostBase.Context();
        postBase.context.map = new Object();

        postBase.params = new PostReplyBySolicit.Params();
        postBase.params.map = new PostReplyBySolicit.MapBean();

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * The same solicitId is sent twice, once as solicitId and once as signId, together with the
     * chosen process definition id.
     */
    public static void handleSolicitToOA(String procDefUniqueId, String solicitId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.solicit.cmd.SolicitToExEdocCmd/handleSolicitToOA";
        PostReplyBySolicit postBase = new PostReplyBySolicit();

        postBase.context = new ApiResponsePostBase.Context();
        postBase.context.map = new Object();

        postBase.params = new PostReplyBySolicit.Params();
        postBase.params.map = new PostReplyBySolicit.MapBean();

        postBase.params.map.procDefUniqueId = procDefUniqueId;
        postBase.params.map.solicitId = solicitId;
        // signId deliberately takes solicitId; no separate sign id is passed in.
        postBase.params.map.signId = solicitId;

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * Multipart upload sent straight through OkHttpUtils rather than NetworkUtil, so it builds its
     * own cookie header and timeouts. The IOException comes from URLEncoder.encode, which throws
     * UnsupportedEncodingException.
     */
    public static void uploadAttach(String businessId, File file, Callback callback) throws IOException {

        // The login result saved in SharedPreferences supplies both the SSO token and the user
        // name. When it is empty, both fall back to an empty string.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        // With no saved login, the header is still sent, as "sso_token=" with an empty value.
        String token = ValidateUtil.isNotEmpty(loginResult) ? loginResult.sso_token : "";

        Map map = new HashMap();
        map.put("businessId", businessId);
        map.put("corpOrganName", ValidateUtil.isNotEmpty(loginResult) ? loginResult.userInfo.userName : "");
        // businessType is fixed to "hy_meeting", and businessId links the file to the id that
        // queryAttach later looks up.
        map.put("businessType", "hy_meeting");

        String url = IPConfig.getBaseUrl() + "/meeting/command/attach/upload";
        // Logs the length of the raw file name, before URL encoding, at error level.
        LogUtil.e("NetworkUtil", "file.getName() length " + file.getName().length());
        // file name is URL-encoded so non-ASCII names survive the multipart header
        OkHttpUtils.post().url(url).params(map).addFile("file", URLEncoder.encode(file.getName(), "utf-8"), file).addHeader("Cookie", "sso_token=" + token).build().connTimeOut(Constants.UP_FILE_TIME_OUT).readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute
                        (callback);
    }
}
