/*
 * Loads either people or public work groups as a selectable tree of recipients, using one of two
 * endpoints chosen by the doc-exchange flag. The type argument becomes a person/non-person boolean
 * that is passed to the query. Doc-exchange responses arrive as a bare list and are drawn with
 * ExchangeTeamGroupNodeViewFactory. Other responses arrive wrapped, must carry status true, and
 * are drawn with MyTeamGroupNodeViewFactory. Both paths post tree building to the Handler created
 * in initViews, and getCheckData later reads the selected nodes from whichever tree was built.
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
import com.sysafen.anywher.ui.document.tree.ExchangeTeamGroupNodeViewFactory;
import com.sysafen.anywher.ui.document.tree.MyTeamGroupNodeViewFactory;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

/**
 * 接受人、同时收、异文交换中的主送抄送的人员TreeList
 */

public class DocumentActorGroupFragment extends BaseInitFragment {

    /**
     * Argument keys read back in initViews.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_IS_DOC_EXCHANGE = "KEY_IS_DOC_EXCHANGE";
    //人员
    public static final int TYPE_PERSON = 2;
    //公共工作组
    public static final int TYPE_PUBLIC = 3;

    @BindView(R.id.treeLayout)
    LinearLayout mTreeLayout;

    private TreeNode rootNode;

    private TreeView mTreeView;

    private int mType;
    /**
     * Derived from mType in initData. Any type other than TYPE_PERSON, including TYPE_PUBLIC or an
     * unexpected value, counts as not-person.
     */
    private boolean mIsPerson;
    private boolean mIsDocExchange;

    /**
     * Bound to the looper of the thread that runs initViews. Both success callbacks post tree
     * building to it.
     */
    private Handler mHandler;

    /**
     * For example, newInstance(TYPE_PERSON, true) queries the exchange endpoint for persons.
     */
    public static DocumentActorGroupFragment newInstance(int type, boolean isDocExchange) {
        Bundle args = new Bundle();

        DocumentActorGroupFragment fragment = new DocumentActorGroupFragment();
        args.putInt(KEY_TYPE, type);
        args.putBoolean(KEY_IS_DOC_EXCHANGE, isDocExchange);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_document_actor;
    }

    @Override
    protected void initViews(View view) {
        mType = getArguments().getInt(KEY_TYPE);
        mIsDocExchange = getArguments().getBoolean(KEY_IS_DOC_EXCHANGE);
        mHandler = new Handler();
    }

    @Override
    protected void initData() {
        // Example: a type of 2 sets mIsPerson to true, while 3 or 0 sets it to false.
        if (mType == TYPE_PERSON) mIsPerson = true;
        else mIsPerson = false;

        if (mIsDocExchange) {
            DocumentModel.queryDocExchangePerson(mIsPerson, new XHttpCallBack<List<WorkGroupBean>>() {
                @Override
                public void onSuccess(final List<WorkGroupBean> groups, int id) {
                    // Only a non-empty list goes on to be rendered. An empty or null list leaves
                    // the container blank.
                    if (ValidateUtil.isNotEmpty(groups)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The views may have been unbound or the fragment detached before
                                // this runs, so the response is dropped instead of touching null
                                // views.
                                if (mTreeLayout == null || getContext() == null) {
                                    return;
                                }
                                // Each group becomes a collapsed, clickable level-0 child of a
                                // fresh root.
                                rootNode = TreeNode.root();
                                for (int i = 0; i < groups.size(); i++) {
                                    TreeNode node = new TreeNode(groups.get(i));
                                    node.setLevel(0);
                                    node.setExpanded(false);
                                    node.setItemClickEnable(true);
                                    rootNode.addChild(node);
                                }
                                // The exchange path draws rows with
                                // ExchangeTeamGroupNodeViewFactory, and the tree view is sized to
                                // fill the container.
                                mTreeView = new TreeView(rootNode, getContext(), new ExchangeTeamGroupNodeViewFactory(true));
                                View view = mTreeView.getView();
                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                mTreeLayout.addView(view);
                            }
                        });
                    }
                }

                // Failures are ignored, so the container stays empty and getCheckData keeps
                // returning null.
                @Override
                public void onFailure() {

                }
            });
        } else {
            DocumentModel.queryWorkTeam(mIsPerson, new XHttpCallBack<ApiResponseBase<List<WorkGroupBean>>>() {
                @Override
                public void onSuccess(final ApiResponseBase<List<WorkGroupBean>> apiResponseBase, int id) {
                    // This path checks the boolean status flag, whereas DepartmentStaffFragment
                    // checks for code "0".
                    if (ValidateUtil.isNotEmpty(apiResponseBase) && apiResponseBase.status) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The same unbound or detached guard as the exchange path applies
                                // before any view is touched.
                                if (mTreeLayout == null || getContext() == null) {
                                    return;
                                }
                                rootNode = TreeNode.root();
                                for (int i = 0; i < apiResponseBase.data.size(); i++) {
                                    TreeNode node = new TreeNode(apiResponseBase.data.get(i));
                                    node.setLevel(0);
                                    node.setExpanded(false);
                                    node.setItemClickEnable(true);
                                    rootNode.addChild(node);
                                }
                                // The non-exchange path draws rows with
                                // MyTeamGroupNodeViewFactory.
                                mTreeView = new TreeView(rootNode, getContext(), new MyTeamGroupNodeViewFactory(true));
                                View view = mTreeView.getView();
                                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                mTreeLayout.addView(view);
                            }
                        });
                    }
                }

                // Failures leave the tree unbuilt, so getCheckData returns null.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Returns null until either path has built a tree, and otherwise returns the current selection
     * from that tree.
     */
    public List<TreeNode> getCheckData() {
        if (mTreeView != null) {
            return mTreeView.getSelectedNodes();
        }
        return null;
    }
}
