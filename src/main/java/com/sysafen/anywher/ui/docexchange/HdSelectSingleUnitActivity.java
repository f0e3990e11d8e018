/*
 * Shows an organization tree loaded through DocExchangeModel, lets the user pick one unit, and
 * reports that pick on the event bus. getRootTreeData builds the AndroidTreeView only after a
 * successful response, so tView stays null until then. onMessageEvent keeps one choice by
 * deselecting the node held in mCheckTreeNode when another node is reported. The title-bar done
 * button posts a SelectSignleUninEvent for each selected node, tagged with the from-detail flag
 * read from the intent, and then closes the screen. The activity is on the bus from onCreate to
 * onDestroy.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.adapter.HdSelectSingleUnitAdapter;
import com.sysafen.anywher.ui.docexchange.bean.HdTreeBean;
import com.sysafen.anywher.ui.docexchange.event.SelectSignleUninEvent;
import com.sysafen.anywher.ui.docexchange.event.UnitSingleCheckedChangeEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HdSelectSingleUnitActivity extends BaseActivity {

    public static final String KEY_FROM_DETIAL = "key_detial";
    private boolean mIsFromDetial;


    /**
     * Builds the launch intent. The flag is read back in initView, where a missing extra counts as
     * false, and is copied into every SelectSignleUninEvent the done button posts.
     */
    public static Intent getIntent(Context context, boolean isFromDetial) {
        Intent intent =  new Intent(context, HdSelectSingleUnitActivity.class);
        intent.putExtra(KEY_FROM_DETIAL, isFromDetial);
        return intent;
    }

    private AndroidTreeView tView;
    private LinearLayout mContainerView;

    @Override
    public void initView() {
        setTitleBarTitle("组织机构");
        mContainerView = findViewById(R.id.containerView);
        mIsFromDetial = getIntent().getBooleanExtra(KEY_FROM_DETIAL, false);
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setText("完成");
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every node value is HdTreeBean.Data because the tree is built only from that
                // type. The list is empty if nothing is selected or the tree has not loaded, and
                // the screen still closes.
                List<TreeNode> list = tView == null ? Collections.<TreeNode>emptyList() : tView.getSelected();
                for (TreeNode node : list) {
                    HdTreeBean.Data data = (HdTreeBean.Data) node.getValue();
                    // If more than one node is still selected, one event is posted per node, in
                    // the order getSelected returns them.
                    SelectSignleUninEvent event = new SelectSignleUninEvent(data.deptName, data.organId, mIsFromDetial);
                    EventBus.getDefault().post(event);
                }
                finish();
            }
        });
    }

    @Override
    public void initData() {
        getRootTreeData();
    }


    /**
     * Last node reported by a UnitSingleCheckedChangeEvent. onMessageEvent uses it to clear the
     * previous choice. It is null until the first event arrives.
     */
    private TreeNode mCheckTreeNode = null;

    public void getRootTreeData() {
        DocExchangeModel.getHdDispatcherTreeRoot(new XHttpCallBack<ApiResponseBase<List<HdTreeBean>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<HdTreeBean>> data, int id) {
                // Only the first HdTreeBean in the response becomes the single top node under an
                // invisible root, and any further entries are ignored. If the checks here fail or
                // the request fails, no tree is added and tView stays null.
                if (ValidateUtil.isNotEmpty(data)) {
                    if (data.success) {
                        HdTreeBean.Data rootData = data.data.get(0).data;
                        TreeNode root = TreeNode.root();
                        root.addChildren(new TreeNode(rootData));
                        tView = new AndroidTreeView(HdSelectSingleUnitActivity.this, root);
                        tView.setDefaultAnimation(true);
                        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                        tView.setDefaultViewHolder(HdSelectSingleUnitAdapter.class);
                        // Selection mode is what lets tView.getSelected return the checked nodes
                        // that the done button reads.
                        tView.setSelectionModeEnabled(true);
                        mContainerView.addView(tView.getView());
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to come before any UnitSingleCheckedChangeEvent is posted, or
        // onMessageEvent will not receive it.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread because it changes node views. Example: checking A records A.
     * Checking B then deselects A, calls toggleSelectionMode(true) on A's view holder, and records
     * B. A repeated event for B changes nothing visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnitSingleCheckedChangeEvent event) {
        // 当前该类选中的是单选框
        if (mCheckTreeNode != null && mCheckTreeNode != event.node) {
            LogUtil.d("SelectSingleUnitActivity", "in null != mCheckTreeNode");
            mCheckTreeNode.setSelected(false);
            mCheckTreeNode.getViewHolder().toggleSelectionMode(true);
        }
        // 把当前选中节点记录下来
        mCheckTreeNode = event.node;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_mechanism;
    }
}
