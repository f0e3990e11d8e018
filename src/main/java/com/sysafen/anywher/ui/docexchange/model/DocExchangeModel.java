/*
 * Builds and sends the HTTP requests for the document exchange screens. Each static method joins a
 * path to IPConfig.getBaseUrl(), packs its arguments as a query string, a form map or a JSON bean,
 * and hands them to NetworkUtil with the caller's Callback. The class keeps no fields of its own;
 * a few methods read the stored login result, the stored user info or the exchange id from
 * SharedPreferencesUtils. postHdReissue and updateHdEdocStateById chain a dispatch request and a
 * state update, in opposite orders. The list queries share a 20-per-page offset and raise the
 * limit to 99 when any search field is given.
 */
package com.sysafen.anywher.ui.docexchange.model;

import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.bean.ApiResponsePostBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.collect.bean.SignListParams;
import com.sysafen.anywher.ui.docexchange.bean.DocumentPostSave;
import com.sysafen.anywher.ui.docexchange.bean.HandleExedocBean;
import com.sysafen.anywher.ui.docexchange.bean.PostListParams;
import com.sysafen.anywher.ui.docexchange.bean.ProcessCreateBean;
import com.sysafen.anywher.ui.docexchange.bean.ReadingDistributeParams;
import com.sysafen.anywher.ui.docexchange.bean.ReadingParams;
import com.sysafen.anywher.ui.docexchange.bean.RecallBean;
import com.sysafen.anywher.ui.docexchange.bean.RootTree;
import com.sysafen.anywher.ui.docexchange.bean.ShareReadingBean;
import com.sysafen.anywher.ui.docexchange.bean.UpdateRead;
import com.sysafen.anywher.ui.docexchange.bean.UpdateSignInfo;
import com.sysafen.anywher.ui.docexchange.fragment.HdDocumentPostFragment;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.Callback;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields. Every method returns void, so each result reaches the
 * caller asynchronously through the Callback it passes in.
 */
public class DocExchangeModel {

    /**
     * Sends the OA user id and SSO token as form fields, together with a fixed organGroup value.
     * The response goes to the callback unchanged.
     */
    public static void mobileLogin(String id, String token, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exbsp/exedocLogin/mobileLogin";
        Map<String,String> map = new HashMap<>();
        map.put("oaUserId",id);
        map.put("ssoToken",token);
        map.put("organGroup","hy");
        NetworkUtil.post(url,map,callback);
    }
    /**
     * 创建新公文数据
     */
    public static void getProcessCreateList( Callback callback) {

        // Takes no arguments, and params and context are created empty, so the request carries
        // only the defaults of the ProcessCreateBean classes.
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.bpm.cmd.ExEdocDispatchOACmd/getProcessCreateList";
        ProcessCreateBean createBean = new ProcessCreateBean();
        createBean.params = new ProcessCreateBean.Params();
        createBean.context = new ProcessCreateBean.Context();
        LogUtil.e("DocExchangeModel","params " + createBean);
        NetworkUtil.postJson(url,createBean,callback);
    }


    /**
     * 获取详情
     */
    public static void getHdById(String id, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/getById";
        // The id is appended as it is, without the Uri.encode that postHdEdocCancel applies to
        // reason, so it must already be URL-safe.
        String params = "?id=" + id;
        NetworkUtil.get(url + params, null, callback);
    }
    /**
     * 删除附件
     */
    public static void getHdDeleteAttachment(String uuid, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/UploadServlet";
        // The delete instruction travels in the query string of a POST that has no form map.
        String params = "?uuid=" + uuid + "&method=delete";
        NetworkUtil.post(url + params, null, callback);
    }

    /**
     * 公文分发树
     */
    public static void getHdDispatcherTreeChildren(String id, String type, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/getSelect";
        HashMap<String, String> map = new HashMap<>();
        map.put("struId", id);
        map.put("struType", type);
        // Both organ-type flags are fixed at 1 for every level. Only struId and struType change
        // between calls, naming the node whose children load.
        map.put("showOrganType", "1");
        map.put("choiceOrganType", "1");
        LogUtil.e("DocExchangeModel","map " + map);
        NetworkUtil.post(url, map, callback);
    }
    /**
     * 公文分发树获取根节点
     */
    public static void getHdDispatcherTreeRoot( Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/getRootForHelp";
        HashMap<String, String> map = new HashMap<>();
        map.put("showOrganType", "1");
        // The root request sends showOrganType as a JSON body, while the children request sends it
        // as a form post.
        NetworkUtil.postJson(url, map, callback);
    }


    /**
     * 接口：取消拟制
     */
    public static void copyHdCanceledEdoc(String id, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/copyToPending";
        // A single id goes under the plural key ids, as in delete, recover, cancel and
        // print-number updates.
        String params = "?ids=" + id;
        NetworkUtil.get(url + params, null, callback);
    }

    /**
     * 接口：删除公文
     */
    public static void postHdEdocDelete(String id, Callback callback) {
          String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/delExdoc";
        String params = "?ids=" + id;
        NetworkUtil.get(url + params, null, callback);
    }

    /**
     * 接口：收文,发文:文撤回
     */
    public static void postHdEdocRecall(String id, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.unionsend.cmd.ExEdocBaseAjaxCmd/recall";
        RecallBean recallBean = new RecallBean();
        // Only map is created here. params must already be built by the RecallBean constructor, or
        // this line throws NullPointerException.
        recallBean.params.map = new RecallBean.Map();
        recallBean.params.map.id = id;
        NetworkUtil.postJson(url, recallBean, callback);
    }

    /**
     * 接口：作废公文
     */
    public static void postHdEdocCancel(String id, String reason, Callback callback) {
         String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/cancelExedoc";
        // Uri.encode keeps the free-text reason inside one parameter. For example, "a&b" becomes
        // "a%26b" instead of starting a new key.
        String params = "?ids=" + id + "&reason=" + Uri.encode(reason);
        NetworkUtil.get(url + params, null, callback);
    }

    /**
     * 接口：Exedoc发文/收文明细复用接口
     */
    public static void getHdDocumentPost(String state, int page, String subject, String wordNumber, String sendOrganName, Callback callback) {
        String url = IPConfig.getBaseUrl() + "exedoc/mvc/msExedoc/queryEdocBase";
        PostListParams params = new PostListParams();
        // 状态 TYPE_READY 按 0 查询
        if (state.equals(HdDocumentPostFragment.TYPE_READY)) {
            params.edocState = "0";
        } else {
            params.edocState = state;
        }
        // Uses the constant's equals, so a null state would not fail here. TYPE_CANCEL adds
        // isCancel on top of sending the state itself as edocState.
        if(HdDocumentPostFragment.TYPE_CANCEL.equals(state)){
            params.isCancel = "1";
        }
        // page is 1-based. Page 1 gives start 0, and page 3 gives start 40.
        params.start = (page-1) * 20;
        if (ValidateUtil.isNotEmpty(subject)){
            params.subject = subject;
        }
        if (ValidateUtil.isNotEmpty(wordNumber)){
            params.wordNumber = wordNumber;
        }
        if (ValidateUtil.isNotEmpty(sendOrganName)){
            params.sendOrganName = sendOrganName;
        }
        // The limit is set only while searching. For example, a subject search alone sends limit
        // 99 with start from the page; without filters no limit is set here.
        if (ValidateUtil.isNotEmpty(sendOrganName) || ValidateUtil.isNotEmpty(subject) || ValidateUtil.isNotEmpty(wordNumber)){
            params.limit = 99;
        }
        NetworkUtil.postJson(url, params, callback);
    }

    /**
     * Exedoc获取登录用户
     */
    public static void getHdLoginUser(Callback callback) {
         String url = IPConfig.getBaseUrl() + "/exedoc/mvc/user/getLoginUser";
        NetworkUtil.get(url, null, callback);
    }

    /**
     * OA获取登录用户
     */
    public static void getLoginUser(String id, Callback callback) {
        // Same endpoint as getHdLoginUser, but it passes the OA user id as a query parameter.
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/user/getLoginUser";
        String params = "?id=" + id;
        NetworkUtil.get(url + params, null, callback);
    }

    /**
     * 发送-保存数据
     */
    public static void postHdDocPostDetialSave(DocumentPostSave postSave, int state, Callback callback) {
         String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/saveExedoc";
        // Writes state into the caller's bean before sending, so the caller's object keeps the new
        // state after this call.
        postSave.state = state;
        NetworkUtil.postJson(url, postSave, callback);
    }

    /**
     * 发送-办结
     */
    public static void postHdReissue(String id,String signOrgan,String printNum,int tip,String deadline,Callback callback) {
         String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/edocDispatch";
        Map<String,String> map = new HashMap<>();
        map.put("id", id);
        map.put("signOrgan", ValidateUtil.isNull(signOrgan));
        map.put("printNum", printNum);
        // The int flag is sent as its decimal string, so tip 1 becomes "1".
        map.put("smsTips", String.valueOf(tip));
        map.put("deadline", deadline);
        // The caller's callback only hears the second request, the state update to 6. If the
        // dispatch fails, or returns a body whose success flag is false, the callback receives
        // onError instead.
        NetworkUtil.post(url, map, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> data, int requestId) {
                // The dispatch counts as successful only when a body was parsed and its success
                // flag is true.
                if (ValidateUtil.isNotEmpty(data) && data.success){
                    // 分发成功后再将公文状态改为 6
                    String stateUrl =  IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/updateEdocStateById";
                    Map<String,String> stateMap = new HashMap<>();
                    stateMap.put("id", id);
                    stateMap.put("state", "6");
                    // Passes the caller's callback straight through, so its own response parsing
                    // handles the state-update reply.
                    NetworkUtil.post(stateUrl, stateMap, callback);
                } else {
                    callback.onError(null, new Exception("edocDispatch failed"), 0);
                }
            }

            @Override
            public void onFailure() {
                // On a transport failure, the caller's onError gets a null call, a generic
                // exception and id 0, the same values as the unsuccessful-body branch.
                callback.onError(null, new Exception("edocDispatch failed"), 0);
            }
        });

    }
    /**
     * 修改公文状态
     */
    public static void updateHdEdocStateById(DocumentPostSave postSave, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/updateEdocStateById";
        HashMap<String,String> map = new HashMap<>();
        map.put("id",postSave.id);
        // The state is fixed at 6 here, whatever postSave.state holds.
        map.put("state","6");
        // This runs in the reverse order from postHdReissue. The state is set to 6 first, and
        // edocDispatch is sent only after that succeeds. The outer callback receives only the
        // dispatch result, and it receives onError if the state update fails.
        NetworkUtil.post(url, map, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> data, int id) {
                if (ValidateUtil.isNotEmpty(data) && data.success){
                    HashMap<String,String> postMap = new HashMap<>();
                    String dispatchUrl = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/edocDispatch";
                    postMap.put("id",postSave.id);
                    // mainSendOrgan and smsTips are always put into the map, a missing one as empty.
                    postMap.put("mainSendOrgan",ValidateUtil.isNull(postSave.mainSendOrgan));
                    postMap.put("smsTips",postSave.smsTips);
                    // 只传第一个非空的字段
                    if (ValidateUtil.isNotEmpty(postSave.printOrgan)){
                        postMap.put("signOrgan",postSave.printOrgan);
                    }else if (ValidateUtil.isNotEmpty(postSave.printNum)){
                        postMap.put("printNum",postSave.printNum);
                    }else if (ValidateUtil.isNotEmpty(postSave.copySendOrgan)){
                        postMap.put("copySendOrgan",postSave.copySendOrgan);
                    }else if (ValidateUtil.isNotEmpty(postSave.deadline)){
                        postMap.put("deadline",postSave.deadline);
                    }
                    LogUtil.e("DocExchangeModel","postMap " + postMap);
                    NetworkUtil.post(dispatchUrl, postMap, callback);
                } else {
                    callback.onError(null, new Exception("updateEdocStateById failed"), 0);
                }
            }

            @Override
            public void onFailure() {
                callback.onError(null, new Exception("updateEdocStateById failed"), 0);
            }
        });

    }
    /**
     *同意 / 拒绝签收办件
     */
    public static void postHdSignDoc(String id, boolean isAgree,String signCopOrgan, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/updateSignInfo";
        Map<String,String> map = new HashMap<>();
        map.put("ids",id);
        // The opinion is the same fixed text for agreement and refusal. Only signState differs: 1
        // for agree, 2 for refuse.
        map.put("opinion", "已收到");
        if (isAgree){
            map.put("signState","1");
        }else {
            map.put("signState","2");
        }
        map.put("signCopOrgan", signCopOrgan);
        NetworkUtil.post(url, map, callback);
    }
    /**
     *- 拒绝签收办件
     * 传 opinion  拒绝原因  signCopOrgan 当前用户机构
     */
    public static void postHdRejectSignDoc(String id, String reason,String signCopOrgan, Callback callback) {
        // Same endpoint and signState 2 as a refusal in postHdSignDoc, but the caller's reason is
        // sent as the opinion instead of the fixed text.
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/updateSignInfo";
        Map<String,String> map = new HashMap<>();
        map.put("ids",id);
        map.put("opinion", reason);
        map.put("signState","2");
        map.put("signCopOrgan", signCopOrgan);
        NetworkUtil.post(url, map, callback);
    }


    /**
     * 公文交换 - 返/退文
     */
    public static void handleExedocToOA( String exedocId, String procDefUniqueId, String signId,Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.bpm.cmd.ExEdocDispatchOACmd/handleExedocToOA";
        // HandleExedocBean must create params.map itself. updateReadTime reuses the same bean with
        // only signId filled.
        HandleExedocBean bean = new HandleExedocBean();
        bean.params.map.exedocId = exedocId;
        bean.params.map.procDefUniqueId = procDefUniqueId;
        bean.params.map.signId = signId;
        NetworkUtil.postJson(url, bean, callback);
    }

    /**
     * - 同意接收办件
     */
    public static void updateSignInfo( String opinion,String signCopOrgan,String id,Callback callback) {
        // A different endpoint from postHdSignDoc. It sends a JSON body with ids as a one-element
        // list and signState fixed at 1.
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.accept.cmd.ExEdocDispatchSignCmd/updateSignInfo";
        UpdateSignInfo signInfo = new UpdateSignInfo();
        signInfo.params.map.opinion = opinion;
        signInfo.params.map.signCopOrgan = signCopOrgan;
        signInfo.params.map.signState = "1";
        List<String> ids = new ArrayList<>();
        ids.add(id);
        signInfo.params.map.ids = ids;

        NetworkUtil.postJson(url,signInfo,callback);
    }


    //公文交换 =》 传阅
    public static void queryWorkTeam(Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exsc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryPubWorkTeamTreeData";
        HashMap<String, String> map = new HashMap<>();
        // An empty map, so the GET carries no parameters.
        NetworkUtil.get(url, map, callback);
    }
    public static void queryWorkTeamMember(String parentId,Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exsc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryWorkTeamMemberTreeData";
        Map<String, String> map = new HashMap<>();
        map.put("parentId",parentId);
        NetworkUtil.post(url, map, callback);
    }
    /**
     * 公文交换 - 发起传阅
     */
    public static void sharedReading(String ids, String organIds, String organNames,int tip, String organTypes, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.shared.cmd.ExEdocSharedReadingAjaxCmd/save";
        ShareReadingBean shareReadingBean = new ShareReadingBean();
        shareReadingBean.params.map.ids = ids;
        shareReadingBean.params.map.organIds = organIds;
        shareReadingBean.params.map.organNames = organNames;
        shareReadingBean.params.map.organTypes = organTypes;
        // Only tip 1 turns SMS notice on; 0 or any other value sends false.
        if (tip == 1){
            shareReadingBean.params.map.smsTips = true;
        }else {
            shareReadingBean.params.map.smsTips = false;
        }
        NetworkUtil.postJson(url, shareReadingBean, callback);
    }

    //公文交换 =》 传阅 需要单位同事和各个机构的树结构
    public static void getRootForHelp( Callback callback) {
//        1 login   corporationStruId
//        2 login   userInfo.userId
        String url = IPConfig.getBaseUrl() + "/bsp/command/ajax/com.inspur.gcloud.bsp.organization.cmd.StruCommand/getRootForHelp";
        // The login result must already be stored under KEY_LGOIN_RESULT. Its corporationStruId
        // and userInfo.userId are read without a null check.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        ApiResponsePostBase<RootTree> postBase = new ApiResponsePostBase<>();
        postBase.params = new ApiResponsePostBase.Params<>();
        postBase.params.map = new RootTree();
        // Uses the same organ-type values as queryUnitPerson, with the tree rooted at the user's
        // corporation.
        postBase.params.map.choiceOrganType = "8";
        postBase.params.map.isUseDataPermit = "0";
        postBase.params.map.rootid = loginResult.corporationStruId;
        postBase.params.map.showOrganType = "1,2,8";
        postBase.params.map.struTypeId = "00";
        postBase.params.map.userId = loginResult.userInfo.userId;
        NetworkUtil.postJson(url, postBase, callback);
    }
    public static void queryUnitPerson(Callback callback) {
        String url = IPConfig.getBaseUrl() + "/bsp/command/dispatcher/com.inspur.gcloud.bsp.organization.cmd.StruDispatcherCommand/getSelect";

        HashMap<String, String> map = new HashMap<>();
        // Reads the same stored login result as getRootForHelp and needs it present. parentId and
        // struId come from the user's employee organ and structure ids.
        LoginResult.UserInfo userInfo = ((LoginResult)SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT)).userInfo;
        map.put("userId",userInfo.userId);
        //是否精准选中此部门
        map.put("isExact","0");
        //可以设置是由、部门、岗位
        map.put("showOrganType","1,2,8");
        map.put("choiceOrganType","8");//选8 可以选人
        map.put("parentId",userInfo.employeeOrganId);
        map.put("struId",userInfo.employeeStruId);
        NetworkUtil.get(url, map, callback);
    }




    /**
     * - 更新阅读时间
     */
    public static void updateReadTime(String signId,Callback callback) {
                String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.accept.cmd.ExEdocDispatchSignCmd/updateReadTime";
        HandleExedocBean handleExedocBean = new HandleExedocBean();
        // Only signId is filled; the other fields of the bean keep their defaults.
        handleExedocBean.params.map.signId = signId;
        NetworkUtil.postJson(url, handleExedocBean, callback);
    }

    /**
     * 获取公文签收详情
     */
    public static void getHdDocSignDetial(String id, Callback callback) {
         String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/queryExedocDetail";
        Map<String, String> map = new HashMap<>();
        // The single id is sent as a JSON object with key id, not as a form field.
        map.put("id",id);
        LogUtil.e("DocExchangeModel","params " + map);
        NetworkUtil.postJson(url, map, callback);
    }
    /**
     * Exedoc恢复已删除的公文
     */
    public static void postHdRecover(String id,Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/recover";
        String params = "?ids=" + id;
        // Passes an empty map where the other query-string GETs pass null.
        NetworkUtil.get(url + params, new HashMap<>(), callback);
    }
    /**
     * 获取签收记录
     */
    public static void getHdDistributionRecord(String id,Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/getDispatchSign";
        HashMap<String, String> params = new HashMap<>();
        // The document id is sent under the key edocBaseId.
        params.put("edocBaseId", id);
        NetworkUtil.postJson(url,params,callback);
    }
    /**
     * 获取传阅 - 分发和回执记录
     */
    public static void getReadingDistributionRecord(String id,Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.accept.cmd.ExEdocDispatchSignQueryCmd/query";
        ReadingDistributeParams params = new ReadingDistributeParams();
        params.params = new ReadingDistributeParams.Params();
        params.params.map = new ReadingDistributeParams.Map();
        params.params.map.edocBaseId = id;
        // A fixed limit of 20 and no start offset, so only the first 20 records come back.
        params.params.map.limit = 20;
        NetworkUtil.postJson(url, params, callback);
    }

    /**
     * 获取公文的启用附件
     */
    public static void queryAttachments(String id,Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/queryAttachments";
        Map<String, String> map = new HashMap<>();
        // The document id is sent as processId.
        map.put("processId", id);
        NetworkUtil.postJson(url, map, callback);
    }
    /**
     * 文单编辑确定打印份数
     */
    public static void postHdEditPrintNum(String id,int printNum, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedocOper/updatePrintNum";
        // The int is concatenated as decimal text. For example, id "x" and printNum 2 give
        // "?ids=x&printNum=2".
        String params = "?ids="+id+"&printNum="+printNum;
        NetworkUtil.get(url + params, null, callback);
    }
    /**
     * 传阅 - 列表
     */
    public static void queryReadingList(int state, int page, String subject, String wordNumber, String sendOrganName, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.shared.cmd.ExEdocSharedReadingQueryCmd/page";
        ReadingParams params = new ReadingParams();
        params.params = new ReadingParams.Params();
        params.params.map = new ReadingParams.Map();
        // The int state is sent as text in isRead, so 0 becomes "0".
        params.params.map.isRead = String.valueOf(state);
        params.params.map.start = (page-1)*20;
        if (ValidateUtil.isNotEmpty(subject)){
            params.params.map.subject = subject;
        }
        if (ValidateUtil.isNotEmpty(wordNumber)){
            params.params.map.wordNumber = wordNumber;
        }
        // Reads user info from KEY_USER_INFO, not from the login result. When none is stored, both
        // OA user fields are left unset.
        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        if (ValidateUtil.isNotEmpty(userInfo)){
           params.params.map.oaUserOrganId = userInfo.employeeOrganId;
           params.params.map.oaUserId = userInfo.userId;
        }
        // As in getHdDocumentPost, any non-empty search field raises the limit to 99.
        if (ValidateUtil.isNotEmpty(sendOrganName) || ValidateUtil.isNotEmpty(subject) || ValidateUtil.isNotEmpty(wordNumber)){
            params.params.map.limit = 99;
        }
        NetworkUtil.postJson(url, params, callback);
    }
    /**
     * 传阅 - 阅读
     */
    public static void updateRead(String id, String userOrganId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/command/ajax/com.lc.exchange.edocexchange.shared.cmd.ExEdocSharedReadingAjaxCmd/updateRead";
        /**
         * edocBaseId  recordId
         * oaUserOrganId  userInfo  employeeOrganId
         */
        UpdateRead updateRead = new UpdateRead();
        // Params and Map are built here explicitly, unlike the beans whose nested objects come
        // from their constructors.
        updateRead.params = new UpdateRead.Params();
        updateRead.params.map = new UpdateRead.Map();
        updateRead.params.map.edocBaseId = id;
        updateRead.params.map.oaUserOrganId = userOrganId;
        NetworkUtil.postJson(url, updateRead, callback);
    }


    /**
     *获取签收列表
     */
    public static void querySignList(int state, int page, String subject, String wordNumber, String sendOrganName, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/querySignList";
        SignListParams params = new SignListParams();
        // The int state becomes the signState text. start follows the same 1-based 20-per-page
        // rule.
        params.signState = String.valueOf(state);
        params.start = (page-1) * 20;
        if (ValidateUtil.isNotEmpty(subject)){
            params.subject = subject;
        }
        if (ValidateUtil.isNotEmpty(wordNumber)){
            params.wordNumber = wordNumber;
        }
        if (ValidateUtil.isNotEmpty(sendOrganName)){
            params.sendOrganName = sendOrganName;
        }
        // getParam defaults to "", so when no exchange id is stored the isNotEmpty check fails and
        // signCopOrgan stays unset.
        String id = (String) SharedPreferencesUtils.getParam(Constants.DOC_EXCHANGE_ID, "");
        if (ValidateUtil.isNotEmpty(id)){
            params.signCopOrgan = id;
        }

        if (ValidateUtil.isNotEmpty(sendOrganName) || ValidateUtil.isNotEmpty(subject) || ValidateUtil.isNotEmpty(wordNumber)){
            params.limit = 99;
        }
        LogUtil.e("DocExchangeModel","params " + params);
        NetworkUtil.postJson(url, params, callback);
    }

    /**
     * 获取公文签收列表
     */
    public static void queryDocSignList(int page,String subject, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/exedoc/mvc/msExedoc/querySignList";
        SignListParams params = new SignListParams();
        // Unlike querySignList, this sends subject even when it is empty and always uses a page
        // size of 20. signCopOrgan is the exchange unit of DOC_EXCHANGE_ID, as in querySignList.
        params.start = (page-1) * 20;
        params.subject = subject;
        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        // The stored user info only gates this assignment. The value still comes from
        // DOC_EXCHANGE_ID, so it can be an empty string when none is saved.
        if (ValidateUtil.isNotEmpty(userInfo)){
            params.signCopOrgan = (String) SharedPreferencesUtils.getParam(Constants.DOC_EXCHANGE_ID, "");
        }

        // Unlike querySignList, the limit is always 20 here, even when subject is given.
        params.limit = 20;
        LogUtil.e("DocExchangeModel","params " + params);
        NetworkUtil.postJson(url, params, callback);
    }
}
