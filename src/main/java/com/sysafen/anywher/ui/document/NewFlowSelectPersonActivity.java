/*
 * Lets the user pick the next flow step and its handlers, then submits the new document flow and
 * uploads its extra files in a fixed order. initView reads the caller's extras, and initData
 * creates the loading dialog and loads the possible next steps as tags. Tapping a tag rebuilds the
 * handler tree for that step. Commit serializes the caller's post map with the chosen step and
 * persons, and saves the task. On success it uploads signature pictures, then the Word body, then
 * attachments, skipping any stage with nothing to send. Two counter-and-flag pairs track the
 * parallel signature and attachment uploads, so that only the last settling request continues or
 * closes the screen.
 */
package com.sysafen.anywher.ui.document;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.SelectPersonTagAdapter;
import com.sysafen.anywher.ui.document.bean.BpmOperOption;
import com.sysafen.anywher.ui.document.bean.GroupPerson;
import com.sysafen.anywher.ui.document.bean.HandlerPersonGroup;
import com.sysafen.anywher.ui.document.bean.LinkInfo;
import com.sysafen.anywher.ui.document.bean.SaveNewTaskResult;
import com.sysafen.anywher.ui.document.bean.WrapUploadSign;
import com.sysafen.anywher.ui.document.event.NewFlowWriteEvent;
import com.sysafen.anywher.ui.document.event.SignEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.document.model.EbenEditorModel;
import com.sysafen.anywher.ui.document.tree.MyNodeViewFactory;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NewFlowSelectPersonActivity extends BaseActivity {
    /**
     * Intent extra keys, written by getIntent and read back in initView.
     */
    public final static String KEY_PIC_LIST = "key_pic_list";
    public final static String KEY_FORM_DATA_ID = "key_form_data_id";
    public final static String KEY_ATTACHMENT_LIST = "key_attachment_list";
    public final static String KEY_WORD_UP_URL = "key_word_up_url";
    public final static String KEY_POST_MAP = "key_post_map";
    public final static String KEY_ID = "key_id";


    @BindView(R.id.flowLayout)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.treeLayout)
    LinearLayout treeLayout;

    private TreeView mTreeView;

    private TreeNode mTreeNode;
    private SelectPersonTagAdapter mTagAdapter;
    /**
     * Next steps returned by queryEdocActor; a tag's position is an index into this list, and it
     * stays null until that request succeeds.
     */
    private List<LinkInfo.NextActivities> mTabData;

    /**
     * Created in initData, shown on commit, and cancelled by whichever step ends the upload chain
     * or fails.
     */
    ProgressDialog mLoadingDialog;

    private String mProcDefUniqueId;
    private List<NewFlowWriteEvent> mPicList;
    private String mFormDataId;
    private ArrayList<String> mAttachmentList;
    /**
     * Form payload supplied by the caller; getPostData adds a "bpmOperOption" entry and serializes
     * the whole map as the request body.
     */
    private HashMap mPostMap;
    private String mWordUpUrl;
    /**
     * Stays null until a tag is tapped; getPostData refuses to build a request while it is null.
     */
    private LinkInfo.NextActivities mSelectTabData = null;
    /**
     * Counts signature uploads that have settled, whether they succeeded or failed; it is reset
     * before each batch and compared with mPicList.size().
     */
    private int mSignDoneCount;
    private boolean mSignFailed;
    /**
     * Unlike the signature counter, this one is only incremented by successful responses; failures
     * set mAttachmentFailed instead.
     */
    private int mAttachmentDoneCount;
    private boolean mAttachmentFailed;
    @BindView(R.id.check_sms)
    CheckBox check_sms;

    /**
     * picList is cast to Serializable, so the list passed in must be a serializable implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static Intent getIntent(Context context,
                                   String formDataId,
                                   String wordUpUrl,
                                   ArrayList<String> attachmentList,
                                   String procDefUniqueId,
                                   HashMap postMap,
                                   List<NewFlowWriteEvent> picList) {
        Intent intent = new Intent(context, NewFlowSelectPersonActivity.class);
        intent.putExtra(KEY_ID, procDefUniqueId);
        intent.putExtra(KEY_POST_MAP, postMap);
        intent.putExtra(KEY_FORM_DATA_ID, formDataId);
        intent.putExtra(KEY_WORD_UP_URL, wordUpUrl);
        intent.putStringArrayListExtra(KEY_ATTACHMENT_LIST, attachmentList);
        intent.putExtra(KEY_PIC_LIST, (Serializable) picList);
        return intent;
    }

    @OnClick(R.id.btn_handle_commit)
    public void clickCommit(View view) {
        // An empty result means validation failed and a toast has already been shown, so nothing
        // is sent.
        String postData = getPostData();
        if (ValidateUtil.isEmpty(postData)) {
            return;
        }
        mLoadingDialog.show();
        DocumentModel.postSaveNewTask(postData, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Toasts and dialog changes from this network callback go through
                        // runOnUiThread so that they reach the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort("提交失败");
                                mLoadingDialog.cancel();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (ValidateUtil.isNotEmpty(response)) {
                            ApiResponseBase<SaveNewTaskResult> parsed = null;
                            try {
                                // The body is read once here. A JsonParseException leaves parsed
                                // null, and that null leads to the failure branch below.
                                parsed = new Gson().fromJson(response.body().string(), new TypeToken<ApiResponseBase<SaveNewTaskResult>>() {
                                }.getType());
                            } catch (JsonParseException e) {
                                LogUtil.d("NewFlowSelectPersonActivity", "postSaveNewTask e" + e);
                            }
                            // Copied into a variable that is never reassigned so the Runnable
                            // below can capture it; parsed itself is assigned twice.
                            ApiResponseBase<SaveNewTaskResult> responseBase = parsed;
                            if (ValidateUtil.isNotEmpty(responseBase) && responseBase.status) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(responseBase.result.message);
                                    }
                                });


                                // Pictures come first; without pictures the chain starts at the
                                // Word body or attachments; with nothing at all to upload the
                                // screen closes at once.
                                if (ValidateUtil.isNotEmpty(mPicList)) {
                                    // the signature upload that completes the set continues with word/attachment upload
                                    mSignDoneCount = 0;
                                    mSignFailed = false;
                                    for (int i = 0; i < mPicList.size(); i++) {
                                        // Only the upload that completes the set continues the
                                        // chain or dismisses the dialog.
                                        submitSignImg(mPicList.get(i).imgPathTmp,
                                                responseBase.result.formDataId,
                                                mPicList.get(i).formId,
                                                responseBase.result.assignmentId);
                                    }
                                } else if (ValidateUtil.isNotEmpty(mWordUpUrl) || ValidateUtil.isNotEmpty(mAttachmentList)) {
                                    upLoadWord();

                                } else {
                                    mLoadingDialog.cancel();
                                    finish();
                                    // SignEvent tells listeners elsewhere that the flow was
                                    // submitted; it is posted at each point where the chain ends
                                    // successfully.
                                    EventBus.getDefault().post(new SignEvent());

                                }

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort("保存失败！");
                                        mLoadingDialog.cancel();
                                    }
                                });
                            }
                        }
                    }
                }

        );


    }

    /**
     * The body upload runs before any attachments, and attachments start only from its success
     * callback. Without a Word URL the method goes straight to attachments.
     */
    public void upLoadWord() {
        if (ValidateUtil.isNotEmpty(mWordUpUrl)) {
            DocumentModel.uploadWrod(mFormDataId, mWordUpUrl, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mLoadingDialog.cancel();
                    LogUtil.d("NewFlowFormView", "upLoadWord e" + e);
                    ToastUtil.showShort("上传正文失败！");

                }

                @Override
                public void onResponse(String response, int id) {
                    // Attachments follow the body only when the list has entries; otherwise this
                    // response ends the chain.
                    if (ValidateUtil.isNotEmpty(mAttachmentList)) {
                        upLoadAttachment();
                    } else {
                        finish();
                        EventBus.getDefault().post(new SignEvent());
                        mLoadingDialog.cancel();
                    }

                }
            });
        } else if (ValidateUtil.isNotEmpty(mAttachmentList)) {
            upLoadAttachment();
        }


    }

    /**
     * Sends every attachment at once rather than one after another. The counter and flag are reset
     * first so that an earlier batch does not affect this one.
     */
    public void upLoadAttachment() {
        mAttachmentDoneCount = 0;
        mAttachmentFailed = false;
        for (int i = 0; i < mAttachmentList.size(); i++) {

            LogUtil.d("ggggghhhh", "mAttachmentList.get(i) " + mAttachmentList.get(i));
            DocumentModel.uploadAttachment(mAttachmentList.get(i), mFormDataId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mAttachmentFailed = true;
                    mLoadingDialog.cancel();
                    // Once the flag is set, later successful responses in the same batch cannot
                    // close the screen.
                    ToastUtil.showShort("上传附件失败！");

                }

                @Override
                public void onResponse(String response, int id) {
                    // Only the response that completes the list closes the screen, and only when
                    // no upload failed.
                    mAttachmentDoneCount++;
                    // Example: with 3 attachments the third successful response brings the count
                    // to 3, which equals the size, and the screen closes if no error arrived.
                    boolean isLastLoop = (mAttachmentDoneCount == mAttachmentList.size());
                    if (isLastLoop && !mAttachmentFailed) {
                        mLoadingDialog.cancel();
                        finish();
                        EventBus.getDefault().post(new SignEvent());
                    }

                }
            });


        }
    }

    /**
     * Two requests per picture. The image upload returns a fileId, which is then recorded against
     * assignmentId and the opinion field. The chain continues once every picture has completed
     * and none failed.
     */
    private void submitSignImg(String imgPath, String formDataId, String opinionHtmlField, String assignmentId) {
        EbenEditorModel.uploadSignImg(imgPath, formDataId, opinionHtmlField, new XHttpCallBack<WrapUploadSign<String>>() {
            @Override
            public void onSuccess(WrapUploadSign<String> result, int id) {
                // The upload counts as successful only when the wrapper's status is exactly
                // "success"; any other status is handled like a failure.
                if (ValidateUtil.isNotEmpty(result) && "success".equals(result.status)) {
                    EbenEditorModel.postEdocHandWrite(result.fileId, assignmentId, opinionHtmlField, true, "sign", new XHttpCallBack<ApiResponseBase<String>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<String> result, int id) {
                            // The success path also reports to isSignChainDone, so every picture
                            // is counted exactly once whether it succeeds or fails.
                            if (isSignChainDone(true)) {
                                // If any earlier picture failed, the last one to settle only
                                // dismisses the dialog and the screen stays open.
                                if (mSignFailed) {
                                    mLoadingDialog.cancel();
                                } else if (ValidateUtil.isNotEmpty(mWordUpUrl) || ValidateUtil.isNotEmpty(mAttachmentList)) {
                                    upLoadWord();

                                } else {
                                    finish();
                                    EventBus.getDefault().post(new SignEvent());
                                    mLoadingDialog.cancel();

                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.d("EbenEditorActivity", "onFailure ");
                            // A failure in the second request is counted like a failure of the
                            // image upload itself.
                            if (isSignChainDone(false)) {
                                mLoadingDialog.cancel();
                            }
                        }
                    });
                } else {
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
     * Records one settled picture and returns true only for the call that brings the count up to
     * the list size. Example: with 2 pictures, the first fails, setting mSignFailed and returning
     * false at count 1; the second succeeds, and count 2 returns true, but the flag stops the
     * chain from continuing.
     */
    private boolean isSignChainDone(boolean ok) {
        if (!ok) {
            mSignFailed = true;
        }
        mSignDoneCount++;
        return mSignDoneCount == mPicList.size();
    }


    /**
     * Returns an empty string after a toast when there is no step, no selection, or no person
     * among the selected nodes. Otherwise it returns the JSON of mPostMap with the step and
     * handler data added.
     */
    private String getPostData() {

        String organIds = "";
        String organNames = "";
        if (ValidateUtil.isEmpty(mSelectTabData)) {
            ToastUtil.showShort("没有选择流程！");
            // organIds is still empty here, so returning it yields the empty string the caller
            // checks for.
            return organIds;
        }
        if (ValidateUtil.isEmpty(mTreeView.getSelectedNodes())) {
            ToastUtil.showShort("没有选择办理人！");
            return organIds;
        }
        for (TreeNode treeNode : mTreeView.getSelectedNodes()) {
            // Ticking a header or group row also ticks the persons under it; only persons are
            // sent.
            if (!(treeNode.getValue() instanceof GroupPerson)) {
                continue;
            }
            GroupPerson value = (GroupPerson) treeNode.getValue();
            // Each id and name is followed by a comma, so both strings end with one and the two
            // lists stay in the same order.
            organIds += value.organId + ",";
            organNames += value.organName + ",";
        }
        // Empty when only header or group rows were selected and no person node was among them.
        if (organIds.isEmpty()) {
            ToastUtil.showShort("没有选择办理人！");
            return organIds;
        }
        // Drops the trailing comma, e.g. "a,b," becomes "a,b".
        organIds = organIds.substring(0, organIds.length() - 1);
        organNames = organNames.substring(0, organNames.length() - 1);
        BpmOperOption bpmOperOption = new BpmOperOption("",
                "",
                mSelectTabData.actDefId,
                mSelectTabData.actDefUniqueId,
                organIds,
                organNames,
                check_sms.isChecked() ? "SMS" : "",
                "");
        // This writes into the map received from the intent, so a second commit overwrites the
        // same key.
        mPostMap.put("bpmOperOption", bpmOperOption);
        return new Gson().toJson(mPostMap);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_flow_select_person;
    }


    @Override
    public void initView() {
        setTitle("公文办理");
        // Each extra may be null if the caller passed null; the upload steps check the list, URL
        // and picture extras with ValidateUtil before using them.
        mProcDefUniqueId = getIntent().getStringExtra(KEY_ID);
        mFormDataId = getIntent().getStringExtra(KEY_FORM_DATA_ID);
        mAttachmentList = getIntent().getStringArrayListExtra(KEY_ATTACHMENT_LIST);
        mWordUpUrl = getIntent().getStringExtra(KEY_WORD_UP_URL);
        mPostMap = (HashMap) getIntent().getSerializableExtra(KEY_POST_MAP);
        mPicList = (List<NewFlowWriteEvent>) getIntent().getSerializableExtra(KEY_PIC_LIST);

    }

    @Override
    public void initData() {
        // Stored for clickCommit, which shows it again for each submit.
        mLoadingDialog = DialogUtil.showProgressDialog(this, "正在加载中...");

        queryEdocActor();
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The tree for the tapped step is rebuilt before the selection is stored. The
                // position indexes mTabData, which is filled from the same list that backs the
                // tags.
                queryEdocNextActors(mTabData.get(position).actDefUniqueId);
                mSelectTabData = mTabData.get(position);
                return false;
            }
        });


    }


    private void queryEdocActor() {
        DocumentModel.getActivityInfo(mProcDefUniqueId, new XHttpCallBack<ApiResponseBase<LinkInfo>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<LinkInfo> linkInfo, int id) {
                        if (ValidateUtil.isNotEmpty(linkInfo) && linkInfo.status) {
                            // The adapter and mTabData are built from the same list, so tag
                            // positions and list indices match. On failure, no tags are shown.
                            mTagAdapter = new SelectPersonTagAdapter(NewFlowSelectPersonActivity.this, linkInfo.result.nextActivities);
                            mFlowLayout.setAdapter(mTagAdapter);
                            mTabData = linkInfo.result.nextActivities;
                        }


                    }

                    @Override
                    public void onFailure() {
                    }
                }

        );
    }

    public void queryEdocNextActors(String actDefUniqueId) {
        // The old tree view is removed and a fresh root is created, so selections made under a
        // previous step are discarded; buildTree also replaces mTreeView.
        treeLayout.removeAllViews();
        mTreeNode = TreeNode.root();
        buildTree(mTreeNode, actDefUniqueId);


    }


    /**
     * Adds three fixed level-0 headers and attaches the tree view at once. QueryChild then fills
     * the headers asynchronously through treeView.addNode.
     */
    private void buildTree(TreeNode node, String actDefUniqueId) {
        TreeNode defaultPersonsNode = new TreeNode(new String("流程预制人员"));
        defaultPersonsNode.setLevel(0);

        TreeNode myselfGroupPersonNode = new TreeNode(new String("我的工作组"));
        myselfGroupPersonNode.setLevel(0);

        TreeNode publicGroupPersonNode = new TreeNode(new String("公共工作组"));
        publicGroupPersonNode.setLevel(0);
        node.addChild(defaultPersonsNode);
        node.addChild(myselfGroupPersonNode);
        node.addChild(publicGroupPersonNode);
        // The factory receives the step id, which it can use when building node views.
        mTreeView = new TreeView(node, this, new MyNodeViewFactory(actDefUniqueId));
        View view = mTreeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        treeLayout.addView(view);
        QueryChild(mTreeView, defaultPersonsNode, myselfGroupPersonNode, publicGroupPersonNode, actDefUniqueId);
    }


    /**
     * Fetches the handler groups for the step. Groups from the personal and public lists become
     * level-1 nodes holding the group object, while default persons become level-2 GroupPerson
     * nodes directly under their header, which makes them selectable persons for getPostData.
     */
    private void QueryChild(TreeView treeView, TreeNode defaultPersonsNode, TreeNode myselfGroupPersonNode, TreeNode publicGroupPersonNode, String actDefUniqueId) {


        DocumentModel.getDoHandlerPersonGroup(actDefUniqueId, new XHttpCallBack<ApiResponseBase<HandlerPersonGroup>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<HandlerPersonGroup> result, int id) {
                        // If the result is missing or success is false, the three headers stay
                        // empty.
                        if (!(ValidateUtil.isNotEmpty(result) && result.success)) {
                            return;
                        }
                        LogUtil.d("FirstLevelNodeViewBinder", "result " + result);
                        for (HandlerPersonGroup.PublicGroupPerson myselfGroup : result.data.myselfGroupPerson) {
                            TreeNode myselfGroupNode = new TreeNode(myselfGroup.teamName);
                            myselfGroupNode.setLevel(1);
                            myselfGroupNode.setExpanded(false);
                            myselfGroupNode.setItemClickEnable(true);
                            myselfGroupNode.setValue(myselfGroup);
                            treeView.addNode(myselfGroupPersonNode, myselfGroupNode);
                        }
                        for (HandlerPersonGroup.PublicGroupPerson publicGroupPerson : result.data.publicGroupPerson) {
                            TreeNode publicGroupNode = new TreeNode(publicGroupPerson.teamName);
                            publicGroupNode.setLevel(1);
                            publicGroupNode.setExpanded(false);
                            publicGroupNode.setItemClickEnable(true);
                            publicGroupNode.setValue(publicGroupPerson);
                            treeView.addNode(publicGroupPersonNode, publicGroupNode);
                        }

                        for (HandlerPersonGroup.PublicGroupPerson publicGroupPerson : result.data.defaultPersons) {
                            // Only organId and organName are copied, because those are the fields
                            // getPostData reads; teamName becomes the row label.
                            GroupPerson groupPerson = new GroupPerson();
                            groupPerson.organId = publicGroupPerson.organId;
                            groupPerson.organName = publicGroupPerson.organName;
                            TreeNode defaultPersonsGroupNode = new TreeNode(publicGroupPerson.teamName);
                            defaultPersonsGroupNode.setLevel(2);
                            defaultPersonsGroupNode.setExpanded(false);
                            defaultPersonsGroupNode.setItemClickEnable(true);
                            defaultPersonsGroupNode.setValue(groupPerson);
                            treeView.addNode(defaultPersonsNode, defaultPersonsGroupNode);
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                }

        );
    }
}
