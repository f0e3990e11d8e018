/*
 * Lets a user choose the next workflow step and the people who will handle it, then submits the
 * current assignment. initData reads the document, form and ACL extras, builds the selector tabs
 * from the ACL's tab mode, and asks the server for the next steps, which fill the tag flow layout.
 * A ClickActorTagEvent from a step tag sets mSubmitType and the button label. On commit,
 * btnHandleCommit gathers the checked ids from every tab into mIds. submitHandle then either calls
 * postBanli directly or first runs SubmitFileRunnable on a new thread to upload locally edited
 * body, history and attachment files, which a DocumentTag stored in shared preferences under the
 * process id tracks and which is removed after a successful submit.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.DocumentActorPageAdapter;
import com.sysafen.anywher.ui.document.adapter.NewDocumentActorTagAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentFJ;
import com.sysafen.anywher.ui.document.bean.DocumentHandle;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.ui.document.bean.DocumentTag;
import com.sysafen.anywher.ui.document.bean.DocumentZWHistory;
import com.sysafen.anywher.ui.document.bean.FormAcl;
import com.sysafen.anywher.ui.document.bean.PrePerson;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.event.ClickActorTagEvent;
import com.sysafen.anywher.ui.document.event.HandleDocEvent;
import com.sysafen.anywher.ui.document.event.ProcessEvent;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.ui.document.fragment.AllPersonFragment;
import com.sysafen.anywher.ui.document.fragment.DepartmentStaffFragment;
import com.sysafen.anywher.ui.document.fragment.DocumentActorGroupFragment;
import com.sysafen.anywher.ui.document.fragment.OrganizeWorkGroupFragment;
import com.sysafen.anywher.ui.document.fragment.PrePersonFragment;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDocumentActorActivity extends BaseActivity {


    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Intent extra keys; startActivity writes the three objects under these same keys and initData
     * reads them back.
     */
    private static final String KEY_DATA = "data";
    private static final String KEY_DOC_DB = "key_doc_db";
    private static final String KEY_FORMACL = "key_FormAcl";
    /**
     * Supplies PROCESS_ID, ASSIGNMENTID and PROC_DEF_UNIQUE_ID, which initData copies out or hands
     * to the tag adapter.
     */
    private DocumentList mDocumentData;

    /**
     * Created on the main thread along with the activity, so runnables posted to it from network
     * callbacks or from SubmitFileRunnable run on the UI thread.
     */
    private Handler mHandler = new Handler();

    private DocumentBD mDocumentBD;
    /**
     * Locally tracked edits for this process: a body file, revision history entries and
     * attachments, each with a stored lastModified string; null when nothing of this type is
     * stored under mProcessId.
     */
    private DocumentTag mDocumentTag;
    private FormAcl mFormAcl;

    DocumentActorPageAdapter mPagerAdapter;

    /**
     * Either "finish", which submits through submitFinishTask, or the submit type of the chosen
     * next step; stays null until a step tag is clicked or the step query returns a single finish
     * step.
     */
    private String mSubmitType;
    private String assignmentId;
    /**
     * Selected handler ids joined by StringUtils.listToString; rebuilt on each commit press and
     * required to be non-empty for a send.
     */
    private String mIds;

    @BindView(R.id.btn_handle_commit)
    Button btn_handle_commit;

    @BindView(R.id.flowLayout)
    TagFlowLayout mTagFlowLayout;

    private NewDocumentActorTagAdapter mTagAdapter;

    private ImageView mIvArrow;
    private TextView mTvNext;
    private String mProcessId;


    @BindView(R.id.check_sms)
    CheckBox check_sms;


    /**
     * Sent as "1" or "0" with a send; starts at 1 and then follows the SMS checkbox.
     */
    private int mSms=1;


    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    public List<DocumentHandle.Handle> mFlowDatas = new ArrayList<>();

    /**
     * Parallel lists: an id and its display name are always added together, so index i of each
     * list refers to the same person or group.
     */
    private List<String> checkDataList=new ArrayList<>();
    private List<String> checkNameList=new ArrayList<>();




    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so step-tag click events reach
        // onEventMainThread while the activity lives.
        EventBus.getDefault().register(this);
        titleBarView.setTitle("办理");

        mViewPager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tabLayout);

        mIvArrow = findViewById(R.id.iv_next_arrow);
        mTvNext = findViewById(R.id.tv_next);

    }

    @Override
    public void initData() {
        mDocumentData = (DocumentList) getIntent().getSerializableExtra(KEY_DATA);
        mDocumentBD = (DocumentBD) getIntent().getSerializableExtra(KEY_DOC_DB);
        mFormAcl = (FormAcl) getIntent().getSerializableExtra(KEY_FORMACL);
        // mProcessId must be set before getDocumentTag runs, because that method uses it as the
        // shared-preferences key.
        mProcessId = mDocumentData.PROCESS_ID;
        assignmentId = mDocumentData.ASSIGNMENTID;
        mDocumentTag = getDocumentTag();
        LogUtil.e("NewDocumentActorActivity", "mProcessId " + mProcessId);

        LogUtil.e("NewDocumentActorActivity", "mDocumentTag " + mDocumentTag);

        // This block and the tab block both need mFormAcl, its result and extAct to be present;
        // otherwise mSms stays 1 and the default tabs are used.
        if (ValidateUtil.isNotEmpty(mFormAcl)
                && ValidateUtil.isNotEmpty(mFormAcl.result)
                && ValidateUtil.isNotEmpty(mFormAcl.result.extAct)) {
            // The checkbox listener is attached only at the end of initData, so this setChecked
            // does not fire it; mSms is therefore set by hand here, and the checked case keeps the
            // default of 1.
            if ("SMS".equals(mFormAcl.result.extAct.defaultSelectMsgTips)) {
                check_sms.setChecked(true);
            } else {
                check_sms.setChecked(false);
                mSms = 0;
            }

        }

        if (ValidateUtil.isNotEmpty(mFormAcl)
                && ValidateUtil.isNotEmpty(mFormAcl.result)
                && ValidateUtil.isNotEmpty(mFormAcl.result.extAct)) {
            LogUtil.e("NewDocumentActorActivity", "mFormAcl " + mFormAcl);
            // actorTabShowMode is a comma-separated list in which each entry adds at most one tab,
            // tested for "1", "2", "3", "5" and "4" in that order, so the tabs appear in list
            // order. For example "3,1" gives an AllPersonFragment tab followed by a
            // PrePersonFragment tab.
            String[] tabShowMode = mFormAcl.result.extAct.actorTabShowMode.split(",");
            for (String mode : tabShowMode) {
                if (mode.contains("1")) {

                    mFragmentsList.add(PrePersonFragment.newInstance());
                    mTitleList.add("流程预置人员");
                } else if (mode.contains("2")) {
                    mTitleList.add("部门人员");
                    mFragmentsList.add(DepartmentStaffFragment.newInstance());

                } else if (mode.contains("3")) {

                    mTitleList.add("全部人员");
                    mFragmentsList.add(AllPersonFragment.newInstance());

                } else if (mode.contains("5")) {
                    mTitleList.add("个人工作组");
                    mFragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PERSON, false));
                }else if(mode.contains("4")){
                    mTitleList.add("公共工作组");
                    mFragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PUBLIC, false));
                }
            }
        } else {

            // Without extAct the four default tabs are built; this set has no
            // DepartmentStaffFragment tab.
            mFragmentsList.add(PrePersonFragment.newInstance());
            mTitleList.add("流程预置人员");

            mFragmentsList.add(AllPersonFragment.newInstance());
            mTitleList.add("全部人员");

            mTitleList.add("个人工作组");
            mFragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PERSON, false));

            mTitleList.add("公共工作组");
            mFragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PUBLIC, false));
        }
        // btnHandleCommit later reads these tabs back through mPagerAdapter.getFragmentList to
        // collect the checked entries.
        mPagerAdapter = new DocumentActorPageAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        if (ValidateUtil.isNotEmpty(mFormAcl)) {
            if (mFormAcl.status) {

            }


        }

        // Built over mFlowDatas before the step query runs, so the query's results can be appended
        // and then shown through notifyDataChanged.
        mTagAdapter = new NewDocumentActorTagAdapter(NewDocumentActorActivity.this, assignmentId, mFlowDatas, mDocumentData.PROC_DEF_UNIQUE_ID);


        mTagFlowLayout.setAdapter(mTagAdapter);

        // Loads the steps that may follow this assignment; "send" is the activity id passed to
        // queryEdocNextActs.
        queryEdocActor("send");

        // Reads the tag again from shared preferences under mProcessId.
        mDocumentTag = getDocumentTag();


        // Reopens the step tags; a tag click hides them again in onEventMainThread and turns the
        // arrow back.
        mIvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvArrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                mTagFlowLayout.setVisibility(View.VISIBLE);
            }
        });


        // From here on, toggling the box keeps mSms in step with it: 1 when checked, 0 when not.
        check_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mSms=1;
                }else {
                    mSms=0;
                }
            }
        });


    }

    /**
     * Runs on the main thread when a step tag posts ClickActorTagEvent. It records the step's
     * submit type, shows the step name, relabels the commit button for finish or send, and
     * collapses the tag list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickActorTagEvent event) {
        mIvArrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        mTvNext.setText("当前环节：" + event.processName);
        if ("finish".equals(event.submitType)) {
            mSubmitType = "finish";
            btn_handle_commit.setText("确认办结");
            LogUtil.e("NewDocumentActorActivity", "确认办结 ");
        } else {
            mSubmitType = event.submitType;
            btn_handle_commit.setText("办理提交");
        }
        mTagFlowLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the DocumentTag stored under mProcessId, or null when nothing is stored there or the
     * stored object is of another type.
     */
    public DocumentTag getDocumentTag() {
        if (SharedPreferencesUtils.getObject(mProcessId) instanceof DocumentTag) {
            return (DocumentTag) SharedPreferencesUtils.getObject(mProcessId);
        }

        return null;
    }


    /**
     * Asks the server which steps may follow this assignment. When exactly one step comes back and
     * its submitType is "finish", finish mode is set at once, so the button reads as finish before
     * any tag is clicked. The loading dialog is dismissed on either outcome if it is showing.
     */
    private void queryEdocActor(String activityId) {
        DocumentModel.queryEdocNextActs(assignmentId, activityId, new XHttpCallBack<DocumentHandle>() {
            @Override
            public void onSuccess(DocumentHandle result, int id) {
                if (ValidateUtil.isNotEmpty(result)) {
                    if (result.status) {
                        if (result.result.size() == 1 && "finish".equals(result.result.get(0).submitType)) {
                            mSubmitType = "finish";
                            btn_handle_commit.setText("确认办结");
                        }
                        // Steps are appended to mFlowDatas, the list handed to mTagAdapter, and
                        // the adapter is told to refresh; initData calls this query once.
                        mFlowDatas.addAll(result.result);
                        mTagAdapter.notifyDataChanged();
                    }
                }

                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Submits the assignment. With isFinish true it calls submitFinishTask with only the
     * assignment id; with false it calls submitDaiBanTask with the chosen step's act def id, mIds,
     * "send" and the SMS flag. Every callback is posted to mHandler and dismisses the loading
     * dialog that submitHandle showed. On a successful status it clears the stored DocumentTag,
     * posts RefreshDocListEvent and HandleDocEvent, and closes the activity.
     */
    private void postBanli(boolean isFinish) {
        if (isFinish) {
            DocumentModel.submitFinishTask(assignmentId, new XHttpCallBack<ApiResponseBase<String>>() {
                @Override
                public void onSuccess(ApiResponseBase<String> result, int id) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            if (ValidateUtil.isNotEmpty(result)) {
                                if (result.status) {
                                    cleanDocumentTag();
                                    ToastUtils.show(result.result);
                                    EventBus.getDefault().post(new RefreshDocListEvent());
                                    EventBus.getDefault().post(new HandleDocEvent());
                                    finish();
                                } else {
                                    ToastUtils.show(result.result);
                                }
                            }
                        }
                    });

                }

                @Override
                public void onFailure() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("办理失败");
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });

                }
            });
        } else {
            // These checks run after submitHandle has shown the dialog, so each early return
            // dismisses it itself; this is the first place where an empty id list is rejected.
            if (ValidateUtil.isEmpty(mIds)) {
                ToastUtil.showShort("请选择办理人员！");
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                return;
            }

            if (ValidateUtil.isEmpty(mTagAdapter.getActDefUniqueId())) {
                ToastUtil.showShort("请选择下一办理环节！");
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                return;
            }

            DocumentModel.submitDaiBanTask(assignmentId, mTagAdapter.getActDefUniqueId(), mIds, "", "send", String.valueOf(mSms), new XHttpCallBack<ApiResponseBase<String>>() {

                @Override
                public void onSuccess(ApiResponseBase<String> result, int id) {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            if (ValidateUtil.isNotEmpty(result)) {
                                ToastUtils.show(result.result);
                                if (result.status) {
                                    cleanDocumentTag();
                                    LogUtil.e("NewDocumentActorActivity", "in cleanDocumentTag");
                                    EventBus.getDefault().post(new RefreshDocListEvent());
                                    EventBus.getDefault().post(new HandleDocEvent());
                                    finish();
                                }
                            }

                        }
                    });

                }

                @Override
                public void onFailure() {

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("办理失败");
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Shows the loading dialog and then picks a route. If the stored DocumentTag names a body
     * path, history entries or attachments, SubmitFileRunnable runs on a new thread and calls
     * postBanli itself after the uploads; otherwise postBanli runs directly. A tag whose files
     * turn out unchanged still takes the thread route but uploads nothing.
     */
    private void submitHandle() {

        mLoadingDialog.show();
        if (ValidateUtil.isNotEmpty(mDocumentTag) && (ValidateUtil.isNotEmpty(mDocumentTag.doc_word.path) || ValidateUtil.isNotEmpty(mDocumentTag.history_doc) || ValidateUtil.isNotEmpty(mDocumentTag.attachment_doc))) {
            new Thread(new SubmitFileRunnable()).start();
            LogUtil.d("DocumentActorActivity", "in submitHandle");
        } else {
            if ("finish".equals(mSubmitType)) {
                postBanli(true);
            } else {
                postBanli(false);
            }
        }
    }




    /**
     * Collects the checked entries of every tab into checkDataList and checkNameList, skipping any
     * already added. It then sets mIds and, unless finishing, requires a chosen next step before
     * calling submitHandle. Both lists are cleared first because the button can be pressed again
     * after a rejected or failed submit.
     */
    @OnClick(R.id.btn_handle_commit)
    public void btnHandleCommit(View view) {
        checkDataList.clear();
        checkNameList.clear();



        // Tabs are matched by class, so a fragment of any type not listed here adds nothing.
        for (Fragment fragment : mPagerAdapter.getFragmentList()) {
            if (fragment instanceof PrePersonFragment) {
                List<PrePerson> data = ((PrePersonFragment) fragment).getCheckData();
                if (data != null) {
                    for (PrePerson person : data) {
                        // Duplicates across tabs are detected by id, so a person checked in two
                        // tabs is sent once.
                        if (!checkDataList.contains(person.organId)) {
                            checkDataList.add(person.organId);
                            checkNameList.add(person.organName);
                        }
                    }
                }

            } else if (fragment instanceof DocumentActorGroupFragment) {

                List<TreeNode> checkedNodes = ((DocumentActorGroupFragment) fragment).getCheckData();


                if (checkedNodes != null) {

                    for (TreeNode treeNode : checkedNodes) {

                        // Tree node values are cast to WorkGroupBean; group tabs read the
                        // upper-case ORGAN_ID and ORGAN_NAME fields and drop entries with an empty
                        // id.
                        WorkGroupBean group = (WorkGroupBean) treeNode.getValue();
                        if (ValidateUtil.isNotEmpty(group.ORGAN_ID) && !checkDataList.contains(group.ORGAN_ID)) {
                            checkDataList.add(group.ORGAN_ID);
                            checkNameList.add(group.ORGAN_NAME);
                        }

                    }
                }
            } else if (fragment instanceof DepartmentStaffFragment) {
                List<TreeNode> checkedNodes = ((DepartmentStaffFragment) fragment).getCheckData();

                if (checkedNodes != null) {

                    for (TreeNode treeNode : checkedNodes) {

                        WorkGroupBean group = (WorkGroupBean) treeNode.getValue();
                        // Only nodes whose organType is "8" and whose id is non-empty are taken
                        // from the department tree; other nodes are skipped.
                        if (ValidateUtil.isNotEmpty(group.organId) && !checkDataList.contains(group.organId) && group.organType.equals("8")) {
                            checkDataList.add(group.organId);
                            checkNameList.add(group.organName);
                        }

                    }
                }
            } else if (fragment instanceof OrganizeWorkGroupFragment) {
                List<TreeNode> checkedNodes = ((OrganizeWorkGroupFragment) fragment).getCheckData();

                if (checkedNodes != null) {

                    for (TreeNode treeNode : checkedNodes) {

                        WorkGroupBean group = (WorkGroupBean) treeNode.getValue();
                        if (ValidateUtil.isNotEmpty(group.ORGAN_ID) && !checkDataList.contains(group.ORGAN_ID)) {
                            checkDataList.add(group.ORGAN_ID);
                            checkNameList.add(group.ORGAN_NAME);
                        }

                    }
                }
            } else if (fragment instanceof AllPersonFragment) {
                List<TreeNode> checkedNodes = ((AllPersonFragment) fragment).getCheckData();

                if (checkedNodes != null) {

                    for (TreeNode treeNode : checkedNodes) {

                        DocumentQueryReading.QueryResult person = (DocumentQueryReading.QueryResult) treeNode.getValue();
                        LogUtil.e("NewUiSelectorPersonActivity", "result " + person);

                        // This tab deduplicates by organName instead of id and also takes only
                        // organType "8" entries, so a person whose name was already added from
                        // another tab is skipped.
                        if ("8".equals(person.organType) && ValidateUtil.isNotEmpty(person.organName) && !checkNameList.contains(person.organName)) {
                            checkDataList.add(person.organId);
                            checkNameList.add(person.organName);
                        }

                    }
                }
            }
        }

        LogUtil.e("NewDocumentActorActivity", StringUtils.listToString(checkDataList));
        LogUtil.e("NewDocumentActorActivity", "checkNameList " +  StringUtils.listToString(checkNameList));
        // An empty selection still sets mIds; postBanli rejects it for a send, while a finish does
        // not use it.
        mIds= StringUtils.listToString(checkDataList);

        try {
            // Finish needs no next step, so only a send is stopped here when the adapter has no
            // chosen act def id; any exception from the adapter call also ends the commit.
            if (ValidateUtil.isEmpty(mTagAdapter.getActDefUniqueId()) && !"finish".equals(mSubmitType)) {
                ToastUtil.showShort("请选择下一办理环节！");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        submitHandle();
    }


    /**
     * Removes the stored DocumentTag for this process. It is called only after a successful
     * submit, so after a failure the tracked edits remain stored.
     */
    public void cleanDocumentTag() {
        SharedPreferencesUtils.remove(mProcessId);
    }

    /**
     * Uploads the changed body, revision history and attachment files, then submits the task.
     */
    public class SubmitFileRunnable implements Runnable {

        /**
         * Uploads run in the order body, history, attachments, each on this worker thread, with
         * the Response returned directly before its body is read. The first failing upload posts a
         * failure toast, dismisses the dialog and returns, so later uploads and postBanli are
         * skipped.
         */
        @Override
        public void run() {
            try {
                if (mDocumentTag != null) {
                    if (ValidateUtil.isNotEmpty(mDocumentTag.doc_word.path)) {
                        File zhengwenFile = new File(mDocumentTag.doc_word.path);


                        // The body is sent when the file is newer than the stored lastModified or
                        // when zwChange is set. For example, with a stored "1000" a file time of
                        // 2000 uploads, while a file time of 900 with zwChange false is skipped.
                        if ((zhengwenFile.exists() && zhengwenFile.lastModified() > Long.parseLong(mDocumentTag.doc_word.lastModified)) || mDocumentTag.zwChange) {
                            Response zhengWenResponse = null;
                            LogUtil.e("NewDocumentActorActivity", "zhengwenFile getAbsolutePath" + zhengwenFile.getAbsolutePath());
                            LogUtil.e("NewDocumentActorActivity", "zhengwenFile exists" + zhengwenFile.exists());
                            zhengWenResponse = DocumentModel.edocreviseUpload(mProcessId, 1, zhengwenFile);

                            JSONObject bodyReply = null;
                            try {
                                // A read or parse error leaves bodyReply null, which the next
                                // check treats as a failed upload.
                                bodyReply = new JSONObject(zhengWenResponse.body().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (bodyReply != null && "success".equals(bodyReply.getString("status"))) {
                                LogUtil.d("SubmitFileRunnable", "正文提交成功");
                            } else {
                                LogUtil.d("SubmitFileRunnable", "正文修改提交失败");
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort("办理失败！");
                                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                            mLoadingDialog.dismiss();
                                        }
                                    }
                                });
                                return;
                            }
                        } else {
                            LogUtil.d("SubmitFileRunnable", "in 正文不存在");
                        }
                    }


                    if (ValidateUtil.isNotEmpty(mDocumentTag) && ValidateUtil.isNotEmpty(mDocumentTag.history_doc)) {
                        File historyFile = null;
                        for (DocumentZWHistory.DocumentEditLog editLog : mDocumentTag.history_doc) {
                            historyFile = new File(editLog.historySavePath);
                            // Each history file is uploaded only if it has changed since its
                            // stored lastModified, with its FILEID naming the entry; unchanged
                            // entries are skipped without notice.
                            if (historyFile.exists() && historyFile.lastModified() > Long.parseLong(editLog.lastModified)) {
                                Response historyResponse = DocumentModel.uploadHistoryFile(mProcessId, 2, historyFile, editLog.FILEID);
                                JSONObject history = null;
                                try {
                                    // On a parse error a toast is posted here and history stays
                                    // null, so the check below also aborts the run.
                                    history = new JSONObject(historyResponse.body().string());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort("历史修订提交失败！");
                                            mLoadingDialog.dismiss();
                                        }
                                    });
                                }
                                if (history != null && "success".equals(history.getString("status"))) {
                                    LogUtil.d("SubmitFileRunnable", "历史修订提交成功");
                                } else {
                                    LogUtil.d("SubmitFileRunnable", "历史修订提交失败");
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort("历史修订提交失败！");
                                            mLoadingDialog.dismiss();
                                        }
                                    });
                                    return;
                                }

                            }
                        }
                    }


                    if (ValidateUtil.isNotEmpty(mDocumentTag) && ValidateUtil.isNotEmpty(mDocumentTag.attachment_doc)) {
                        File attachmentFile=null;
                        for (DocumentFJ.Attachment attachment : mDocumentTag.attachment_doc) {
                            attachmentFile=new File(attachment.attachSavePath);
                            if (attachmentFile.exists() && attachmentFile.lastModified() > Long.parseLong(attachment.lastModified)) {
                                // The upload name is name plus mime_type, so "plan" and "docx"
                                // give "plan.docx"; the form data id comes from the DocumentBD
                                // extra.
                                String fileName = attachment.name + "." + attachment.mime_type;
                                Response attachResponse = DocumentModel.uploadEditAttachFile(attachmentFile,mDocumentBD.result.formDataId,attachment.disk_id,attachment.uuid,fileName);
                                JSONObject attachObject = null;
                                try {
                                    attachObject = new JSONObject(attachResponse.body().string());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort("附件提交失败！");
                                            mLoadingDialog.dismiss();
                                        }
                                    });
                                }
                                // Attachment replies are judged by a code of "0000" rather than by
                                // a status field.
                                if (attachObject != null && "0000".equals(attachObject.getString("code"))) {
                                } else {
                                    LogUtil.d("SubmitFileRunnable", "附件修订提交失败");
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort("附件提交失败！");
                                            mLoadingDialog.dismiss();
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when every needed upload succeeded. The task is then submitted
                    // as finish or send, as mSubmitType holds.
                    postBanli("finish".equals(mSubmitType));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An I/O error from any upload or reply read ends the whole run with a failure
                // toast and no submit.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("办理失败！");
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The three objects travel as Serializable extras under the KEY_ constants and are read back
     * in initData.
     */
    public static void startActivity(Context context, DocumentList data, DocumentBD db, FormAcl formAcl) {
        Intent intent = new Intent(context, NewDocumentActorActivity.class);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_DOC_DB, db);
        intent.putExtra(KEY_FORMACL, formAcl);
        context.startActivity(intent);
    }


    /**
     * Balances the register in initView and removes any sticky ProcessEvent, so it is not
     * delivered to subscribers that register later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(ProcessEvent.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_document_actor;
    }
}
