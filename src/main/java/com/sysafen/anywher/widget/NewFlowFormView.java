/*
 * Builds an editable form for starting a new workflow task from server JSON, then drives its
 * temporary save and its hand-off. setPararmLoad fetches the form once, and parseResult turns its
 * layout into rows whose widgets write into mDataMap. Required visible text fields also go into
 * mCheckMap so that validateForm can check them. EventBus messages bring in the Word body URL, the
 * attachments and each handwritten signature, and a signature rebuilds the rows so its image
 * shows. ClickTempSaveEvent validates and posts mDataMap with the parsed ids, then uploads each
 * signature and the Word body, if any, before FlowTempSaveEvent is posted; sendOn passes the same
 * data to the person selection screen.
 */
package com.sysafen.anywher.widget;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.NewFlowSelectPersonActivity;
import com.sysafen.anywher.ui.document.NewFlowWriteActivity;
import com.sysafen.anywher.ui.document.bean.BpmUrlData;
import com.sysafen.anywher.ui.document.bean.ProcessList;
import com.sysafen.anywher.ui.document.bean.SaveNewTaskResult;
import com.sysafen.anywher.ui.document.bean.WrapUploadSign;
import com.sysafen.anywher.ui.document.dialog.SelectNumListDialog;
import com.sysafen.anywher.ui.document.event.ClickTempSaveEvent;
import com.sysafen.anywher.ui.document.event.FlowTempSaveEvent;
import com.sysafen.anywher.ui.document.event.FlowTitleEvent;
import com.sysafen.anywher.ui.document.event.NewFlowWriteEvent;
import com.sysafen.anywher.ui.document.event.UpAttachmentEvent;
import com.sysafen.anywher.ui.document.event.UpWordEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.document.model.EbenEditorModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.GlideUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.DateTimeDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only constructor takes an AttributeSet, so the view is created from an XML layout.
 * setPararmLoad must deliver the form before any rebuild, because loadData parses mFormResult.
 */
public class NewFlowFormView extends RelativeLayout {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Holds one row per visible title/field pair; it is cleared and refilled on every loadData.
     */
    private LinearLayout mLlContent;

    /**
     * Maps a row title (showvalue) to the EditText of a required, visible INPUT or TEXTAREA field.
     * Because it is keyed by title, a rebuild puts the new EditText over the old one for the same
     * title; entries are never removed.
     */
    private HashMap mCheckMap = new HashMap();
    //个人签章列表
    private List<Integer> mPicPositionList = new ArrayList<>();

    /**
     * Position from the latest NewFlowWriteEvent. mPicPositionList holds each such position once
     * and is compared with a row's fieldIndex to decide whether a signature image is shown.
     */
    public int mPicPosition;
    /**
     * Only read when loading; its data.procDefUniqueId picks the process whose new task is
     * created.
     */
    private ProcessList mProcessList;
    // the answer of createNewTask: the form layout and ACL with the new task's ids
    private String mFormResult;
    /**
     * Form values keyed by field name (showname), written by the row widgets and sent as formData
     * under mFormId. Clearing a text field removes its key. The map outlives rebuilds, which is
     * how the rebuilt rows get refilled.
     */
    private HashMap mDataMap = new HashMap();
    /**
     * Request body root; each temp save or sendOn overwrites its formData and bpmUrlData keys.
     */
    private HashMap mPostMap = new HashMap();
    /**
     * This id and the five below are read from the form JSON in parseResult and read again on each
     * rebuild.
     */
    private String mFormId;
    private String mFormDataId;
    private String mActDefUniqueId;
    private String mActDefId;
    private String mProcDefUniqueId;
    private String mProcDefId;
    /**
     * Set by UpWordEvent; when it is non-empty, a successful temp save ends with upLoadWord.
     */
    private String mWordUpUrl;
    /**
     * Set by UpAttachmentEvent and only passed on in sendOn.
     */
    private ArrayList<String> mAttachmentList;

    /**
     * Bound to the looper of the thread that builds the view, which is the main thread for a view.
     * It brings OkHttp callbacks back to that thread before they touch dialogs or toasts.
     */
    private Handler mHandler = new Handler();
    private EmptyView mEmptyView;
    /**
     * One NewFlowWriteEvent per signed position, in arrival order. A later event for a position
     * already listed is dropped, so the first event's image path stays.
     */
    private List<NewFlowWriteEvent> mPicList = new ArrayList<>();
    /**
     * Count of finished signature chains in the current temp save, with mSignFailed below
     * recording whether any of them failed. Both are reset before the uploads start and are
     * updated only through isSignChainDone.
     */
    private int mSignDoneCount;
    private boolean mSignFailed;

    /**
     * Shared by the temp save, the signature uploads and the Word upload; whichever step ends the
     * save cancels it.
     */
    public ProgressDialog mLoadingDialog;

    public NewFlowFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.new_flow_form_layout, null);
        mLlContent = view.findViewById(R.id.ll_content);
        mEmptyView = view.findViewById(R.id.emptyview);
        mInflater = LayoutInflater.from(mContext);
        mEmptyView.bindView(mLlContent);
        // The empty view stays in loading() until setPararmLoad's request answers with success()
        // or empty().
        mEmptyView.loading();
        addView(view);

        // Registered when the view is built and renewed on each attach; unregistered in
        // onDetachedFromWindow. A view that is never attached stays registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when a subscriber registers twice, so this check lets the registration
        // made in init stand on the first attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Non-sticky events posted while the view is detached are not delivered to it, so a
        // signature or URL sent then is missed. A later attach registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Remembers the uploaded Word body URL for the end of a temp save and for sendOn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpWordEvent event) {
        mWordUpUrl = event.wordUrl;
    }

    /**
     * Keeps the attachment list only so sendOn can pass it on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpAttachmentEvent event) {
        mAttachmentList = event.attachmentList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewFlowWriteEvent event) {
        // Records the signed field's position, which parseResult compares with each row's
        // fieldIndex. The rows are then rebuilt so the signature image appears, and mDataMap
        // refills the fields.
        mPicPosition = event.position;
        if (!mPicPositionList.contains(mPicPosition)) {
            mPicPositionList.add(mPicPosition);
            mPicList.add(event);
        }
        loadData();
    }

    /**
     * Runs the temp save: validate, post the form, then finish with the signatures and the Word
     * body before FlowTempSaveEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickTempSaveEvent event) {
        mLoadingDialog = DialogUtil.showProgressDialog(mContext, "正在加载中...");
        mLoadingDialog.show();
        HashMap map = new HashMap();
        // formData nests mDataMap under the form id, giving {formId: {showname: value}}.
        map.put(mFormId, mDataMap);
        mPostMap.put("formData", map);
        // The first argument is "0" and mActDefUniqueId fills two slots, the same as in sendOn.
        BpmUrlData bpmUrlData = new BpmUrlData("0", mProcDefUniqueId, mProcDefId, mActDefUniqueId, mActDefUniqueId, mActDefId, mFormId, mFormDataId);
        mPostMap.put("bpmUrlData", bpmUrlData);
        // Validation runs after the dialog is shown, so a failed check cancels the dialog before
        // returning. mPostMap already holds the new values by then.
        if (!validateForm()) {
            mLoadingDialog.cancel();
            return;
        }
        String postStr = new Gson().toJson(mPostMap);
        LogUtil.d("NewFlowDocInfoFragment", "postStr " + postStr);
        // OkHttp runs these callbacks on its own thread, so every UI step below is posted through
        // mHandler.
        DocumentModel.stagingNewTask(postStr, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.cancel();
                        ToastUtil.showShort("暂存失败！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (ValidateUtil.isNotEmpty(response)) {
                    // A body that fails to parse leaves parsed null, and the code then takes the
                    // failure branch below.
                    ApiResponseBase<SaveNewTaskResult> parsed = null;
                    try {
                        parsed = new Gson().fromJson(response.body().string(), new TypeToken<ApiResponseBase<SaveNewTaskResult>>() {
                        }.getType());
                    } catch (JsonParseException e) {
                        LogUtil.d("NewFlowFormView", "stagingNewTask e" + e);
                    }
                    // Copied to a local that is never reassigned, so the Runnable can capture it;
                    // parsed itself is reassigned and cannot be captured.
                    ApiResponseBase<SaveNewTaskResult> responseBase = parsed;
                    // Only status true counts as saved; a null parse or a false status shows the
                    // failure toast.
                    if (ValidateUtil.isNotEmpty(responseBase) && responseBase.status) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(responseBase.result.message);
                                // With signatures, saving continues inside submitSignImg: the Word
                                // upload or FlowTempSaveEvent follows once all of them are done
                                // and none failed. Without signatures, it continues straight here.
                                if (ValidateUtil.isNotEmpty(mPicList)) {
                                    // Reset before any upload starts so isSignChainDone counts
                                    // this round from zero; with N signatures, the Nth finished
                                    // chain ends the round.
                                    mSignDoneCount = 0;
                                    mSignFailed = false;
                                    for (int i = 0; i < mPicList.size(); i++) {
                                        // Only the upload that completes the set closes the dialog
                                        // and continues the save.
                                        // Each signature is sent with the formDataId and
                                        // assignmentId from the save response, not the values
                                        // parsed from the form.
                                        submitSignImg(mPicList.get(i).imgPathTmp, responseBase.result.formDataId, mPicList.get(i).formId, responseBase.result.assignmentId);
                                    }
                                } else {
                                    // Without signatures, upLoadWord's callbacks close the dialog,
                                    // or it is closed here when there is no Word body.
                                    if (ValidateUtil.isNotEmpty(mWordUpUrl)) {
                                        upLoadWord();
                                    } else {
                                        mLoadingDialog.cancel();
                                        //成功后通知界面
                                        EventBus.getDefault().post(new FlowTempSaveEvent());
                                    }
                                }
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.cancel();
                                ToastUtil.showShort("暂存失败！");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Uploads the Word body from mWordUpUrl under the form's mFormDataId and posts
     * FlowTempSaveEvent when the server answers. No request is started unless a stored login
     * carrying userInfo is found.
     */
    public void upLoadWord() {
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        LogUtil.d("NewFlowFormView", "loginUserInfo" + loginResult);
        if (ValidateUtil.isNotEmpty(loginResult) && ValidateUtil.isNotEmpty(loginResult.userInfo)) {
            DocumentModel.uploadWrod(mFormDataId, mWordUpUrl, new StringCallback() {
                // Either answer ends the save, so both callbacks close the dialog; only a response
                // posts FlowTempSaveEvent.
                @Override
                public void onError(Call call, Exception e, int id) {
                    mLoadingDialog.cancel();
                    LogUtil.d("NewFlowFormView", "upLoadWord e" + e);
                    ToastUtil.showShort("上传正文失败！");
                }

                @Override
                public void onResponse(String response, int id) {
                    mLoadingDialog.cancel();
                    LogUtil.d("NewFlowFormView", "upLoadWord" + response);
                    //成功后通知界面
                    EventBus.getDefault().post(new FlowTempSaveEvent());
                }
            });
        }
    }

    /**
     * Sends one signature in two requests. The image file is uploaded under formDataId and the
     * field, and the returned fileId is then attached to the assignment as a handwriting of kind
     * "sign". Every path ends with exactly one isSignChainDone call: true after the second request
     * succeeds, false after either request fails or the upload status is not "success".
     */
    private void submitSignImg(String imgPath, String formDataId, String opinionHtmlField, String assignmentId) {
        EbenEditorModel.uploadSignImg(imgPath,
                formDataId,
                opinionHtmlField,
                new XHttpCallBack<WrapUploadSign<String>>() {

                    @Override
                    public void onSuccess(WrapUploadSign<String> wrapUploadSign, int id) {
                        // Only the status text "success" counts; a null wrapper is treated as a
                        // failure as well.
                        if (ValidateUtil.isNotEmpty(wrapUploadSign) && "success".equals(wrapUploadSign.status)) {

                            EbenEditorModel.postEdocHandWrite(wrapUploadSign.fileId,
                                    assignmentId, opinionHtmlField,
                                    true,
                                    "sign",
                                    new XHttpCallBack<ApiResponseBase<String>>() {
                                        @Override
                                        public void onSuccess(ApiResponseBase<String> response, int id) {
                                            // Reaching onSuccess counts this chain as done; only
                                            // the chain that completes the count goes on.
                                            if (isSignChainDone(true)) {
                                                // Any earlier failure stops the save here: the
                                                // dialog closes and neither the Word upload nor
                                                // FlowTempSaveEvent follows.
                                                if (mSignFailed) {
                                                    mLoadingDialog.cancel();
                                                    return;
                                                }
                                                ToastUtil.showShort("提交成功");
                                                if (ValidateUtil.isNotEmpty(mWordUpUrl)) {
                                                    upLoadWord();
                                                } else {
                                                    //成功后通知界面
                                                    EventBus.getDefault().post(new FlowTempSaveEvent());
                                                }
                                                // The dialog closes right after upLoadWord starts,
                                                // so the Word upload runs without it; upLoadWord's
                                                // callbacks cancel it again.
                                                mLoadingDialog.cancel();
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            // A failure at this step shows no toast; it only marks
                                            // the round as failed.
                                            LogUtil.d("EbenEditorActivity", "onFailure ");
                                            if (isSignChainDone(false)) {
                                                mLoadingDialog.cancel();
                                            }
                                        }
                                    });
                        } else {
                            // The failed chain still counts, so the round can finish and close the
                            // dialog.
                            ToastUtils.show("保存签批图片失败!");
                            if (isSignChainDone(false)) {
                                mLoadingDialog.cancel();
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.show("保存签批图片失败!");
                        if (isSignChainDone(false)) {
                            mLoadingDialog.cancel();
                        }
                    }
                });
    }

    /**
     * Counts one finished signature chain and reports whether it was the last one; a single
     * failure marks the whole round. With three signatures where the first fails, the counts go 1,
     * 2, 3. The third call returns true while mSignFailed is already true, so the caller only
     * closes the dialog.
     */
    private boolean isSignChainDone(boolean ok) {
        if (!ok) {
            mSignFailed = true;
        }
        mSignDoneCount++;
        return mSignDoneCount == mPicList.size();
    }

    /**
     * Checks only the required visible text fields in mCheckMap and stops at the first empty one,
     * naming its row title in the toast. HashMap order is not defined, so with several empty
     * fields any of them may be named. Dates, numbers and selects are never checked.
     */
    public boolean validateForm() {
        //校验自定义表单
        for (Object o : mCheckMap.entrySet()) {
            Map.Entry pair = (Map.Entry) o;
            String key = (String) pair.getKey();
            EditText view = (EditText) pair.getValue();
            // The text is read from the widget, not from mDataMap, so the value on screen is the
            // one checked.
            if (view != null && ValidateUtil.isEmpty(view.getText().toString())) {
                ToastUtil.showShort(key + "为必填项，请输入内容！");
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the process entry and loads the form of a new task of it, which the rows are built from.
     */
    public void setPararmLoad(ProcessList processList) {
        mProcessList = processList;
        // The answer is stored raw, and parseResult checks its success flag. A failed request
        // leaves the empty state with no rows.
        DocumentModel.getCreateNewTask(processList.data.procDefUniqueId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mEmptyView.empty();
            }

            @Override
            public void onResponse(String response, int id) {
                mFormResult = response;
                mEmptyView.success();
                loadData();
            }
        });
    }

    /**
     * Rebuilds the rows from the loaded form. The mDataMap and mCheckMap entries stay in place.
     */
    private void loadData() {
        // Reads mFormResult from setPararmLoad. Each rebuild parses the stored string again, which
        // re-reads the ids and posts the title again.
        mLlContent.removeAllViews();
        parseResult(mFormResult);
    }

    /**
     * 发送: the form's values go on, with the ids parsed from the form, to the choice of the next
     * step and its persons.
     */
    public void sendOn() {
        // Builds the same formData and bpmUrlData as a temp save, but sends nothing here; the next
        // screen gets mPostMap and the signature events.
        HashMap map = new HashMap();
        map.put(mFormId, mDataMap);
        mPostMap.put("formData", map);
        mPostMap.put("bpmUrlData", new BpmUrlData("0", mProcDefUniqueId, mProcDefId, mActDefUniqueId, mActDefUniqueId, mActDefId, mFormId, mFormDataId));
        if (validateForm()) {
            mContext.startActivity(NewFlowSelectPersonActivity.getIntent(mContext, mFormDataId, mWordUpUrl, mAttachmentList, mProcDefUniqueId, mPostMap, mPicList));
        }
    }


    /**
     * Expects data.formLayout to hold a title entry followed by pairs of entries: a label entry
     * whose showvalue is the row title, then a field entry whose showname, showtype and ACL define
     * the widget. With five entries, 0 is the title, 1 and 2 form a row, and 3 and 4 form the last
     * row. A missing key throws JSONException, which ends parsing with only the rows built so far.
     */
    private void parseResult(String formJson) {
        try {
            JSONObject jsonObject = new JSONObject(formJson);
            // With success false, nothing is built or shown.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray formLayout = dataObject.getJSONArray("formLayout");
                JSONObject formAcl = dataObject.getJSONObject("formAcl");
                mFormId = dataObject.getString("formId");
                mFormDataId = dataObject.getString("formDataId");
                mActDefUniqueId = dataObject.getString("actDefUniqueId");
                mActDefId = dataObject.getString("actDefId");
                mProcDefUniqueId = dataObject.getString("procDefUniqueId");
                mProcDefId = dataObject.getString("procDefId");
                if (ValidateUtil.isNotEmpty(formLayout)) {
                    for (int i = 0; i < formLayout.length(); i++) {
                        JSONObject item = formLayout.getJSONObject(i);
                        // The first entry is not a row; its showvalue is posted as FlowTitleEvent
                        // on every rebuild.
                        if (i == 0) {
                            FlowTitleEvent event = new FlowTitleEvent(item.getString("showvalue"));
                            EventBus.getDefault().post(event);
                            continue;
                        }
                        View inflView = mInflater.inflate(R.layout.item_flow, mLlContent, false);
                        String showvalue = (String) item.get("showvalue");
                        //标题项后紧跟字段项，两项为一组
                        int fieldIndex = i + 1;
                        // Only the row whose field is the last entry gets the full border; with
                        // five entries, fieldIndex 4 plus one equals 5.
                        if (fieldIndex + 1 == formLayout.length()) {
                            RelativeLayout rlContent = inflView.findViewById(R.id.rl_content);
                            rlContent.setBackgroundResource(R.drawable.banch_background_border_all);
                        }
                        //是否可读
                        boolean isReadOnly = false;
                        //是否必填
                        boolean isRequired = false;
                        //是否隐藏
                        boolean isHidden = false;
                        JSONObject fieldItem = formLayout.getJSONObject(fieldIndex);
                        String showname = fieldItem.getString("showname");
                        // The ACL is looked up by field name. A missing entry or key throws into
                        // the catch and leaves any flag not yet read false, so such a row shows as
                        // editable, optional and visible.
                        try {
                            if (fieldItem.get("showname") != null) {
                                JSONObject fieldAcl = formAcl.getJSONObject(showname);
                                isReadOnly = fieldAcl.getBoolean("isReadOnly");
                                isRequired = fieldAcl.getBoolean("isRequired");
                                fieldAcl.getBoolean("isInitialize");
                                isHidden = fieldAcl.getBoolean("isHidden");
                                if (isRequired)
                                    inflView.findViewById(R.id.tv_import).setVisibility(VISIBLE);
                            }
                        } catch (Exception e) {
                            LogUtil.d("NewFlowDocInfoFragment", "in e" + e);
                        }
                        try {
                            String showtype = (String) fieldItem.get("showtype");
                            // The same showname, used for the signature file name and passed to
                            // NewFlowWriteActivity.
                            String highLevelInfo = (String) fieldItem.get("showname");
                            if ("INPUT".equals(showtype)) {
                                EditText etInput = inflView.findViewById(R.id.et_input);
                                etInput.setVisibility(VISIBLE);
                                // The fields are refilled from mDataMap when the rows are rebuilt.
                                if (ValidateUtil.isNotEmpty(mDataMap.get(showname))) {
                                    etInput.setText((String) mDataMap.get(showname));
                                }    //必填
                                if (isRequired && !isHidden) {
                                    mCheckMap.put(showvalue, etInput);
                                }
                                // A read-only field shows its value but takes no focus and gets no
                                // watcher, so it never changes mDataMap.
                                if (isReadOnly) {
                                    etInput.setCursorVisible(false);
                                    etInput.setFocusable(false);
                                    etInput.setFocusableInTouchMode(false);
                                } else {
                                    etInput.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            String value = s.toString();
                                            // A value is never stored under an empty field name.
                                            if (ValidateUtil.isNotEmpty(showname)) {
                                                if (ValidateUtil.isNotEmpty(value)) {
                                                    mDataMap.put(showname, value);
                                                } else {
                                                    mDataMap.remove(showname);
                                                }
                                            }
                                        }
                                    });
                                }
                            } else if ("TEXTAREA_BTN".equals(showtype)) {
                                Button btnWriteOpinion = inflView.findViewById(R.id.btn_write_opinion);
                                ImageView imageView = inflView.findViewById(R.id.iv_sign_img);

                                if (isReadOnly) {
                                    btnWriteOpinion.setVisibility(INVISIBLE);
                                } else {
                                    btnWriteOpinion.setVisibility(VISIBLE);
                                }
                                // A signed field is matched by fieldIndex, the same number passed
                                // to NewFlowWriteActivity below. The image file name joins the
                                // sign directory, the field name and mActDefUniqueId, and the
                                // image is loaded only if that file exists.
                                if (mPicPositionList.contains(fieldIndex)) {
                                    String imgPath = FileUtil.getFlowSignImgPath(mContext) + highLevelInfo + mActDefUniqueId + ".png";
                                    imageView.setVisibility(VISIBLE);
                                    File file = new File(imgPath);
                                    if (file.exists())
                                        GlideUtil.glideWithLocal(mContext, file, imageView);
                                }
                                btnWriteOpinion.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewFlowWriteActivity.startActivity(v.getContext(), fieldIndex, highLevelInfo, mActDefUniqueId);
                                    }
                                });
                            } else if ("INPUT_BTN_BIANHAO".equals(showtype)) {
                                Button btnNumber = inflView.findViewById(R.id.btn_number);
                                if (isReadOnly) {
                                    btnNumber.setVisibility(INVISIBLE);
                                } else {
                                    btnNumber.setVisibility(VISIBLE);
                                }
                                TextView tvNum = inflView.findViewById(R.id.tv_num);
                                tvNum.setVisibility(VISIBLE);
                                tvNum.setText((String) mDataMap.get(showname));
                                // A new dialog and listener are made on each rebuild. A pick
                                // updates mDataMap and the label, and the value survives rebuilds
                                // through mDataMap.
                                SelectNumListDialog selectNumListDialog = new SelectNumListDialog(mContext, mProcDefUniqueId);

                                btnNumber.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectNumListDialog.show();
                                    }
                                });
                                selectNumListDialog.setOnSelectCallback(new SelectNumListDialog.SelectCallback() {
                                    @Override
                                    public void onSelect(String s) {
                                        selectNumListDialog.cancel();
                                        mDataMap.put(showname, s);
                                        tvNum.setText(s);
                                    }
                                });
                            } else if ("RADIO".equals(showtype)) {
                                //单选框
                            } else if ("CHECKBOX".equals(showtype)) {
                                //多选框
                            } else if ("TEXTAREA".equals(showtype)) {
                                //签批意见
                                EditText etInput = inflView.findViewById(R.id.et_input);
                                etInput.setVisibility(VISIBLE);
                                // Unlike INPUT, the text is set even when mDataMap has no value,
                                // and the watcher below stores values without checking the field
                                // name.
                                etInput.setText((String) mDataMap.get(showname));
                                //必填
                                if (isRequired && !isHidden) {
                                    mCheckMap.put(showvalue, etInput);
                                }
                                if (isReadOnly) {
                                    etInput.setCursorVisible(false);
                                    etInput.setFocusable(false);
                                    etInput.setFocusableInTouchMode(false);
                                } else {
                                    etInput.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            String value = s.toString();
                                            if (ValidateUtil.isNotEmpty(value)) {
                                                mDataMap.put(showname, value);
                                            } else {
                                                mDataMap.remove(showname);
                                            }
                                        }
                                    });
                                }
                            } else if ("DATE".equals(showtype)) {
                                Button btnCalendar = inflView.findViewById(R.id.btn_calendar);
                                TextView tvDate = inflView.findViewById(R.id.tv_date);
                                if (isReadOnly) {
                                    btnCalendar.setVisibility(INVISIBLE);
                                } else {
                                    btnCalendar.setVisibility(VISIBLE);
                                }
                                tvDate.setVisibility(VISIBLE);
                                tvDate.setText((String) mDataMap.get(showname));
                                btnCalendar.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DateTimeDialog.pickerDayDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                                // The parts are joined without zero padding; the
                                                // DatePicker's month is zero-based.
                                                String time = year + "-" + (month + 1) + "-" + dayOfMonth;
                                                mDataMap.put(showname, time);
                                                tvDate.setText(time);
                                            }
                                        });
                                    }
                                });
                            } else if ("SELECT".equals(showtype)) {
                                // The option string is "value|label" pairs separated by commas.
                                // The spinner shows the part after "|" and posts the part before
                                // it, so "0|A,1|B" shows "A" and "B" and posts "0" or "1". An
                                // option without "|" throws here. The outer catch then skips the
                                // rest of the spinner setup, but the row is still added.
                                String optionsText = (String) fieldItem.get("showvalue");//0|逐份A,1|逐份B
                                String[] optionPairs = optionsText.split(",");
                                List<String> spinnerStringList = new ArrayList<>();
                                List<String> postValues = new ArrayList<>();
                                for (String option : optionPairs) {
                                    String[] options = option.trim().split("\\|");
                                    spinnerStringList.add(options[1]);
                                    postValues.add(options[0]);
                                }
                                Spinner spinner = inflView.findViewById(R.id.spinner);
                                if (isReadOnly) {
                                    spinner.setVisibility(INVISIBLE);
                                } else {
                                    spinner.setVisibility(VISIBLE);
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, spinnerStringList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(adapter);
                                // A stored value missing from postValues gives indexOf -1, so the
                                // first option is shown.
                                spinner.setSelection(Math.max(0, postValues.indexOf(mDataMap.get(showname))));
                                // Spinner reports its initial selection through onItemSelected
                                // after layout, so the shown option is stored in mDataMap without
                                // a user choice.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // The spinner position indexes postValues, which is filled
                                        // in the same order as the displayed list, so the two stay
                                        // aligned.
                                        mDataMap.put(showname, postValues.get(position));
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The title is set after the widget block, so a row whose widget setup
                        // threw still carries its label.
                        TextView tvTitle = inflView.findViewById(R.id.tv_title);
                        tvTitle.setText(showvalue);
                        // A hidden row is built but never added. A required input inside it is
                        // not put in mCheckMap, so validateForm does not check it.
                        if (!isHidden) {
                            mLlContent.addView(inflView);
                        }
                        //跳过已处理的字段项
                        i = fieldIndex;
                    }
                } else {
                    // When ValidateUtil finds formLayout empty, only this notice is shown and no
                    // rows are built.
                    ToastUtil.showShort("表单未配置，请联系管理员。");
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; rows added before the error stay on screen.
            e.printStackTrace();
        }
    }
}
