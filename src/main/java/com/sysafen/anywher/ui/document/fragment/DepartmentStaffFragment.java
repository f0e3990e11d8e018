/*
 * Fetches the top-level department work groups once and shows them as a collapsible, selectable
 * tree inside the bound container. initViews creates the Handler that initData's success callback
 * posts to, so initViews must run before initData. The response is used only when its code is "0",
 * and the tree is then built on the Handler's looper. getCheckData reads the selected nodes of
 * that tree, so it returns null until a successful response has been rendered.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.document.tree.DepartmentNodeViewFactory;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**部门工作组
 */

public class DepartmentStaffFragment extends BaseInitFragment {

    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;

    private TreeView mTreeView;
    private TreeNode mRootNode;
    /**
     * Created in initViews and bound to that thread's looper, so the tree is built there whichever
     * thread delivers the network callback.
     */
    private Handler mHandler;

    /**
     * Takes no parameters, so an empty Bundle is set as the arguments.
     */
    public static DepartmentStaffFragment newInstance() {
        Bundle args = new Bundle();

        DepartmentStaffFragment fragment = new DepartmentStaffFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViews(View view) {
        LogUtil.e("DepartmentStaffFragment", "initViews");
        mHandler = new Handler();
    }

    @Override
    protected void initData() {
        DocumentModel.getRootForHelpApp(new XHttpCallBack<ApiResponseBase<List<WorkGroupBean>>>() {
            @Override
            public void onSuccess(final ApiResponseBase<List<WorkGroupBean>> apiResponseBase, int id) {
                // Both a non-empty response and code "0" are required. Any other response leaves
                // the container blank with no message, the same outcome as onFailure.
                if (ValidateUtil.isNotEmpty(apiResponseBase) && "0".equals(apiResponseBase.code)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The views may have been unbound (unbind nulls mTreeLayout) or the
                            // fragment detached before the posted runnable runs. Building the tree
                            // then would fail, so the response is dropped.
                            if (mTreeLayout == null || getContext() == null) {
                                return;
                            }
                            // A fresh root is made on each success. Each group becomes a
                            // collapsed, clickable level-0 child, so a response of three groups
                            // gives the root three children.
                            mRootNode = TreeNode.root();
                            for (int i = 0; i < apiResponseBase.data.size(); i++) {
                                TreeNode node = new TreeNode(apiResponseBase.data.get(i));
                                node.setLevel(0);
                                node.setExpanded(false);
                                node.setItemClickEnable(true);
                                mRootNode.addChild(node);
                            }
                            // DepartmentNodeViewFactory supplies the row views. The tree view is
                            // sized to fill the container before it is added.
                            mTreeView = new TreeView(mRootNode, getContext(), new DepartmentNodeViewFactory());
                            View view = mTreeView.getView();
                            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            mTreeLayout.addView(view);
                        }
                    });
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Returns null, not an empty list, while no tree has been built (before the response arrives
     * or after a failed request), so callers must check for null.
     */
    public List<TreeNode> getCheckData() {
        if (mTreeView != null) {
            return mTreeView.getSelectedNodes();
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organize_work_group;
    }
}
