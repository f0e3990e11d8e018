/*
 * Builds request URLs and parameter maps for plan operations and for two document submissions,
 * then hands each one to NetworkUtil with the caller's Callback. Most methods target one
 * dispatcher endpoint under IPConfig.getBaseUrl(), choosing the operation through a serviceCode
 * value placed either in the query string or in the params map. The two document submissions go to
 * separate JSP paths instead. savePlan and updatePlan use NetworkUtil.post; every other method
 * uses NetworkUtil.get. The class keeps no state: each static method builds its request from its
 * arguments alone, and results reach the caller only through the callback.
 */
package com.sysafen.anywher.ui.schedule.model;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ScheduleModel {
    /**
     * 日程查询
     *
     * @param year
     * @param month
     * @param day
     * @param callback
     */
    public static void queryPlanList(int year , int month, int day, Callback callback) {
        // Month and day are padded to two digits; month 3 becomes "03", while day 12 stays "12".
        String monthText = "" ;
        String dayText = "" ;
        if (month<10){
            monthText=0+""+month;
        } else {
            monthText=month+"";
        }
        if (day<10){
            dayText=0+""+day;
        } else {
            dayText=day+"";
        }

        // The window covers a single day from 00:00 to 23:59. For example, month 3 and day 7 give
        // the year followed by "0307 00:00" and "0307 23:59".
        String startDate  = year + monthText + dayText + " 00:00";
        String endDate = year + monthText + dayText + " 23:59";
        // Sends isPub=1 and no maxRows.
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=oa.mobile.queryPlanList&startDate="+startDate+"&endDate="+endDate+"&isPub=1";
        LogUtil.d("DocumentModel", "url" + url);
        // The params map stays empty because every argument is already in the URL.
        Map<String, String> params = new HashMap<>();
        NetworkUtil.get(url, params, callback);
    }
    /**
     * 日程查询
     *
     * @param callback
     */
    public static void queryPersonPlanList(int year , int month, int day, Callback callback) {
        // Uses the same padding and one-day window as queryPlanList; the only difference in the
        // request is maxRows=999.
        String monthText = "" ;
        String dayText = "" ;
        if (month<10){
            monthText=0+""+month;
        } else {
            monthText=month+"";
        }
        if (day<10){
            dayText=0+""+day;
        } else {
            dayText=day+"";
        }

        String startDate  = year + monthText + dayText + " 00:00";
        String endDate = year + monthText + dayText + " 23:59";
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=oa.mobile.queryPlanList&startDate="+startDate+"&endDate="+endDate+"&isPub=1&maxRows=999";
        LogUtil.d("DocumentModel", "url" + url);
        Map<String, String> params = new HashMap<>();
        NetworkUtil.get(url, params, callback);
    }
    /**
     * 获取本人日程
     *
     * @param callback
     */
    public static void queryPlanList(Callback callback) {
        // Sends no date range; it asks with isPub=0 from start=0 for up to 999 rows.
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch?serviceCode=oa.mobile.queryPlanList&isPub=0&start=0&maxRows=999";
        LogUtil.d("DocumentModel", "url" + url);
        NetworkUtil.get(url, new HashMap<>(), callback);
    }

    /**
     * 删除个人日程
     *
     * @param id
     * @param callback
     */
    public static void deletePlan(String id, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        Map<String, String> params = new HashMap<>();
        // Here serviceCode and id travel in the params map, and the URL carries no query string.
        params.put("serviceCode", "oa.mobile.deletePlan");
        params.put("id", id);

        NetworkUtil.get(url, params, callback);
    }

    /**
     * 撤回个人日程
     *
     * @param id
     * @param callback
     */
    public static void recallPlan(String id, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        Map<String, String> params = new HashMap<>();
        // Sends serviceCode oa.mobile.revokePlan with the plan id.
        params.put("serviceCode", "oa.mobile.revokePlan");
        params.put("id", id);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * @param id
     * @param callback 个人日程保存草稿
     */
    public static void saveDraftsPlan(String id, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        Map<String, String> params = new HashMap<>();
        // Sends serviceCode oa.mobile.PubPlan with the plan id.
        params.put("serviceCode", "oa.mobile.PubPlan");
        params.put("id", id);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * @param callback 转发收文
     */
    public static void submitZhuanFa(DocumentList entity, DocumentBD bd, String organNames, String organIds, String opinion, int isSMS, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/edocZhuanFa.jsp";
        Map<String, String> params = new HashMap<>();
        // Reads formDataId from bd.result and PROCESS_ID from entity, so bd, bd.result and entity
        // must be non-null.
        params.put("dataId", bd.result.formDataId);
        params.put("processId", entity.PROCESS_ID);
        params.put("addOrganNames", organNames);
        params.put("addOrganIds", organIds);
        params.put("opinion", opinion);
        // isSMS is sent as its decimal text, so 1 becomes "1".
        params.put("isSMS", isSMS + "");
        NetworkUtil.get(url, params, callback);

    }

    /**
     * @param callback 分阅
     */
    public static void submitFenyue(DocumentList entity, DocumentBD bd, String shareOrganName, String shareOrganId, String shareReadDes, String isSMS, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/edoc/jsp/gcloud/mobile/submitFenYue.jsp";
        Map<String, String> params = new HashMap();
        // The form and assignment identifiers come from bd.result, and the process fields come
        // from the list entity.
        params.put("actDefUniqueId", bd.result.actDefUniqueId);
        params.put("formId", bd.result.id);// 表单ID
        params.put("dataId", bd.result.formDataId);
        params.put("actDefId", entity.ACT_DEF_UNIQUE_ID);
        params.put("assignmentId", entity.ASSIGNMENTID);
        params.put("processId", entity.PROCESS_ID);
        params.put("procType", entity.PROCESS_TYPE);
        // An empty or missing description is replaced by the text "请" + shareOrganName + "阅知".
        if (ValidateUtil.isNotEmpty(shareReadDes)) {
            params.put("shareReadDes", shareReadDes);
        } else {
            params.put("shareReadDes", "请" + shareOrganName + "阅知");
        }

        params.put("shareReadOrganName", shareOrganName);
        params.put("shareReadOrganId", shareOrganId);
        params.put("isSMS", isSMS);
        NetworkUtil.get(url, params, callback);

    }

    /**
     * 获取领导日程
     *
     * @param page
     * @param scheduleName
     * @param callback
     */
    public static void queryLeadPlan(int page, String scheduleName, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "oa.mobile.queryLeadPlan");
        // page counts from 1 with 10 rows per page, so page 1 gives start 0 and page 3 gives start
        // 20.
        params.put("start", String.valueOf((page - 1) * 10));
        params.put("scheduleName", scheduleName);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 全局公示查询
     *
     * @param page
     * @param title
     * @param startDate
     * @param endDate
     * @param callback
     */
    public static void queryPlanListForPublic(int page, String title, String startDate, String endDate, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "oa.mobile.queryPlanListForPublic");
        // Uses the same 1-based, 10-per-page offset as queryLeadPlan.
        params.put("start", String.valueOf((page - 1) * 10));

        // Null filters are left out of the request; an empty string is still sent.
        if (title != null) {
            params.put("title", title);

        }

        if (startDate != null) {
            params.put("startDate", startDate);
        }

        if (endDate != null) {
            params.put("endDate", endDate);

        }
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 查看领导日常详情
     *
     * @param id
     * @param callback
     */
    public static void queryLeadDetailPlan(String id, int year, int month, int day, Callback callback) {
        // Uses the same two-digit padding as the list queries.
        String monthText = "";
        String dayText = "";
        if (month < 10) {
            monthText = 0 + "" + month;
        } else {
            monthText = month + "";
        }
        if (day < 10) {
            dayText = 0 + "" + day;
        } else {
            dayText = day + "";
        }

        // Unlike the list queries, these dates carry no time part, and firstDay and lastDay hold
        // the same string. For example, month 11 and day 2 give the year followed by "1102".
        String startDate = year + monthText + dayText;
        String endDate = year + monthText + dayText;

        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        Map<String, String> params = new HashMap<>();
        params.put("serviceCode", "oa.mobile.queryLeadDetailPlan");
        params.put("id", id);
        params.put("firstDay", startDate);
        params.put("lastDay", endDate);
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 个人日程保存
     *
     * @param title
     * @param startDate
     * @param endDate
     * @param planLevel
     * @param urgentLevel
     * @param scopeType
     * @param content
     * @param callback
     */
    public static void savePlan(String title, String startDate, String endDate, String planLevel, String urgentLevel,
                                String scopeType, String planScopeOrganIds, String content, String planMembersId, String planMembersName, String remark, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";

        // This Map is untyped, but every value put into it is a String.
        Map params = new HashMap();

        params.put("serviceCode", "oa.mobile.savePlan");
        params.put("title", title);
        // When startDate or endDate still equals its placeholder text, no date was chosen, so that
        // parameter is left out.
        if (!"请选择开始时间".equals(startDate)) {
            params.put("startDate", startDate);
        }
        if (!"请选择结束时间".equals(endDate)) {
            params.put("endDate", endDate);
        }

        // Any planLevel other than exactly "正常", null included, is sent as "1"; urgentLevel
        // follows the same rule.
        if ("正常".equals(planLevel)) {
            params.put("planLevel", "0");
        } else {
            params.put("planLevel", "1");
        }

        if ("正常".equals(urgentLevel)) {
            params.put("urgentLevel", "0");
        } else {
            params.put("urgentLevel", "1");
        }

        // Maps the four scope labels to codes "0" to "3". An unmatched label sends no scopeType
        // unless the next step sets one.
        if ("全局公开".equals(scopeType)) {
            params.put("scopeType", "0");
        } else if ("单位内公开".equals(scopeType)) {
            params.put("scopeType", "1");
        } else if ("部门内公开".equals(scopeType)) {
            params.put("scopeType", "2");
        } else if ("不公开".equals(scopeType)) {
            params.put("scopeType", "3");
        }

        // A non-null planScopeOrganIds overrides any label mapping with scopeType "4", so "全局公开"
        // combined with organ ids still sends "4".
        if (planScopeOrganIds != null) {
            params.put("scopeType", "4");
            params.put("planScopeOrganIds", planScopeOrganIds);
        }

        params.put("content", content);
        params.put("planMembersId", planMembersId);
        params.put("planMembersName", planMembersName);
        params.put("remark", remark);

        LogUtil.d("ScheduleModel", "params " + params);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * Uses the same level and scope mapping as savePlan, sent by POST with the plan id. Unlike
     * savePlan, it always sends startDate and endDate without filtering placeholder texts, and it
     * has no organ-id scope "4".
     */
    public static void updatePlan(String id, String title, String startDate, String endDate, String planLevel,
                                  String urgentLevel, String scopeType, String content, String remark, Callback callback) {
        String url = IPConfig.getBaseUrl() + "/mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";

        Map<String, String> params = new HashMap<>();

        params.put("serviceCode", "oa.mobile.UpdatePlan");
        params.put("title", title);

        params.put("id", id);
        params.put("startDate", startDate);

        params.put("endDate", endDate);

        if ("正常".equals(planLevel)) {
            params.put("planLevel", "0");
        } else {
            params.put("planLevel", "1");
        }

        if ("正常".equals(urgentLevel)) {
            params.put("urgentLevel", "0");
        } else {
            params.put("urgentLevel", "1");
        }

        if ("全局公开".equals(scopeType)) {
            params.put("scopeType", "0");
        } else if ("单位内公开".equals(scopeType)) {
            params.put("scopeType", "1");
        } else if ("部门内公开".equals(scopeType)) {
            params.put("scopeType", "2");
        } else if ("不公开".equals(scopeType)) {
            params.put("scopeType", "3");
        }

        params.put("content", content);
        params.put("remark", remark);
        NetworkUtil.post(url, params, callback);
    }
}
