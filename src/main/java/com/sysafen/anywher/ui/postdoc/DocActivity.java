/*
 * Creates a new document task for one process definition and shows its form across tabs, with two
 * buttons: one hands the form on to the next screen, the other stages it on the server. initView
 * reads the process id from the launching Intent and finds the views. initData then asks
 * PostDocModel to create the task. Only when that response succeeds does it build the tab adapter
 * from the returned ids and attach both button listeners. Those listeners capture the creation
 * response, so every later request reuses its ids. A SaveAndSendNewTaskEvent closes the screen
 * after asking document lists to refresh.
 */
package com.sysafen.anywher.ui.postdoc;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.DocumentListActivity;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.ui.postdoc.adapter.PostDocTabAdapter;
import com.sysafen.anywher.ui.postdoc.bean.CreateNewTaskBean;
import com.sysafen.anywher.ui.postdoc.bean.PostFormBean;
import com.sysafen.anywher.ui.postdoc.bean.StagingNewTask;
import com.sysafen.anywher.ui.postdoc.event.SaveAndSendNewTaskEvent;
import com.sysafen.anywher.ui.postdoc.model.PostDocModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.GsonUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocActivity extends BaseActivity {

    /**
     * Intent extra key under which startActivity stores the process definition id that initView
     * reads back.
     */
    public static final String KEY_ID = "KEY_ID";

    TabLayout mTabLayout;
    ViewPager mViewPager;
    PostDocTabAdapter mAdapter;

    /**
     * Process definition id from the Intent; it is null if the extra was absent, and it is passed
     * unchanged to createNewTask.
     */
    String mProcDefUniqueId;

    LoadingPopupView mLoadingDialog;


    /**
     * Rebuilt on every staging click, so it only holds the most recent request body.
     */
    private PostFormBean mPostFormBean;

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper; the
     * network callbacks post dialog changes through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Callers must pass the id of the process to start; it becomes mProcDefUniqueId.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, DocActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy, so events are delivered only while the activity
        // exists.
        EventBus.getDefault().register(this);
        setTitleBarTitle("发文详情");

        mProcDefUniqueId = getIntent().getStringExtra(KEY_ID);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
    }

    /**
     * Runs on the main thread; the refresh is posted before finish so document lists update, and
     * the screen closes once the new task has been saved and sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAndSendNewTaskEvent event) {
        EventBus.getDefault().post(new RefreshDocListEvent());
        finish();
    }

    @Override
    public void initData() {
        // The same dialog instance is reused by the staging button, which shows it again.
        mLoadingDialog = DialogUtil.showXLoadingDialog(this);
        mLoadingDialog.show();
        // Uses mProcDefUniqueId and the views found in initView, so initView must have run first.
        PostDocModel.createNewTask(mProcDefUniqueId, new XHttpCallBack<ApiResponseBase<CreateNewTaskBean>>() {
            @Override
            public void onSuccess(final ApiResponseBase<CreateNewTaskBean> apiResponseBase, int id) {
                LogUtil.e("DocActivity", "in onSuccess");
                // Dismissal is delayed by 500 ms while the tabs are built right away below; the
                // dialog is hidden whether or not the response succeeded.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                }, 500);
                // If the response is empty or unsuccessful, no adapter is set and neither button
                // gets a listener, so the screen stays blank and the buttons do nothing.
                if (ValidateUtil.isNotEmpty(apiResponseBase)) {
                    if (apiResponseBase.success) {
                        // The adapter receives five of the ids returned by task creation, and it
                        // is what later supplies the form data, text file path and attachment
                        // list.
                        mAdapter = new PostDocTabAdapter(getSupportFragmentManager(),
                                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,
                                apiResponseBase.data.formDataId, apiResponseBase.data.procDefUniqueId, apiResponseBase.data.actDefId, apiResponseBase.data.actDefUniqueId, apiResponseBase.data.procDefId);
                        mViewPager.setAdapter(mAdapter);
                        // The form's page must keep its view while another tab shows: 暂存 and 办理 read it.
                        mViewPager.setOffscreenPageLimit(2);
                        mTabLayout.setupWithViewPager(mViewPager);


                        // Handles the 办理 button by reading the current form from the adapter; if
                        // that is null nothing happens, otherwise the form, text file, attachments
                        // and the whole creation response go to PostDocumentActorActivity.
                        findViewById(R.id.btn_banli).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, HashMap<String, String>> formData = null;
                                formData = mAdapter.getFormData();
                                if (null != formData) {
                                    PostDocumentActorActivity.startActivity(v.getContext(),
                                            formData,
                                            mAdapter.getTextFilePath(),
                                            mAdapter.getUpLoadAttachList(),
                                            apiResponseBase.data,
                                            1);
                                }
                            }
                        });

                        findViewById(R.id.btn_zancun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog stays up until the staging request returns; both the
                                // success and failure paths dismiss it.
                                mLoadingDialog.show();
                                HashMap<String, HashMap<String, String>> formData = null;
                                // Unlike 办理, a null form is not skipped here; it is placed into
                                // the bean as it is.
                                formData = mAdapter.getFormData();
                                //创建 PostFormBean
                                mPostFormBean = new PostFormBean();
                                mPostFormBean.bpmUrlData = new PostFormBean.BpmUrlData();
                                mPostFormBean.bpmOperOption = new PostFormBean.BpmOperOption();
                                mPostFormBean.bpmOperOption.dataVersion = "2019031111:29:56.112";
                                mPostFormBean.formData = formData;
                                CreateNewTaskBean data = apiResponseBase.data;
                                // Copies seven identifiers from the creation response into
                                // bpmUrlData, so the staged form refers to the task that was
                                // created.
                                mPostFormBean.bpmUrlData.taskType = data.taskType;
                                mPostFormBean.bpmUrlData.procDefUniqueId = data.procDefUniqueId;
                                mPostFormBean.bpmUrlData.procDefId = data.procDefId;
                                mPostFormBean.bpmUrlData.actDefUniqueId = data.actDefUniqueId;
                                mPostFormBean.bpmUrlData.actDefId = data.actDefId;
                                mPostFormBean.bpmUrlData.formId = data.formId;
                                mPostFormBean.bpmUrlData.formDataId = data.formDataId;


                                // The bean is sent as a JSON string, so its field names form the
                                // request body.
                                String jsonStr = GsonUtil.objectToJson(mPostFormBean);

                                LogUtil.e("DocActivity", "jsonStr " + jsonStr);
                                PostDocModel.stagingNewTask(jsonStr, new XHttpCallBack<ApiResponseBase<StagingNewTask>>() {
                                    @Override
                                    public void onSuccess(ApiResponseBase<StagingNewTask> stagingNewTaskApiResponseBase, int id) {
                                        mLoadingDialog.dismiss();
                                        if (ValidateUtil.isNotEmpty(stagingNewTaskApiResponseBase)) {
                                            if (stagingNewTaskApiResponseBase.success) {
                                                // A successful response carries a message for the
                                                // user and the ids of the staged assignment.
                                                ToastUtil.showShort(stagingNewTaskApiResponseBase.data.message);
                                                // 暂存成功后跳转到详情
                                                DocumentList stagedDocument = new DocumentList();
                                                stagedDocument.ID = stagingNewTaskApiResponseBase.data.assignmentId;
                                                stagedDocument.ASSIGNMENTID = stagingNewTaskApiResponseBase.data.assignmentId;
                                                stagedDocument.PROCESS_ID = stagingNewTaskApiResponseBase.data.processId;
                                                stagedDocument.FORM_ID = apiResponseBase.data.formId;
                                                stagedDocument.FORM_DATA_ID = stagingNewTaskApiResponseBase.data.formDataId;

                                                // Opens the detail as a pending item, then asks
                                                // lists to refresh and closes this screen, so back
                                                // navigation does not return to the unstaged form.
                                                DocumentDetialActivity.startActivity(DocActivity.this, stagedDocument, DocumentListActivity.TYPE_DAIBAN);
                                                EventBus.getDefault().post(new RefreshDocListEvent());
                                                DocActivity.this.finish();
                                            } else {
                                                // An unsuccessful flag and an empty response both
                                                // end in the same failure toast.
                                                ToastUtil.showShort("暂存失败！");
                                            }
                                        } else {
                                            ToastUtil.showShort("暂存失败！");
                                        }
                                    }

                                    @Override
                                    public void onFailure() {
                                        // The toast and the dismissal are posted to the
                                        // main-thread handler.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort("暂存失败！");
                                                mLoadingDialog.dismiss();
                                            }
                                        });

                                    }
                                });
                            }
                        });

                    }
                }

            }

            @Override
            public void onFailure() {
                LogUtil.e("DocActivity", "in onFailure");
                // On a failed creation request the dialog is dismissed through the handler, and no
                // tabs or button listeners are set up.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doc;
    }
}
