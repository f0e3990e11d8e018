/*
 * Shows one document's detail in four pager tabs and offers its actions through a bottom handle
 * button and a top-right popup menu. initViews reads the document from the intent and loads or
 * creates a per-document DocumentTag stored under its PROCESS_ID. It also registers with EventBus
 * and a broadcast receiver for saved files. initData starts the form ACL and detail requests. The
 * detail callback builds the pager and tabs, then requests the menu button JSON and the attachment
 * counts. Submitting a countersign uploads changed history files on a background thread before
 * postHuiqian finishes the task and closes the screen.
 */
package com.sysafen.anywher.ui.document;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.DocumentDetialPagerAdapter;
import com.sysafen.anywher.ui.document.adapter.MenuAdapter;
import com.sysafen.anywher.ui.document.bean.BeforeActivityInfo;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentHandle;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.DocumentTag;
import com.sysafen.anywher.ui.document.bean.DocumentZWHistory;
import com.sysafen.anywher.ui.document.bean.FormAcl;
import com.sysafen.anywher.ui.document.event.HandleDocEvent;
import com.sysafen.anywher.ui.document.event.RefreshAttachmentInfoEvent;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.ui.document.event.RefreshTextInfoEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.main.model.AttachNum;
import com.sysafen.anywher.ui.postdoc.model.PostDocModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.GsonUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.PhoneUtils;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.ModuleConfig;
import com.sysafen.anywher.widget.ViewMesureUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewBaseActivity's hooks initViews, initData and getLayoutId are overridden here. The activity is
 * also the listener for popup menu item clicks and for tab selection, so both kinds of UI event
 * land in this class.
 */
public class DocumentDetialActivity extends NewBaseActivity implements AdapterView.OnItemClickListener, TabLayout.OnTabSelectedListener {

    /**
     * Intent extra keys written by startActivity and read back in initViews. A missing KEY_TYPE
     * falls back to 0.
     */
    public static final String KEY_DOCUMENT = "key_document";
    public static final String KEY_TYPE = "key_type";
    /**
     * Passed as the type argument of DocumentModel.postRecall. TYPE_CEHUI is used for the 撤回 menu
     * entry and TYPE_TUIHUI for 退回.
     */
    public static final String TYPE_CEHUI = "revoke";
    public static final String TYPE_TUIHUI = "back";
    @BindView(R.id.tabLayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title_right)
    TextView mTitleRightBtn;
    @BindView(R.id.handle)
    TextView mHandle;
    public static final int TYPE_SEE = 99;

    private DocumentDetialPagerAdapter mPagerAdapter;
    /**
     * Stays null until queryEdocDaiBanDetailBD succeeds. The menu actions and the attachment
     * refresh handler read its result fields, and the menu itself is only built after it is set.
     */
    private DocumentBD mDocumentBD;
    private DocumentList mDocument;
    /**
     * Filled asynchronously by queryFormAcl and left null on failure. getData reads it to decide
     * on 回退, so if the ACL response has not arrived when the menu JSON is parsed, that entry is
     * left out.
     */
    private FormAcl mFormAcl;
    private Unbinder unbinder;
    /**
     * Created only in initRightMenu, which waits for the button JSON response. onAction checks it
     * for null before showing it.
     */
    EasyPopup mRightMenu;
    /**
     * Created in initViews on the main thread. SubmitFileRunnable posts its toast and dialog work
     * through it.
     */
    private Handler mHandler;
    /**
     * Holds an unstarted thread from initViews. submitHandle replaces it with a fresh one before
     * each start.
     */
    private Thread mUpFileThread;
    /**
     * Assigned in initData. The submit path shows it, and its failure branches dismiss it.
     */
    private LoadingPopupView mLoadingDialog;

    /**
     * Copy of the document's PROCESS_ID. The upload thread, the broadcast receiver and the
     * attachment refresh handler read it.
     */
    private String mProcessId;
    /**
     * List mode from the intent. It is compared with DocumentListActivity.TYPE_DAIBAN and
     * TYPE_DAIYUE to choose the button behaviour, the page listener, the menu extras and whether
     * the receiver acts.
     */
    private int mType;
    WPSBroadCastReceiver wpsBroadCastReceiver;
    private TextView tv;

    /**
     * Array copy of the most recent menu list built by getData.
     */
    String[] mData;
    MenuAdapter mMenuAdapter;
    /**
     * Local record of edited files for this document, persisted in SharedPreferences under
     * PROCESS_ID. initViews replaces this default instance with the stored one when one exists.
     * postHuiqian removes the stored record once the countersign succeeds.
     */
    DocumentTag mDocumentTag = new DocumentTag();
    /**
     * Stays -1 until getHuiQian's response arrives. It becomes 1 when the next step is a
     * countersign ("1") and 2 for any other assignment type.
     */
    private int HuiQian = -1;

    /**
     * Button codes accepted from the server's menu JSON. Entries whose code is not listed here
     * never reach the menu. It is filled at the end of initData.
     */
    ArrayList<String> mExistentData = new ArrayList<String>();
    /**
     * Tab order matters elsewhere. Index 1 gets the text-count badge, index 2 gets the attachment
     * badge and is the page that adds 添加附件 to the menu.
     */
    String[] mTabTitle = new String[]{"公文信息", "正文信息", "附件信息", "办理记录"};
    /**
     * Filled in tab order by the detail callback, so list index equals tab position.
     * onTabSelected, onTabUnselected and getAttachNum index into these lists directly.
     */
    private List<TextView> tv_list = new ArrayList<>();
    private List<TextView> tabDotList = new ArrayList<>();

    /**
     * Only entry point shown for this screen. documentList travels as a Serializable extra and
     * type picks the mode that initData and getData branch on.
     */
    public static void startActivity(Context context, DocumentList documentList, int type) {
        Intent intent = new Intent(context, DocumentDetialActivity.class);
        intent.putExtra(KEY_DOCUMENT, documentList);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views are bound before anything else, because later steps in initViews and initData
        // touch the bound fields.
        unbinder = ButterKnife.bind(this);
        // The intent must carry a document. mDocument is dereferenced on the next line.
        mDocument = (DocumentList) getIntent().getSerializableExtra(KEY_DOCUMENT);
        mProcessId = mDocument.PROCESS_ID;
        mHandler = new Handler();
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        // Reopening the same document restores its saved tag, so edited-file records survive
        // leaving the screen. A first opening saves a new tag with doc_id set, so later openings
        // find it.
        if (ValidateUtil.isNotEmpty(SharedPreferencesUtils.getObject(mDocument.PROCESS_ID))) {
            mDocumentTag = (DocumentTag) SharedPreferencesUtils.getObject(mDocument.PROCESS_ID);
            LogUtil.e("DocumentDetialActivity", "mDocumentTag in history" + mDocumentTag);
        } else {
            mDocumentTag.doc_id = mDocument.PROCESS_ID;
            SharedPreferencesUtils.saveObject(mDocument.PROCESS_ID, mDocumentTag);
            LogUtil.e("DocumentDetialActivity", "mDocumentTag in new" + mDocumentTag);
        }
        // Thread objects can be started only once. This one is a placeholder, and submitHandle
        // creates the one it actually starts.
        mUpFileThread = new Thread(new SubmitFileRunnable());
        // Registration is paired with the unregister in onDestroy. Without it the HandleDocEvent
        // and RefreshAttachmentInfoEvent subscribers would never run.
        EventBus.getDefault().register(this);
        RegisterReceiver();
    }

    @Override
    public void initData() {
        mLoadingDialog = DialogUtil.showXLoadingDialog(this);
        // The ACL is only stored here. It is consumed later by getData for the 回退 decision and
        // handed to NewDocumentActorActivity when 办理 is tapped.
        PostDocModel.queryFormAcl(mDocument.FORM_ID, mDocument.ACT_DEF_UNIQUE_ID, mDocument.PROC_DEF_ID, mDocument.ACT_DEF_ID, mDocument.ASSIGNMENTID, new XHttpCallBack<FormAcl>() {
            @Override
            public void onSuccess(FormAcl formAcl, int id) {
                mFormAcl = formAcl;
            }

            @Override
            public void onFailure() {
            }
        });
        // These tabs are visible before the detail arrives. setupWithViewPager in the detail
        // callback later rebuilds the tabs from the pager adapter.
        for (String title : mTabTitle) {
            mTablayout.addTab(mTablayout.newTab().setText(title));
        }
        mTablayout.addOnTabSelectedListener(this);
        // Pending-handle mode. It records the first read and refreshes the list on success, then
        // shows the handle button. getHuiQian may later swap this default click listener for the
        // countersign one.
        if (mType == DocumentListActivity.TYPE_DAIBAN) {
            PostDocModel.saveDaiBanFirstRead(mDocument.ID, new XHttpCallBack<ApiResponseBase<String>>() {
                @Override
                public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                    if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.success) {
                        EventBus.getDefault().post(new RefreshDocListEvent());
                    }
                }

                @Override
                public void onFailure() {
                }
            });
            mHandle.setVisibility(View.VISIBLE);
            getHuiQian();
            mHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes whatever detail and ACL are held at tap time. Both can still be null
                    // if the requests have not answered yet.
                    NewDocumentActorActivity.startActivity(view.getContext(), mDocument, mDocumentBD, mFormAcl);
                }
            });
        } else if (mType == DocumentListActivity.TYPE_DAIYUE) {
            PostDocModel.saveDaiYueFirstOpenTime(mDocument.ID, new XHttpCallBack<ApiResponseBase<String>>() {
                @Override
                public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                    if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.success) {
                        EventBus.getDefault().post(new RefreshDocListEvent());
                    }
                }

                @Override
                public void onFailure() {
                }
            });
            mHandle.setVisibility(View.VISIBLE);
            mHandle.setText("已阅");
            mHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showReadDialog(v.getContext(), new DialogUtil.OnSimpleEditConfirmCallback() {
                        @Override
                        public void onConfirm(String result) {
                            DocumentModel.readedEdocDaiYue(mDocument.ID, mDocument.ASSIGNMENTID, result, new XHttpCallBack<ApiResponseBase<String>>() {
                                @Override
                                public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                                    if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                                        ToastUtils.show(stringApiResponseBase.result);
                                        finish();
                                        EventBus.getDefault().post(new RefreshDocListEvent());
                                    } else {
                                        ToastUtils.show(ValidateUtil.isNotEmpty(stringApiResponseBase) ? stringApiResponseBase.result : "已阅意见回复失败！");
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    ToastUtils.show("已阅意见回复失败！");
                                }
                            });
                        }
                    });
                }
            });

        } else {
            // Any other mode hides the handle button entirely.
            mHandle.setVisibility(View.GONE);
        }
        // Starts the chain that builds the pager, then the menu, then the attachment badges.
        queryEdocDaiBanDetailBD(mDocument.PROCESS_ID);
        if (mType == DocumentListActivity.TYPE_DAIBAN) {
            // In pending-handle mode only, the 添加附件 menu entry exists just while the attachments
            // page (position 2) is showing. Before initRightMenu runs, mMenuAdapter is null and
            // page changes have no effect on the menu.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (mMenuAdapter != null && position == 2) {
                        mMenuAdapter.addData("添加附件");
                    } else if (mMenuAdapter != null) {
                        mMenuAdapter.removeData("添加附件");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        mExistentData.add("FenYueLiuCheng");
        mExistentData.add("btnEdocFinish");
        mExistentData.add("btnEdocRevoke");
        mExistentData.add("btnEdocRetreat");
        mExistentData.add("btnSign");
        mExistentData.add("YiJianWeiHu");
        mExistentData.add("ZhuanGongWenJiaoHuan");
    }


    /**
     * Asks which step follows when sending this assignment. An assignmentType of "1" turns the
     * button into 完成会签, and a tap then calls submitHandle directly. Any other type relabels the
     * button 办理 and keeps the NewDocumentActorActivity listener. A failed or false-status response
     * leaves the button unchanged.
     */
    private void getHuiQian() {
        DocumentModel.queryEdocNextActs(mDocument.ASSIGNMENTID, "send", new XHttpCallBack<DocumentHandle>() {
            @Override
            public void onSuccess(DocumentHandle documentHandle, int id) {
                if (ValidateUtil.isNotEmpty(documentHandle) && documentHandle.status) {
                    if ("1".equals(documentHandle.assignmentType)) {
                        HuiQian = 1;
                        mHandle.setText("完成会签");
                        mHandle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitHandle();
                            }
                        });
                    } else {
                        HuiQian = 2;
                        mHandle.setText("办理");
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Shows the loading dialog first; every later branch either finishes the screen or dismisses
     * it. If the tag records a text file path, history files or attachments, the work goes through
     * a new SubmitFileRunnable thread, which ends in postHuiqian. Otherwise postHuiqian runs at
     * once.
     */
    private void submitHandle() {
        mLoadingDialog.show();
        if (ValidateUtil.isNotEmpty(mDocumentTag) && (ValidateUtil.isNotEmpty(mDocumentTag.doc_word.path)
                || ValidateUtil.isNotEmpty(mDocumentTag.history_doc)
                || ValidateUtil.isNotEmpty(mDocumentTag.attachment_doc))) {
            // a thread can only be started once, so each submit gets a fresh one
            mUpFileThread = new Thread(new SubmitFileRunnable());
            mUpFileThread.start();
            LogUtil.d("DocumentActorActivity", "in submitHandle");
        } else {
            postHuiqian();
        }
    }

    /**
     * Completes the countersign for this assignment. On a true status it refreshes the list and
     * posts HandleDocEvent, whose subscriber here also calls finish. It then drops the saved tag
     * so the next opening starts clean, and closes the screen. It can be called from the upload
     * thread, so the failure callback hops to the UI thread before touching the dialog.
     */
    public void postHuiqian() {
        DocumentModel.getHuiqian(mDocument.ASSIGNMENTID, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                    EventBus.getDefault().post(new RefreshDocListEvent());
                    EventBus.getDefault().post(new HandleDocEvent());
                    SharedPreferencesUtils.remove(mDocument.PROCESS_ID);
                    finish();
                    ToastUtil.showShort(stringApiResponseBase.result);
                } else {
                    mLoadingDialog.dismiss();
                    ToastUtil.showShort("办理会签失败!");
                }
            }

            @Override
            public void onFailure() {
                DocumentDetialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        ToastUtil.showShort("办理会签失败!");
                    }
                });
            }
        });
    }

    /**
     * Every tab, the menu and the badges hang off this response, so a failure leaves the pager
     * empty and no menu is built. The adapter receives the fetched detail directly; mDocumentBD is
     * assigned after the tabs are styled.
     */
    public void queryEdocDaiBanDetailBD(String processId) {
        DocumentModel.queryEdocDaiBanDetailBD(processId, new XHttpCallBack<DocumentBD>() {
            @Override
            public void onSuccess(DocumentBD documentBD, int id) {
                //设置Tablayout样式
                mPagerAdapter = new DocumentDetialPagerAdapter(getSupportFragmentManager(), mDocument, mType, documentBD);
                mViewPager.setAdapter(mPagerAdapter);
                // With four pages, a limit of 3 keeps all of them alive. Even from page 0, pages
                // 1, 2 and 3 stay within the limit, so switching tabs never recreates a fragment.
                mViewPager.setOffscreenPageLimit(3);
                mTablayout.setupWithViewPager(mViewPager);
                for (int i = 0; i < mTablayout.getTabCount(); i++) {
                    // Each rebuilt tab gets the custom layout with a title and a badge view. Their
                    // references are collected so later code can restyle titles and fill badges by
                    // position.
                    mTablayout.getTabAt(i).setCustomView(R.layout.item_document_detial_tab);
                    tv = (TextView) mTablayout.getTabAt(i).getCustomView().findViewById(R.id.item_tab_text);
                    TextView dot = (TextView) mTablayout.getTabAt(i).getCustomView().findViewById(R.id.item_tab_dot);
                    tv.setText(mTabTitle[i]);
                    tv_list.add(tv);
                    tabDotList.add(dot);
                }
                // Tab 0 is selected during setupWithViewPager, before its custom view exists, so
                // onTabSelected skipped coloring it. The selected color is applied here instead.
                tv_list.get(0).setTextColor(getResources().getColor(R.color.color_bg));
                // Stored before the two follow-up requests, since both read its result fields and
                // later menu actions depend on it too.
                mDocumentBD = documentBD;
                //右上角菜单栏
                getActFormBtnJson(mDocumentBD.result.formDefId, mDocumentBD.result.actDefUniqueId, mType);
                //附件个数
                getAttachNum(DocumentDetialActivity.this.mDocumentBD.result.formDataId, processId, DocumentDetialActivity.this.mDocumentBD.result.procDefUniqueId);

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Colors the selected title by position in tv_list. The null check skips tabs that do not have
     * the custom view yet, such as during the setup in the detail callback. The pager is moved to
     * match the tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            tv_list.get(tab.getPosition()).setTextColor(getResources().getColor(R.color.color_bg));
        }
        mViewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Restores the normal text color for the tab being left, mirroring onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            tv_list.get(tab.getPosition()).setTextColor(getResources().getColor(R.color.text));
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Fills the badges from the server's counts. wordFlag goes on tab 1 and attachCount on tab 2,
     * and each badge is shown only when its value is above zero. For example, attachCount 3 shows
     * "3" on the attachments tab, while a count of 0 leaves the badge as it was.
     */
    private void getAttachNum(String formDataId, String processId, String procDefUniqueId) {
        DocumentModel.queryAttachCount(formDataId, processId, procDefUniqueId, new XHttpCallBack<AttachNum>() {
            @Override
            public void onSuccess(AttachNum attachNum, int id) {
                if (ValidateUtil.isNotEmpty(attachNum) && attachNum.status) {
                    if (attachNum.wordFlag > 0) {
                        tabDotList.get(1).setVisibility(View.VISIBLE);
                        tabDotList.get(1).setText(String.valueOf(attachNum.wordFlag));
                    }
                    if (attachNum.attachCount > 0) {
                        tabDotList.get(2).setVisibility(View.VISIBLE);
                        tabDotList.get(2).setText(String.valueOf(attachNum.attachCount));
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Builds the popup once the allowed button labels are known. On a pad the list is a quarter of
     * the screen width, otherwise a third; for a 1080-pixel width that is 270 or 360 pixels.
     * Creating mMenuAdapter here is what lets the page listener add and remove 添加附件.
     */
    public void initRightMenu(List<String> mList) {
        mRightMenu = EasyPopup.create()
                .setContentView(this, R.layout.document_detail_right_top_menu)
                .setAnimationStyle(R.style.RightPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(getResources().getColor(R.color.black))
                .apply();
        ListView mListView = mRightMenu.findViewById(R.id.document_menu_listview);
        ViewGroup.LayoutParams menuParams = ModuleConfig.isPadSystem() ? new LinearLayout.LayoutParams(PhoneUtils.getWidth() / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(PhoneUtils.getWidth() / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView.setLayoutParams(menuParams);
        mMenuAdapter = new MenuAdapter(this, mList);
        mListView.setAdapter(mMenuAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Dispatches on the label text, not the position, because the list changes as 添加附件 is added or
     * removed. The popup is dismissed after every branch, including labels with no matching case.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String menuItem = mMenuAdapter.getData(position);
        //文档意见回复维护
        if (menuItem.equals("意见维护")) {
            startActivity(new Intent(DocumentDetialActivity.this, SuggestListActivity.class)
                    .putExtra("DOCUMENT", mDocument)
                    .putExtra("TYPE", mType));
        }
        //待阅已阅
        else if (menuItem.equals("已阅")) {
            // Same reply flow as the pending-read handle button. The entered text is sent as the
            // read opinion, and on a true status the screen closes.
            DialogUtil.showReadDialog(view.getContext(), new DialogUtil.OnSimpleEditConfirmCallback() {
                @Override
                public void onConfirm(String result) {
                    DocumentModel.readedEdocDaiYue(mDocument.ID, mDocument.ASSIGNMENTID, result, new XHttpCallBack<ApiResponseBase<String>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                            if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                                ToastUtils.show(stringApiResponseBase.result);
                                finish();
                                EventBus.getDefault().post(new RefreshDocListEvent());
                            } else {
                                ToastUtils.show(ValidateUtil.isNotEmpty(stringApiResponseBase) ? stringApiResponseBase.result : "已阅意见回复失败！");
                            }
                        }

                        @Override
                        public void onFailure() {
                            ToastUtils.show("已阅意见回复失败！");
                        }
                    });
                }
            });

        }
        //分阅
        else if (menuItem.equals("分阅")) {
            // Opens the person selector with mode 0 here and mode 1 for 转发 below. The selector
            // receives both the list document and the fetched detail.
            NewUiSelectorPersonActivity.startActivity(DocumentDetialActivity.this, 0, mDocument, mDocumentBD);
        }
        //转发
        else if (menuItem.equals("转发")) {
            NewUiSelectorPersonActivity.startActivity(DocumentDetialActivity.this, 1, mDocument, mDocumentBD);
        }
        //收藏
        else if (menuItem.equals("收藏")) {
            // Uses the detail's subject and form ids, so it relies on mDocumentBD being loaded.
            // The menu only exists after that, which holds here.
            DocumentModel.addEdocCollect(mDocument.PROCESS_ID, mDocumentBD.result.subject, mDocumentBD.result.formDefId, mDocumentBD.result.formDataId, new XHttpCallBack<ApiResponseBase<String>>() {
                @Override
                public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                    if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                        ToastUtil.showShort(stringApiResponseBase.result);
                    } else {
                        ToastUtil.showShort("公文收藏失败！");
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
        //撤回
        else if (menuItem.equals("撤回")) {
            // The dialog's text is sent as the recall reason. The request goes out only when the
            // detail and its result are present; otherwise confirming does nothing.
            DialogUtil.showRecallDialog(view.getContext(), new DialogUtil.OnSimpleEditConfirmCallback() {
                @Override
                public void onConfirm(String result) {
                    if (ValidateUtil.isNotEmpty(mDocumentBD) && ValidateUtil.isNotEmpty(mDocumentBD.result))
                        DocumentModel.postRecall(mDocument.ASSIGNMENTID, TYPE_CEHUI, mDocumentBD.result.formDefId, mDocumentBD.result.actDefUniqueId, result, new XHttpCallBack<ApiResponseBase<String>>() {
                            @Override
                            public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                                if (stringApiResponseBase.isSuccess()) {
                                    ToastUtils.show(stringApiResponseBase.result);
                                    finish();
                                    EventBus.getDefault().post(new RefreshDocListEvent());
                                } else {
                                    ToastUtils.show(stringApiResponseBase.result);
                                }
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.show("撤回失败！");
                            }
                        });
                }
            });
        }
        //退回
        else if (menuItem.equals("退回")) {
            // Asks for confirmation, then sends the return with TYPE_TUIHUI and an empty reason.
            // The same detail null guard applies as for 撤回.
            DialogUtil.showConfirmationDialog(DocumentDetialActivity.this, "确定", "确定退回吗？", new DialogUtil.OnConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (ValidateUtil.isNotEmpty(mDocumentBD) && ValidateUtil.isNotEmpty(mDocumentBD.result))
                        DocumentModel.postRecall(mDocument.ASSIGNMENTID, TYPE_TUIHUI, mDocumentBD.result.formDefId, mDocumentBD.result.actDefUniqueId, "", new XHttpCallBack<ApiResponseBase<String>>() {
                            @Override
                            public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                                LogUtil.d("DocumentDetialActivity", "退回" + stringApiResponseBase);
                                if (stringApiResponseBase.isSuccess()) {
                                    ToastUtils.show(stringApiResponseBase.result);
                                    finish();
                                    EventBus.getDefault().post(new RefreshDocListEvent());
                                } else {
                                    ToastUtils.show(stringApiResponseBase.result);
                                }
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils.show("退回失败！");
                            }
                        });
                }

                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });

        }
        //公文交换转单
        else if (menuItem.equals("转公文交换")) {
            // Shows the server's msg whenever a response arrives, whether or not the transfer
            // worked. Nothing is shown on failure.
            DocumentModel.transferToExedoc(mDocument.FORM_DATA_ID, mDocument.FORM_ID, new XHttpCallBack<ApiResponseBase<String>>() {
                @Override
                public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                    if (ValidateUtil.isNotEmpty(stringApiResponseBase)) {
                        ToastUtil.showShort(stringApiResponseBase.msg);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        } else if (menuItem.equals("阅知记录")) {
            ReadRecordActivity.startActivity(view.getContext(), mDocument.PROCESS_ID);
        } else if (menuItem.equals("添加附件")) {
            // Delegates to the pager adapter. This entry is present only while the attachments
            // page is showing in pending-handle mode.
            mPagerAdapter.addAttach();
        } else if (menuItem.equals("回退")) {
            // Two-step return to the previous step. It first asks for the previous activity and
            // takes the first entry of nextActivities. It then calls backToLastActivity with that
            // entry's ids, showing the server message whenever a response arrives, and 回退失败 as
            // well when success is false.
            DocumentModel.getBeforeActivityInfo(mDocument.PROC_DEF_UNIQUE_ID, mDocument.ASSIGNMENTID, new XHttpCallBack<ApiResponseBase<BeforeActivityInfo>>() {
                @Override
                public void onSuccess(ApiResponseBase<BeforeActivityInfo> beforeActivityInfoApiResponseBase, int id) {
                    if (ValidateUtil.isNotEmpty(beforeActivityInfoApiResponseBase) && beforeActivityInfoApiResponseBase.success) {
                        BeforeActivityInfo.NextActivities activity = beforeActivityInfoApiResponseBase.data.nextActivities.get(0);
                        DocumentModel.backToLastActivity(mDocument.ASSIGNMENTID, mDocument.FORM_ID, mDocument.FORM_DATA_ID, mDocument.PROC_DEF_UNIQUE_ID, activity.actDefUniqueId, activity.actDefId, mDocument.PROC_DEF_ID, new XHttpCallBack<ApiResponseBase<String>>() {
                            @Override
                            public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                                if (ValidateUtil.isNotEmpty(stringApiResponseBase)) {
                                    ToastUtil.showShort(stringApiResponseBase.message);
                                }
                                if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.success) {
                                    finish();
                                    EventBus.getDefault().post(new RefreshDocListEvent());
                                } else {
                                    ToastUtil.showShort("回退失败！");
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
        mRightMenu.dismiss();
    }

    /**
     * The response arrives untyped. It is turned into a string and parsed by getData, and the
     * popup is built only for a non-empty response.
     */
    private void getActFormBtnJson(String formId, String actDefUniqueId, int taskType) {
        DocumentModel.getActFormBtnJson(formId, actDefUniqueId, taskType, new XHttpCallBack() {
            @Override
            public void onSuccess(Object o, int id) {
                if (ValidateUtil.isNotEmpty(o)) {
                    initRightMenu(getData(String.valueOf(o)));
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Expects a JSON array of [code, label] pairs and keeps the labels whose code is in
     * mExistentData, in server order. Local entries follow: 分阅 in pending-read mode, then 阅知记录,
     * then 回退 when the ACL allows it, then 收藏. For example, [["btnEdocRevoke","撤回"],["other","X"]]
     * in pending-handle mode without the ACL flags gives 撤回, 阅知记录, 收藏. An unparsable string
     * returns null.
     */
    private List<String> getData(String jsonStr) {
        List<String> dataList;
        List<List<String>> data = (List<List<String>>) GsonUtil.fromToJson(jsonStr);
        if (data != null) {
            dataList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (mExistentData.contains(data.get(i).get(0))) {
                    dataList.add(data.get(i).get(1));
                }
            }
            if (mType == DocumentListActivity.TYPE_DAIYUE) {
                dataList.add("分阅");
            }
            dataList.add("阅知记录");

            // 回退 needs pending-handle mode and a loaded ACL with extAct. The activity position
            // must not be "0" and isForbidBackCheckbox must be "1".
            if (mType == DocumentListActivity.TYPE_DAIBAN
                    && ValidateUtil.isNotEmpty(mFormAcl)
                    && ValidateUtil.isNotEmpty(mFormAcl.result)
                    && ValidateUtil.isNotEmpty(mFormAcl.result.extAct)
                    && !"0".equals(mFormAcl.result.extAct.activityPosition)
                    && "1".equals(mFormAcl.result.extAct.isForbidBackCheckbox)) {
                dataList.add("回退");
            }

            dataList.add("收藏");

            mData = dataList.toArray(new String[dataList.size()]);
            return dataList;
        }
        return null;
    }

    /**
     * Shows the popup near the top-right of the anchor, 50 pixels in from the right edge. The
     * vertical offset is the title button's layout height plus 40dp converted to pixels. Taps
     * before the menu exists do nothing.
     */
    @OnClick(R.id.tv_title_right)
    public void onAction(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.tv_title_right:
                    if (mRightMenu != null) {
                        mRightMenu.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 50, mTitleRightBtn.getLayoutParams().height + ViewMesureUtils.dip2px(this, 40f));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.iv_title_left)
    public void clickBack(View view) {
        finish();
    }

    /**
     * Closes the screen whenever a handle event is posted, including the one postHuiqian posts
     * just before its own finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HandleDocEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshAttachmentInfoEvent event) {
        // posted after a delete and after an upload: the badge shows the server's new count
        tabDotList.get(2).setVisibility(View.GONE);
        // Reads mDocumentBD, so the event is handled correctly only after the detail has loaded.
        // Hiding the badge first matters because getAttachNum only ever shows badges; a new count
        // of 0 therefore leaves it hidden.
        getAttachNum(mDocumentBD.result.formDataId, mProcessId, mDocumentBD.result.procDefUniqueId);
    }

    /**
     * Undoes the view binding, the broadcast registration and the EventBus registration made in
     * initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        unregisterReceiver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The null check and reset make a second call a no-op instead of unregistering an unknown
     * receiver.
     */
    private void unregisterReceiver() {
        if (wpsBroadCastReceiver != null) {
            unregisterReceiver(wpsBroadCastReceiver);
            wpsBroadCastReceiver = null;
        }
    }

    /**
     * One receiver instance is registered twice, once per action filter.
     * Context.unregisterReceiver removes all of its filters in one call, which is what
     * unregisterReceiver relies on.
     */
    public void RegisterReceiver() {
        wpsBroadCastReceiver = new WPSBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter("cn.wps.moffice.file.save");
        registerReceiver(wpsBroadCastReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("cn.wps.moffice.file.close");
        registerReceiver(wpsBroadCastReceiver, intentFilter2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_document_detial;
    }

    /**
     * Compares canonical paths, so symbolic links and ".." segments are resolved before the check.
     * The separator suffix keeps siblings from matching: with a data dir of /data/data/pkg,
     * /data/data/pkg/files/a.doc is inside, but /data/data/pkgx/a.doc is not.
     */
    private boolean isInAppDataDir(File file) throws IOException {
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    /**
     * Runs off the main thread because the history uploads are synchronous network calls. Each
     * history file that exists and is newer than its recorded time is uploaded in turn. The first
     * reply whose status is not "success" stops the run with a failure toast. When every upload
     * passes, it continues to postHuiqian. IO and JSON errors route to postFailure.
     */
    public class SubmitFileRunnable implements Runnable {
        public SubmitFileRunnable() {
        }

        @Override
        public void run() {
            try {
                if (mDocumentTag != null) {
                    if (ValidateUtil.isNotEmpty(mDocumentTag)
                            && ValidateUtil.isNotEmpty(mDocumentTag.history_doc)) {
                        for (DocumentZWHistory.DocumentEditLog historyDoc : mDocumentTag.history_doc) {
                            File hisFile = new File(historyDoc.historySavePath);
                            // lastModified is stored as a millisecond string. For example, a
                            // recorded "1000" and a file time of 2000 upload the file, while equal
                            // times mean the file is unchanged and it is skipped.
                            if (hisFile.exists() && hisFile.lastModified() > Long.parseLong(historyDoc.lastModified)) {
                                Response response = DocumentModel.uploadHistoryFile(mProcessId, 2, hisFile, historyDoc.FILEID);
                                // The body is read once into a string. A reply without a status
                                // key throws JSONException and ends in postFailure.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                String status = jsonObject.getString("status");
                                if ("success".equals(status)) {
                                    LogUtil.d("SubmitFileRunnable", "历史修订提交成功");
                                } else {
                                    LogUtil.d("SubmitFileRunnable", "历史修订提交失败");
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort("办理失败！");
                                            mLoadingDialog.dismiss();
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                    // Reached only when every changed history file uploaded successfully, or none
                    // needed uploading.
                    postHuiqian();
                }
            } catch (IOException e) {
                e.printStackTrace();
                postFailure();
            } catch (JSONException e) {
                e.printStackTrace();
                postFailure();
            }
        }

        /**
         * UI work from this background thread goes through mHandler, which was created on the main
         * thread in initViews.
         */
        private void postFailure() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort("办理失败！");
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Removes both this receiver and the shared WPSBroadCastReceiver from the context that
     * delivered the broadcast.
     */
    public class CloseWPSCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.unregisterReceiver(this);
            context.unregisterReceiver(wpsBroadCastReceiver);
        }
    }

    /**
     * Acts only in pending-handle mode. The ThirdPackage extra picks the branch. "WORD" uploads
     * the saved text file, "DOC_EDIT" only logs its path and id, and "ATTACH" does nothing. A
     * broadcast without extras or without ThirdPackage throws inside the try, and the exception is
     * only printed.
     */
    public class WPSBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (mType == DocumentListActivity.TYPE_DAIBAN) {
                    LogUtil.d("WPSBroadCastReceiver", "on Receive documentType = 1");
                    Bundle bundle = intent.getExtras();
                    String thirdPackage = bundle.getString("ThirdPackage");
                    bundle.getString("SavePath");
                    if (thirdPackage.equals("WORD")) {              //正文文件
                        if (bundle.getString("SavePath") != null) {
                            String docSavePath = bundle.getString("SavePath");
                            LogUtil.d("WPSBroadCastReceiver", "mDocSavePath " + docSavePath);
                            File editFile = new File(docSavePath);
                            // Uploads only an existing file that lies outside this app's own data
                            // directory, as checked by isInAppDataDir.
                            if (editFile.exists() && !isInAppDataDir(editFile)) {
                                // The second argument is 1 here, where the history upload in
                                // SubmitFileRunnable passes 2. A successful reply tells the text
                                // tab to reload; onError is empty, so a failed upload changes
                                // nothing on screen.
                                DocumentModel.edocreviseUpload(mProcessId, 1, editFile, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtil.d("WPSBroadCastReceiver", "response " + response);
                                        EventBus.getDefault().post(new RefreshTextInfoEvent());
                                    }
                                });
                            }
                        }
                    } else if (thirdPackage.equals("DOC_EDIT")) {    //历史修订文件
                        String hisSavePath = bundle.getString("SavePath");
                        String fileId = bundle.getString("FileId");
                        LogUtil.d("WPSBroadCastReceiver", "hisSavePath " + hisSavePath);
                        LogUtil.d("WPSBroadCastReceiver", "fileId " + fileId);
                    } else if (thirdPackage.equals("ATTACH")) {      //附件文件
                        bundle.getString("SavePath");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
