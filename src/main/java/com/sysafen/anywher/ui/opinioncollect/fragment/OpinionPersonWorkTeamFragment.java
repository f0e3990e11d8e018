/*
 * Fetches work groups with DocumentModel.queryPerson(true, ...) when initData runs and shows them
 * as a one-level tree inside mTreeLayout, drawn by PersonNodeViewFactory(true). The tree is built
 * in a Runnable posted to a Handler created in initViews, so initViews must run before the
 * response arrives. getCheckData hands the tree's selected nodes to the caller and returns null
 * until a non-empty response has built the tree.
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
import com.sysafen.anywher.ui.opinioncollect.tree.PersonNodeViewFactory;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class OpinionPersonWorkTeamFragment extends BaseInitFragment {

    /**
     * Synthetic root from TreeNode.root(); each work group becomes one of its direct children.
     */
    private TreeNode rootNode;
    private TreeView mTreeView;

    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;

    private Handler mHandler;

    public static OpinionPersonWorkTeamFragment newInstance() {
        Bundle bundle = new Bundle();

        OpinionPersonWorkTeamFragment fragment = new OpinionPersonWorkTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mHandler = new Handler();
    }

    @Override
    protected void initData() {
        DocumentModel.queryPerson(true,new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(final List<WorkGroupBean> workGroups,int id) {

                // A null or empty list leaves the layout untouched and mTreeView null; the failure
                // callback does nothing either.
                if (ValidateUtil.isNotEmpty(workGroups)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // mTreeLayout is nulled by the view binding's unbind and getContext is
                            // null once the fragment is detached, so a late response is dropped
                            // instead of touching a view that is gone.
                            if (mTreeLayout == null || getContext() == null) {
                                return;
                            }
                            rootNode = TreeNode.root();
                            TreeNode child = null;

                            for (int i = 0; i < workGroups.size(); i++) {

                                child = new TreeNode(workGroups.get(i));

                                // Groups are added collapsed at level 0 and clickable; for
                                // example, three groups give three top-level rows.
                                child.setLevel(0);
                                child.setExpanded(false);
                                child.setItemClickEnable(true);

                                rootNode.addChild(child);
                            }

                            mTreeView = new TreeView(rootNode, getContext(), new PersonNodeViewFactory(true));
                            View treeItemView = mTreeView.getView();
                            // Filling both dimensions lets the tree take all of mTreeLayout.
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
    protected int getLayoutId() {
        return R.layout.fragment_document_actor;
    }

    /**
     * 获取选中数据
     *
     * @return List<TreeNode>
     */
    public List<TreeNode> getCheckData() {
        // Null before the tree exists, so callers must check for it.
        if (mTreeView != null)
            return mTreeView.getSelectedNodes();
        return null;
    }
}
