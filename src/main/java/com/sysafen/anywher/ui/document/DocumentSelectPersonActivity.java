/*
 * Lets the user pick the next workflow step and its handlers, then submits the document task and
 * any pending signature images. initView reads the process id, assignment id, post map, signature
 * list and data version from the extras that getIntent writes. initData loads the next steps into
 * the tag layout, and tapping a tag rebuilds the handler tree for that step. clickCommit puts the
 * ticked persons into a BpmOperOption inside the post map and posts it, then uploads each
 * signature image and records it as a hand-written sign. It closes the screen and posts a
 * SignEvent when done, with mLoadingDialog shared across all of these network paths.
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DocumentSelectPersonActivity extends BaseActivity {
    /**
     * Intent extra keys; getIntent and initView write the process id and assignment id under the
     * literal strings, which must stay equal to KEY_ID and KEY_ASSIGNMENTID.
     */
    public static final String KEY_ASSIGNMENTID = "key_assignmentId";
    public static final String KEY_DATA_VERSION = "key_data_version";
    public static final String KEY_ID = "key_id";
    public static final String KEY_PIC_LIST = "key_pic_list";
    public static final String KEY_POST_MAP = "key_post_map";
    @BindView(R.id.check_sms)
    CheckBox check_sms;
    private String mAssignmentId;
    private String mDataVersion;
    @BindView(R.id.flowLayout)
    TagFlowLayout mFlowLayout;
    /**
     * Created in initData and reused: cancelled when the step query answers, then shown again for
     * the save and upload chain.
     */
    ProgressDialog mLoadingDialog;
    /**
     * Signatures handed in by the caller, each giving an image path and the form id it belongs to;
     * when null or empty, commit closes the screen without any uploads.
     */
    private List<NewFlowWriteEvent> mPicList;
    /**
     * Request body from the caller; getPostData adds the bpmOperOption entry before serialising,
     * so repeated commits overwrite that one key.
     */
    private HashMap mPostMap;
    private String mProcDefUniqueId;
    private SelectPersonTagAdapter mTagAdapter;
    /**
     * Next steps from the last successful activity-info query, in the same order as the tags built
     * from them.
     */
    private List<LinkInfo.NextActivities> mTabData;
    private TreeNode mTreeNode;
    /**
     * Rebuilt on every tag tap; getPostData reads the ticked nodes from whichever tree was built
     * last.
     */
    private TreeView mTreeView;
    @BindView(R.id.treeLayout)
    LinearLayout treeLayout;
    /**
     * Step chosen by the last tag tap; it stays null until a tag is tapped, which getPostData
     * reports as no flow chosen.
     */
    private LinkInfo.NextActivities mSelectTabData = null;

    /**
     * postMap and picList travel as Serializable extras, so their contents must be serialisable;
     * picList is cast, so the list passed in must itself implement Serializable, as ArrayList
     * does.
     */
    public static Intent getIntent(Context context, String procDefUniqueId, String assignmentId, HashMap postMap, List<NewFlowWriteEvent> picList, String dataVersion) {
        Intent intent = new Intent(context, DocumentSelectPersonActivity.class);
        intent.putExtra("key_id", procDefUniqueId);
        intent.putExtra("key_assignmentId", assignmentId);
        intent.putExtra(KEY_POST_MAP, postMap);
        intent.putExtra(KEY_PIC_LIST, (Serializable) picList);
        intent.putExtra(KEY_DATA_VERSION, dataVersion);
        return intent;
    }

    @OnClick({R.id.btn_handle_commit})
    public void clickCommit(View view) {
        // An empty string means getPostData has already shown a toast, so nothing is sent.
        final String postData = getPostData();
        if (ValidateUtil.isEmpty(postData)) {
            return;
        }
        // Shown here and cancelled later by the failure callbacks, the no-signature success path
        // or the last signature upload.
        this.mLoadingDialog.show();
        DocumentModel.postSaveDaiBanTask(postData, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs its callbacks off the main thread, so the toast and the dialog call
                // are posted to the UI thread.
                DocumentSelectPersonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("办理失败！");
                        DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once, so it is kept as a string before parsing.
                    String body = response.body().string();
                    if (ValidateUtil.isNotEmpty(response)) {
                        // TypeToken keeps the generic SaveNewTaskResult type, so Gson fills result
                        // with that class instead of a plain map.
                        final ApiResponseBase<SaveNewTaskResult> apiResponseBase = new Gson().fromJson(body, new TypeToken<ApiResponseBase<SaveNewTaskResult>>() {
                        }.getType());
                        LogUtil.d("DocumentSelectPersonActivity", "responseBase " + apiResponseBase);
                        // Only a parsed body whose status is true counts as saved; its result then
                        // supplies the message, form data id and assignment id used below.
                        if (ValidateUtil.isNotEmpty(apiResponseBase) && apiResponseBase.status) {
                            DocumentSelectPersonActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(apiResponseBase.result.message);
                                }
                            });
                            // When signatures are pending, the dialog stays open and closing the
                            // screen is left to the last upload.
                            if (ValidateUtil.isNotEmpty(DocumentSelectPersonActivity.this.mPicList)) {
                                // Upload each signature image; the last one finishes the screen
                                int i = 0;
                                while (i < DocumentSelectPersonActivity.this.mPicList.size()) {
                                    int next = i + 1;
                                    // The final argument is true only for the last index; with
                                    // three images, only the call for index 2 passes true.
                                    DocumentSelectPersonActivity.this.submitSignImg(DocumentSelectPersonActivity.this.mPicList.get(i).imgPathTmp, apiResponseBase.result.formDataId, DocumentSelectPersonActivity.this.mPicList.get(i).formId, apiResponseBase.result.assignmentId, next == DocumentSelectPersonActivity.this.mPicList.size());
                                    i = next;
                                }
                                return;
                            }
                            // No signatures to upload, so the screen closes now and a SignEvent is
                            // posted.
                            DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                            DocumentSelectPersonActivity.this.finish();
                            EventBus.getDefault().post(new SignEvent());
                            return;
                        }
                        DocumentSelectPersonActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort("办理失败！");
                                DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Parse errors or a missing body end here and show the same failure toast as a
                    // network error.
                    e.printStackTrace();
                    DocumentSelectPersonActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort("办理失败！");
                            DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                        }
                    });
                }
            }
        });
    }

    /**
     * Uploads one image, then records the returned file id as a sign entry for the assignment.
     * Only the call flagged isLastLoop may close the screen or cancel the dialog, so failures on
     * earlier images only show a toast or write a log line.
     */
    private void submitSignImg(String imgPath, String formDataId, final String opinionHtmlField, final String assignmentId, final boolean isLastLoop) {
        EbenEditorModel.uploadSignImg(imgPath, formDataId, opinionHtmlField, new XHttpCallBack<WrapUploadSign<String>>() {
            @Override
            public void onFailure() {
                ToastUtils.show("保存签批图片失败!");
                if (isLastLoop) {
                    DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                }
            }

            @Override
            public void onSuccess(WrapUploadSign<String> wrapUploadSign, int id) {
                // A null wrapper or any status other than "success" counts as failure, and no
                // hand-write record is made.
                if (!ValidateUtil.isNotEmpty(wrapUploadSign) || !"success".equals(wrapUploadSign.status)) {
                    if (isLastLoop) {
                        DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                    }
                    return;
                }
                // The file id from the upload is tied to the assignment id from the save result;
                // opinionHtmlField is the form id taken from the signature entry.
                EbenEditorModel.postEdocHandWrite(wrapUploadSign.fileId, assignmentId, opinionHtmlField, true, "sign", new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onFailure() {
                        LogUtil.d("EbenEditorActivity", "onFailure ");
                        if (isLastLoop) {
                            DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseBase<String> apiResponseBase, int id) {
                        // Finishing depends only on this call carrying the last flag, not on
                        // whether the uploads for earlier images have completed.
                        if (isLastLoop) {
                            DocumentSelectPersonActivity.this.finish();
                            ToastUtil.showShort("提交成功");
                            EventBus.getDefault().post(new SignEvent());
                            DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the JSON body for the save request, or an empty string after a toast when no step or
     * no handler is chosen. Ticked nodes whose value is not a GroupPerson are skipped, so a
     * selection without any GroupPerson value also gives the no-handler toast.
     */
    private String getPostData() {
        String organNames;
        String organIds;
        if (ValidateUtil.isEmpty(this.mSelectTabData)) {
            ToastUtil.showShort("没有选择流程！");
            return "";
        } else if (ValidateUtil.isEmpty(this.mTreeView.getSelectedNodes())) {
            ToastUtil.showShort("没有选择办理人！");
            return "";
        } else {
            try {
                organIds = "";
                organNames = organIds;
                // Header nodes hold Strings and group nodes hold PublicGroupPerson. Ticking one
                // also ticks the persons under it, and only the persons are sent.
                for (TreeNode treeNode : this.mTreeView.getSelectedNodes()) {
                    if (!(treeNode.getValue() instanceof GroupPerson)) {
                        continue;
                    }
                    GroupPerson groupPerson = (GroupPerson) treeNode.getValue();
                    // Builds comma-terminated lists, e.g. ids "a" and "b" give "a,b,". The cut
                    // below turns that into "a,b".
                    organIds = organIds + groupPerson.organId + ",";
                    organNames = organNames + groupPerson.organName + ",";
                }
                // This check also keeps the trim below from running on an empty string, where
                // substring(0, -1) would throw.
                if (organIds.isEmpty()) {
                    ToastUtil.showShort("没有选择办理人！");
                    return "";
                }
            } catch (Exception e) {
                // Any failure while reading the nodes is reported as no handler chosen.
                e.printStackTrace();
                ToastUtil.showShort("没有选择办理人！");
                return "";
            }
        }
        // Drop the trailing separator
        String handlerIds = organIds.substring(0, organIds.length() - 1);
        String handlerNames = organNames.substring(0, organNames.length() - 1);
        // The notice type is "SMS" when the SMS box is ticked, else empty. mDataVersion is passed
        // through unchanged from the intent.
        BpmOperOption bpmOperOption = new BpmOperOption("", "", this.mSelectTabData.actDefId, this.mSelectTabData.actDefUniqueId, handlerIds, handlerNames, this.check_sms.isChecked() ? "SMS" : "", this.mDataVersion);
        // Overwrites any earlier bpmOperOption in the shared map, so a retry sends only the latest
        // choice.
        this.mPostMap.put("bpmOperOption", bpmOperOption);
        // Gson serialises the whole map, including every entry the caller put in it.
        return new Gson().toJson(this.mPostMap);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_flow_select_person;
    }

    @Override
    public void initView() {
        setTitle("公文办理");
        this.mProcDefUniqueId = getIntent().getStringExtra("key_id");
        this.mAssignmentId = getIntent().getStringExtra("key_assignmentId");
        this.mDataVersion = getIntent().getStringExtra(KEY_DATA_VERSION);
        // A missing extra gives null here; mPostMap must not be null by commit time, because
        // getPostData writes into it.
        this.mPostMap = (HashMap) getIntent().getSerializableExtra("key_post_map");
        this.mPicList = (List) getIntent().getSerializableExtra(KEY_PIC_LIST);
        LogUtil.d("NewFlowSelectPersonActivity", "mPicList " + this.mPicList);
    }

    @Override
    public void initData() {
        // The dialog stored here is cancelled when the step query below answers, on success or on
        // failure.
        this.mLoadingDialog = DialogUtil.showProgressDialog(this, "正在加载中...");
        queryEdocActor();
        this.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Tags exist only after the step query has set the adapter, and mTabData is filled
                // in the same callback, so the position indexes the same list; the tree is rebuilt
                // before the step is recorded.
                queryEdocNextActors(mTabData.get(position).actDefUniqueId);
                mSelectTabData = mTabData.get(position);
                return false;
            }
        });
    }

    /**
     * Fetches the next steps for this process and assignment. On success the tag adapter and
     * mTabData come from the same list; on failure or a false status no tags are shown, so no step
     * can be picked.
     */
    private void queryEdocActor() {
        DocumentModel.getActivityInfo(this.mProcDefUniqueId, this.mAssignmentId, new XHttpCallBack<ApiResponseBase<LinkInfo>>() {
            @Override
            public void onFailure() {
                DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
            }

            @Override
            public void onSuccess(ApiResponseBase<LinkInfo> apiResponseBase, int id) {
                DocumentSelectPersonActivity.this.mLoadingDialog.cancel();
                if (ValidateUtil.isNotEmpty(apiResponseBase) && apiResponseBase.status) {
                    LogUtil.d("DocumentSelectPersonActivity", "onSuccess" + apiResponseBase);
                    DocumentSelectPersonActivity.this.mTagAdapter = new SelectPersonTagAdapter(DocumentSelectPersonActivity.this, apiResponseBase.result.nextActivities);
                    DocumentSelectPersonActivity.this.mFlowLayout.setAdapter(DocumentSelectPersonActivity.this.mTagAdapter);
                    DocumentSelectPersonActivity.this.mTabData = apiResponseBase.result.nextActivities;
                }
            }
        });
    }

    /**
     * Each tap discards the previous tree, ticks included, and builds a new one for the tapped
     * step.
     */
    public void queryEdocNextActors(String actDefUniqueId) {
        this.treeLayout.removeAllViews();
        this.mTreeNode = TreeNode.root();
        buildTree(this.mTreeNode, actDefUniqueId);
    }

    /**
     * Adds the three fixed headers at level 0 and shows the tree at once; their children arrive
     * later from QueryChild. The node view factory receives the step id.
     */
    private void buildTree(TreeNode rootNode, String actDefUniqueId) {
        TreeNode defaultPersonsNode = new TreeNode(new String("流程预制人员"));
        defaultPersonsNode.setLevel(0);
        TreeNode myGroupNode = new TreeNode(new String("我的工作组"));
        myGroupNode.setLevel(0);
        TreeNode publicGroupNode = new TreeNode(new String("公共工作组"));
        publicGroupNode.setLevel(0);
        rootNode.addChild(defaultPersonsNode);
        rootNode.addChild(myGroupNode);
        rootNode.addChild(publicGroupNode);
        this.mTreeView = new TreeView(rootNode, this, new MyNodeViewFactory(actDefUniqueId));
        View view = this.mTreeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.treeLayout.addView(view);
        QueryChild(this.mTreeView, defaultPersonsNode, myGroupNode, publicGroupNode, actDefUniqueId);
    }

    /**
     * Fills the headers from the handler query for the step. Group nodes sit at level 1, hold the
     * group object and are clickable; a failure or a false success flag leaves all three headers
     * empty.
     */
    private void QueryChild(final TreeView treeView, final TreeNode defaultPersons, final TreeNode myselfGroupPerson, final TreeNode publicGroupPerson, String actDefUniqueId) {
        DocumentModel.getDoHandlerPersonGroup(actDefUniqueId, new XHttpCallBack<ApiResponseBase<HandlerPersonGroup>>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(ApiResponseBase<HandlerPersonGroup> apiResponseBase, int id) {
                if (ValidateUtil.isNotEmpty(apiResponseBase) && apiResponseBase.success) {
                    LogUtil.d("FirstLevelNodeViewBinder", "result " + apiResponseBase);
                    for (HandlerPersonGroup.PublicGroupPerson groupPerson : apiResponseBase.data.myselfGroupPerson) {
                        TreeNode groupNode = new TreeNode(groupPerson.teamName);
                        groupNode.setLevel(1);
                        groupNode.setExpanded(false);
                        groupNode.setItemClickEnable(true);
                        groupNode.setValue(groupPerson);
                        treeView.addNode(myselfGroupPerson, groupNode);
                    }
                    for (HandlerPersonGroup.PublicGroupPerson groupPerson : apiResponseBase.data.publicGroupPerson) {
                        TreeNode groupNode = new TreeNode(groupPerson.teamName);
                        groupNode.setLevel(1);
                        groupNode.setExpanded(false);
                        groupNode.setItemClickEnable(true);
                        groupNode.setValue(groupPerson);
                        treeView.addNode(publicGroupPerson, groupNode);
                    }
                    // Each default person is copied into a new GroupPerson and becomes a
                    // non-clickable level-2 leaf, so its node value is the type that getPostData
                    // sends.
                    for (HandlerPersonGroup.PublicGroupPerson defaultPerson : apiResponseBase.data.defaultPersons) {
                        GroupPerson groupPerson = new GroupPerson();
                        groupPerson.organId = defaultPerson.organId;
                        groupPerson.organName = defaultPerson.organName;
                        TreeNode personNode = new TreeNode(defaultPerson.organName);
                        personNode.setLevel(2);
                        personNode.setExpanded(false);
                        personNode.setItemClickEnable(false);
                        personNode.setValue(groupPerson);
                        treeView.addNode(defaultPersons, personNode);
                    }
                }
            }
        });
    }
}
