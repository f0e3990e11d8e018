/*
 * Shows a selectable tree of organizations. initViews reads the type argument, finds the empty
 * view and builds a non-cancelable loading dialog; initData takes the corporation organization ID
 * from the cached login result and queries the reading organizations under it. A successful
 * response with status "true" becomes one collapsed, clickable top-level node per organization,
 * rendered by a TreeView that uses PersonItemFactory and added to mTreeLayout. getCheckData then
 * exposes the tree's selected nodes to callers.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import com.sysafen.anywher.ui.document.adapter.PersonItemFactory;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.widget.EmptyView;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**
 * @Title: AllPersonFragment
 * @Package com.sysafen.anywher.ui.document.fragment
 * @Description: 所有人 组织树
 */
public class AllPersonFragment extends BaseInitFragment {

    /**
     * Argument key read in initViews; newInstance does not put it, so mType is 0 unless a caller
     * adds it to the arguments.
     */
    public static final String KEY_TYPE = "KEY_TYPE";

    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;

    /**
     * Root of the organization tree, created anew for each successful query response.
     */
    private TreeNode rootNode;

    /**
     * Stays null until a query succeeds with status "true"; getCheckData relies on that to return
     * null.
     */
    private TreeView mTreeView;
    private int mType;
    private EmptyView mEmptyView;
    /**
     * Created in initLoadingDialog and handed to PersonItemFactory, so the factory receives this
     * same dialog instance.
     */
    public Dialog mLoadingDialog;

    StringBuilder nameBuilder;
    StringBuilder organIdBuilder;

    /**
     * The arguments bundle is empty; see KEY_TYPE for what that means for mType.
     */
    public static AllPersonFragment newInstance() {
        Bundle arguments = new Bundle();
        AllPersonFragment fragment = new AllPersonFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // getArguments is non-null when the fragment comes from newInstance; Bundle.getInt yields
        // 0 for a missing key.
        mType = getArguments().getInt(KEY_TYPE);
        mEmptyView = rootView.findViewById(R.id.emptyview);
        nameBuilder = new StringBuilder();
        organIdBuilder = new StringBuilder();
        // Built here so mLoadingDialog is already set when a query result constructs the
        // PersonItemFactory.
        initLoadingDialog();
    }

    protected void initLoadingDialog() {
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_view_progress, null);
        ContentLoadingProgressBar mProgressBar = loadingView.findViewById(R.id.progressbar);
        // Tints the spinner's indeterminate drawable with color_bg using MULTIPLY blending.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_bg), PorterDuff.Mode.MULTIPLY);
        mLoadingDialog = new Dialog(getActivity(), R.style.style_dialog);
        mLoadingDialog.setContentView(loadingView);
        // Back presses cannot dismiss it, so whoever shows it must also dismiss it.
        mLoadingDialog.setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_person;
    }

    @Override
    protected void initData() {
        // The cached login result supplies the corporation organization ID that the query starts
        // from.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        QueryMessage(loginResult.userInfo.corporationOrganId);
    }

    private void QueryMessage(String organId) {
        // Shows the loading state; the success or failure callback replaces it.
        mEmptyView.loading();
        DocumentModel.queryEdocReading(organId, new XHttpCallBack<DocumentQueryReading>() {
            @Override
            public void onSuccess(DocumentQueryReading result, int id) {
                // Switches to the success state even when status is not "true", in which case the
                // tree area stays blank.
                mEmptyView.success();
                // Status is compared as the string "true"; any other value builds no tree.
                if (result.getStatus().equals("true")) {
                    // Each organization in the response becomes one direct child of this fresh
                    // root, in response order.
                    rootNode = TreeNode.root();
                    for (int i = 0; i < result.getResult().size(); i++) {
                        // The organization name is the node's display content.
                        TreeNode parent = new TreeNode(result.getResult().get(i).getOrganName());
                        //设置树节点的级别 最大的root为0，一级节点为1以此类推
                        parent.setLevel(0);
                        //设置tree的章目是否展开
                        parent.setExpanded(false);
                        //设置树节点可以被点击
                        parent.setItemClickEnable(true);
                        //设置树节点的值
                        parent.setValue(result.getResult().get(i));
                        // Every node is added at level 0 and collapsed, so the tree first shows a
                        // flat list of organizations.
                        rootNode.addChild(parent);
                    }
                    // PersonItemFactory builds the item views and is given the same loading dialog
                    // built in initLoadingDialog.
                    mTreeView = new TreeView(rootNode, getContext(), new PersonItemFactory(mLoadingDialog));
                    View view = mTreeView.getView();
                    // The tree view fills mTreeLayout in both directions.
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    mTreeLayout.addView(view);
                }
            }

            @Override
            public void onFailure() {
                // On failure the empty state is shown and mTreeView stays null.
                mEmptyView.empty();
            }
        });
    }

    /**
     * Returns the tree's selected nodes, or null when no tree has been built, for example before
     * the query returns or after a failed or non-"true" response; each node's value is the full
     * result item set above.
     */
    public List<TreeNode> getCheckData() {
        if (mTreeView != null) {
            return mTreeView.getSelectedNodes();
        } else {
            return null;
        }

    }

}
