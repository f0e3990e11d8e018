/*
 * Shows the user's unit hierarchy as a selectable tree inside treeLayout and gives the current
 * selection back to the hosting screen. initData requests the unit tree, and its callbacks use
 * mHandler and mLoadingDialog, so initViews must run first. On success, each row of the root
 * record becomes a collapsed top-level node carrying the row as its value. The resulting TreeView
 * is then added to treeLayout. getCheckData reads the selection back from that TreeView.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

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
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.adapter.DanWeiItemFactory;
import com.sysafen.anywher.ui.meeting.selector.bean.MeetingWoDeDanWei;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class MyUnitFragment extends BaseInitFragment {

    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;
    /**
     * Built in initLoadingDialog. It is dismissed by both network callbacks and is also passed to
     * DanWeiItemFactory for the tree items.
     */
    Dialog mLoadingDialog;
    private Handler mHandler;


    private TreeView mTreeView;
    private TreeNode mRootNode;
    /**
     * Top-level nodes gathered from the response, which then become the root node's children.
     */
    private List<TreeNode> nodeList = new ArrayList<>();


    public static MyUnitFragment newInstance() {
        Bundle args = new Bundle();
        MyUnitFragment fragment = new MyUnitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_unit;
    }


    @Override
    protected void initViews(View mView) {
        mHandler = new Handler();
        initLoadingDialog();

    }

    @Override
    protected void initData() {
        MeetingModel.getMeetingUnitTree(new XHttpCallBack<MeetingWoDeDanWei>() {
            @Override
            public void onSuccess(final MeetingWoDeDanWei result, int id) {
                // This dismissal is scheduled 500 ms later before any other checks, so it still
                // runs when the early return below skips building the tree.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                }, 500);

                // The response can arrive after the binding is cleared or the fragment is
                // detached. In that case there is nowhere to add the tree, so nothing is built.
                if (mTreeLayout == null || getContext() == null) {
                    return;
                }
                // If the record reports failure, no tree is created and treeLayout stays empty.
                if (result.map.rootRecord.success) {
                    mRootNode = TreeNode.root();
                    for (int i = 0; i < result.map.rootRecord.rows.size(); i++) {
                        TreeNode child = new TreeNode(result.map.rootRecord.rows.get(i).deptName);
                        // Every row becomes a level-0 node that is collapsed and clickable. The
                        // row object itself is stored as the value, so the selection can return
                        // the full record.
                        child.setLevel(0);
                        child.setExpanded(false);
                        child.setItemClickEnable(true);//是否可以选择
                        child.setValue(result.map.rootRecord.rows.get(i));
                        nodeList.add(child);
                    }
                    mRootNode.setChildren(nodeList);
                    mTreeView = new TreeView(mRootNode, getActivity(), new DanWeiItemFactory(mLoadingDialog));
                    View mTreeViewRoot = mTreeView.getView();
                    // MATCH_PARENT on both axes makes the tree fill treeLayout.
                    mTreeViewRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mTreeLayout.addView(mTreeViewRoot);

                }
            }

            @Override
            public void onFailure() {
                // On failure the dialog is dismissed through mHandler right away, with no delay.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 加载loading
     */
    protected void initLoadingDialog() {
        // The view is inflated with no parent because it becomes the dialog's own content view.
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_view_progress, null);
        ContentLoadingProgressBar progressbar = (ContentLoadingProgressBar) loadingView.findViewById(R.id.progressbar);
        // Tints the progress spinner by multiplying its indeterminate drawable with color_bg.
        progressbar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_bg), PorterDuff.Mode.MULTIPLY);
        mLoadingDialog = new Dialog(getActivity(), R.style.style_dialog);
        mLoadingDialog.setContentView(loadingView);
        // Cancelable, so the user can close the dialog with back even if no callback arrives.
        mLoadingDialog.setCancelable(true);
    }


    /**
     * Returns null until a successful response has created mTreeView, so callers must handle null.
     */
    public List<TreeNode> getCheckData() {
        if (mTreeView != null) {
            return mTreeView.getSelectedNodes();
        }
        return null;
    }


}
