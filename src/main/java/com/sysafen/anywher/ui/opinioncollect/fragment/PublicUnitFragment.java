/*
 * Shows work groups from DocumentModel.queryPerson(false, ...) as a one-level tree in mTreeLayout,
 * drawn by OpinionNodeViewFactory(true). Unlike OpinionPersonWorkTeamFragment, the request starts
 * in initViews right after the Handler is created, and initData is empty. The tree is built in a
 * Runnable posted to that Handler. getCheckData returns the selected nodes, or null before a
 * non-empty response has built the tree.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.opinioncollect.tree.OpinionNodeViewFactory;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class PublicUnitFragment extends BaseInitFragment {
    private TreeNode rootNode;
    private TreeView mTreeView;

    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;

    /**
     * Created before the request is sent, so it is already set when onSuccess posts to it.
     */
    private Handler mHandler;

    public static PublicUnitFragment newInstance() {
        Bundle bundle = new Bundle();
        PublicUnitFragment fragment = new PublicUnitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mHandler = new Handler();
        DocumentModel.queryPerson(false, new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(final List<WorkGroupBean> workGroups,int id) {

                // Null or empty results, and failures, leave the layout empty and mTreeView null.
                if (ValidateUtil.isNotEmpty(workGroups)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips building when unbind has cleared mTreeLayout or the fragment
                            // is detached and has no context.
                            if (mTreeLayout == null || getContext() == null) {
                                return;
                            }
                            rootNode = TreeNode.root();
                            TreeNode child = null;

                            for (int i = 0; i < workGroups.size(); i++) {
                                child = new TreeNode(workGroups.get(i));

                                // Each group becomes a collapsed, clickable top-level node under
                                // the root.
                                child.setLevel(0);
                                child.setExpanded(false);
                                child.setItemClickEnable(true);

                                rootNode.addChild(child);
                            }

                            mTreeView = new TreeView(rootNode, getContext(), new OpinionNodeViewFactory(true));
                            View treeItemView = mTreeView.getView();
                            treeItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                            mTreeLayout.addView(treeItemView);
                        }
                    });
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_unit;
    }

    /**
     * Callers must handle null, which is returned until the tree exists.
     */
    public List<TreeNode> getCheckData() {
        if (mTreeView != null)
            return mTreeView.getSelectedNodes();
        return null;
    }

}
