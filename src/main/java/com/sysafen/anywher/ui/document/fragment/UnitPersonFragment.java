/*
 * Shows a checkable tree of departments for choosing recipients. initViews reads the type
 * argument, finds the empty view and builds a non-cancelable loading dialog; initData then calls
 * QueryMessage. QueryMessage requests the root departments and, when rows come back, builds one
 * collapsed top-level node per row and adds the TreeView's view to mTreeLayout. The loading dialog
 * is passed to DocPersonItemFactory along with the tree. getCheckData reads the selected nodes
 * back and returns null until a tree has been built.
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
import com.sysafen.anywher.ui.docexchange.adapter.DocPersonItemFactory;
import com.sysafen.anywher.ui.docexchange.bean.DocListRow;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public class UnitPersonFragment extends BaseInitFragment {
    /**
     * Argument key read in initViews; newInstance puts nothing under it, so Bundle.getInt yields 0
     * unless a caller adds it to the arguments first.
     */
    public final static String KEY_TYPE = "KEY_TYPE";

    /**
     * Built once in initLoadingDialog and handed to the tree's item factory; this class never
     * shows or dismisses it itself.
     */
    public Dialog mLoadingDialog;
    private EmptyView mEmptyView;
    StringBuilder nameBuilder ;
    StringBuilder organIdBuilder ;

    private int mType;
    private TreeView mTreeView;
    /**
     * Invisible root whose children are the department nodes; a new one is created on each
     * successful query.
     */
    private TreeNode rootNode;

    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;

    public static UnitPersonFragment newInstance() {
        Bundle args = new Bundle();
        UnitPersonFragment fragment = new UnitPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit_person;
    }

    @Override
    protected void initViews(View rootView) {
        // getArguments() is non-null when the fragment comes from newInstance, which always sets a
        // bundle.
        mType = getArguments().getInt(KEY_TYPE);
        mEmptyView = rootView.findViewById(R.id.emptyview);
        nameBuilder = new StringBuilder();
        organIdBuilder = new StringBuilder();

        initLoadingDialog();
    }

    protected void initLoadingDialog() {
        // Inflated with no parent because the view becomes a dialog's content, not a child of the
        // fragment layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.widget_view_progress, null);
        ContentLoadingProgressBar progressBar = view.findViewById(R.id.progressbar);
        // MULTIPLY mode tints the indeterminate spinner drawable with color_bg.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_bg), PorterDuff.Mode.MULTIPLY);
        mLoadingDialog = new Dialog(getActivity(), R.style.style_dialog); // 创建自定义样式dialog
        mLoadingDialog.setContentView(view);
        // Back press and outside touches cannot close it, so whoever shows it has to dismiss it.
        mLoadingDialog.setCancelable(false);
    }

    @Override
    protected void initData() {
        // Relies on mEmptyView having been set in initViews before this runs.
        QueryMessage();
    }

    private void QueryMessage(){
        // The empty view stays in its loading state until onSuccess or onFailure switches it to
        // success or empty.
        mEmptyView.loading();
        DocExchangeModel.getRootForHelp(new XHttpCallBack<DocListRow<DocumentQueryReading.QueryResult>>() {
            @Override
            public void onSuccess(DocListRow<DocumentQueryReading.QueryResult> result, int id) {
                // The success state is set only when departments were returned; otherwise the
                // empty view is shown.
                if(ValidateUtil.isNotEmpty(result) && !result.map.rootRecord.rows.isEmpty()){
                    mEmptyView.success();
                    rootNode = TreeNode.root();
                    for (int i = 0; i < result.map.rootRecord.rows.size(); i++) {
                        TreeNode parent = new TreeNode(result.map.rootRecord.rows.get(i).deptName);
                        // Level 0 marks each department as top-level; the whole row object is
                        // stored as the node's value so the binders made by the factory can read
                        // its fields.
                        parent.setLevel(0);
                        parent.setExpanded(false);
                        parent.setItemClickEnable(true);
                        parent.setValue(result.map.rootRecord.rows.get(i));
                        rootNode.addChild(parent);
                    }
                    // The TreeView is built only after every department is added, so its first
                    // view already lists them all.
                    mTreeView = new TreeView(rootNode,getContext(),new DocPersonItemFactory(mLoadingDialog));
                    View view = mTreeView.getView();
                    // MATCH_PARENT in both directions makes the tree fill mTreeLayout.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    mTreeLayout.addView(view);
                } else {
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {
                // A failed request shows the same empty state as a result with no rows.
                mEmptyView.empty();
            }
        });

    }


    /**
     * Returns null before any successful load, and also after an empty or failed one, so callers
     * must check for null.
     */
    public List<TreeNode> getCheckData(){
        if(mTreeView!=null){
            return mTreeView.getSelectedNodes();
        }else return null;

    }
}
