/*
 * Lets the user choose the next workflow step and the people who receive a new document, then
 * uploads any body file and attachments and submits the whole form. initView reads the form data,
 * body path, attachment paths and task bean from the launching intent into a PostFormBean and
 * builds five selection tabs. initData copies the task bean's ids into that bean and asks the
 * server for the next steps, which are shown as tags. A tag tap arrives as a
 * PostClickActorTagEvent over EventBus and records the chosen step. Pressing commit merges the ids
 * and names checked in all five tabs, serializes the bean to JSON once, then chains the body
 * upload, the attachment uploads and the final saveAndSendNewTask call, sharing one loading popup
 * that is dismissed when the submission answers or a step fails.
 */
package com.sysafen.anywher.ui.postdoc;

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
import com.google.gson.Gson;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.DocumentActorPageAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentHandle;
import com.sysafen.anywher.ui.document.bean.PrePerson;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.event.ProcessEvent;
import com.sysafen.anywher.ui.document.fragment.DepartmentStaffFragment;
import com.sysafen.anywher.ui.document.fragment.DocumentActorGroupFragment;
import com.sysafen.anywher.ui.document.fragment.OrganizeWorkGroupFragment;
import com.sysafen.anywher.ui.document.fragment.PrePersonFragment;
import com.sysafen.anywher.ui.postdoc.adapter.PostDocumentActorTagAdapter;
import com.sysafen.anywher.ui.postdoc.bean.CreateNewTaskBean;
import com.sysafen.anywher.ui.postdoc.bean.PostFormBean;
import com.sysafen.anywher.ui.postdoc.bean.SaveAndSendNewTask;
import com.sysafen.anywher.ui.postdoc.event.PostClickActorTagEvent;
import com.sysafen.anywher.ui.postdoc.event.SaveAndSendNewTaskEvent;
import com.sysafen.anywher.ui.postdoc.model.PostDocModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.GsonUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.texy.treeview.TreeNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建公文——选择环节和人员
 */
public class PostDocumentActorActivity extends BaseActivity {
    private String mSubmitType;
    /**
     * Extra keys written by startActivity and read back in initView; both sides must use the same
     * key for each value.
     */
    public static final String KEY_DATA = "KEY_DATA";
    public static final String KEY_TEXT_FILE_PATH = "KEY_TEXT_FILE_PATH";
    public static final String KEY_ATTACH_LIST = "KEY_ATTACH_LIST";
    public static final String KEY_CREATE_NEW_TASK = "KEY_CREATE_NEW_TASK";
    public static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Created with the looper of the thread that builds the activity; the failure callbacks post
     * through it so the toast and popup dismiss run on that thread.
     */
    private Handler mHandler = new Handler();
    private String mIds,mNames;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * 1 while the SMS box is checked and 0 when it is unchecked, kept current by the listener set
     * in initData.
     */
    private int mSms = 1;
    private LoadingPopupView mLoadingPopupView;
    /**
     * The same map instance is assigned to mPostFormBean.formData, so it is serialized as part of
     * the submitted JSON.
     */
    private HashMap<String, HashMap<String, String>> mFormData;
    private ArrayList<String> mAttachList;
    private CreateNewTaskBean mCreateNewTaskBean;
    private PostFormBean mPostFormBean;
    private String mTextFilePath;
    private int mType;
    /**
     * Built once per commit press; postBanli sends this string, so changes to mPostFormBean after
     * serialization are not sent.
     */
    private String mPostJsonStr;
    private ImageView mIvArrow;
    private TextView mTvNext;
    private List<Fragment> mFragmentsList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Next steps returned by the server, shown by mTagAdapter; queryEdocActor appends to it rather
     * than replacing it.
     */
    public List<DocumentHandle.Handle> mFlowDatas = new ArrayList<>();
    private PostDocumentActorTagAdapter mTagAdapter;

    @BindView(R.id.check_sms)
    CheckBox check_sms;

    @BindView(R.id.btn_handle_commit)
    Button btn_handle_commit;

    @BindView(R.id.flowLayout)
    TagFlowLayout mTagFlowLayout;
    /**
     * Page index i holds the fragment added i-th in initView; action depends on that order when it
     * casts each page.
     */
    DocumentActorPageAdapter mPagerAdapter;

    public PostDocumentActorActivity() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_document_actor;
    }

    /**
     * initData reads mCreateNewTaskBean and the bpm option objects created here, so it depends on
     * this method having run first.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Only created here; action shows it, and each success or failure path dismisses it.
        mLoadingPopupView = DialogUtil.showXLoadingDialog(this);
        mPostFormBean = new PostFormBean();
        // Unchecked cast of the serialized extra; null when the launcher put no map under
        // KEY_DATA.
        mFormData = (HashMap<String, HashMap<String, String>>) getIntent().getSerializableExtra(KEY_DATA);
        mPostFormBean.formData = mFormData;
        LogUtil.e("PostDocumentActorActivity", "mFormData " + new Gson().toJson(mFormData));
        mTextFilePath = getIntent().getStringExtra(KEY_TEXT_FILE_PATH);
        mAttachList = getIntent().getStringArrayListExtra(KEY_ATTACH_LIST);
        mCreateNewTaskBean = (CreateNewTaskBean) getIntent().getSerializableExtra(KEY_CREATE_NEW_TASK);
        // Falls back to -1 when the extra is absent.
        mType = getIntent().getIntExtra(KEY_TYPE, -1);

        titleBarView.setTitle("新建公文");

        mViewPager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tabLayout);
        mIvArrow = findViewById(R.id.iv_next_arrow);
        mTvNext = findViewById(R.id.tv_next);
        // The order must stay in step with the casts in action: 0 preset persons, 1 organize
        // groups, 2 personal groups, 3 public groups, 4 department staff.
        mFragmentsList.add(PrePersonFragment.newInstance());
        mFragmentsList.add(OrganizeWorkGroupFragment.newInstance());
        mFragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PERSON, false));
        mFragmentsList.add(DocumentActorGroupFragment.newInstance(DocumentActorGroupFragment.TYPE_PUBLIC, false));
        mFragmentsList.add(DepartmentStaffFragment.newInstance());
        // Titles are listed in the same order as the fragments above, since the adapter pairs them
        // by index.
        mTitleList.add("流程预置人员");
        mTitleList.add("组织工作组");
        mTitleList.add("个人工作组");
        mTitleList.add("公共工作组");
        mTitleList.add("部门人员");

        mPagerAdapter = new DocumentActorPageAdapter(getSupportFragmentManager(), mFragmentsList, mTitleList);
        mViewPager.setAdapter(mPagerAdapter);
        // The tabs take their labels from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);

        mPostFormBean.bpmOperOption = new PostFormBean.BpmOperOption();
        mPostFormBean.bpmUrlData = new PostFormBean.BpmUrlData();
        // Every submission from this screen uses this fixed submitType.
        mPostFormBean.bpmOperOption.submitType = "createAndSend";
    }

    @Override
    public void initData() {
        // The query runs asynchronously; the copying below does not wait for it. It requires
        // mCreateNewTaskBean, so the activity must be launched with a KEY_CREATE_NEW_TASK extra.
        queryEdocActor();


        // These seven ids identify the process, the current step and the form record in the posted
        // JSON.
        mPostFormBean.bpmUrlData.taskType = mCreateNewTaskBean.taskType;
        mPostFormBean.bpmUrlData.procDefUniqueId = mCreateNewTaskBean.procDefUniqueId;
        mPostFormBean.bpmUrlData.procDefId = mCreateNewTaskBean.procDefId;
        mPostFormBean.bpmUrlData.actDefUniqueId = mCreateNewTaskBean.actDefUniqueId;
        mPostFormBean.bpmUrlData.actDefId = mCreateNewTaskBean.actDefId;
        mPostFormBean.bpmUrlData.formId = mCreateNewTaskBean.formId;
        mPostFormBean.bpmUrlData.formDataId = mCreateNewTaskBean.formDataId;

        // Reopens the step tag list; the tag event handler collapses it again after a choice.
        mIvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvArrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                mTagFlowLayout.setVisibility(View.VISIBLE);
            }
        });

        check_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSms = 1;
                } else {
                    mSms = 0;
                }
            }
        });

    }


    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostClickActorTagEvent event) {
        LogUtil.e("PostDocumentActorActivity", "on PostClickActorTagEvent ");
        mIvArrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        mTvNext.setText("当前环节：" + event.handle.actDefName);

        // The tapped step becomes the submission target; if no tag is ever tapped these fields
        // stay as PostFormBean leaves them.
        mPostFormBean.bpmOperOption.selectedActDefId = event.handle.actDefId;
        mPostFormBean.bpmOperOption.selectedActDefUniqueId = event.handle.actDefUniqueId;

        mTagFlowLayout.setVisibility(View.GONE);
    }


    /**
     * Fetches the next steps for procDefUniqueId and, on success, builds a fresh tag adapter over
     * the accumulated mFlowDatas.
     */
    private void queryEdocActor() {
        PostDocModel.postQueryEdocNextActs(mCreateNewTaskBean.procDefUniqueId, new XHttpCallBack<ApiResponseBase<DocumentHandle>>() {
            @Override
            public void onSuccess(ApiResponseBase<DocumentHandle> result, int id) {
                // A null or unsuccessful response returns without touching the tags, leaving the
                // list empty.
                if (!ValidateUtil.isNotEmpty(result) || !result.success) {
                    return;
                }

                mFlowDatas.addAll(result.data.nextActivities);
                mTagAdapter = new PostDocumentActorTagAdapter(PostDocumentActorActivity.this,mFlowDatas);
                mTagFlowLayout.setAdapter(mTagAdapter);
            }

            @Override
            public void onFailure() {
                // This closes mLoadingDialog, a field of the base activity, which is separate from
                // mLoadingPopupView.
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.btn_handle_commit})
    public void action(View view) {
        if (view.getId() == R.id.btn_handle_commit) {
            checkDataList.clear();
            checkNameDataList.clear();
            // Tabs are merged in order 0 to 4; an id already collected is skipped, so the first
            // tab to supply it also fixes its name. Example: if the same organ id is checked on
            // tab 0 and tab 4, it appears once, with the name from tab 0.
            List<PrePerson> presetPersons = ((PrePersonFragment) mPagerAdapter.getFragment(0)).getCheckData();
            if (ValidateUtil.isNotEmpty(presetPersons)) {
                for (PrePerson person : presetPersons) {
                    if (checkDataList.contains(person.organId)) {
                        continue;
                    } else {
                        checkDataList.add(person.organId);
                        checkNameDataList.add(person.organName);
                    }
                }
            }
            List<TreeNode> organizeGroupNodes = ((OrganizeWorkGroupFragment) mPagerAdapter.getFragment(1)).getCheckData();
            if (organizeGroupNodes != null) {
                for (TreeNode node : organizeGroupNodes) {
                    WorkGroupBean bean = (WorkGroupBean) node.getValue();
                    // Blank ORGAN_ID entries from this tab are ignored.
                    if (ValidateUtil.isNotEmpty(bean.ORGAN_ID)) {
                        if (checkDataList.contains(bean.ORGAN_ID)) {

                        } else {
                            checkDataList.add(bean.ORGAN_ID);
                            checkNameDataList.add(bean.ORGAN_NAME);
                        }
                    }
                }
            }


            // The personal and public group tabs read the same ORGAN_ID and ORGAN_NAME fields as
            // the organize tab.
            List<TreeNode> personalGroupNodes = ((DocumentActorGroupFragment) mPagerAdapter.getFragment(2)).getCheckData();
            if (personalGroupNodes != null) {
                for (TreeNode node : personalGroupNodes) {
                    WorkGroupBean bean = (WorkGroupBean) node.getValue();
                    if (checkDataList.contains(bean.ORGAN_ID)) {

                    } else {
                        checkDataList.add(bean.ORGAN_ID);
                        checkNameDataList.add(bean.ORGAN_NAME);
                    }
                }
            }


            List<TreeNode> publicGroupNodes = ((DocumentActorGroupFragment) mPagerAdapter.getFragment(3)).getCheckData();
            if (publicGroupNodes != null) {
                for (TreeNode node : publicGroupNodes) {
                    WorkGroupBean bean = (WorkGroupBean) node.getValue();
                    if (checkDataList.contains(bean.ORGAN_ID)) {

                    } else {
                        checkDataList.add(bean.ORGAN_ID);
                        checkNameDataList.add(bean.ORGAN_NAME);
                    }
                }
            }


            // Department nodes carry the lower-case organId and organName fields, and only nodes
            // whose organType is "8" are added; other types are dropped.
            List<TreeNode> departmentStaffNodes = ((DepartmentStaffFragment) mPagerAdapter.getFragment(4)).getCheckData();
            if (departmentStaffNodes != null) {
                for (TreeNode node : departmentStaffNodes) {
                    WorkGroupBean bean = (WorkGroupBean) node.getValue();
                    if (ValidateUtil.isNotEmpty(bean.organId)) {
                        if (checkDataList.contains(bean.organId)) {

                        } else {
                            if (bean.organType.equals("8")) {
                                checkDataList.add(bean.organId);
                                checkNameDataList.add(bean.organName);
                            }
                        }
                    }
                }
            }



            // Both lists are joined in their current order, so the n-th id still matches the n-th
            // name.
            mIds = StringUtils.listToString(checkDataList);
            mNames = StringUtils.listToString(checkNameDataList);

            mPostFormBean.bpmOperOption.selectedActorIds = mIds;
            mPostFormBean.bpmOperOption.selectedActorNames = mNames;
            // Actor ids and names must be set before this line, because the JSON is frozen here.
            mPostJsonStr = GsonUtil.objectToJson(mPostFormBean);
            LogUtil.e("PostDocumentActorActivity", "mPostJsonStr " + mPostJsonStr);

            mLoadingPopupView.show();
            //有正文要先上传正文
            if (!ValidateUtil.isNotEmpty(mTextFilePath) && !ValidateUtil.isNotEmpty(mAttachList)) {
                // With neither body nor attachments the form is submitted at once; otherwise the
                // body goes first, and upTextFile moves on to the attachments itself, so every
                // successful path ends in postBanli.
                postBanli();
            } else if (ValidateUtil.isNotEmpty(mTextFilePath)) {
                upTextFile();
            } else if (ValidateUtil.isNotEmpty(mAttachList)) {
                upLoadAttach();
            }
        }
    }

    //发起公文
    private void postBanli() {
        // Sends the JSON built in action; on success it posts SaveAndSendNewTaskEvent for any
        // subscriber and closes this screen.
        PostDocModel.saveAndSendNewTask(mPostJsonStr, new XHttpCallBack<ApiResponseBase<SaveAndSendNewTask>>() {
            @Override
            public void onSuccess(ApiResponseBase<SaveAndSendNewTask> result, int id) {
                // The popup is dismissed before the result is checked, so it closes on both
                // outcomes.
                mLoadingPopupView.dismiss();
                if (!ValidateUtil.isNotEmpty(result) || !result.success) {
                    ToastUtil.showShort("新建公文失败！");
                    return;
                }
                ToastUtil.showShort("新建公文成功！");
                EventBus.getDefault().post(new SaveAndSendNewTaskEvent());
                finish();

            }

            @Override
            public void onFailure() {
                // Runs the toast and the dismiss through mHandler rather than directly in the
                // callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("新建公文失败！");
                        mLoadingPopupView.dismiss();
                    }
                });
            }
        });
    }

    //提交正文
    private void upTextFile() {
        // Upload endpoint built from the configured base URL plus a fixed dispatcher path.
        String textUpUrl = IPConfig.getBaseUrl() + "mobileServer/command/dispatcher/com.inspur.gcloud.mobileServer.command.GCloudMobileAPICommandDispatch";
        Map<String, String> textPostMap = new HashMap<>();
        textPostMap.put("serviceCode", "uploadFile");
        // The body is sent with bizClass "edoc", while attachments use "default"; formDataId ties
        // the file to the form record.
        textPostMap.put("bizClass", "edoc");
        textPostMap.put("formDataId", mCreateNewTaskBean.formDataId);

        // The user info cached in shared preferences is read here and identifies the uploader.
        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        textPostMap.put("userId", userInfo.userId);
        textPostMap.put("userName", userInfo.userName);

        File textFile = new File(mTextFilePath);

        LogUtil.e("PostDocumentActorActivity", "textPostMap " + textPostMap);
        LogUtil.e("PostDocumentActorActivity", "textFile getAbsolutePath" + textFile.getAbsolutePath());
        LogUtil.e("PostDocumentActorActivity", "textFile " + textFile);
        try {
            NetworkUtil.uploadTextFile(textUpUrl, textPostMap, textFile, new XHttpCallBack<ApiResponseBase<String>>() {
                @Override
                public void onSuccess(ApiResponseBase<String> result, int id) {
                    // Uploads are judged by result.status, whereas the submission in postBanli
                    // checks result.success.
                    if (!ValidateUtil.isNotEmpty(result) || !result.status) {
                        ToastUtil.showShort("上传正文失败！");
                        mLoadingPopupView.dismiss();
                        return;
                    }
                    // After the body, attachments are uploaded if any were passed; otherwise the
                    // form is submitted straight away.
                    if (ValidateUtil.isNotEmpty(mAttachList)) {
                        upLoadAttach();
                    } else {
                        postBanli();
                    }
                }

                @Override
                public void onFailure() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort("上传正文失败！");
                            mLoadingPopupView.dismiss();
                        }
                    });
                }
            });
        } catch (IOException e) {
            // An IOException thrown while starting the upload is handled the same way as a failed
            // upload.
            e.printStackTrace();
            ToastUtil.showShort("上传正文失败！");
            mLoadingPopupView.dismiss();
        }
    }



    /*
     * 提交附件
     * */
    private void upLoadAttach() {
        // Reset on every run, so the count starts from zero each time.
        mUploaded = 0;
        // Walking backwards keeps removals from shifting entries not yet visited. Example: [a, b,
        // c] with b missing: i=2 keeps c, i=1 removes b, i=0 keeps a, leaving [a, c]. The pruning
        // changes mAttachList itself.
        for (int i = mAttachList.size() - 1; i >= 0; i--) {
            if (!new File(mAttachList.get(i)).exists()) {
                mAttachList.remove(i);
            }
        }
        // If every listed file was missing, the form is submitted with no attachments.
        if (mAttachList.isEmpty()) {
            postBanli();
            return;
        }
        Map<String, String> attachPostMap = new HashMap<>();
        attachPostMap.put("serviceCode", "uploadFile");
        attachPostMap.put("bizClass", "default");
        attachPostMap.put("formDataId", mCreateNewTaskBean.formDataId);

        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        attachPostMap.put("userId", userInfo.userId);
        attachPostMap.put("userName", userInfo.userName);
        // All uploads are started without waiting for one another, and their answers may come back
        // in any order.
        for (int i = 0; i < mAttachList.size(); i++) {
            String path = mAttachList.get(i);

            try {
                final File attachFile = new File(path);
                if (attachFile.exists()) {
                    NetworkUtil.uploadAttachFile(attachPostMap, attachFile, new XHttpCallBack<ApiResponseBase<String>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<String> result, int id) {
                            LogUtil.e("PostDocumentActorActivity", "upLoadAttach " + result);
                            // A failed answer returns without counting, so mUploaded cannot reach
                            // the list size and the form is not submitted. Example: with three
                            // files, two successes and one failure leave mUploaded at 2.
                            if (!ValidateUtil.isNotEmpty(result) || !result.status) {
                                ToastUtil.showShort("上传附件失败！");
                                mLoadingPopupView.dismiss();
                                return;
                            }
                            // Submission follows once every upload has answered.
                            if (++mUploaded == mAttachList.size()) {
                                postBanli();
                            }

                        }

                        @Override
                        public void onFailure() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingPopupView.dismiss();
                                    ToastUtil.showShort("上传附件失败！");
                                }
                            });
                        }
                    });
                }
            } catch (IOException e) {
                // An IOException for one file does not stop the loop; the remaining files are
                // still sent.
                e.printStackTrace();
                mLoadingPopupView.dismiss();
                ToastUtil.showShort("上传附件失败！");
            }
        }
    }

    /*
     * 跳转到该页面
     * */
    public static void startActivity(Context context, HashMap<String, HashMap<String, String>> formData,
                                     String textFilePath, ArrayList<String> attachList, CreateNewTaskBean createNewTaskBean
            , int type) {
        // Each argument is stored under the key that initView reads back; the task bean is read
        // there with getSerializableExtra.
        Intent intent = new Intent(context, PostDocumentActorActivity.class);
        intent.putExtra(KEY_DATA, formData);
        intent.putExtra(KEY_TEXT_FILE_PATH, textFilePath);
        intent.putStringArrayListExtra(KEY_ATTACH_LIST, attachList);
        intent.putExtra(KEY_CREATE_NEW_TASK, createNewTaskBean);
        // Read back into mType, which defaults to -1 when absent.
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView; the default step's sticky announcement ends here.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(ProcessEvent.class);
    }

    /**
     * Selected ids and names, kept in step so index i of one matches index i of the other. Each
     * press starts them afresh.
     */
    private List<String> checkDataList = new ArrayList<>();
    private List<String> checkNameDataList = new ArrayList<>();
    /** Attachment uploads answered so far. */
    private int mUploaded;
}
