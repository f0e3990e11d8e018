/*
 * Builds the HTTP requests behind the official-document workflow screens. Each static method
 * appends a path to IPConfig.getBaseUrl(), fills a parameter map, a query string or a JSON
 * wrapper, and hands it to NetworkUtil or OkHttpUtils together with the caller's callback. Results
 * arrive asynchronously, except in the upload methods that return a Response. Many methods read
 * the cached login object from SharedPreferencesUtils for the organ id, user id, user name or
 * sso_token, so a login must be stored before they run. postRecall chains two requests, issuing
 * the second from the first one's success handler, and submitFenYue handles its own response
 * instead of taking a callback.
 */
package com.sysafen.anywher.ui.document.model;

import android.content.Context;

import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.bean.ApiResponsePostBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.SelectorPersonActivity;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.DocumentSubmitReadingAndForward;
import com.sysafen.anywher.ui.document.bean.EdocNextActs;
import com.sysafen.anywher.ui.document.bean.ModifyEdoc;
import com.sysafen.anywher.ui.document.bean.ReadReply;
import com.sysafen.anywher.ui.document.bean.ShareRead;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.TDevice;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * No fields are declared and every method is static, so nothing carries over between calls; any
 * ordering between requests is left to the callers, apart from the two steps postRecall chains
 * itself.
 */
public class DocumentModel {
    /**
     * 查询公文详情
     */
    public static void queryEdocDetail(String assignmentId, String processId, String taskType, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryEdocDetail.jsp";
        // The three ids and the fixed vers=mobile are joined into the query without URL-encoding,
        // which is why null is passed as the map. getTaskInfo targets a page of the same name but
        // sends the same keys through a map and takes taskType as an int.
        url = url + "?processId=" + processId + "&assignmentId=" + assignmentId + "&taskType=" + taskType + "&vers=mobile";
        NetworkUtil.get(url, null, callback);
    }

    /**
     * 用印助手升级接口
     *
     * @param callback
     */
    public static void downloadYongZhong(Callback callback) {
        // Every query value is a literal, including the device code, the application and the
        // version code. This check therefore reports against the same fixed values on each call
        // and takes no input beyond the callback.
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=mobileServer.checkVersion&deviceImeiCode=222&application=SC&versionCode=1.0.2";
        NetworkUtil.get(url, null, callback);
    }

    /**
     * 下载切图在线用印 APK
     *
     * @param callback
     */
    public static void downloadYongZhongApk(Context context, String url, Callback callback) {

        // The target folder comes from FileUtil for this context. This method only empties it;
        // writing the response body to disk is left to the Callback the caller passes in.
        File file = new File(FileUtil.getYongZhongApkDownloadPath(context));

        if (file.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, hence the
            // null test. Each child's delete result is ignored, so a file that cannot be removed
            // stays in place and the download still starts.
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    child.delete();
                }
            }
        }

        // The same Constants.DOWN_TIME_OUT value is set as the read, write and connect timeout on
        // the built call. execute(callback) then runs the request asynchronously and reports the
        // result through that callback.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .readTimeOut(Constants.DOWN_TIME_OUT)

                .writeTimeOut(Constants.DOWN_TIME_OUT)

                .connTimeOut(Constants.DOWN_TIME_OUT)

                .execute(callback);
    }

    /**
     * 选择人员
     *
     * @param assignmentId
     * @param actDefUniqueId
     * @param procDefUniqueId
     * @param callback
     */
    public static void queryPreperson(String assignmentId, String actDefUniqueId, String procDefUniqueId, Callback callback) {
        // The three ids go in a map instead of being joined into the URL, so building the query
        // from them is left to NetworkUtil.get.
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryPreperson.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("assignmentId", assignmentId);
        params.put("actDefUniqueId", actDefUniqueId);
        params.put("procDefUniqueId", procDefUniqueId);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 选择人员 - 内部公文 - 选择组织机构时：递归查询组织机构树（星级活动） 为分发组织树
     *
     * @param callback
     */
    public static void queryOrganIzationWorkTreeData(Callback callback) {
        // No parameters are needed, but an empty map rather than null is handed to
        // NetworkUtil.get. The tree is fetched under the /sc prefix, the same prefix used by
        // queryPerson's personal and public commands and by the internal member-tree queries
        // below.
        String url = IPConfig.getBaseUrl() + "/sc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryOrganIzationWorkTreeData";
        Map<String, String> params = new HashMap<>();
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 会签
     *
     * @param callback
     */
    public static void getHuiqian(String assignmentId, Callback callback) {
        // Same page as submitDaiBanTask and submitFinishTask. Here submitType is fixed to sign,
        // sms to 1 and the opinion to an empty string, and no next actor or activity is sent, so
        // only the assignment id varies.
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/submitDaiBanTask.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("sms", "1");
        params.put("assignmentId", assignmentId);
        params.put("submitType", "sign");
        params.put("opinion", "");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 选择人员（文件传阅） - 选择工作组 - 个人/集团 workGroup/personal
     * 递归查询workTeam树（星级活动） 传个人工作组
     *
     * @param callback
     */
    public static void queryDocExchangePerson(boolean isPersonal, Callback callback) {
        // Both branches call TeamInfoDispatcherCmd under the /exsc prefix, while queryPerson calls
        // the same two commands under /sc. Example: isPersonal true selects
        // queryPersonalWorkTeamTreeData and false selects queryPubWorkTeamTreeData; neither branch
        // sends any parameters.
        String url;
        if (isPersonal) {
            url = IPConfig.getBaseUrl() + "/exsc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryPersonalWorkTeamTreeData";
        } else {
            url = IPConfig.getBaseUrl() + "/exsc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryPubWorkTeamTreeData";
        }
        Map<String, String> params = new HashMap<>();
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 选择人员 - 个人/集团工作组
     * 递归查询workTeam树（星级活动） 传group
     *
     * @param callback
     */
    public static void queryPerson(boolean isPersonal, Callback callback) {
        // Mirrors queryDocExchangePerson with the /sc prefix instead of /exsc. The boolean picks
        // between the personal and the public work-team tree, and nothing else differs.
        String url;
        if (isPersonal) {
            url = IPConfig.getBaseUrl() + "/sc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryPersonalWorkTeamTreeData";
        } else {
            url = IPConfig.getBaseUrl() + "/sc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryPubWorkTeamTreeData";
        }
        Map<String, String> params = new HashMap<>();
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 选择人员（外来单位点击传阅） - 发送对象 选人
     *
     * @param callback
     */
    public static void getRootForHelpApp(Callback callback) {
        String url = IPConfig.getBaseUrl() + "/bsp/command/dispatcher/com.inspur.gcloud.bsp.organization.cmd.StruDispatcherCommand/getRootForHelpApp";
        // User info is read from Constants.KEY_USER_INFO, not from the login-result key most other
        // methods use. It must already be stored, because departmentOrganId and userId are read
        // from it without a null check.
        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        Map<String, String> params = new HashMap<>();
        params.put("deptOrganId", userInfo.departmentOrganId);// 科室组织ID
        params.put("userId", userInfo.userId);// 人员ID
        params.put("choiceOrganType", "1,2,8");// 选人所用，前台传过来，经过合并
        params.put("showOrganType", "1,2,8");// 选人所用，前台传过来，不合并
        params.put("struTypeId", "00");// 选人所用，前台传过来 00为空 当传递06的时候 选择的是项目团队。当传递07的时候 选择岗位
        params.put("isUseDataPermit", "1");// 是否需要经过数据权限的代码，前台传过来 1 代表使用，0 代表不使用
        params.put("dataPermitType", "1");// 数据权限，只有选组织时（手动选择组织），及选外单位时需要，具体数据权限代码见权限相关代码（以下为前台直接调用需要传递的参数，为前台选择对象时使用）
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 选择人员（外来单位内部公文点击传阅） - 选择组织机构
     * 递归获取机构下所有子部门或人员
     *
     * @param callback
     */
    public static void getSelect(String strid, String parentId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/bsp/command/dispatcher/com.inspur.gcloud.bsp.organization.cmd.StruDispatcherCommand/getSelect";
        // Uses the same stored user info and the same fixed organ-type lists as getRootForHelpApp.
        // The caller supplies only the two ids that pick which part of the organisation tree is
        // returned.
        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        Map<String, String> params = new HashMap<>();
        params.put("isExact", userInfo.departmentOrganId);// 机构Id 如果不为空为精确获取参数 如0，1 如果为空为模糊查询（前台我们会使用这个参数，因为我们是通过主键机构查询级联展示时的）
        params.put("userId", userInfo.userId);// 当前单位Id
        params.put("choiceOrganType", "1,2,8");// 当前选择对象 如果传了人员则 人员组织能够选择 如果传递部门表示部门能够选择 以,分割
        params.put("showOrganType", "1,2,8");// 当前选择展示对象 如果传了人员则 展示所有对象（有人员项则） 如果传递部门表示部门，以逗号分回
        params.put("struTypeId", "00");// 组织类型
        params.put("struId", strid);// 上级ID
        params.put("parentId", parentId);// 机构ID
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 查询工作组工作组 - 内部公文/个人文档协办/会签/公文传阅 工作组
     *
     * @param callback
     */
    public static void queryWorkTeam(boolean isPersonal, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryWorkTeam.jsp"; // 会签
        // Example: isPersonal true sends scope=PERSONAL and businessType=EDOC, while false sends
        // scope=PUB alone, with no businessType key in the map.
        Map<String, String> params = new HashMap<>();
        if (isPersonal) {// 个人文档
            params.put("scope", "PERSONAL");
            params.put("businessType", "EDOC");
        } else {// 公文传阅：集团工作组
            params.put("scope", "PUB");
        }
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 内部公文/个人文档 选人协办人/协办人
     * 内部公文根据工作组查询人员信息 - 个人/集团工作组   传递workTeamId获取用户 得到json
     *
     * @param callback
     */
    public static void queryWorkTeamMember(String teamId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/queryWorkTeamMember.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        // This member lookup goes out with NetworkUtil.post, whereas the work-team list above uses
        // get. The three member-tree methods below are posted the same way, each with a single id.
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 选择人员（内部公文） - 选择工作组 - 内部公文不包含工作组、递归查询组织机构树（星级活动） 查询组织结构树 得到ztreejson
     *
     * @param callback
     */
    public static void queryOrganIzationWorkMemberTreeData(String parentId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/sc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryOrganIzationWorkMemberTreeData";
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 选择人员（文件传阅） - 选择工作组 ztree 团体成员树
     *
     * @param callback
     */
    public static void queryDocExchangeWorkTeamMember(String parentId, Callback callback) {
        // Same queryWorkTeamMemberTreeData command as queryOpinionWorkTeamMember, but under the
        // /exsc prefix that queryDocExchangePerson also uses.
        String url = IPConfig.getBaseUrl() + "/exsc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryWorkTeamMemberTreeData";
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 选择人员（内部公文） - 选择工作组 - 内部公文包含工作组 递归查询workTeam树（星级活动）
     *
     * @param callback
     */
    public static void queryOpinionWorkTeamMember(String parentId, Callback callback) {
        // Same command as queryDocExchangeWorkTeamMember, here under /sc; the prefix is the only
        // thing that tells the two requests apart.
        String url = IPConfig.getBaseUrl() + "/sc/command/dispatcher/com.inspur.gcloud.sc.workteam.cmd.TeamInfoDispatcherCmd/queryWorkTeamMemberTreeData";
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 待阅文件已阅的处理
     *
     * @param processIds
     * @param callback
     */
    public static void readReply(String processIds,String sharereadId, // 	处理流程ID 	为多个 待阅文件 时需要传入，各传阅文件的处理流程ID之间以@分隔
                                 Callback callback) {// 	传阅流程对象ID 这个id 不是 assignmentId
        String url = IPConfig.getBaseUrl() + "/edoc/command/ajax/com.inspur.gcloud.edoc.shareread.cmd.EdocShareReadOperationCmd/reply";
        // The JSON body nests the fields under params.map. Because map is not declared as
        // ReadReply, each assignment below casts it, and both outer objects must be created first
        // or those assignments would hit null.
        ApiResponsePostBase postBase = new ApiResponsePostBase();
        postBase.params = new ApiResponsePostBase.Params();
        postBase.params.map = new ReadReply();
        ((ReadReply) postBase.params.map).processIds = processIds;
        ((ReadReply) postBase.params.map).sharereadId = sharereadId;
        ((ReadReply) postBase.params.map).replyOpinion = "已阅。";
        // replyOpinion is always the literal 已阅。 in this call; readedEdocDaiYue is the call that
        // takes caller-supplied opinion text.
        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * 待办文件列表
     *
     * @param startPage
     * @param pageSize
     * @param callback
     */
    public static void getDaiBanDocumentList(int startPage, String pageSize, String searchContent, Callback callback) {
        // Example: startPage 2 gives firstRow 40, and maxRows is always 20 whatever pageSize says;
        // pageSize only fills the pageSize key.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDaiBanList.jsp";
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("firstRow", String.valueOf(startPage * 20));
        dataMap.put("maxRows", String.valueOf(20));
        dataMap.put("exceptProcUniqueIds", "93d85fa762b8f22e0163169fc6067c0d");
        // The login result must already be stored, since userInfo.employeeOrganId is read without
        // a null check. The exceptProcUniqueIds literal is the same one the handled and finished
        // lists below send.
        dataMap.put("organId", loginResult.userInfo.employeeOrganId);
        // Only null turns searching off. An empty string still sets subject to empty and raises
        // pageSize to 999, so a plain page request must pass null.
        if (null != searchContent) {
            dataMap.put("pageSize", "999");
            dataMap.put("subject", searchContent);
        } else {
            dataMap.put("pageSize", pageSize);
        }
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 已办文件列表
     *
     * @param startPage
     * @param pageSize
     * @param callback
     */
    public static void getYiBanDocumentList(int startPage, String pageSize, String searchContent, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryYiBanTask.jsp";
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        HashMap<String, String> dataMap = new HashMap<>();
        // This page takes the offset under start, where the pending list uses firstRow, and takes
        // maxRows from pageSize instead of a fixed 20.
        dataMap.put("maxRows", pageSize);
        dataMap.put("exceptProcUniqueIds", "93d85fa762b8f22e0163169fc6067c0d");
        dataMap.put("organId", loginResult.userInfo.employeeOrganId);
        // The offset still steps by 20 per page. Example: startPage 3 with pageSize "10" gives
        // start 60 and maxRows 10. In search mode pageSize becomes 999 while maxRows keeps the
        // value passed in.
        dataMap.put("start", String.valueOf(startPage * 20));
        if (null != searchContent) {
            dataMap.put("pageSize", "999");
            dataMap.put("subject", searchContent);
        } else {
            dataMap.put("pageSize", pageSize);
        }
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 办结文件列表
     *
     * @param startPage
     * @param pageSize
     * @param callback
     */
    public static void getBanJieDocumentList(int startPage, String pageSize, String searchContent, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryYiBanTask.jsp";
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("maxRows", pageSize);
        dataMap.put("exceptProcUniqueIds", "93d85fa762b8f22e0163169fc6067c0d");
        dataMap.put("organId", loginResult.userInfo.employeeOrganId);
        dataMap.put("start", String.valueOf(startPage * 20));
        // Apart from isEnd=1, the request is identical to getYiBanDocumentList, and that flag is
        // the only thing separating the finished list from the handled one on the same page.
        dataMap.put("isEnd", "1");
        if (null != searchContent) {
            dataMap.put("pageSize", "999");
            dataMap.put("subject", searchContent);
        } else {
            dataMap.put("pageSize", pageSize);
        }
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 待阅列表
     *
     * @param readStatus
     * @param maxRows
     * @param startPage
     * @param callback
     */
    public static void getYueDocumentList(String maxRows, String searchContent, int startPage, String oRead, String readStatus, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDaiYueList.jsp";
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        HashMap<String, String> dataMap = new HashMap<>();
        // oRead supplies maxRows and, outside search mode, pageSize as well. The offset is
        // startPage × 20 as in the other lists, so startPage 1 gives start 20. readStatus is
        // forwarded as given, and unlike the pending and handled lists no exceptProcUniqueIds
        // filter is sent.
        dataMap.put("maxRows", oRead);
        dataMap.put("organId", loginResult.userInfo.employeeOrganId);
        dataMap.put("start", String.valueOf(startPage * 20));
        dataMap.put("readStatus", readStatus);
        if (null != searchContent) {
            dataMap.put("pageSize", "999");
            dataMap.put("subject", searchContent);
        } else {
            dataMap.put("pageSize", oRead);
        }
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 获取本人代办的公文详情
     *
     * @param processId
     * @param callback
     */
    public static void queryEdocDaiBanDetailBD(String processId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDaiBanDetailBD.jsp";
        HashMap<String, String> dataMap = new HashMap<>();
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        // organId comes from the stored login, which must be present; processId is the only value
        // taken from the caller.
        dataMap.put("organId", loginResult.userInfo.employeeOrganId);
        dataMap.put("processId", processId);
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 获取附件个数
     *
     * @param formDataId
     * @param processId
     * @param procDefUniqueId
     * @param callback
     */
    public static void queryAttachCount(String formDataId, String processId, String procDefUniqueId, Callback callback) {
        // Unlike most detail queries here, this one sends no organId and reads no stored login;
        // all three ids come from the caller.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryAttachCount.jsp";
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("formDataId", formDataId);
        dataMap.put("processId", processId);
        dataMap.put("procDefUniqueId", procDefUniqueId);
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 获取代办任务的详情
     *
     * @param processId
     * @param assignmentId
     * @param taskType
     * @param callback
     */
    public static void getTaskInfo(String processId, String assignmentId, int taskType, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDetail.jsp";

        HashMap<String, String> params = new HashMap<>();

        params.put("processId", processId);
        params.put("assignmentId", assignmentId);
        // taskType is an int here, whereas queryEdocDetail takes it as a String; String.valueOf
        // sends the same decimal text either way.
        params.put("taskType", String.valueOf(taskType));
        params.put("vers", "mobile");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 获取收藏任务的详情
     *
     * @param processId
     * @param callback
     */
    public static void getCollInfo(String processId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/getEdocCollectDetail.jsp";

        HashMap<String, String> params = new HashMap<>();

        params.put("processId", processId);
        // taskType is fixed to 0 and no assignment id is sent, so processId alone identifies the
        // collected document.
        params.put("taskType", "0");
        params.put("vers", "mobile");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 修改formdata
     *
     * @param assignmentId
     * @param processId
     * @param columnName
     * @param columnValue
     * @param callback
     */
    public static void modifyEdocFormData(String assignmentId, String processId, String columnName, String columnValue, Callback callback) {
        // Starts empty so that, if UTF-8 were unsupported, an empty value would be sent instead of
        // an exception escaping. Every Java platform must support UTF-8, and URLEncoder.encode
        // throws on a null columnValue.
        String codeColumnValue = "";
        try {
            codeColumnValue = URLEncoder.encode(columnValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/modifyEdocFormData.jsp";

        Map<String, String> params = new HashMap<>();

        params.put("processId", processId);
        params.put("assignmentId", assignmentId);
        params.put("vers", "mobile");
        params.put("columnName", columnName);
        // The map carries the URL-encoded value even though it is sent as JSON. A space arrives as
        // + and other characters as %XX escapes, for example 中 as %E4%B8%AD.
        params.put("columnValue", codeColumnValue);
        LogUtil.e("DocumentModel", "params " + params);
        // The flat map is posted as the JSON body directly, without the params.map wrapper that
        // readReply and newModifyEdocFormData build.
        NetworkUtil.postJson(url, params, callback);
    }
    /**
     * Identifies the row by formDataId, formId and edocBaseId instead of assignment and process
     * ids. It posts columnValue as given inside the params.map JSON wrapper to an ajax command
     * rather than to a JSP page.
     */
    public static void newModifyEdocFormData(String formDataId, String formId, String columnName, String columnValue,
                                             String edocBaseId,Callback callback) {
        try {
            URLEncoder.encode(columnValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = IPConfig.getBaseUrl() + "edoc/command/ajax/com.inspur.gcloud.edoc.mobile.command.GcloudAppAjaxCmd/modifyFormData";

        ApiResponsePostBase postBase = new ApiResponsePostBase();
        postBase.params = new ApiResponsePostBase.Params();
        postBase.params.map = new ModifyEdoc();
        ((ModifyEdoc) postBase.params.map).columnName = columnName;
        ((ModifyEdoc) postBase.params.map).columnValue = columnValue;
        ((ModifyEdoc) postBase.params.map).formDataId = formDataId;
        ((ModifyEdoc) postBase.params.map).formId = formId;
        ((ModifyEdoc) postBase.params.map).edocBaseId = edocBaseId;

        NetworkUtil.postJson(url, postBase, callback);
    }

    /**
     * 查询公文正文
     *
     * @param edocBaseId
     * @param callback
     */
    public static void queryEdocDetailZW(String edocBaseId, Callback callback) {
        // The body query here and the attachment query in queryEdocDetailFJ send the same organId
        // and edocBaseId pair and differ only in the page they call.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDetailZW.jsp";
        HashMap<String, String> dataMap = new HashMap<>();
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);

        dataMap.put("organId", loginResult.userInfo.employeeOrganId);
        dataMap.put("edocBaseId", edocBaseId);
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 查询附件
     *
     * @param edocBaseId
     * @param callback
     */
    public static void queryEdocDetailFJ(String edocBaseId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDetailFJ.jsp";
        HashMap<String, String> dataMap = new HashMap<>();
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);

        dataMap.put("organId", loginResult.userInfo.employeeOrganId);
        dataMap.put("edocBaseId", edocBaseId);
        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * @param processId
     * @param callback
     */
    public static void queryEdocEditLog(String processId, Callback callback) {
        // Only processId is sent; no organId is added and no stored login is read.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDocReviseList.jsp";
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("processId", processId);

        NetworkUtil.get(url, dataMap, callback);
    }

    /**
     * 查询编辑详情
     *
     * @param edocBaseId
     * @param start
     * @param callback
     */
    public static void queryEdocDetailBLJL(String edocBaseId, String processId, int start, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocDetailBLJL.jsp";
        Map<String, String> map = new HashMap<>();
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);

        map.put("organId", loginResult.userInfo.employeeOrganId);
        map.put("processId", processId);
        map.put("edocBaseId", edocBaseId);
        // start is forwarded unchanged and limit is fixed at 10. This differs from
        // queryShareReadUsers, which turns a 1-based page number into its start by multiplying by
        // 10.
        map.put("start", start + "");
        map.put("limit", 10 + "");
        NetworkUtil.get(url, map, callback);
    }

    /**
     * 查询公文处理意见
     *
     * @param processId
     * @param callback
     */
    public static void queryEdocOpinion(String processId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocOpinion.jsp";
        HashMap<String, String> map = new HashMap<>();
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        map.put("organId", loginResult.userInfo.employeeOrganId);
        map.put("processId", processId);

        NetworkUtil.get(url, map, callback);
    }

    /**
     * 保存意见
     *
     * @param opId
     * @param content
     * @param callback
     */
    public static void upEdocOpinion(String opId, String content, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/upEdocOpinion.jsp";
        HashMap<String, String> map = new HashMap<>();
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        map.put("organId", loginResult.userInfo.employeeOrganId);
        // The key is spelled opid in lower case, and the device's IP address from TDevice is sent
        // along with the opinion, as delEdocOpinion also does.
        map.put("opid", opId);
        map.put("opinion", content);
        map.put("ip", TDevice.getIPAddress());
        NetworkUtil.get(url, map, callback);
    }

    /**
     * @param processId
     * @param opid
     * @param callback
     */
    public static void delEdocOpinion(String processId, String opid, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/delEdocOpinion.jsp";
        HashMap<String, String> map = new HashMap<>();
        //从SP里面取缓存登录相应的对象
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        map.put("organId", loginResult.userInfo.employeeOrganId);
        map.put("opid", opid);
        map.put("processId", processId);
        // Deletion sends the same organId, opid and ip keys as upEdocOpinion, plus processId.
        map.put("ip", TDevice.getIPAddress());
        NetworkUtil.get(url, map, callback);
    }

    /**
     * 获取下一步的活动节点的描述信息
     *
     * @param assignmentId
     * @param taskType
     * @param callback
     */
    public static void queryEdocNextActs(String assignmentId, String taskType, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocNextActs.jsp";
        HashMap<String, String> map = new HashMap<>();
        map.put("assignmentId", assignmentId);
        // The argument named taskType is sent under the key submitType. postRecall builds this
        // same query by hand for its first step.
        map.put("submitType", taskType);
        NetworkUtil.get(url, map, callback);
    }

    /**
     * @param procDefId
     * @param actDefId
     * @param callback
     */
    public static void queryProcExtVal(String procDefId, String actDefId, Callback callback) {
        // Both definition ids go through the map unchanged, and no stored login is read.
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/queryProcExtVal";
        HashMap<String, String> map = new HashMap<>();
        map.put("procDefId", procDefId);
        map.put("actDefId", actDefId);
        NetworkUtil.get(url, map, callback);
    }

    public static void postQueryEdocNextActs(Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/getActivityInfo";
        HashMap<String, String> map = new HashMap<>();
        // The procDefUniqueId is a fixed literal, so this always asks about the same process
        // definition; getActivityInfo is the variant that takes the id from the caller.
        map.put("procDefUniqueId", "f2cd907e72d84733a0146e4f20353b79");
        NetworkUtil.get(url, map, callback);
    }

    /**
     * @param nextActDefUniqueId
     * @param callback
     */
    public static void getDoHandlerPersonGroup(String nextActDefUniqueId, Callback callback) {
        // The process definition id is a literal inside the URL and nextActDefUniqueId is appended
        // unencoded, which is why the map stays empty.
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/" +
                "getDoHandlerPersonGroup?procDefUniqueId=279af2423ff253f1013ff25ec33c00b7&assignmentId" +
                "&nextActDefUniqueId=" + nextActDefUniqueId;
        HashMap<String, String> map = new HashMap<>();
        NetworkUtil.get(url, map, callback);
    }

    /**
     * 获取下一步的活动节点的可接收的岗位描述信息
     *
     * @param assignmentId
     * @param actDefUniqueId
     * @param callback
     */
    public static void queryEdocNextActors(String assignmentId, String actDefUniqueId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocNextActors.jsp";
        HashMap<String, String> map = new HashMap<>();
        map.put("assignmentId", assignmentId);
        map.put("actDefUniqueId", actDefUniqueId);
        NetworkUtil.get(url, map, callback);
    }


    /**
     * 查询领导阅示对象
     *
     * @param organId
     * @param callback
     */
    public static void queryEdocReading(String organId, Callback callback) {

        // serviceCode sits in the URL while organId goes through the map, and the organ id comes
        // from the caller rather than from the stored login.
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=bsp.getDirectUnderlingByOrganId";
        HashMap<String, String> map = new HashMap<>();

        map.put("organId", organId);
        NetworkUtil.get(url, map, callback);
    }

    /**
     * @param dataId
     * @param formDefId
     * @param procDefUniqueId
     * @param actDefUniqueId
     * @param actDefId
     * @param assignmentId
     * @param shareReadDes
     * @param shareReadOrganName
     * @param shareReadOrganId
     */
    public static void submitFenYue(SelectorPersonActivity activity, String procDefUniqueId,
                                    String actDefUniqueId, String formDefId, String dataId, String actDefId, String assignmentId, String processId, String taskType,
                                    String shareReadDes, String shareReadOrganName, String shareReadOrganId, String isSendMessage) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/submitFenYue.jsp";
        HashMap<String, String> params = new HashMap<>();


        params.put("procDefUniqueId", procDefUniqueId);
        params.put("actDefUniqueId", actDefUniqueId);
        params.put("formId", formDefId);
        params.put("dataId", dataId);
        params.put("actDefId", actDefId);
        params.put("assignmentId", assignmentId);

        params.put("processId", processId);
        // The server's keys differ from the parameter names: taskType is sent as procType,
        // formDefId as formId and isSendMessage as sms.
        params.put("procType", taskType);
        params.put("shareReadDes", shareReadDes);
        params.put("shareReadOrganName", shareReadOrganName);
        params.put("shareReadOrganId", shareReadOrganId);
        params.put("sms", isSendMessage);
        // This method handles the response itself instead of taking a Callback. Both outcomes
        // dismiss activity.mLoadingDialog, so that dialog must exist before the call.
        NetworkUtil.get(url, params, new XHttpCallBack<DocumentSubmitReadingAndForward>() {
            @Override
            public void onSuccess(DocumentSubmitReadingAndForward stringBaseData, int id) {
                activity.mLoadingDialog.dismiss();
                // Only the exact string true leads to a toast of the server's result text and
                // finishes the activity. Any other status leaves the screen open with the dialog
                // closed and no message shown.
                if (stringBaseData.getStatus().equals("true")) {
                    ToastUtil.showShort(stringBaseData.getResult());
                    activity.finish();
                }
            }

            @Override
            public void onFailure() {
                activity.mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 提交转发
     *
     * @param detail
     * @param document
     * @param addOrganId
     * @param addOrganName
     * @param content
     * @param callback
     */
    public static void submitZhuanFa(DocumentBD.Document detail, DocumentList document, String addOrganId, String addOrganName, String content, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/edocZhuanFa.jsp";
        Map<String, String> params = new HashMap<>();

        // Only formDataId is read from detail, and it is sent as dataId. SMS notification is
        // switched off with a fixed isSMS of 0, and the chosen organ names and ids go under plural
        // keys.
        params.put("dataId", detail.formDataId);
        params.put("addOrganNames", addOrganName);
        params.put("addOrganIds", addOrganId);
        params.put("opinion", content);
        params.put("isSMS", "0");

        NetworkUtil.get(url, params, callback);
    }

    /**
     * @param assignmentId
     * @param actDefUniqueId
     * @param nextActorId
     * @param opinion
     * @param submitType
     * @param isSMS
     */
    public static void submitDaiBanTask(String assignmentId, String actDefUniqueId, String nextActorId, String opinion, String submitType, String isSMS, Callback callback) {
        // General form of this page's submission. getHuiqian and submitFinishTask send the same
        // page with submitType fixed to sign or finish, while this method lets the caller set
        // submitType, next actor, activity, opinion and sms.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/submitDaiBanTask.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("assignmentId", assignmentId);
        params.put("actDefUniqueId", actDefUniqueId);
        params.put("nextActorId", nextActorId);
        params.put("opinion", opinion);
        params.put("sms", isSMS);
        params.put("submitType", submitType);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 办结
     *
     * @param assignmentId
     * @param callback
     */
    public static void submitFinishTask(String assignmentId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/submitDaiBanTask.jsp";
        LogUtil.d("NetworkModel", "url" + url);
        LogUtil.d("NetworkModel", "assignmentId" + assignmentId);
        Map<String, String> params = new HashMap<>();
        params.put("sms", "1");
        params.put("assignmentId", assignmentId);
        // Same request as getHuiqian except that submitType is finish; the two debug lines above
        // log the URL and the assignment id first.
        params.put("submitType", "finish");
        params.put("opinion", "");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 传阅详情
     *
     * @param firstRow
     * @param processId
     * @param callback
     */
    public static void queryShareReadUsers(int firstRow, String processId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/command/ajax/com.inspur.gcloud.edoc.shareread.cmd.EdocShareReadUsersQueryCmd/queryShareReadUsers";
        ApiResponsePostBase apiResponsePostBase = new ApiResponsePostBase();
        LogUtil.e("DocumentModel", "firstRow " + firstRow);
        apiResponsePostBase.params = new ApiResponsePostBase.Params();
        // start is (firstRow - 1) × 10, so firstRow acts as a 1-based page of ten rows. firstRow 1
        // gives 0, firstRow 3 gives 20, and firstRow 0 would give -10.
        apiResponsePostBase.params.map = new ShareRead();
        ((ShareRead) apiResponsePostBase.params.map).start = (firstRow - 1) * 10;
        ((ShareRead) apiResponsePostBase.params.map).process_id = processId;
        LogUtil.e("DocumentModel", "apiResponsePostBase " + apiResponsePostBase);
        // Sent as JSON in the params.map wrapper, like readReply; the log lines before it print
        // the page number and the whole wrapper.
        NetworkUtil.postJson(url, apiResponsePostBase, callback);
    }

    /**
     * 上传切图文件以及历史文件
     *
     * @param processId
     * @param type
     * @param file
     * @param callback
     */
    public static void edocreviseUpload(String processId, int type, File file, Callback callback) {
        // processId and type are appended to the URL unencoded, and the parameter map stays empty.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/edocreviseUpload.jsp?processId=" + processId + "&type=" + type;
        Map<String, String> params = new HashMap<>();

        NetworkUtil.uploadFile(url, params, file, callback);
    }

    /**
     * Same upload as the callback version above, but the Response is handed back for the caller to
     * read and close. An I/O failure surfaces as IOException rather than through a callback.
     */
    public static Response edocreviseUpload(String processId, int type, File file) throws IOException {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/edocreviseUpload.jsp?processId=" + processId + "&type=" + type;
        Map<String, String> params = new HashMap<>();

        return NetworkUtil.uploadFile(url, params, file);
    }

    /**
     * 上传正文后再上传编辑后的历史文件
     *
     * @param processId
     * @param type
     * @param file
     * @param editFileId
     * @return
     * @throws IOException
     */
    public static Response uploadHistoryFile(String processId, int type, File file, String editFileId) throws IOException {
        // Same page and query as edocreviseUpload, with editFileId added, also unencoded. Like the
        // three-argument edocreviseUpload, it returns the Response for the caller to close.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/edocreviseUpload.jsp?processId=" + processId + "&type=" + type + "&editFileId=" + editFileId;
        Map<String, String> params = new HashMap<>();

        return NetworkUtil.uploadFile(url, params, file);
    }

    /**
     * 新版上传文件
     *
     * @param file
     * @param processId
     * @param bizKey
     * @param fileName
     * @param pFileId
     * @param pFileName
     */
    public static Response uploadAttachFile(final File file, String processId, String bizKey, String fileName, String pFileId, String pFileName) throws IOException {
        // Synchronous multipart upload. The other query values, including pFileName, are appended
        // unencoded, while fileName and the part's file name are URL-encoded. It blocks for up to the
        // 50 s timeouts, so keep it off the main thread. The caller must close the returned
        // Response.
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/savaAttachmentReviseLog.jsp";
        // The stored login may be absent here, because resultBean is only used for the cookie.
        // When isNotEmpty fails, the cookie is sent as sso_token= with an empty value.
        LoginResult resultBean = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        //添加参数处理
        url = url +
                "?processId=" + processId +
                "&bizKey=" + bizKey +
                "&fileName=" + URLEncoder.encode(fileName, "UTF-8") +
                "&pFileId=" + pFileId +
                "&pFileName=" + pFileName;

        LogUtil.d("FileUtils", "url " + url);
        // The one-argument URLEncoder.encode uses the platform default charset, which is UTF-8 on
        // Android, so a space in the file name becomes +.
        String name = URLEncoder.encode(file.getName());
        String sso_token = "";
        if (ValidateUtil.isNotEmpty(resultBean)) {
            sso_token = resultBean.sso_token;
        }
        // Posts the file as the multipart field upLoadFile with the session cookie attached. Only
        // the connect and read timeouts are set on this call.
        return OkHttpUtils.post()
                .url(url)
                .addFile("upLoadFile", name, file)
                .addHeader("Cookie", "sso_token" + "=" + sso_token)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute();
    }

    /**
     * 查询公文详情  新增一个修改正文使用id
     *
     * @param formId
     * @param formDataId
     * @param actDefUniqueId
     * @param actDefId
     * @param procDefId
     * @param procDefUniqueId
     * @param assignmentId
     * @param callback
     */
    public static void queryEdocDetail(String formId, String formDataId, String actDefUniqueId, String actDefId, String procDefId, String procDefUniqueId, String assignmentId, Callback callback) {
        // Shares its name with the three-argument overload but calls a different endpoint, a
        // dispatcher command rather than the JSP page, with all seven ids sent through the map.
        String url = IPConfig.getBaseUrl() + "edoc/command/dispatcher/com.inspur.gcloud.edoc.mobile.command.GcloudAppDispatchCmd/queryEdocDetail";

        HashMap<String, String> params = new HashMap<>();

        params.put("formId", formId);
        params.put("formDataId", formDataId);
        params.put("actDefUniqueId", actDefUniqueId);
        params.put("actDefId", actDefId);
        params.put("procDefId", procDefId);
        params.put("procDefUniqueId", procDefUniqueId);
        params.put("assignmentId", assignmentId);

        NetworkUtil.get(url, params, callback);
    }

    public static Response uploadEditAttachFile(File file, String bizKey, String diskId, String deleteId, String fileName) throws IOException {
        String url = IPConfig.getBaseUrl() + "cfileSer/fileupload?method=appUpload";
        LoginResult resultBean = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        // The part name comes from the fileName argument, not from file.getName() as in
        // uploadAddAttachFile, so the server receives the name the caller chose, encoded with the
        // platform default charset.
        String name = URLEncoder.encode(fileName);
        Map<String, String> params = new HashMap<>();
        params.put("bizKey", bizKey);
        params.put("folder_name", bizKey);//文件夹
        params.put("biz", "process_data");//业务
        params.put("bizClass", "default");//固定值
        params.put("method", "appUpload");//固定值
        // userId, userName and employeeOrganId are read from the stored login without a null
        // check, so a login must exist. userId fills both the userId and the uid keys.
        params.put("userId", resultBean.userInfo.userId);
        params.put("uid", resultBean.userInfo.userId);
        params.put("up_user", resultBean.userInfo.userName);//当前登陆人的姓名
        params.put("userOrganId", resultBean.userInfo.employeeOrganId);//当前登陆人的机构Id
        params.put("storeareaid", "5");//固定值
        params.put("name", name);//文件名字
        params.put("isEdoc", "1");// 是否是公文
        params.put("isEncodeFile", "0");// 固定值
        // disk_id and deleteId are the keys that set this upload apart from uploadAddAttachFile.
        // The other keys are set the same way in both, except that name comes from fileName.
        params.put("disk_id", diskId);
        params.put("deleteId", deleteId);
        LogUtil.d("FileUtils", "url " + url);
        LogUtil.d("FileUtils", "paramMap " + params);
        LogUtil.d("FileUtils", "file getAbsolutePath " + file.getAbsolutePath());
        String sso_token = "";
        if (ValidateUtil.isNotEmpty(resultBean)) {
            sso_token = resultBean.sso_token;
        }
        // method=appUpload appears both in the URL and as a form field. The file goes in the
        // multipart field named file together with every map entry, and the Response is returned
        // for the caller to close.
        return OkHttpUtils.post()
                .url(url)
                .addFile("file", name, file)
                .params(params)
                .addHeader("Cookie", "sso_token" + "=" + sso_token)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute();
    }

    /**
     * Asynchronous counterpart of uploadEditAttachFile for a new attachment. The part name comes
     * from file.getName(), no disk_id or deleteId is sent, and the result goes to callback instead
     * of a returned Response.
     */
    public static void uploadAddAttachFile(File file, String bizKey, Callback callback) {
        String url = IPConfig.getBaseUrl() + "cfileSer/fileupload?method=appUpload";
        LoginResult resultBean = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String name = URLEncoder.encode(file.getName());
        Map<String, String> params = new HashMap<>();
        params.put("bizKey", bizKey);
        params.put("folder_name", bizKey);//文件夹
        params.put("biz", "process_data");//业务
        params.put("bizClass", "default");//固定值
        params.put("method", "appUpload");//固定值
        params.put("userId", resultBean.userInfo.userId);
        params.put("uid", resultBean.userInfo.userId);
        params.put("up_user", resultBean.userInfo.userName);//当前登陆人的姓名
        params.put("userOrganId", resultBean.userInfo.employeeOrganId);//当前登陆人的机构Id
        params.put("storeareaid", "5");//固定值
        params.put("name", name);//文件名字
        params.put("isEdoc", "1");// 是否是公文
        params.put("isEncodeFile", "0");// 固定值
        LogUtil.d("FileUtils", "url " + url);
        LogUtil.d("FileUtils", "paramMap " + params);
        String sso_token = "";
        if (ValidateUtil.isNotEmpty(resultBean)) {
            sso_token = resultBean.sso_token;
        }
        OkHttpUtils.post()
                .url(url)
                .addFile("file", name, file)
                .params(params)
                .addHeader("Cookie", "sso_token" + "=" + sso_token)
                .build()
                .connTimeOut(Constants.UP_FILE_TIME_OUT)
                .readTimeOut(Constants.UP_FILE_TIME_OUT)
                .execute(callback);
    }

    public static void deleteAttachFile(String uuid, String disk_id, String store_id, String bizKey, Callback callback) {
        String url = IPConfig.getBaseUrl() + "cfileSer/fileupload";
        LoginResult resultBean = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        // Every value, including the stored login's userId, is joined into the query unencoded,
        // which is why null is passed as the map. isEdoc is the string true here, whereas the
        // upload calls send 1.
        url = url + "?method=completelyDelete&isEdoc=true&uid=" + resultBean.userInfo.userId + "&uuid=" + uuid + "&disk_id=" + disk_id + "&store_id=" + store_id + "&bizKey=" + bizKey;
        NetworkUtil.get(url, null, callback);
    }

    /**
     * 待办事宜---传阅文档已阅按钮
     *
     * @param shareReadId
     * @param processId
     * @param replyOpinion
     */
    public static void readedEdocDaiYue(String shareReadId, String processId, String replyOpinion, Callback callback) {
        // A null replyOpinion makes URLEncoder.encode throw before any request is sent. The
        // one-argument encode uses the platform default charset, which is UTF-8 on Android.
        HashMap<String, String> params = new HashMap<>();

        // shareReadId and processId go into the URL unencoded, the free-text replyOpinion is
        // URL-encoded, and the map stays empty.
        String readedEdocDaiYue = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/readedEdocDaiYue.jsp?shareReadId=" + shareReadId + "&processId=" + processId + "&replyOpinion=" + URLEncoder.encode(replyOpinion);

        NetworkUtil.get(readedEdocDaiYue, params, callback);
    }

    /**
     * 收回
     *
     * @param assignmentIdTemp
     * @param submitType
     * @param formDefId
     * @param actDefUniqueId
     * @param opinion
     * @param callback
     */
    public static void postRecall(String assignmentIdTemp, String submitType, String formDefId,
                                  String actDefUniqueId, final String opinion, Callback callback) {

        // A recall is two requests in sequence. This first one lists the next activities for the
        // assignment. Only its success path issues the second request to edocSelRetreat, and the
        // caller's callback gets that second response, or an error if this first request fails.
        String nextActsUrl = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/queryEdocNextActs.jsp?assignmentId=" + assignmentIdTemp + "&submitType=" + submitType;

        // Collects the actualOrganId of each next activity, each followed by a semicolon. The
        // buffer is captured by the anonymous callback below, which appends to it.
        final StringBuffer stringBuffer = new StringBuffer();
        NetworkUtil.get(nextActsUrl, null, new XHttpCallBack<ApiResponseBase<List<EdocNextActs>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<EdocNextActs>> edocNextActs, int id) {
                // A null response or a false status ends the recall here. A toast shows errMsg
                // when there is one, and the caller's callback is not invoked at all in this
                // branch.
                if (!ValidateUtil.isNotEmpty(edocNextActs) || !edocNextActs.status) {
                    if (ValidateUtil.isNotEmpty(edocNextActs) && ValidateUtil.isNotEmpty(edocNextActs.errMsg)) {
                        ToastUtil.showShort(edocNextActs.errMsg);
                    }
                    return;
                }
                // Entries with an empty actualOrganId are skipped, so they add no bare semicolon.
                for (EdocNextActs edocNextAct : edocNextActs.result) {
                    if (!ValidateUtil.isNotEmpty(edocNextAct.actualOrganId)) {
                        continue;
                    }
                    stringBuffer.append(edocNextAct.actualOrganId + ";");
                }
                String string = stringBuffer.toString();
                // Drops the trailing semicolon. Example: organ ids A and B give A;B; and then A;B.
                // If every entry was skipped, the string stays empty and actors is sent blank.
                if (ValidateUtil.isNotEmpty(string)) {
                    string = string.substring(0, string.length() - 1);
                }
                // All values here except the URL-encoded free-text opinion are joined into the
                // query unencoded, so none of them may contain '&', '#' or '='. submitType is sent again
                // here, this time under the name taskType.
                String retreatUrl = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/edocSelRetreat.jsp?" +
                        "assignmentId=" + assignmentIdTemp +
                        "&formId=" + formDefId +
                        "&actDefUniqueId=" + actDefUniqueId +
                        "&actors=" + string +
                        "&opinion=" + URLEncoder.encode(opinion) +
                        "&taskType=" + submitType;
                NetworkUtil.get(retreatUrl, null, callback);
            }

            @Override
            public void onFailure() {
                // Turns the first request's failure into onError with a null call, an IOException
                // and id 0. The caller learns of it through the same callback that would have
                // received the retreat response.
                callback.onError(null, new IOException("queryEdocNextActs request failed"), 0);
            }
        });
    }

    /**
     * @param formDefId
     * @param actDefUniqueId
     * @param taskType
     * @param callback
     */
    public static void getActFormBtnJson(String formDefId, String actDefUniqueId, int taskType, Callback callback) {
        // taskType is an int converted to its decimal string, and the form and activity ids go
        // through the map.
        String url = IPConfig.getBaseUrl() + "edoc/command/dispatcher/com.inspur.gcloud.edoc.mobile.command.GCloudMobileAPICommandDispatch/" +
                "getActFormBtnJson";

        Map<String, String> params = new HashMap<>();
        params.put("actDefUniqueId", actDefUniqueId);
        params.put("formId", formDefId);
        params.put("taskType", String.valueOf(taskType));
        NetworkUtil.get(url, params, callback);
    }

    /**
     * @param procDefUniqueId
     * @param assignmentId
     * @param callback
     */
    public static void getBeforeActivityInfo(String procDefUniqueId, String assignmentId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/" +
                "getBeforeActivityInfo";

        Map<String, String> params = new HashMap<>();
        params.put("procDefUniqueId", procDefUniqueId);
        params.put("assignmentId", assignmentId);
        // The submit type back and the next-activity range 1 are fixed values; only the process
        // definition and the assignment come from the caller.
        params.put("tfSubmitType", "back");
        params.put("tfNextActivityRange", "1");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * @param assignmentId
     * @param formId
     * @param formDataId
     * @param procDefUniqueId
     * @param actDefUniqueId
     * @param actDefId
     * @param processDefId
     * @param callback
     */
    public static void backToLastActivity(String assignmentId, String formId, String formDataId, String procDefUniqueId,
                                          String actDefUniqueId, String actDefId, String processDefId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/" +
                "backToLastActivity";

        Map<String, String> params = new HashMap<>();
        params.put("assignmentId", assignmentId);
        params.put("formId", formId);
        params.put("formDataId", formDataId);
        params.put("procDefUniqueId", procDefUniqueId);
        params.put("actDefUniqueId", actDefUniqueId);
        params.put("actDefId", actDefId);
        params.put("processDefId", processDefId);
        // type is fixed to 1, and processDefId and procDefUniqueId are sent as two separate keys.
        params.put("type", "1");
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 公文收藏
     *
     * @param processId
     * @param subject
     * @param formId
     * @param formDataId
     * @param callback
     */
    public static void addEdocCollect(String processId, String subject, String formId, String formDataId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/jsp/gcloud/mobile/addEdocCollect.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("processId", processId);
        // subject travels in the map with the ids; getCollInfo later reads a collected document
        // back by processId alone.
        params.put("subject", subject);
        params.put("formId", formId);
        params.put("formDataId", formDataId);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * @param formDataId
     * @param formId
     * @param callback
     */
    public static void transferToExedoc(String formDataId, String formId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "edoc/command/dispatcher/com.inspur.gcloud.edoc.common.bpm.EdocOperDispatchCmd/" +
                "transferToExedoc";

        Map<String, String> params = new HashMap<>();
        // formDataId is sent under the key dataId, as submitZhuanFa also does.
        params.put("dataId", formDataId);
        params.put("formId", formId);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 创建新任务
     *
     * @param procDefUniqueId
     * @param callback
     */
    public static void getCreateNewTask(String procDefUniqueId, Callback callback) {
        // procDefUniqueId is appended to the URL unencoded, so an empty map is passed.
        String url = IPConfig.getBaseUrl() + "bpm/command/dispatcher/com.inspur.gcloud.bpm.mobile.command.GCloudMobileAPICommandDispatch/" +
                "createNewTask?procDefUniqueId=" + procDefUniqueId;
        NetworkUtil.get(url, new HashMap<String, String>(), callback);
    }

    /**
     * 获取流程拟稿信息（用于 新建流程）
     *
     * @param procDefUniqueId
     * @param callback
     */
    public static void getActivityInfo(String procDefUniqueId, Callback callback) {
        // Both getActivityInfo overloads call the same serviceCode with procDefUniqueId in the
        // URL; this one leaves out assignmentId.
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.getActivityInfo&procDefUniqueId=" + procDefUniqueId;
        NetworkUtil.get(url, new HashMap<String, String>(), callback);
    }

    /**
     * 获取流程拟稿信息（用于 打开待办或者已办的流程）
     *
     * @param procDefUniqueId
     * @param callback
     */
    public static void getActivityInfo(String procDefUniqueId, String assignmentId, Callback callback) {
        // Adds the assignment id, also unencoded, to the same query the one-argument overload
        // builds.
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.getActivityInfo&procDefUniqueId=" + procDefUniqueId + "&assignmentId=" + assignmentId;
        NetworkUtil.get(url, new HashMap<String, String>(), callback);
    }


    /**
     * 获得工作组的成员信息
     *
     * @param teamId
     * @param callback
     */
    public static void getGroupPersons(String teamId, Callback callback) {
        // teamId goes into the query unencoded. queryWorkTeamMember fetches a team's members
        // through a JSP page by POST instead.
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.getGroupPersons&teamId=" + teamId;
        NetworkUtil.get(url, new HashMap<String, String>(), callback);
    }

    /**
     * 获取所有流程列表（已筛选过管理流程）
     *
     * @param callback
     */
    public static void getAllProcessList(Callback callback) {
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.getAllProcessList";
        NetworkUtil.get(url, new HashMap<String, String>(), callback);
    }

    /**
     * @param procDefUniqueId
     * @param serNumberType
     * @param callback
     */
    public static void getScWordNumberList(String procDefUniqueId, String serNumberType, Callback callback) {
        // serviceCode is fixed in the URL, while the two caller values travel in the map.
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.getScWordNumberList";
        HashMap<String, String> params = new HashMap<>();
        params.put("procDefUniqueId", procDefUniqueId);
        params.put("serNumberType", serNumberType);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 新建任务 - 保存
     *
     * @param json
     */
    public static void postSaveNewTask(String json, okhttp3.Callback callback) {
        // Takes a plain okhttp3.Callback rather than the OkHttpUtils Callback used by most methods
        // here. The caller's JSON string goes to NetworkUtil.postForm with the serviceCode already
        // in the URL, and it is logged in full.
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.saveAndSendNewTask";
        LogUtil.d("DocumentModel", "postJson " + json);
        NetworkUtil.postForm(url, json, callback);
    }

    /**
     * 待办详情 - 提交待办
     *
     * @param json
     */
    public static void postSaveDaiBanTask(String json, okhttp3.Callback callback) {
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
        "serviceCode=bpm.mobile.todoSend";
        LogUtil.d("DocumentModel", "postJson " + json);
        NetworkUtil.postForm(url, json, callback);
    }

    /**
     * 待办详情 - 待办会签
     *
     * @param json
     */
    public static void postSaveHuiQian(String json, okhttp3.Callback callback) {
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        NetworkUtil.postFormFinishOrHuiQian(url, json, "bpm.mobile.todoSign", callback);
    }

    /**
     * 待办详情 - 待办办理
     *
     * @param json
     */
    public static void postSaveFinish(String json, okhttp3.Callback callback) {
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        NetworkUtil.postFormFinishOrHuiQian(url, json, "bpm.mobile.todoFinish", callback);
    }

    /**
     * 待办暂存
     *
     * @param json
     */
    public static void postSaveTempSave(String json, okhttp3.Callback callback) {
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        NetworkUtil.postFormFinishOrHuiQian(url, json, "bpm.mobile.todoSave", callback);
    }


    /**
     * 待办详情 - 提交待办  暂存 stagingNewTask 待办详情暂存
     *
     * @param json
     */
    public static void stagingNewTask(String json, okhttp3.Callback callback) {
        // Same postForm route as postSaveNewTask, with serviceCode stagingNewTask; both the URL
        // and the JSON are logged.
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.stagingNewTask";
        LogUtil.d("DocumentModel", "url " + url);
        LogUtil.d("DocumentModel", "json " + json);
        NetworkUtil.postForm(url, json, callback);
    }

    /**
     * 待办详情 - 提交待办  暂存
     *
     * @param json
     */
    public static void postDocDetialTodoSave(String json, okhttp3.Callback callback) {
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?" +
                "serviceCode=bpm.mobile.todoSave";
        LogUtil.d("DocumentModel", "url " + url);
        LogUtil.d("DocumentModel", "json " + json);
        NetworkUtil.postForm(url, json, callback);
    }

    //=====================上传新建文件======================
    public static void uploadAttachment(String filePath, String formDataId, Callback callback) {
        // An IOException thrown by NetworkUtil.uploadAttachFile is passed to callback.onError with
        // a null call and id 0, so callers handle every failure through the callback. The upload
        // is tagged with bizClass default.
        try {
            NetworkUtil.uploadAttachFile(newTaskFileParams("default", formDataId), new File(filePath), callback);
        } catch (IOException e) {
            callback.onError(null, e, 0);
        }
    }

    //======================上传word文件 (the body of a new task)=====================
    public static void uploadWrod(String docid, String path, Callback callback) {
        String url = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        try {
            // Unlike uploadAttachment, this call passes the dispatcher URL explicitly and tags the
            // upload with bizClass edoc; docid fills the formDataId key.
            NetworkUtil.uploadTextFile(url, newTaskFileParams("edoc", docid), new File(path), callback);
        } catch (IOException e) {
            callback.onError(null, e, 0);
        }
    }

    /**
     * Shared by both new-task uploads. It sets serviceCode uploadFile, the given bizClass and form
     * data id, plus userId and userName from the stored login, which must exist because it is read
     * without a null check.
     */
    private static Map<String, String> newTaskFileParams(String bizClass, String formDataId) {
        LoginResult resultBean = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "uploadFile");
        params.put("bizClass", bizClass);
        params.put("formDataId", formDataId);
        params.put("userId", resultBean.userInfo.userId);
        params.put("userName", resultBean.userInfo.userName);
        return params;
    }
}
