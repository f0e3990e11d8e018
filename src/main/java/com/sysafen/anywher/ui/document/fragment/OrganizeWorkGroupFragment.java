/*
 * Builds a one-level tree of organization work groups from a server query and lets the caller read
 * back which nodes are selected. initData starts the query. On a non-empty result, the tree is
 * built inside a Runnable posted to the Handler created in initViews, so initViews must have run
 * before the reply arrives. The built TreeView's view is added to the bound layout, and
 * getCheckData reads selections from that same TreeView.
 */
package com.sysafen.anywher.ui.document.fragment;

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
import com.sysafen.anywher.ui.document.tree.OrganizeWorkGroupNodeFactory;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class OrganizeWorkGroupFragment extends BaseInitFragment {
    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;
    private TreeNode mRootNode;
    private TreeView mTreeView;
    private Handler mHandler;

    public static OrganizeWorkGroupFragment newInstance(){
        Bundle bundle = new Bundle();
        OrganizeWorkGroupFragment newFrgment = new OrganizeWorkGroupFragment();
        newFrgment.setArguments(bundle);
        return newFrgment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organize_work_group;
    }

    @Override
    protected void initViews(View view) {
        mHandler=new Handler();
    }

    @Override
    protected void initData() {
        DocumentModel.queryOrganIzationWorkTreeData(new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> groups, int id) {
                if(ValidateUtil.isNotEmpty(groups)){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The reply can arrive after the view is unbound or the fragment is
                            // detached; either null stops the build instead of adding a view to a
                            // layout that is gone.
                            if (mTreeLayout == null || getContext() == null) {
                                return;
                            }
                            // Each group becomes a collapsed, clickable level-0 child of a fresh
                            // root, so three groups give a root with three top-level rows.
                            mRootNode = TreeNode.root();
                            for(int i = 0; i < groups.size(); i++) {
                                TreeNode node = new TreeNode(groups.get(i));
                                node.setLevel(0);
                                node.setExpanded(false);
                                node.setItemClickEnable(true);
                                mRootNode.addChild(node);
                            }
                            mTreeView = new TreeView(mRootNode, getContext(), new OrganizeWorkGroupNodeFactory());
                            View view = mTreeView.getView();
                            view.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
     * Returns null until a tree has been built, which covers an empty result, a failed query and a
     * reply still pending.
     */
    public List<TreeNode> getCheckData(){
        if(mTreeView!=null){
            return mTreeView.getSelectedNodes();
        }
        return null;
    }
}
