/*
 * Lets the user pick units from a tree and submit them for one meeting, either as a forward or as
 * an internal sign-up. startActivity puts the meeting id and a forward flag into the Intent.
 * initView reads them back and creates the loading popup. initData then fetches the unit tree and
 * wires the title bar's Save text to getSelectedNodes. getUnitTree turns each returned row into an
 * expanded top-level node and builds mTreeView, which stays null until a load succeeds.
 * getSelectedNodes joins the checked nodes into comma-separated names and ids and sends them; on
 * success it posts SaveMeetingDetialEvent and closes.
 */
package com.sysafen.anywher.ui.meeting.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.MeetingRepeat;
import com.sysafen.anywher.ui.meeting.event.SaveMeetingDetialEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.adapter.SelectUnitFactory;
import com.sysafen.anywher.ui.meeting.selector.bean.SelectUnitTreeBean;
import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;

public class SelectUnitActivity extends BaseActivity {
    /**
     * 发起
     */
    public static final int TYPE_FROM_DISPATCH = 0;

    /**
     * 会议ID
     */
    public static final String KEY_MEETING_ID = "KEY_MEETING_ID";
    /**
     * 是否转发
     */
    public static final String KEY_IS_ZHUANFA = "KEY_IS_ZHUANFA";


    /**
     * 树容器
     */
    private LinearLayout treeLayout;

    /**
     * Invisible root holding one level-0 node per unit row; it is replaced on each successful
     * load.
     */
    private TreeNode mRootNode;

    /**
     * Null until getUnitTree gets a successful response, and getSelectedNodes relies on that null
     * to detect that no tree is shown.
     */
    private TreeView mTreeView;
    /**
     * 会议ID
     */
    private String mMeetingId;
    /**
     * 是否转发
     */
    private boolean mIsZhuanFa;
    /**
     * Created in initView and shown while the unit tree request is running, so getUnitTree must
     * not run before initView.
     */
    private LoadingPopupView mLoadingPopupView;
    /**
     * Bound to the thread that creates the activity; the response callbacks use it to post the
     * dialog dismissals.
     */
    private Handler mHandler = new Handler();

    /**
     * The flag chosen here decides, in getSelectedNodes, whether Save calls meetingRepeat (true)
     * or internalSignUp (false).
     */
    public static void startActivity(Context context, String meetingID, boolean isZhuanFa) {
        Intent intent = new Intent(context, SelectUnitActivity.class);
        intent.putExtra(KEY_MEETING_ID, meetingID);
        intent.putExtra(KEY_IS_ZHUANFA, isZhuanFa);
        context.startActivity(intent);
    }

    /**
     * 获取单位树
     */
    private void getUnitTree() {
        // Shown before the request and dismissed in both onSuccess and onFailure.
        mLoadingPopupView.show();
        MeetingModel.getMeetingUnitTree(new XHttpCallBack<SelectUnitTreeBean>() {
            @Override
            public void onSuccess(SelectUnitTreeBean bean, int id) {
                mLoadingPopupView.dismiss();
                // Only a response whose success flag is set builds the tree; otherwise mTreeView
                // stays null and Save only shows the "select a unit" toast.
                if (bean.map.rootRecord.success) {
                    mRootNode = TreeNode.root();
                    for (int i = 0; i < bean.map.rootRecord.rows.size(); i++) {
                        // The node text is the row's deptName and its value is the whole row
                        // object, which the row binders later read back by casting getValue().
                        TreeNode unitNode = new TreeNode(bean.map.rootRecord.rows.get(i).deptName);
                        unitNode.setLevel(0);
                        //设置是否展开
                        unitNode.setExpanded(true);
                        //设置是否可以选择
                        unitNode.setItemClickEnable(true);
                        // 设置展示的数据
                        unitNode.setValue(bean.map.rootRecord.rows.get(i));
                        mRootNode.addChild(unitNode);
                    }
                    // The TreeView is created only after all top-level nodes are attached, and
                    // mLoadingDialog is passed on to the factory.
                    mTreeView = new TreeView(mRootNode, SelectUnitActivity.this, new SelectUnitFactory(mLoadingDialog));
                    // 获取到 TreeView 构建出来的View
                    View tView = mTreeView.getView();
                    // 给设置 parentLayout 的 match_parent 参数
                    tView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    // 加载到父布局中
                    treeLayout.addView(tView);
                }
                // Runs whether or not the response succeeded, and closes mLoadingDialog half a
                // second after the response arrives.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                }, 500);

            }

            @Override
            public void onFailure() {
                // A failed load only hides the popup, so no tree is added and mTreeView keeps its
                // previous value.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingPopupView.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        setTitleBarTitle("选择单位");
        treeLayout = findViewById(R.id.treeLayout);
        // Without the extra the meeting id is null, and the forward flag defaults to false, which
        // selects the internal sign-up path.
        mMeetingId = getIntent().getStringExtra(KEY_MEETING_ID);
        mIsZhuanFa = getIntent().getBooleanExtra(KEY_IS_ZHUANFA, false);
        mLoadingPopupView = DialogUtil.showXLoadingDialog(this);
    }

    @Override
    public void initData() {
        // The request is asynchronous, so Save can be tapped before the tree exists;
        // getSelectedNodes handles that through the null check.
        getUnitTree();
        titleBarView.getTitleRightTextView().setText("保存");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectedNodes();
            }
        });
    }

    /**
     * Builds two comma-separated strings from the checked nodes, in the order getSelectedNodes
     * returns them. It then sends them with the meeting id and reacts to the server's success
     * flag.
     */
    private void getSelectedNodes() {
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder organIdBuilder = new StringBuilder();
        if (mTreeView == null) {
            ToastUtil.showShort("请选择单位！");
            return;
        }
        List<TreeNode> selectedNodes = mTreeView.getSelectedNodes();
        LogUtil.e("SelectUnitActivity", "selectedNodes " + selectedNodes.size());
        for (TreeNode node : selectedNodes) {
            // Each value is cast to QueryPersonBean.QueryResult, and organName and organId are
            // appended with a trailing comma. For example, units A (id 1) and B (id 2) give "A,B,"
            // and "1,2,".
            QueryPersonBean.QueryResult queryResult = (QueryPersonBean.QueryResult) node.getValue();
            nameBuilder.append(queryResult.organName + ",");
            organIdBuilder.append(queryResult.organId + ",");
        }
        LogUtil.e("SelectUnitActivity", "nameBuilder " + nameBuilder);
        LogUtil.e("SelectUnitActivity", "organIdBuilder " + organIdBuilder);
        try {
            // Removes the trailing comma, so "A,B," becomes "A,B". With no selection the builder
            // is empty, and substring(0, -1) throws; the catch below turns that into the "select a
            // unit" toast.
            String names = nameBuilder.substring(0, nameBuilder.length() - 1);
            String organIds = organIdBuilder.substring(0, organIdBuilder.length() - 1);

            mLoadingDialog.show();
            // Both branches send the same meeting id, ids and names, and differ only in the
            // endpoint and the messages shown.
            if (mIsZhuanFa) {
                MeetingModel.meetingRepeat(mMeetingId, organIds, names, new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<MeetingRepeat> responseBase, int id) {
                        mLoadingDialog.cancel();
                        // Success requires a non-null response, non-null data and data.success.
                        // Only then is SaveMeetingDetialEvent posted on the default EventBus and
                        // the screen closed.
                        if (ValidateUtil.isNotEmpty(responseBase) && ValidateUtil.isNotEmpty(responseBase.data) && responseBase.data.success) {
                            ToastUtil.showShort("转发成功！");
                            EventBus.getDefault().post(new SaveMeetingDetialEvent());
                            finish();
                        } else {
                            ToastUtil.showShort("转发失败！");
                        }
                    }

                    // A network failure only cancels the dialog, with no toast, and the screen
                    // stays open so the user can tap Save again.
                    @Override
                    public void onFailure() {
                        mLoadingDialog.cancel();
                    }
                });
            } else {
                MeetingModel.internalSignUp(mMeetingId, organIds, names, new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<MeetingRepeat> responseBase, int id) {
                        mLoadingDialog.cancel();
                        if (ValidateUtil.isNotEmpty(responseBase) && ValidateUtil.isNotEmpty(responseBase.data) && responseBase.data.success) {
                            ToastUtil.showShort("内部报名成功！");
                            EventBus.getDefault().post(new SaveMeetingDetialEvent());
                            finish();
                        } else {
                            // A server-supplied msg takes precedence over the generic failure
                            // text.
                            if (ValidateUtil.isNotEmpty(responseBase) && ValidateUtil.isNotEmpty(responseBase.data) && ValidateUtil.isNotEmpty(responseBase.data.msg)) {
                                ToastUtil.showShort(responseBase.data.msg);
                            } else {
                                ToastUtil.showShort("内部报名失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        mLoadingDialog.cancel();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("请选择单位！");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_unit;
    }
}
