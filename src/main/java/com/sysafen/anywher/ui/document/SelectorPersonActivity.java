/*
 * Lets the user tick organisations in a tree and acts on the selection according to the type
 * passed in the intent. For distribution and forwarding, the chosen names and ids are confirmed in
 * a dialog and submitted with the document extras; on success a refresh event is posted and the
 * screen closes. For schedule participants, open range and email recipients, the selection is
 * posted on EventBus and the screen closes. initView must read the extras before initData, which
 * sets the title from the type and loads the tree for the logged-in user's corporation
 * organisation.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.PersonItemFactory;
import com.sysafen.anywher.ui.document.bean.DocumentBD;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.schedule.event.SelectEmailPersonEvent;
import com.sysafen.anywher.ui.schedule.event.SelectOpenRangeEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 分阅 、 转发、 日程人员选择、邮件收件人员选择
 */
public class SelectorPersonActivity extends BaseActivity {
    /**
     * Extra keys: the type, plus the DocumentList and DocumentBD objects that only the
     * document-operation startActivity overload supplies.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_DOC_LIST = "key_doc_list";
    public static final String KEY_DOC_DB = "key_doc_db";
    /**
     * Values stored under KEY_TYPE. initView falls back to 0, which is TYPE_FENYUE, when no type
     * extra is present.
     */
    public static final int TYPE_FENYUE = 0;
    public static final int TYPE_ZHUANFA = 1;
    public static final int TYPE_RICHENG = 3; //日程人员选择
    public static final int TYPE_RANGE = 4; //公开范围人员选择
    public static final int TYPE_MEETING = 5;
    public static final int TYPE_DOC_EXCHANGE = 6; //公文交换


    @BindView(R.id.et_reading)
    EditText et_reading;
    @BindView(R.id.tv_shuoming)
    TextView tv_shuoming;
    @BindView(R.id.check_sms)
    CheckBox check_sms;
    @BindView(R.id.treeLayout)
    LinearLayout treeLayout;
    @BindView(R.id.rl_shuoming)
    RelativeLayout rl_shuoming;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * Stays null until the organisation query returns status "true"; commit checks for this before
     * reading any selection.
     */
    private TreeView treeView;
    private TreeNode rootNode;
    private DocumentList mDocumentList;
    private DocumentBD mDocumentBD;
    private int mType;
    /**
     * 1 when the SMS checkbox is ticked and 0 otherwise; it is passed to the forward request.
     */
    private int mSms = 0;//短信提醒
    /**
     * Collects every top-level organisation node as the tree is built.
     */
    private List<TreeNode> nodeList = new ArrayList<>();

    //公文操作（分阅、转发等）
    public static void startActivity(Context context, int type, DocumentList documentList, DocumentBD documentBD) {
        // Both document objects travel as intent extras and are read back with
        // getSerializableExtra in initView.
        Intent intent = new Intent(context, SelectorPersonActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DOC_LIST, documentList);
        intent.putExtra(KEY_DOC_DB, documentBD);
        context.startActivity(intent);
    }

    //选择人员
    public static void startActivity(Context context, int type) {
        // No document extras are set here, so mDocumentList and mDocumentBD stay null; the
        // selection-only types do not use them.
        Intent intent = new Intent(context, SelectorPersonActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_reading;
    }

    @Override
    public void initView() {
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        mDocumentBD = (DocumentBD) getIntent().getSerializableExtra(KEY_DOC_DB);
        mDocumentList = (DocumentList) getIntent().getSerializableExtra(KEY_DOC_LIST);
    }

    @Override
    public void initData() {
        // Only the distribution type keeps the rl_shuoming row visible; every other type hides it,
        // and any unlisted type gets the generic organisation title.
        if (mType == TYPE_FENYUE) {
            titleBarView.setTitle("分阅");
        } else if (mType == TYPE_ZHUANFA) {
            titleBarView.setTitle("转发");
            rl_shuoming.setVisibility(View.GONE);
        } else if (mType == TYPE_DOC_EXCHANGE) {
            titleBarView.setTitle("公文交换分阅");
            rl_shuoming.setVisibility(View.GONE);
        } else {
            titleBarView.setTitle("组织机构");
            rl_shuoming.setVisibility(View.GONE);

        }

        // Reads the login result saved in preferences; its corporation organId is the root for the
        // organisation query.
        LoginResult mLoginResult = (LoginResult)
                SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        QueryMessage(mLoginResult.userInfo.corporationOrganId);
    }

    @OnCheckedChanged(R.id.check_sms)
    public void check() {//根据复选框设置短信提醒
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
                // A null treeView means the organisation query did not return status "true";
                // the user is told so. Any other exception is only logged.
                if (treeView == null) {
                    ToastUtil.showShort("组织机构加载失败！");
                    break;
                }
                try {
                    getSelectedNodes();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
        }
    }

    // 获取所有被选择的节点
    private void getSelectedNodes() {
        final StringBuilder names = new StringBuilder();
        final StringBuilder ids = new StringBuilder();

        // Only selected nodes whose organType is "8" are kept. Each name and id is appended with a
        // trailing comma, so two matches give "A,B," and "1,2,".
        for (TreeNode n : treeView.getSelectedNodes()) {
            DocumentQueryReading.QueryResult result = (DocumentQueryReading.QueryResult) n.getValue();
            if ("8".equals(result.organType)) {
                names.append(result.organName + ",");
                ids.append(result.organId + ",");
            }
        }
        final String nameStr;
        final String organIdStr;

        try {
            // Removes the trailing comma, so "A,B," becomes "A,B". With no match the builders are
            // empty, substring(0, -1) throws, and the catch block shows a prompt for the type and
            // returns.
            nameStr = names.substring(0, names.length() - 1);
            organIdStr = ids.substring(0, ids.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Distribution and document exchange share one prompt; the remaining types each have
            // their own, with the email-recipient prompt as the fallback.
            if (mType == TYPE_FENYUE || mType == TYPE_DOC_EXCHANGE) {
                ToastUtil.showShort("请选择分阅人员！");
            } else if (mType == TYPE_ZHUANFA) {
                ToastUtil.showShort("请选择转发人员！");
            } else if (mType == TYPE_RICHENG) {
                ToastUtil.showShort("请选择参与人员！");//日程
            } else if (mType == TYPE_RANGE) {
                ToastUtil.showShort("请选择公开范围人员！");//日程
            } else {
                ToastUtil.showShort("请选择收件人员！");
            }
            return;
        }

        // Distribution and forwarding both show the same confirmation dialog listing the chosen
        // names. Confirming shows a progress dialog before the request, and the callbacks below
        // cancel it.
        if (mType == TYPE_FENYUE) {//分阅
            DialogUtil.showFenyueDialog(this, nameStr, new DialogUtil.OnConfirmCallback() {
                @Override
                public void onConfirm() {
                    mLoadingDialog = DialogUtil.showProgressDialog(SelectorPersonActivity.this, null);
                    // The SMS flag for distribution is passed as "1" on this path.
                    postFenYue(nameStr, organIdStr, "1");
                }

                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        } else if (mType == TYPE_ZHUANFA) {
            DialogUtil.showFenyueDialog(this, nameStr, new DialogUtil.OnConfirmCallback() {
                @Override
                public void onConfirm() {
                    mLoadingDialog = DialogUtil.showProgressDialog(SelectorPersonActivity.this, null);
                    postZhangFa(nameStr, organIdStr);
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        } else if (mType == TYPE_RICHENG) {
            // Schedule participants and the default email case post SelectEmailPersonEvent, while
            // open range posts SelectOpenRangeEvent. Each delivers the joined names and ids to
            // EventBus subscribers and then closes this screen.
            EventBus.getDefault().post(new SelectEmailPersonEvent(nameStr, organIdStr));
            finish();
        } else if (mType == TYPE_RANGE) {
            EventBus.getDefault().post(new SelectOpenRangeEvent(nameStr, organIdStr));
            finish();
        } else if (mType == TYPE_DOC_EXCHANGE) {
            // Document exchange only shows a toast and stays on this screen.
            ToastUtil.showShort("docexchange click");
        } else {
            //邮件收件人选择
            EventBus.getDefault().post(new SelectEmailPersonEvent(nameStr, organIdStr));
            finish();
        }
    }

    /**
     * Sends the distribution with the text from et_reading as the reading note. On a non-null
     * result with status true, the server's message is shown, RefreshDocDetialFormEvent is posted
     * and the screen closes. Otherwise a failure toast is shown and the screen stays open.
     */
    public void postFenYue(String nameStr, String ids, final String isSMS) {
        String reading = et_reading.getText().toString();
        ScheduleModel.submitFenyue(mDocumentList, mDocumentBD, nameStr, ids, reading, isSMS,
                new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<String> result, int id) {
                        mLoadingDialog.cancel();
                        LogUtil.d("SelectorPersonActivity", "result fenyue" + result);
                        if (ValidateUtil.isNotEmpty(result) && result.status) {
                            ToastUtil.showShort(result.result);
                            EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                            finish();
                        } else {
                            ToastUtil.showShort("分阅失败！");
                        }

                    }

                    @Override
                    public void onFailure() {
                        // On network failure the progress dialog is cancelled on the UI thread and
                        // no message is shown.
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
     * Sends the forward request with an empty note and the checkbox value mSms. The success and
     * failure handling is the same as for distribution, with its own failure message.
     */
    public void postZhangFa(String nameStr, String ids) {
        String reading = et_reading.getText().toString();
        ScheduleModel.submitZhuanFa(mDocumentList, mDocumentBD, nameStr, ids, "", mSms,
                new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<String> result, int id) {
                        mLoadingDialog.cancel();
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
                                mLoadingDialog.cancel();
                            }
                        });
                    }
                });


    }

    /**
     * Builds one collapsed level-0 node per organisation under organId. The tree is only created
     * when status is "true"; otherwise treeView stays null and commit only shows a prompt.
     */
    private void QueryMessage(String organId) {

        // The loading dialog is shown for the query and dismissed in both callbacks.
        mLoadingDialog.show();
        DocumentModel.queryEdocReading(organId, new XHttpCallBack<DocumentQueryReading>() {
            @Override
            public void onSuccess(DocumentQueryReading result, int id) {
                if (result.getStatus().equals("true")) {
                    rootNode = TreeNode.root();
                    // Each returned entry becomes a collapsed, clickable top-level node whose
                    // value is the QueryResult itself; getSelectedNodes later casts that value
                    // back to read organType, organName and organId.
                    for (int i = 0; i < result.getResult().size(); i++) {
                        String organName = result.getResult().get(i).getOrganName();
                        TreeNode node = new TreeNode(organName);
                        node.setLevel(0);
                        node.setExpanded(false); //是否默认展开
                        node.setItemClickEnable(true); //是否能点击节点；
                        node.setValue(result.getResult().get(i));
                        rootNode.addChild(node);
                        nodeList.add(node);
                    }
                    // The item factory receives the same loading dialog that this query uses.
                    treeView = new TreeView(rootNode, SelectorPersonActivity.this, new PersonItemFactory(mLoadingDialog));
                    View view = treeView.getView();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);

                    treeLayout.addView(view);
                }
                // Dismissed whether or not the status was "true", so a non-"true" status leaves an
                // empty layout with no message.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
            }
        });
    }


}
