/*
 * Lets the user pick people and groups on the three tabs of a pager. On commit it does one of
 * three things, chosen by the type in the launching intent: submits a distribution or forward of a
 * document, submits a document-exchange shared reading, or posts the chosen names and ids back
 * over EventBus and closes. initView reads the intent extras and builds the pager adapter before
 * anything reads the tabs. Each SelectPersonEvent rebuilds the reading text from the current
 * picks. The commit button runs getSelectedNodes, which merges the picks into parallel lists and
 * dispatches them. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.DocExchangeSharedReadingResult;
import com.sysafen.anywher.ui.docexchange.fragment.DocWorkGroupFragment;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.document.adapter.NewUiSelectorPersonPageAdapter;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.event.HandleDocEvent;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.ui.document.event.SelectPersonEvent;
import com.sysafen.anywher.ui.document.fragment.AllPersonFragment;
import com.sysafen.anywher.ui.document.fragment.DocumentActorGroupFragment;
import com.sysafen.anywher.ui.document.fragment.UnitPersonFragment;
import com.sysafen.anywher.ui.schedule.event.SelectEmailPersonEvent;
import com.sysafen.anywher.ui.schedule.event.SelectOpenRangeEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUiSelectorPersonActivity extends BaseActivity {
    /**
     * Set only from the KEY_IDS extra and read only by the document-exchange submit; null when the
     * activity is started without it.
     */
    private String mIds;
    /**
     * True only for TYPE_DOC_EXCHANGE; the pager adapter receives it when it is built.
     */
    boolean mIsDocExchange=false;
    /**
     * Filled only by the startActivity overload that carries documents; it stays null otherwise.
     * postFenYue and postZhangFa hand it, with mDocumentList, to ScheduleModel.
     */
    private DocumentBD mDocumentBD;
    private DocumentList mDocumentList;
    NewUiSelectorPersonPageAdapter mPagerAdapter;
    @BindView(R.id.check_sms)
    CheckBox check_sms;
    @BindView(R.id.et_reading)
    EditText et_reading;
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_IDS = "key_ids";
    public static final String KEY_DOC_LIST = "key_doc_list";
    public static final String KEY_DOC_DB = "key_doc_db";
    public static final int TYPE_FENYUE = 0;//分阅
    public static final int TYPE_ZHUANFA = 1;//转发
    public static final int TYPE_RICHENG = 3;//日程 选择参与人员
    public static final int TYPE_DOC_EXCHANGE= 6;//公文交换 分阅
    public static final int TYPE_RANGE = 4;//公开范围 选择人员
    /**
     * Chooses the title, the empty-selection toast and the commit branch. Values outside the
     * declared constants fall into the last else branch each time.
     */
    private int mType;
    @BindView(R.id.rl_shuoming)
    RelativeLayout rl_shuoming;
    @BindView(R.id.tv_shuoming)
    TextView tv_shuoming;
    @BindView(R.id.ll_sms)
    LinearLayout ll_sms;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The only overload that passes mDocumentList and mDocumentBD, which the TYPE_FENYUE and
     * TYPE_ZHUANFA submit calls send on.
     */
    public static void startActivity(Context context, int type, DocumentList mDocumentList , DocumentBD mDocumentBD) {
        Intent intent = new Intent(context, NewUiSelectorPersonActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DOC_LIST, mDocumentList);
        intent.putExtra(KEY_DOC_DB, mDocumentBD);
        context.startActivity(intent);
    }

    /**
     * Carries only the type, which fits the types whose commit just posts an event and finishes.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, NewUiSelectorPersonActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Carries the ids string that the TYPE_DOC_EXCHANGE commit sends as mIds.
     */
    public static void startActivity(Context context, int type, String ids) {
        Intent intent =  new Intent(context, NewUiSelectorPersonActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_IDS, ids);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_newui_reading;
    }



    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // A missing type extra falls back to TYPE_FENYUE.
        mType = getIntent().getIntExtra(KEY_TYPE, TYPE_FENYUE);
        mIds = getIntent().getStringExtra(KEY_IDS);
        mDocumentBD = (DocumentBD) getIntent().getSerializableExtra(KEY_DOC_DB);
        mDocumentList = (DocumentList) getIntent().getSerializableExtra(KEY_DOC_LIST);
        mViewPager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tabLayout);
        if(mType==TYPE_DOC_EXCHANGE){
            mIsDocExchange= true;
        }
        // Built here because the event handler and getSelectedNodes both fetch fragments 0 to 2
        // from this adapter.
        mPagerAdapter = new NewUiSelectorPersonPageAdapter(getSupportFragmentManager(),mIsDocExchange);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        // TYPE_FENYUE leaves the explanation row as the layout sets it. The other types hide it.
        // Only the document-exchange branch shows the SMS row, and TYPE_RICHENG, TYPE_RANGE and
        // unknown types all share the last title.
        if (mType == TYPE_FENYUE) {
            titleBarView.setTitle("分阅");
        } else if (mType == TYPE_ZHUANFA) {
            titleBarView.setTitle("转发");
            rl_shuoming.setVisibility(View.GONE);

        } else if(mType==TYPE_DOC_EXCHANGE){
            titleBarView.setTitle("公文交换分阅");
            rl_shuoming.setVisibility(View.GONE);
            ll_sms.setVisibility(View.VISIBLE);
        }else {
            titleBarView.setTitle("组织机构");
            rl_shuoming.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the reading text from scratch on every SelectPersonEvent. Tab 0 adds the names of
     * entries whose organType is "8". Tabs 1 and 2 add any non-empty ORGAN_NAME. Duplicates are
     * dropped by name here, whereas getSelectedNodes drops them by id. Example: picks A and B on
     * tab 0 and a group also named A on tab 2 leave the name list as [A, B].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectPersonEvent event) {
        fenyueNameList.clear();
        et_reading.setText("");
        Fragment  fragment = mPagerAdapter.getFragment(0);
        List<TreeNode> checkData = null;
        if(fragment instanceof UnitPersonFragment){
            checkData = ((UnitPersonFragment) fragment).getCheckData();
        }else{
            // This cast is unchecked, so tab 0 must be an AllPersonFragment whenever it is not a
            // UnitPersonFragment.
            checkData =  ((AllPersonFragment) fragment).getCheckData();
        }
            for (int j = 0; j < checkData.size(); j++) {
                DocumentQueryReading.QueryResult result = (DocumentQueryReading.QueryResult) checkData.get(j).getValue();
                LogUtil.e("NewUiSelectorPersonActivity","result "+result);
                if ("8".equals(result.organType)) {
                    if (ValidateUtil.isNotEmpty(result.organName)) {
                        if (!fenyueNameList.contains(result.organName)) {
                            fenyueNameList.add(result.organName);
                        }
                    }
                }
            }
        List<TreeNode> checkData2 = null;
        // Tab 1 is read only when it is a DocumentActorGroupFragment; any other fragment there
        // adds nothing.
        if (mPagerAdapter.getFragment(1) instanceof DocumentActorGroupFragment) {
            checkData2 = ((DocumentActorGroupFragment) mPagerAdapter.getFragment(1)).getCheckData();
        }
        // 拿到所有选中数据
        if (checkData2 != null) {
            for (int i = 0; i < checkData2.size(); i++) {
                WorkGroupBean workGroupBean = (WorkGroupBean) checkData2.get(i).getValue();
                if (ValidateUtil.isNotEmpty(workGroupBean.ORGAN_NAME)) {
                    if (!fenyueNameList.contains(workGroupBean.ORGAN_NAME)) {
                        fenyueNameList.add(workGroupBean.ORGAN_NAME);
                    }
                }

            }
        }
        List<TreeNode> checkData3;
        // Tab 2 is taken as either a DocumentActorGroupFragment or a DocWorkGroupFragment; the
        // else cast is unchecked.
        if (mPagerAdapter.getFragment(2) instanceof DocumentActorGroupFragment) {
            checkData3 = ((DocumentActorGroupFragment) mPagerAdapter.getFragment(2)).getCheckData();
        } else {
            checkData3 = ((DocWorkGroupFragment) mPagerAdapter.getFragment(2)).getCheckData();
        }
        if (checkData3 != null) {
            for (int i = 0; i < checkData3.size(); i++) {
                WorkGroupBean workGroupBean = (WorkGroupBean) checkData3.get(i).getValue();
                if (ValidateUtil.isNotEmpty(workGroupBean.ORGAN_NAME)) {
                    if (!fenyueNameList.contains(workGroupBean.ORGAN_NAME)) {
                        fenyueNameList.add(workGroupBean.ORGAN_NAME);
                    }
                }
            }
        }
        String checkDataNames = StringUtils.listToString(fenyueNameList);
        //拼接分阅内容
        if (ValidateUtil.isNotEmpty(fenyueNameList)) {
            et_reading.setText("请" + checkDataNames + "同志阅知");
        }

    }
    /**
     * 1 while the SMS box is checked, else 0. postFenYue sends it as a string; postZhangFa and
     * postDocExchangeZhangFa send the int.
     */
    private int mSms = 0;

    @OnCheckedChanged(R.id.check_sms)
    public void check() {
        if (check_sms.isChecked()) {
            mSms = 1;
        } else {
            mSms = 0;
        }
    }

    @OnClick({R.id.btn_commit})
    public void action(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Any exception from gathering or dispatching is printed and dropped, so a failed
                // commit leaves the screen unchanged and shows no message.
                try {
                    getSelectedNodes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    //拿到所有选中的目录节点数据，相同人员只算一次
    private List<String> checkDataIdList = new ArrayList<>();
    /**
     * checkDataIdList, this list and organTypesList are kept parallel by index (id, name, type),
     * so every add touches all three. fenyueNameList feeds only the reading text and is cleared
     * only by the event handler.
     */
    private List<String> checkDataNameList = new ArrayList<>();
    private List<Integer> organTypesList = new ArrayList<>();
    private List<String > fenyueNameList = new  ArrayList<>();
    /**
     * Clears the three parallel lists, then merges picks from tabs 0, 1 and 2 in that order,
     * dropping repeats by id. The first occurrence wins, so an id picked on tab 0 and again on tab
     * 2 keeps type 8 and the name from tab 0. The result is then sent to the branch chosen by
     * mType.
     */
    private void getSelectedNodes() {
        checkDataIdList.clear();
        checkDataNameList.clear();
        organTypesList.clear();
        List<TreeNode> checkData;
        Fragment  fragment = mPagerAdapter.getFragment(0);
        if(fragment instanceof UnitPersonFragment){
            checkData = ((UnitPersonFragment) fragment).getCheckData();
        }else{
            checkData =  ((AllPersonFragment) fragment).getCheckData();
        }
            //拿到所有选中数据
            for (int j = 0; j < checkData.size(); j++) {
                DocumentQueryReading.QueryResult result = (DocumentQueryReading.QueryResult) checkData.get(j).getValue();
                // Only tab 0 entries with organType "8" and a non-empty organId count; other nodes
                // in the tree are skipped.
                if ("8".equals(result.organType)) {
                    if(ValidateUtil.isNotEmpty(result.organId)){
                        if (!checkDataIdList.contains(result.organId)) {
                            checkDataIdList.add(result.organId);
                            checkDataNameList.add(result.organName);
                            organTypesList.add(8);
                        }
                    }
                }
            }

        List<TreeNode> checkData2 = null;
        if (mPagerAdapter.getFragment(1) instanceof DocumentActorGroupFragment) {
            checkData2 = ((DocumentActorGroupFragment) mPagerAdapter.getFragment(1)).getCheckData();
        }

        // 拿到所有选中数据
        if (checkData2 != null) {
            for (int i = 0; i < checkData2.size(); i++) {
                WorkGroupBean workGroupBean = (WorkGroupBean) checkData2.get(i).getValue();
                if (ValidateUtil.isNotEmpty(workGroupBean.ORGAN_ID)) {
                    if (!checkDataIdList.contains(workGroupBean.ORGAN_ID)) {
                        checkDataIdList.add(workGroupBean.ORGAN_ID);
                        checkDataNameList.add(workGroupBean.ORGAN_NAME);
                        // Tab 1 picks are tagged 8, the same as tab 0 people.
                        organTypesList.add(8);
                    }

                }

            }
        }
        List<TreeNode> checkData3;
        if (mPagerAdapter.getFragment(2) instanceof DocumentActorGroupFragment) {
            checkData3 = ((DocumentActorGroupFragment) mPagerAdapter.getFragment(2)).getCheckData();
        } else {
            checkData3 = ((DocWorkGroupFragment) mPagerAdapter.getFragment(2)).getCheckData();
        }

        if (checkData3 != null) {
            for (int i = 0; i < checkData3.size(); i++) {
                WorkGroupBean workGroupBean = (WorkGroupBean) checkData3.get(i).getValue();
                if (ValidateUtil.isNotEmpty(workGroupBean.ORGAN_ID)) {
                    if (!checkDataIdList.contains(workGroupBean.ORGAN_ID)) {
                        checkDataIdList.add(workGroupBean.ORGAN_ID);
                        checkDataNameList.add(workGroupBean.ORGAN_NAME);
                        // Tab 2 picks are the only ones tagged 1.
                        organTypesList.add(1);
                    }
                }
            }
        }

        // Nothing survived the merge: shows a type-specific prompt and returns without submitting.
        if (ValidateUtil.isEmpty(checkDataIdList)) {
            if(mType==TYPE_FENYUE||mType==TYPE_DOC_EXCHANGE){
                ToastUtil.showShort("请选择分阅人员！");
            }else  if (mType == TYPE_ZHUANFA) {
                ToastUtil.showShort("请选择转发人员！");
            }else if (mType == TYPE_RICHENG) {
                ToastUtil.showShort("请选择参与人员！");
            }else if (mType == TYPE_RANGE) {
                ToastUtil.showShort("请选择公开范围人员！");
            }else {
                ToastUtil.showShort("请选择收件人员！");
            }
            return;
        }
        //选中人员名
        String checkDataNames = StringUtils.listToString(checkDataNameList);
        //选中人员id
        String checkDataIds = StringUtils.listToString(checkDataIdList);

        // Builds "8,8,1" from [8, 8, 1] by appending a comma after each value and then cutting the
        // last one off. organTypesList grows in step with checkDataIdList, which the check above
        // proved non-empty, so the substring never sees an empty string.
        String organTypeStr="";
        for (int organType : organTypesList) {
            organTypeStr+=organType+",";
        }
        String organTypes = organTypeStr.substring(0, organTypeStr.length() - 1);

        LogUtil.e("NewUiSelectorPersonActivity", "organTypeStr  "+organTypes);
        // Both submit types first ask for confirmation with the chosen names. The schedule and
        // range types post their event and close at once. Document exchange submits without a
        // dialog.
        if (mType == TYPE_FENYUE) {
            DialogUtil.showFenyueDialog(NewUiSelectorPersonActivity.this, checkDataNames, new DialogUtil.OnConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Assigned before postFenYue because that method's callbacks cancel
                    // mLoadingDialog.
                    mLoadingDialog = DialogUtil.showProgressDialog(NewUiSelectorPersonActivity.this, null);
                    // The SMS box's choice is passed as isSMS.
                    postFenYue(checkDataNames, checkDataIds, String.valueOf(mSms));
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        } else if (mType == TYPE_ZHUANFA) {
            DialogUtil.showFenyueDialog(NewUiSelectorPersonActivity.this, checkDataNames, new DialogUtil.OnConfirmCallback() {
                @Override
                public void onConfirm() {
                    // No loading dialog here; postZhangFa creates and shows its own popup.
                    postZhangFa(checkDataNames, checkDataIds);
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        } else if (mType == TYPE_RICHENG) {
            EventBus.getDefault().post(new SelectEmailPersonEvent(checkDataNames, checkDataIds));
            finish();
        }else if (mType == TYPE_RANGE) {
            EventBus.getDefault().post(new SelectOpenRangeEvent(checkDataNames, checkDataIds));
            finish();
        }else if(mType==TYPE_DOC_EXCHANGE){
            postDocExchangeZhangFa(mIds,checkDataNames,checkDataIds,organTypes);
        }else {
            // Unknown types answer the same way as TYPE_RICHENG, with a SelectEmailPersonEvent.
            EventBus.getDefault().post(new SelectEmailPersonEvent(checkDataNames, checkDataIds));
            finish();
        }
    }

    /**
     * Reads the reading text only when called, so edits made after the last SelectPersonEvent are
     * sent. A success needs a non-null result with status true. It shows the server's message,
     * asks listeners to refresh the document list and the handled document, then closes. onFailure
     * only closes the dialog and shows no toast.
     */
    public void postFenYue(String checkDataNames, String checkDataIds, String isSMS) {
        String reading = et_reading.getText().toString();
        ScheduleModel.submitFenyue(mDocumentList, mDocumentBD, checkDataNames, checkDataIds, reading, isSMS, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                mLoadingDialog.cancel();
                if (ValidateUtil.isNotEmpty(result) && result.status) {
                    ToastUtil.showShort(result.result);
                    EventBus.getDefault().post(new RefreshDocListEvent());
                    EventBus.getDefault().post(new HandleDocEvent());
                    finish();
                } else {
                    ToastUtil.showShort("分阅失败！");
                }
            }

            @Override
            public void onFailure() {
                // The failure callback moves to the UI thread before touching the dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * Uses a local popup, shown before the request and closed in both callbacks. A success posts
     * RefreshDocDetialFormEvent instead of the list events that postFenYue posts.
     */
    public void postZhangFa(String checkDataNames, String checkDataIds) {
        LoadingPopupView mProgressDialog = DialogUtil.showXLoadingDialog(this);
        String reading = et_reading.getText().toString();
        mProgressDialog.show();
        ScheduleModel.submitZhuanFa(mDocumentList, mDocumentBD, checkDataNames, checkDataIds, reading, mSms, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                mProgressDialog.dismiss();
                LogUtil.d("SelectorPersonActivity", "result fenyue" + result);
                if (ValidateUtil.isNotEmpty(result) && result.status) {
                    ToastUtil.showShort(result.result);
                    EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                    finish();
                } else {
                    ToastUtil.showShort("转发失败！");
                }
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Sends mIds, the chosen ids and names, mSms and the comma-joined organ types. Success is
     * judged by result.map.success. A false flag and a failed request both show the same failure
     * toast, and only a success closes the screen.
     */
    public void postDocExchangeZhangFa(String ids, String checkDataNames, String checkDataIds,String organTypes) {
       mLoadingDialog.show();
        DocExchangeModel.sharedReading(ids,checkDataIds,checkDataNames,mSms,organTypes, new XHttpCallBack<DocExchangeSharedReadingResult>() {
            @Override
            public void onSuccess(DocExchangeSharedReadingResult result, int id) {
                mLoadingDialog.cancel();
                if (ValidateUtil.isNotEmpty(result) && result.map.success) {
                    ToastUtil.showShort("转发成功");
                    finish();
                } else {
                    ToastUtil.showShort("转发失败！");
                }
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("转发失败！");
                        mLoadingDialog.cancel();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity stops receiving
        // SelectPersonEvent.
        EventBus.getDefault().unregister(this);
    }
}
