/*
 * Builds and sends the meeting module's HTTP requests: meeting and draft lists, sign-up and
 * sign-in, discussion subjects, the organization and person trees, meeting saving, and attachment
 * upload and download. Every method is static and shares no state; each joins
 * IPConfig.getBaseUrl() with an endpoint path, fills a string map or a JSON string, and sends it
 * through NetworkUtil as a form post, JSON post or GET. Most methods pass the raw response
 * straight to the caller's Callback. The rest read the response envelope themselves with an
 * XHttpCallBack, then show a toast, post an EventBus event so other screens reload, and close the
 * dialog or activity the caller passed in. Upload and download report progress into their dialogs,
 * and downloads are saved as files under external storage.
 */
package com.sysafen.anywher.ui.meeting.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.IssuesEditActivity;
import com.sysafen.anywher.ui.meeting.bean.DeleteSignPerson;
import com.sysafen.anywher.ui.meeting.bean.MeetingRepeat;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingAttachmentBean;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingDetail;
import com.sysafen.anywher.ui.meeting.event.RefreshMeetingAttachmentEvent;
import com.sysafen.anywher.ui.meeting.event.RefreshMeetingSubjectEvent;
import com.sysafen.anywher.ui.meeting.event.sign.PersonEditEvent;
import com.sysafen.anywher.ui.meeting.event.sign.ResonEvent;
import com.sysafen.anywher.ui.meeting.fragment.IssuesEditAttachmentFragment;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.TimeUtils;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.DownLoadDialog;
import com.sysafen.anywher.widget.dialog.UpLoadDialog;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingModel {

    /**
     * Sends all three values as plain form fields, with no encoding, unlike internalSignUp, which
     * URL-encodes organNames; the caller's callback gets the raw response.
     */
    public static void meetingRepeat(String meetingId, String organIds, String organNames,
                                     Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/repeat";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId);
        params.put("organIds", organIds);
        params.put("organNames", organNames);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 内部单位报名
     */
    public static void internalSignUp(String meetingId, String organIds,
                                         String organNames, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/internalSignUp2";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId);
        params.put("organIds", organIds);
        // organNames is percent-encoded as UTF-8 before it goes into the form, e.g. "A B" becomes
        // "A+B". If encoding threw, the key would be missing from params and the post would still
        // be sent. Every Java platform must support UTF-8, so the catch is not expected to run.
        try {
            params.put("organNames", URLEncoder.encode(organNames,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetworkUtil.post(url, params, callback);
    }
    /**
     * 移动端议题编辑页面
     */
    public static void mobileDiscussion(String id, Callback callback) {
        // Posts only the discussion id; getDiscussionToEdit targets the same path with a GET
        // request instead.
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileDiscussion/toEdit";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * Gson turns the map into a JSON object such as {"needTotal":"true","limit":"20","start":"0"}
     * and posts it as the body. Every value therefore travels as a JSON string, not as a number or
     * boolean, and key order follows HashMap iteration.
     */
    public static void meetingRoom(int page, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingRoom/page";
        HashMap<String,String> params=new HashMap<>();
        Gson gson = new Gson();
        params.put("needTotal","true");
        params.put("limit","20");
        params.put("start","0");
        NetworkUtil.postJson(url, gson.toJson(params), callback);
    }

    /**
     * 获取会议列表
     */
    public static void getMeetingList(int type, int page,String meetingName, Callback callback) {
        // The same values go both in the query string and in the JSON body below. meetingName is
        // encoded into the URL.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/page?" +
                "limit=20" +
                "&sendState=1" +
                "&needTotal=true" +
                "&start=" + page +
                "&meetingName=" + Uri.encode(meetingName);


        HashMap<String, String> params = new HashMap<>();
        // type picks at most one status flag: 1 adds isWjz, 2 adds isJxz, 3 adds isEnd. Any other
        // value, such as 0, sends no status flag at all.
        if (type == 1) {
            params.put("isWjz", String.valueOf(true));
        } else if (type == 2) {
            params.put("isJxz", String.valueOf(true));
        } else if (type == 3) {
            params.put("isEnd", String.valueOf(true));
        }
        params.put("limit", "20");
        params.put("sendState", "1");
        params.put("needTotal", String.valueOf(true));
        // page goes unchanged into start, so the caller must pass the value the server expects for
        // start; getDraftMeetingList instead turns a page number into a row offset.
        params.put("start", String.valueOf(page));
        // String.valueOf turns a null meetingName into the text "null". Uri.encode in the URL
        // above returns null for null input, and concatenation also renders that as "null".
        params.put("meetingName", String.valueOf(meetingName));
        NetworkUtil.postJson(url, params, callback);
    }

    /**
     * 获取草稿箱列表
     */
    public static void getDraftMeetingList(int page, String meetingName,Callback callback) {

        // With 20 rows per page, page 1 gives start 0 and page 3 gives start 40; page 0 would give
        // -20, so callers count pages from 1.
        int start = (page - 1) * 20;
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/page?" +
                "limit=20" + "&sendState=0" +
                "&needTotal=true&start=" +start + "&meetingName=" + Uri.encode(meetingName);

        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "20");
        // sendState "0" here, against "1" in getMeetingList, separates drafts from sent meetings;
        // this list takes no type flag.
        params.put("sendState", "0");
        params.put("needTotal", String.valueOf(true));
        // 由页码计算start
        params.put("start", String.valueOf(start));
        params.put("meetingName", String.valueOf(meetingName));
        NetworkUtil.postJson(url, params, callback);
    }
    /**
     * 删除会议
     */
    public static void deleteMeeting(String meetingId, Callback callback) {
        // The id is appended as a path segment and no form parameters are sent; a null meetingId
        // would become the path text "null" rather than failing on the device.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/ajaxdelete/" + meetingId;
        NetworkUtil.post(url, null, callback);
    }

    /**
     * 催办
     */
    public static void meetingUrge(String meetingId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/urge";
        HashMap<String, String> params = new HashMap<>();
        // Only meetingId is posted; the response is not parsed here and goes to the caller's
        // callback.
        params.put("meetingId", meetingId);
        NetworkUtil.post(url, params, callback);
    }
    /**
     * 签到单位和人员信息-全部
     */
    public static void getSignUnitLink(String meetingId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/setSignPersonLink";
        HashMap<String, String> params = new HashMap<>();
        // String.valueOf maps a null meetingId to the literal "null", so the key is always present
        // in the form.
        params.put("meetingId", String.valueOf(meetingId));
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 签到单位和人员信息-原因
     */
    public static void getReson(String meetingTypeOrganId, String signState, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/reason";
        HashMap<String, String> params = new HashMap<>();
        // Both keys are always sent, never omitted; a null argument reaches the server as the text
        // "null".
        params.put("meetingTypeOrganId", String.valueOf(meetingTypeOrganId));
        params.put("signState", String.valueOf(signState));
        NetworkUtil.post(url, params, callback);
    }

    /**
     *签到人员提交
     */
    public static void signPersonSave(String meetingId, String organIds, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/signPersonSave";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId);
        params.put("organIds", organIds);
        // signStatu is fixed to "1". savePersonInfo posts to the same endpoint with the same value
        // and adds the person's id and details.
        params.put("signStatu", "1");
        LogUtil.e("MeetingModel","params " +params);
        NetworkUtil.post(url, params, callback);
    }

    /**
     *保存人员信息
     */
    public static void savePersonInfo(Dialog dialog,String meetingPartakePersonId, String meetingId,
                                      String organIds, String name,
                                      String phone, String position) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/signPersonSave";
        HashMap<String, String> params = new HashMap<>();
        // id names the participant record being edited. name is always sent, while phone and
        // position below are added only when non-empty, so clearing them in the form leaves those
        // keys out.
        params.put("id", meetingPartakePersonId);
        params.put("organIds", organIds);
        params.put("signStatu", "1");
        params.put("meetingId", meetingId);
        params.put("name", name);
        if(ValidateUtil.isNotEmpty(phone)){
            params.put("phone", phone);
        }
        if(ValidateUtil.isNotEmpty(position)){
            params.put("position", position);
        }

        // The response is handled here, not by the caller: success needs a non-empty envelope, a
        // non-empty data field and data.success set to true.
        NetworkUtil.post(url, params, new XHttpCallBack<ApiResponseBase<DeleteSignPerson>>() {
            @Override
            public void onSuccess(ApiResponseBase<DeleteSignPerson> bean, int id) {
                if(ValidateUtil.isNotEmpty(bean) && ValidateUtil.isNotEmpty(bean.data) && bean.data.success){
                    // PersonEditEvent is posted before the dialog closes so that subscribers can
                    // reload the participant list. On a failed envelope only a toast appears and
                    // the dialog stays open.
                    EventBus.getDefault().post(new PersonEditEvent());
                    ToastUtils.show("操作成功");
                    dialog.dismiss();
                }else {
                    ToastUtils.show("操作失败");
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 获取签到人员信息
     */
    public  static void getSignPersonList(String meetingId, String organId, Callback callback){
        // Same endpoint and keys as getSignPersonDate, except that values here go through
        // String.valueOf, so null ids are sent as "null" instead of being stored as null map
        // values.
        String url=IPConfig.getBaseUrl() +"meeting/command/meetingMessage/signPersonDate";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", String.valueOf(meetingId));
        params.put("organId", String.valueOf(organId));
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 获取发布中的议题列表
     */
    public static void getSubjectList(String meetingId, Callback callback){
        // This endpoint takes the meeting id under the key id, not meetingId.
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/discussionPage";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", meetingId);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 获取会议议题
     */
    public static void getNewSubjectList(int page,String meetingId, Callback callback) {
        String url =IPConfig.getBaseUrl() + "meeting/command/discussion/data";
        HashMap<String,String> params=new HashMap<>();
        // page is sent unchanged as start, with a fixed limit of 20 and needTotal true, as a JSON
        // body through postJson.
        params.put("start", String.valueOf(page));
        params.put("limit","20");
        params.put("meetingId",meetingId);
        params.put("needTotal",String.valueOf(true));
        NetworkUtil.postJson(url,params,callback);
    }


    /**
     * 获取是否签到 人员列表
     */
    public static void getMeetingOrganList(String meetingId, Callback callback) {

        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/organList";
        HashMap<String, String> params = new HashMap<>();
        // Only meetingId is sent; getUrgeMeetingOrganList posts to the same path and adds
        // signState.
        params.put("meetingId", meetingId);
        NetworkUtil.post(url, params, callback);
    }
    /**
     * 催办查看签到人员列表
     */
    public static void getUrgeMeetingOrganList(String meetingId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/organList";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId);
        // signState "3" narrows the list for the urge screen; getSignList also maps its type 1 to
        // signState 3.
        params.put("signState","3");
        LogUtil.e("MeetingModel","params " +params);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 删除已签到人员
     */
    public static void meetingPersonDelete(String id, Callback callback) {
        // The record id travels in the path, and the empty map makes the post carry no form
        // fields.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/setPersonDelete/" + id;
        HashMap<String, String> params = new HashMap<>();
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 获取签到人员信息
     */
    public static void getSignPersonDate(String meetingId, String organId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/signPersonDate";
        HashMap<String, String> params = new HashMap<>();
        // Both ids are put as given, so a null id stays a null map value here.
        params.put("meetingId", meetingId);
        params.put("organId", organId);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * Targets the same discussion data endpoint as getNewSubjectList, but filters by subject text
     * instead of meetingId. needTotal=true is sent only in the URL, not in the JSON body.
     */
    public static void selectSubject(int start, String subject, Callback callback) {
        String url =IPConfig.getBaseUrl() + "meeting/command/discussion/data?" +
                "limit=20" +
                "&needTotal=true&start=" +start + "&subject=" + Uri.encode(subject);

        HashMap<String,String> params=new HashMap<>();
        params.put("limit", "20");
        // start is a row offset, and subject is sent both in the URL (encoded) and in the body.
        params.put("start", String.valueOf(start));
        params.put("subject", subject);

        LogUtil.e("MeetingModel","params " +params);

        NetworkUtil.postJson(url,params,callback);
    }
    /**
     * 上移，下移
     */
    public static void postSort(String id, Callback callback) {
        // No direction parameter is sent; the id in the path is the only value that identifies the
        // request.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/discussionListSortSave/" + id;
        NetworkUtil.post(url, null, callback);
    }

    /**
     * Deletes a discussion by id and handles the result itself. On success it shows a toast, posts
     * RefreshMeetingSubjectEvent so subject lists reload, and dismisses the confirmation TipsView.
     * On a failed envelope or a transport failure it only shows a toast and leaves the TipsView
     * open.
     */
    public static void deleteSubject(String id, TipsView tipsView) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/discussionDelete/" + id;
        NetworkUtil.post(url, null, new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
            @Override
            public void onSuccess(ApiResponseBase<MeetingRepeat> bean, int id) {
                if (ValidateUtil.isNotEmpty(bean) && ValidateUtil.isNotEmpty(bean.data) && bean.data.success) {
                    ToastUtils.show("议题刪除成功");
                    EventBus.getDefault().post(new RefreshMeetingSubjectEvent());
                    tipsView.dismiss();
                } else {
                    ToastUtils.show("议题刪除失败");
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.show("议题刪除失败");
            }
        });
    }
    /**
     * 发表意见
     */
    public static void postOpinion(String opinion, String discussionId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/discussOpinionSave";
        HashMap<String, String> params = new HashMap<>();
        // Both values go through String.valueOf, so a null opinion is saved as the text "null". No
        // URL-encoding is applied here, unlike saveReson.
        params.put("opinion", String.valueOf(opinion));
        params.put("discussionId", String.valueOf(discussionId));

        LogUtil.e("MeetingModel","params " +params);

        NetworkUtil.post(url, params, callback);
    }

    /**
     * 保存会议决定
     */
    public static void postDecision(String id, String discussionState, String meetingDecided,
                                    Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/discussion/edit";
        HashMap<String, String> params = new HashMap<>();
        // The three values update the discussion record through discussion/edit, and each null
        // value is sent as the text "null".
        params.put("id", String.valueOf(id));
        params.put("discussionState", String.valueOf(discussionState));
        params.put("meetingDecided", String.valueOf(meetingDecided));
        Log.e("查看参数",params.toString());
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 保存会议议题
     */
    public static void postSubject(Activity  activity,Dialog progressDialog, String meetingId, String discussionIds) {

        // An empty selection stops here with a toast and no request. The progress dialog is
        // therefore shown only when a request is sent whose callback will dismiss it.
        if (ValidateUtil.isNotEmpty(discussionIds)) {
            progressDialog.show();
            String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/discussionSave";
            HashMap<String, String> params = new HashMap<>();
            params.put("meetingId", meetingId);
            params.put("discussionIds", discussionIds);
            LogUtil.e("MeetingModel","params " +params);

            NetworkUtil.post(url, params, new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
                @Override
                public void onSuccess(ApiResponseBase<MeetingRepeat> bean, int id) {
                    if (ValidateUtil.isNotEmpty(bean) && ValidateUtil.isNotEmpty(bean.data) && bean.data.success) {
                        ToastUtils.show("议题保存成功");
                        // The refresh event is posted before finish() so that subscribers, such as
                        // the previous screen, reload the subject list. On a failed envelope the
                        // activity stays open so the user can retry.
                        EventBus.getDefault().post(new RefreshMeetingSubjectEvent());
                        activity.finish();
                    } else {
                        ToastUtils.show("议题保存失败");
                    }
                    // Dismissing here after either branch, and again in onFailure, closes the
                    // dialog whichever way the request ends.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure() {
                    progressDialog.dismiss();
                    ToastUtils.show("议题保存失败");
                }
            });
        } else {
            ToastUtils.show("请选择议题");
        }

    }


    /**
     * 移动端-获取会议服务拟定参数
     */
    public  static void getEditDetail(String meetingId, Callback callback){
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/meetingMessageEdit";
        HashMap<String, String> params = new HashMap<>();
        // Only meetingId is posted, and the parameters the screen needs come back in the raw
        // response.
        params.put("meetingId", meetingId);
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 手机端-参会单位树
     */
    public static void getMeetingUnitTree(Callback callback) {
        String url = IPConfig.getBaseUrl() +
                "bsp/command/ajax/com.inspur.gcloud.bsp.organization.cmd.StruCommand/getRootForHelp";

        // The body is a fixed JSON envelope. params.map holds the seven query options, and
        // params.length states that count (7); context is an empty map with length 0. Here length
        // matches the entry count, as it does in searchOrgan, where one entry has length 1.
        String params = "{\n" +
                "    \"params\":{\n" +
                "        \"javaClass\":\"ParameterSet\",\n" +
                "        \"map\":{\n" +
                "            \"rootid\":\"1\",\n" +
                "            \"userId\":\"\",\n" +
                "            \"choiceOrganType\":\"1\",\n" +
                "            \"showOrganType\":\"1\",\n" +
                "            \"struTypeId\":\"null\",\n" +
                "            \"isUseDataPermit\":\"1\",\n" +
                "            \"dataPermitType\":\"0\"\n" +
                "        },\n" +
                "        \"length\":7\n" +
                "    },\n" +
                "    \"context\":{\n" +
                "        \"javaClass\":\"HashMap\",\n" +
                "        \"map\":{\n" +
                "        },\n" +
                "        \"length\":0\n" +
                "    }\n" +
                "}";
        NetworkUtil.postJson(url,params , callback);
    }

    /**
     * 手机端-单位与人员选择树
     */
    public static void getMeetingPersonTree(String userId, Object isExact, String showOrganType,
                                            String choiceOrganType,
                                            String parentId, String struId, int struType,
                                            Callback callback) {
        // Sent as a GET with the values as query parameters. Each value goes through
        // String.valueOf, so isExact may be any object and is sent as its toString text, and null
        // values become "null".
        String url = IPConfig.getBaseUrl() + "bsp/command/dispatcher/com.inspur.gcloud.bsp.organization.cmd.StruDispatcherCommand/getSelect";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("isExact", String.valueOf(isExact));
        params.put("showOrganType", String.valueOf(showOrganType));
        params.put("choiceOrganType", String.valueOf(choiceOrganType));
        params.put("parentId", String.valueOf(parentId));
        params.put("struId", String.valueOf(struId));
        params.put("struType", String.valueOf(struType));

        LogUtil.e("MeetingModel","params " +params);

        NetworkUtil.get(url, params, callback);
    }

    /**
     *手机上搜索单位
     */
    public static void searchOrgan(String organ, Callback callback) {
        String url = IPConfig.getBaseUrl() + "bsp/command/ajax/com.inspur.gcloud.bsp.organization.cmd.StruQueryCommand/getUnderling";
        // JSONObject.quote wraps the name in double quotes and escapes quotes and backslashes
        // inside it. A name such as a"b is inserted as "a\"b", so the name stays a single string
        // value inside the hand-built JSON.
        String params = "{\n" +
                "    \"params\":{\n" +
                "        \"javaClass\":\"ParameterSet\",\n" +
                "        \"map\":{\n" +
                "            \"organName\":" + JSONObject.quote(organ) + "\n" +
                "        },\n" +
                "        \"length\":1\n" +
                "    },\n" +
                "    \"context\":{\n" +
                "        \"javaClass\":\"HashMap\",\n" +
                "        \"map\":{\n" +
                "        },\n" +
                "        \"length\":0\n" +
                "    }\n" +
                "}";
        NetworkUtil.postJson(url, params, callback);
    }
    /**
     * 手机端-单位与人员选择树-下级单位
     */
    public static void getLowerLevel(String userId, String isExact,
                                     int showOrganType,
                                     int choiceOrganType,
                                     String parentId, String struId, int struType,
                                     Callback callback) {
        // Uses the same endpoint as getMeetingPersonTree, but as a form POST with int organ types.
        // userId and isExact go in unconverted, so null values there stay null map entries instead
        // of "null".
        String url = IPConfig.getBaseUrl() + "bsp/command/dispatcher/com.inspur.gcloud.bsp.organization.cmd.StruDispatcherCommand/getSelect";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("isExact", isExact);
        params.put("showOrganType", String.valueOf(showOrganType));
        params.put("choiceOrganType", String.valueOf(choiceOrganType));
        params.put("parentId", String.valueOf(parentId));
        params.put("struId", String.valueOf(struId));
        params.put("struType", String.valueOf(struType));

        LogUtil.e("MeetingModel","params" +params);

        NetworkUtil.post(url, params, callback);
    }

    /**
     * 移动端-获取会议服务室参数
     */
    public  static void getMeetingRoom(int limit, boolean needTotal, int start, String roomName,
                                          Callback callback){
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/meetingRoomPage";
        HashMap<String, String> params = new HashMap<>();
        // limit, needTotal and start come from the caller unchanged; a null roomName is sent as
        // "null".
        params.put("limit", String.valueOf(limit));
        params.put("needTotal", String.valueOf(needTotal));
        params.put("start", String.valueOf(start));
        params.put("roomName", String.valueOf(roomName));
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 保存会议
     */
    public  static void saveMeeting(MeetingDetail item,Callback callback){
        // ajaxsave2 receives the whole meeting as form fields. Free-text fields are URL-encoded as
        // UTF-8, while ids, times and counts are sent raw.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/ajaxsave2";
        HashMap<String, String> params = new HashMap<>();
        params.put("state", "");
        // state is sent empty and meetingTypeId is fixed at "0". createTime comes from the device
        // clock through TimeUtils at the moment of saving.
        params.put("meetingTypeId", "0");
        params.put("createTime", TimeUtils.getNowData());
        params.put("id", item.id);
        // URLEncoder.encode throws NullPointerException for a null string, and the catch blocks
        // only catch UnsupportedEncodingException. meetingName, address, boardRoom, daiXunDanWei,
        // emcee, the organ and participant names, OtherPersonnel and otherInfo of item must
        // therefore be non-null before this is called.
        try {
            params.put("meetingName", URLEncoder.encode(item.meetingName,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            params.put("address", URLEncoder.encode(item.address,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("meetingType", item.meetingType);
        params.put("meetingState", item.meetingState);
        // The creating organ comes from the user info cached in shared preferences; when none is
        // stored, both createOrgan keys are left out.
        LoginResult.UserInfo userInfo=(LoginResult.UserInfo)SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        if(ValidateUtil.isNotEmpty(userInfo)) {
            params.put("createOrganId", userInfo.employeeOrganId);
            try {
                params.put("createOrganName",URLEncoder.encode(userInfo.userName,"UTF-8") );
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        params.put("startTime", item.startTime);
        params.put("endTime", item.endTime);
        params.put("meetingNum", item.meetingNum);
        params.put("meetingSumNum", item.meetingSumNum);
        params.put("boardRoomId",item.boardRoomId);
        try {
            params.put("boardRoom", URLEncoder.encode(item.boardRoom,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            params.put("daiXunDanWei", URLEncoder.encode(item.daiXunDanWei,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            params.put("emcee", URLEncoder.encode(item.emcee,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // contact, partNum and the organ and participant ids are sent raw; only their display
        // names are encoded.
        params.put("contact", item.contact);
        params.put("partNum", item.partNum);
        params.put("undertakerOrgan", item.undertakerOrgan);
        try {
            params.put("undertakerOrganName", URLEncoder.encode(item.undertakerOrganName,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("accountOrganId", item.accountOrganId);
        try {
            params.put("accountOrganName", URLEncoder.encode(item.accountOrganName,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("participantsId", item.participantsId);
        try {
            params.put("participantsName", URLEncoder.encode(item.participantsName,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("serviceOrganId", item.serviceOrganId);
        try {
            params.put("serviceOrganName", URLEncoder.encode(item.serviceOrganName,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            params.put("OtherPersonnel", URLEncoder.encode(item.OtherPersonnel,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("note", item.note);
        params.put("unifyCar", item.unifyCar);
        params.put("signEndTime", item.signEndTime);
        try {
            params.put("otherInfo", URLEncoder.encode(item.otherInfo,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtil.d("MeetingModel","params " +params);

        NetworkUtil.post(url, params, callback);
    }


    /**
     * 获取会议签到列表
     */
    public static void getSignList(int type, int page,String meetingName, Callback callback) {
        // The URL carries only the paging values; the type filter and meetingName travel in the
        // JSON body.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/partakePage?" +
                "limit=20" +
                "&needTotal=true" +
                "&start=" + page;

        HashMap<String, String> params = new HashMap<>();

        // type maps to one filter: 1 gives signState 3, 2 gives signState 0, 5 gives signState 1,
        // 3 gives isEnd and 4 gives isRepeat. Any other type sends no filter key, and each type
        // matches at most one branch even though the checks are not in numeric order.
        if (type == 1) {
            params.put("signState", String.valueOf(3));
        } else if (type == 2) {
            params.put("signState",String.valueOf(0));
        } else if (type == 5) {
            params.put("signState",String.valueOf(1));
        } else if (type == 3) {
            params.put("isEnd", String.valueOf(true));
        } else if (type == 4) {
            params.put("isRepeat", String.valueOf(true));
        }

        params.put("limit", "20");
        params.put("needTotal", String.valueOf(true));
        params.put("start", String.valueOf(page));
        // meetingName is put without String.valueOf, so a null name stays a null map value here,
        // unlike in getMeetingList.
        params.put("meetingName", meetingName);

        LogUtil.e("MeetingModel","params " +params);

        NetworkUtil.postJson(url, params, callback);
    }

    /**
     * 是否参会
     */
    public static void meetingInOrNot(String meetingId, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/inOrNot";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId);
        // signState "0" is fixed for this call. saveReson sends "1" (declining) or "2" (leave) with a reason.
        params.put("signState", "0");
        LogUtil.e("MeetingModel","params " +params);
        NetworkUtil.post(url, params, callback);
    }
    /**
     * 外部人员签到保存
     */
    public static void outsideSignp(String meetingId, String organName,
                                    String phone,String position,
                                     int sex, int note, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/signPersonSave2";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId);
        // organName and position are URL-encoded and phone is not. A null organName or position
        // throws NullPointerException, which this catch does not cover.
        try {
            params.put("organName",URLEncoder.encode(organName,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("phone", phone);
        try {
            params.put("position", URLEncoder.encode(position,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("sex", String.valueOf(sex));//性别
        // The int note is sent as its decimal string, e.g. 1 becomes "1", the same way as sex.
        params.put("note", String.valueOf(note));
        LogUtil.e("MeetingModel","params " +params);
        NetworkUtil.post(url, params, callback);
    }


    /**
     * 外部人员签到表接口
     */
    public static void getSignUpPage(int limit, boolean needTotal, int start, String meetingId,
                                        Callback callback) {
        // Sends a JSON body, with page size, offset and meetingId all supplied by the caller.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/signPersonPage";
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("needTotal", String.valueOf(needTotal));
        params.put("start", String.valueOf(start));
        params.put("meetingId", String.valueOf(meetingId));
        NetworkUtil.postJson(url, params, callback);
    }

    /**
     * 会议单位签到表接口
     */
    public static void getMeetingSignPersonList(int pageNow, String meetingId, Callback callback) {
        // Form-posted with a fixed page size of 20; pageNow goes unchanged into start.
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/signPersonPage";
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", "20");
        params.put("needTotal", String.valueOf(true));
        params.put("start", String.valueOf(pageNow));
        params.put("meetingId", String.valueOf(meetingId));
        NetworkUtil.post(url, params, callback);
    }

    /**
     * 删除签到人员
     */
    public static void deleteSignPerson(Dialog dialog, String meetingPartakePersonId) {
        // The id goes in the path, and the response is checked the same way as in savePersonInfo.
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/signPersonDelete/" + meetingPartakePersonId;
        NetworkUtil.post(url, null, new XHttpCallBack<ApiResponseBase<DeleteSignPerson>>() {
            @Override
            public void onSuccess(ApiResponseBase<DeleteSignPerson> bean, int id) {
                if (ValidateUtil.isNotEmpty(bean) && ValidateUtil.isNotEmpty(bean.data) && bean.data.success) {
                    // Posting the same PersonEditEvent as savePersonInfo means one subscriber
                    // handles both edits and deletions.
                    EventBus.getDefault().post(new PersonEditEvent());
                    ToastUtils.show("删除成功");
                    dialog.dismiss();
                } else {
                    ToastUtils.show("删除失败");
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
    /**
     * 保存签到原因
     */
    public static void saveReson(Dialog dialog,String meetingId, String signState, String refuseReason) {
        String url = IPConfig.getBaseUrl() + "meeting/command/meetingMessage/inOrNotMobile";
        HashMap<String, String> params = new HashMap<>();
        params.put("meetingId", meetingId);
        params.put("signState", signState);//1 不参加会议 2 请假
        // The catch takes any Exception, so a null refuseReason, which makes URLEncoder.encode
        // throw, only drops the refuseReason key and the request is still sent.
        try {
            params.put("refuseReason", URLEncoder.encode(refuseReason,"UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkUtil.post(url, params, new XHttpCallBack<ApiResponseBase<DeleteSignPerson>>() {
            @Override
            public void onSuccess(ApiResponseBase<DeleteSignPerson> bean, int id) {
                if (ValidateUtil.isNotEmpty(bean) && ValidateUtil.isNotEmpty(bean.data) && bean.data.success) {
                    // ResonEvent tells subscribers that the user's attendance answer was saved.
                    // The dialog closes only on a successful envelope; failures show a toast and
                    // keep it open.
                    EventBus.getDefault().post(new ResonEvent());
                    ToastUtils.show("操作成功");
                    dialog.dismiss();
                } else {
                    ToastUtils.show("操作失败");
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.show("操作失败");
            }
        });
    }

    /**
     * 删除议题
     */
    public static void getDiscussionDelete(String id, Callback callback) {
        // The url ends with a slash and the id is appended in the call, giving
        // .../discussion/ajaxdelete/ followed by the id.
        String url = IPConfig.getBaseUrl() + "meeting/command/discussion/ajaxdelete/";
        NetworkUtil.post(url + id, null, callback);
    }

    /**
     * 获取回复议题详情
     */
    public static void getDiscussiontoDetail(String id, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileDiscussion/toDetail";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // Sent as a GET, with id as the only query parameter.
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 获取附件列表
     */
    public static void getAttachList(String id, Callback attachCallback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/attach/MobilePage";
        HashMap<String, String> params = new HashMap<>();
        // The same id fills both bizKey and businessId. The base URL itself is sent as ip along
        // with method getFile, all as GET query parameters.
        params.put("bizKey", id);
        params.put("businessId", id);
        params.put("ip", IPConfig.getBaseUrl());
        params.put("method", "getFile");
        NetworkUtil.get(url, params, attachCallback);
    }

    /**
     * 移动端新建议题页面
     */
    public static void getDiscussionToAdd(Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileDiscussion/toAdd";
        // The params are null, so the GET carries no query parameters beyond the path.
        NetworkUtil.get(url, null, callback);
    }

    /**
     * Fetches the discussion's edit data by id with a GET, while mobileDiscussion posts the same
     * id to the same path.
     */
    public static void getDiscussionToEdit(String id,Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileDiscussion/toEdit";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        NetworkUtil.get(url, params, callback);
    }


    /**
     * 移动端-按月获取日期
     */
    public static void getDateDayByMonth(String month, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/getDateDayByMonth";
        HashMap<String, String> params = new HashMap<>();
        // month is passed through as the caller formatted it; no conversion happens here, and the
        // same holds for planDate in getDatePlan.
        params.put("month", month);
        NetworkUtil.get(url, params, callback);
    }



    /**
     *移动端-获取日策划参数
     */
    public static void getDatePlan(String planDate, Callback callback) {
        String url = IPConfig.getBaseUrl() + "meeting/command/mobileMeeting/datePlan";
        HashMap<String, String> params = new HashMap<>();
        params.put("planDate", planDate);
        NetworkUtil.get(url, params, callback);
    }


    /**
     * 保存议题或者直接添加议题回复
     */
    public static void saveDiscussionDetail(String operateCode, IssuesEditActivity activity, String id,
                                            String createOrganName,
                                            String createDept,String createTime, String endTime,String subject,String disOrgan,
                                            String wordNo, String meetingType, String discussionState,
                                            String reportSubjectUnit,String reportToUnit, String waitReportUnit,
                                            String summary,String relateDeptOpinion,String concertOpinion, String tdOpinion,
                                            String leaderOpinion,String meetingDecided, String remark) {

        // operateCode is appended as the last path segment and chooses which discussion command
        // receives the form; the same fields are sent whatever its value.
        String url = IPConfig.getBaseUrl() + "meeting/command/discussion/" + operateCode;

        HashMap<String, String> params = new HashMap<>();
        // All twenty fields are put unencoded and without null checks, so null strings stay null
        // map values.
        params.put("id", id);
        params.put("createOrganName", createOrganName);
        params.put("createDept", createDept);
        params.put("createTime", createTime);
        params.put("endTime", endTime);
        params.put("subject", subject);
        params.put("disOrgan", disOrgan);
        params.put("wordNo", wordNo);
        params.put("meetingType", meetingType);
        params.put("discussionState", discussionState);
        params.put("reportSubjectUnit", reportSubjectUnit);
        params.put("reportToUnit", reportToUnit);
        params.put("waitReportUnit", waitReportUnit);
        params.put("summary", summary);
        params.put("relateDeptOpinion", relateDeptOpinion);
        params.put("concertOpinion", concertOpinion);
        params.put("tdOpinion", tdOpinion);
        params.put("leaderOpinion", leaderOpinion);
        params.put("meetingDecided", meetingDecided);
        params.put("remark", remark);
        // The activity's loading dialog is shown before sending, and every callback branch that
        // shows a toast also dismisses it.
        activity.mLoadingDialog.show();
        NetworkUtil.post(url, params, new XHttpCallBack() {
            @Override
            public void onSuccess(Object bean, int id) {
                try {
                    // The untyped callback hands back the body as an object. String.valueOf and
                    // JSONObject parsing turn it into fields, and a body that is not JSON lands in
                    // the JSONException branch.
                    JSONObject jsonObject = new JSONObject(String.valueOf(bean));
                    if (ValidateUtil.isNotEmpty(jsonObject)) {
                        // Either message equal to "success" or success equal to "true" counts as
                        // success. optString returns an empty string for a missing key, so a body
                        // with neither key fails. For {"success":true} optString returns "true",
                        // and the save succeeds.
                        if (jsonObject.optString("message").equals("success")
                                || jsonObject.optString("success").equals("true")) {
                            activity.mLoadingDialog.dismiss();
                            ToastUtils.show("议题保存成功");
                            // RESULT_OK and the boolean extra success=true go back to whichever
                            // screen started this activity for a result.
                            Intent intent = new Intent();
                            intent.putExtra("success", true);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            activity.mLoadingDialog.dismiss();
                            ToastUtils.show("议题保存失败");
                        }
                    }
                } catch (JSONException e) {
                    activity.mLoadingDialog.dismiss();
                    ToastUtils.show("议题保存失败：" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                activity.mLoadingDialog.dismiss();
                ToastUtils.show("议题保存失败");
            }
        });
    }
    /**
     * 附件上传
     */
    public static void uploadFile(Fragment fragment, UpLoadDialog uploadDialog, String businessId,
                                  File file, String businessType) {
        String url = IPConfig.getBaseUrl() + "meeting/command/attach/upload";  //文件上传
        // The SSO token from the cached login result becomes the Cookie header. Without a stored
        // login the header holds no token value, and the upload is still attempted.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        String cookie = "";
        if (ValidateUtil.isNotEmpty(loginResult)) {
            cookie = loginResult.sso_token;

        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "sso_token=" + cookie);
        headers.put("Content-Type","multipart/form-data");

        Map<String, String> params = new HashMap<>();
        params.put("businessId", businessId);
        params.put("businessType", businessType);
        LogUtil.e("MeetingModel","params " +params);

        // The file goes in the multipart part named "file", with businessId and businessType as
        // form fields.
        NetworkUtil.upLoadFormFile(url, headers, params, "file", file, new XHttpCallBack() {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // The upload dialog is shown only when the first progress report arrives, so it
                // appears once the transfer has started, and after that it follows the progress
                // value.
                if (!uploadDialog.isShowing()) {
                    uploadDialog.show();
                }
                uploadDialog.setProgress(progress);
            }

            @Override
            public void onSuccess(Object bean, int id) {
                uploadDialog.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(bean));
                    if (ValidateUtil.isNotEmpty(jsonObject)) {
                        // The server reports success with code "0", and businessType decides which
                        // screen is told to refresh. hy_meeting posts
                        // RefreshMeetingAttachmentEvent. hy_discussion calls back into the
                        // fragment, which must then be an IssuesEditAttachmentFragment or the cast
                        // throws ClassCastException. Any other type gets only the toast.
                        if (jsonObject.optString("code").equals("0")) {
                            //通知附件界面刷新数据
                            if(businessType.equals("hy_meeting")){
                                //刷新会议附件数据
                                EventBus.getDefault().post(new RefreshMeetingAttachmentEvent());
                            }else if(businessType.equals("hy_discussion")){
                                //刷新议题附件数据
                                ((IssuesEditAttachmentFragment) fragment).UpLoadDoneCallBack(true);
                            }
                            ToastUtils.show("附件上传成功");
                            uploadDialog.setText("附件上传成功");
                        } else {
                            ToastUtils.show("附件上传失败");
                            uploadDialog.setText("附件上传失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("附件上传失败：" + e.getMessage());
                    uploadDialog.setText("附件上传失败：" + e.getMessage());
                }
                // setCanClick(true) runs after the success path and the parse-error path, just as
                // it does in onFailure.
                uploadDialog.setCanClick(true);
            }

            @Override
            public void onFailure() {
                uploadDialog.cancel();
                ToastUtils.show("附件上传失败");
                uploadDialog.setText("附件上传失败");
                uploadDialog.setCanClick(true);
            }
        });
    }
    public static void deleteAttach(String id, Callback callback) {
        // The id is put straight into the query string with no encoding, and the params map stays
        // empty.
        String url = IPConfig.getBaseUrl() + "meeting/command/attach/delete?id=" + id;
        HashMap<String, String> params = new HashMap<>();
        NetworkUtil.get(url, params, callback);
    }

    /**
     * 下载附件
     */
    public static void downloadFile(DownLoadDialog downloadDialog, List<MeetingAttachmentBean.DataBean> attachList, int position) {
        // The index position must be valid for attachList, or get(position) throws before any
        // request is made.
        String url = IPConfig.getBaseUrl() + "meeting/command/attach/down?id=" + attachList.get(position).getId();  //文件下载
        // The file is written under oa/attach/ in external storage and named attachName.attachType
        // after attachFileName replaces path separators. For example, a name of q3/report with
        // type pdf is saved as q3_report.pdf.
        NetworkUtil.downloadFile(url, new FileCallBack(Environment.getExternalStorageDirectory() + "/oa/attach/",
                attachFileName(attachList.get(position).getAttachName() + "." + attachList.get(position).getAttachType())) {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onResponse(File response, int id) {
                // The result text and the saved file are set only while the dialog is still
                // showing; an error still raises a toast even after the dialog has closed.
                if (downloadDialog.isShowing()) {
                    downloadDialog.setText("附件下载成功");
                    downloadDialog.setFile(response);
                    downloadDialog.setCanClick(true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (downloadDialog.isShowing()) {
                    downloadDialog.setText("附件下载失败：" + e.getMessage());
                    downloadDialog.setCanClick(true);
                }
                ToastUtils.show("附件下载失败：" + e.getMessage());
            }
        });
    }

    private static String attachFileName(String name) {
        // Replacing both kinds of slash keeps the name a single path segment inside the attach
        // folder. For example, ..\x.pdf becomes .._x.pdf.
        String fileName = name.replace('/', '_').replace('\\', '_');
        // A name that is exactly "." or ".." would mean the folder itself or its parent, so its
        // dots become underscores: ".." turns into "__".
        if (".".equals(fileName) || "..".equals(fileName)) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }
}
