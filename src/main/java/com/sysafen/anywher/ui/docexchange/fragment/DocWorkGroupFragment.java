/*
 * Loads the work groups through DocExchangeModel.queryWorkTeam and shows them as a selectable tree
 * inside mTreeLayout. While this runs, the empty view moves from loading to content or empty.
 * initViews prepares the empty view, a handler and a non-cancelable loading dialog, and then
 * initData starts the request. On a non-empty result, each group becomes a collapsed, clickable
 * top-level node under a fresh root, and a TreeView built with DocWorkGroupNodeViewFactory is
 * added to the layout. getCheckData returns that tree's selected nodes, or null until the tree
 * exists.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.adapter.DocWorkGroupNodeViewFactory;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class DocWorkGroupFragment extends BaseInitFragment{

    /**
     * Progress dialog built by initLoadingDialog; setCancelable(false) keeps the back key from
     * dismissing it.
     */
    public Dialog mLoadingDialog;

    private EmptyView mEmptyView;

    StringBuilder nameBuilder,organIdBuilder;

    /**
     * Replaced with a new root on each successful load, together with mTreeView, which
     * getCheckData reads.
     */
    private TreeNode rootNode;
    private TreeView mTreeView;
    /**
     * Created in initViews, so it posts to the looper of the thread running the fragment
     * lifecycle, the main thread.
     */
    private Handler mHandler;

    public static final String KEY_TYPE = "KEY_TYPE";

    private int mType;

    /**
     * Assigned by the view binding class and cleared to null on unbind, which the posted
     * tree-building code checks.
     */
    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;

    /**
     * The bundle stays empty, so Bundle.getInt in initViews yields 0 for mType unless a caller
     * adds KEY_TYPE.
     */
    public static DocWorkGroupFragment newInstance() {
        Bundle bundle = new Bundle();
        DocWorkGroupFragment fragment = new DocWorkGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        mType = getArguments().getInt(KEY_TYPE);
        mEmptyView = view.findViewById(R.id.emptyview);
        nameBuilder = new StringBuilder();
        organIdBuilder = new StringBuilder();
        mHandler = new Handler();
        initLoadingDialog();
    }

    protected void initLoadingDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_view_progress,null);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar)dialogView.findViewById(R.id.progressbar);
        // Tints the spinner by multiplying its indeterminate drawable with color_bg.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(),R.color.color_bg), PorterDuff.Mode.MULTIPLY);
        mLoadingDialog = new Dialog(getActivity() , R.style.style_dialog);
        mLoadingDialog.setContentView(dialogView);
        mLoadingDialog.setCancelable(false);
    }

    @Override
    protected void initData() {
        queryWorkTeams();
    }

    private void queryWorkTeams() {
        mEmptyView.loading();
        DocExchangeModel.queryWorkTeam(new XHttpCallBack<List<WorkGroupBean>>(){
            @Override
            public void onSuccess(List<WorkGroupBean> workGroups, int id) {
                if ( ValidateUtil.isNotEmpty(workGroups) ) {
                    // Tree building is posted to the handler so view changes happen on the main
                    // thread, whatever thread delivers the callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted work can run after the view is unbound or the fragment
                            // detached; it then returns without touching views.
                            if (mTreeLayout == null || getContext() == null) {
                                return;
                            }
                            mEmptyView.success();
                            rootNode = TreeNode.root();
                            // Each group becomes one level-0 node with no children added here, so
                            // three groups give three top-level nodes.
                            for (int i = 0 ; i < workGroups.size(); i++){
                                TreeNode folder = new TreeNode(workGroups.get(i));
                                folder.setLevel(0);
                                folder.setExpanded(false);
                                folder.setItemClickEnable(true);
                                rootNode.addChild(folder);
                            }
                            mTreeView = new TreeView(rootNode, getContext(), new DocWorkGroupNodeViewFactory(true));
                            View view = mTreeView.getView();
                            // The tree view fills the container layout.
                            view.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            mTreeLayout.addView(view);
                        }
                    });
                } else {
                    // When isNotEmpty rejects the list, the empty view still switches to its
                    // success state and no tree is added.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mEmptyView.success();
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                // Unlike the success path, this is not posted through mHandler.
                mEmptyView.empty();
            }
        });
    }

    /**
     * Returns null before the first successful load builds the tree, so callers must check for
     * null.
     */
    public List<TreeNode> getCheckData() {
        if ( mTreeView != null ) {
            return mTreeView.getSelectedNodes();
        } else {
            return  null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_doc_work_group;
    }
}
