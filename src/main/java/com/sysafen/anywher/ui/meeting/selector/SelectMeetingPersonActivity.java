/*
 * Lets the user pick entries from a one-level tree of departments and returns the picked names and
 * ids by posting an EventBus event, then closes. The launch type given to startActivity is read in
 * initView to choose the title, and later decides which event class is posted. initData starts the
 * tree request and turns the title bar's right text into the save button. The tree view exists
 * only after a successful response, so pressing save before then does nothing. Each tree node
 * carries its response row as its value, and the save step reads the nodes back from those values.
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
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingPerson;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.adapter.SelectUnitFactory;
import com.sysafen.anywher.ui.meeting.selector.bean.SelectUnitTreeBean;
import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;
import com.sysafen.anywher.ui.selector.event.SelectEmailPersonEvent;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.greenrobot.eventbus.EventBus;

public class SelectMeetingPersonActivity extends BaseActivity {

    /**
     * Intent extra key for the launch type. A missing extra reads as -1, which getSelectedNodes
     * answers with the email-person event.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_SERVICE = 2;//选择服务人员
    public static final int TYPE_JOIN = 5;

    private TreeNode mRootNode;
    private LinearLayout treeLayout;
    private TreeView mTreeView;
    private LoadingPopupView mLoadingPopupView;
    /**
     * Created on the thread that builds the activity and used only to dismiss the loading popup.
     */
    private Handler mHandler = new Handler();

    private int mType;

    public static void startActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, SelectMeetingPersonActivity.class);
        intent.putExtra(KEY_TYPE, type);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        // Any type other than TYPE_ACCOUNT gets the service-staff title, including -1 and
        // TYPE_JOIN.
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
        if (mType == TYPE_ACCOUNT) {
            setTitleBarTitle("选择参与人员");
        } else {
            setTitleBarTitle("选择服务人员");
        }
        // The popup is only created here; getUnitTree shows it when the request starts.
        mLoadingPopupView = DialogUtil.showXLoadingDialog(this);

        treeLayout = findViewById(R.id.treeLayout);
    }

    /**
     * 获取单位树数据
     */
    private void getUnitTree() {
        mLoadingPopupView.show();
        MeetingModel.getMeetingUnitTree(new XHttpCallBack<SelectUnitTreeBean>() {
            @Override
            public void onSuccess(SelectUnitTreeBean data, int id) {
                // Dismissal waits 500 ms, so the popup stays up briefly after even a fast
                // response.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingPopupView.dismiss();
                    }
                }, 500);
                // If the success flag is false, no tree is built and mTreeView stays null, so save
                // later returns without posting or closing.
                if (data.map.rootRecord.success) {
                    // Each response row becomes one level-0, expanded, clickable child of a fresh
                    // root. The row object is stored as the node value so the save step can read
                    // it back.
                    mRootNode = TreeNode.root();
                    for (int i = 0; i < data.map.rootRecord.rows.size(); i++) {
                        String name = data.map.rootRecord.rows.get(i).deptName;
                        TreeNode unitNode = new TreeNode(name);
                        unitNode.setLevel(0);
                        unitNode.setExpanded(true);
                        unitNode.setItemClickEnable(true);
                        unitNode.setValue(data.map.rootRecord.rows.get(i));
                        mRootNode.addChild(unitNode);
                    }
                    // The item factory receives the base class's mLoadingDialog, not the popup
                    // shown above.
                    mTreeView = new TreeView(mRootNode, SelectMeetingPersonActivity.this, new SelectUnitFactory(mLoadingDialog));
                    View view = mTreeView.getView();
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    treeLayout.addView(view);
                }
            }

            @Override
            public void onFailure() {
                // A failure only dismisses the popup; no tree is built and no message is shown.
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
    public void initData() {

        getUnitTree();

        // The right-hand title text acts as the save button, and each tap runs getSelectedNodes.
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
     * Joins the selected nodes' names and ids into comma-separated strings, posts an event chosen
     * by mType, and finishes. For example, nodes A/1 and B/2 build "A,B," and "1,2,", which are
     * trimmed to "A,B" and "1,2".
     */
    private void getSelectedNodes() {
        String personIds = "";
        String personNames = "";
        StringBuilder namesBuilder = new StringBuilder();
        StringBuilder idsBuilder = new StringBuilder();

        // No tree yet means no response has arrived, so the method returns and the screen stays
        // open.
        if (mTreeView == null) {
            return;
        }
        List<TreeNode> selectedNodes = mTreeView.getSelectedNodes();
        LogUtil.e("SelectUnitActivity", "selectedNodes " + selectedNodes.size());
        for (TreeNode node : selectedNodes) {
            QueryPersonBean.QueryResult personBean = (QueryPersonBean.QueryResult) node.getValue();
            namesBuilder.append(personBean.organName + ",");
            idsBuilder.append(personBean.organId + ",");
        }
        LogUtil.e("SelectUnitActivity", "nameBuilder " + namesBuilder);
        LogUtil.e("SelectUnitActivity", "organIdBuilder " + idsBuilder);
        // With nothing selected, length() - 1 is -1 and substring throws. The exception is caught,
        // a toast asks for a selection, and both strings keep their initial values; the event is
        // still posted and the activity still finishes.
        try {
            personNames = namesBuilder.substring(0, namesBuilder.length() - 1);
            personIds = idsBuilder.substring(0, idsBuilder.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("请选择单位！");
        }

        // -1 posts SelectEmailPersonEvent, and types 1, 2, 3 and 5 post SelectMeetingPerson
        // carrying mType. Any other type posts nothing, but the activity still finishes.
        if (mType == -1) {
            EventBus.getDefault().post(new SelectEmailPersonEvent(personNames, personIds));
        } else if (mType == TYPE_ACCOUNT) {
            EventBus.getDefault().post(new SelectMeetingPerson(personNames, personIds, mType));
        } else if (mType == TYPE_SERVICE) {
            EventBus.getDefault().post(new SelectMeetingPerson(personNames, personIds, mType));
        } else if (mType == TYPE_JOIN) {
            EventBus.getDefault().post(new SelectMeetingPerson(personNames, personIds, mType));
        } else if (mType == 3) {
            EventBus.getDefault().post(new SelectMeetingPerson(personNames, personIds, mType));
        }
        finish();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_unit;
    }
}
