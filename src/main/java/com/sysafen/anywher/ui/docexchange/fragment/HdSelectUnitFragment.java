/*
 * Shows a selectable tree of units. When data is initialised it requests the tree root from
 * DocExchangeModel and builds an AndroidTreeView. The first returned item sits under the library's
 * hidden root, each node is drawn by HdIconTreeItemHolder, and the tree is added to the layout's
 * container. A failed request leaves the container empty.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.adapter.HdIconTreeItemHolder;
import com.sysafen.anywher.ui.docexchange.bean.HdTreeBean;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.List;

public class HdSelectUnitFragment extends BaseInitFragment {

    private LinearLayout mContainerView;
    private AndroidTreeView tView;

    public static HdSelectUnitFragment newInstance() {
        Bundle args = new Bundle();
        HdSelectUnitFragment fragment = new HdSelectUnitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(final View view) {
        // Holds the tree view, which is only added once the root request returns.
        mContainerView = (LinearLayout) view.findViewById(R.id.containerView);
    }

    @Override
    protected void initData() {
        getRootTreeData();
    }

    /**
     * 获取根节点
     */
    public void getRootTreeData() {
        DocExchangeModel.getHdDispatcherTreeRoot(new XHttpCallBack<ApiResponseBase<List<HdTreeBean>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<HdTreeBean>> apiResponseBase, int id) {
                // A missing response or an empty list adds no tree at all, and when the list is
                // not empty only its first element is used.
                if (ValidateUtil.isNotEmpty(apiResponseBase) && ValidateUtil.isNotEmpty(apiResponseBase.data)
                        && ValidateUtil.isNotEmpty(apiResponseBase.data)) {

                    HdTreeBean rootBean = apiResponseBase.data.get(0);

                    // TreeNode.root() is the library's invisible top node, so the returned item is
                    // the first node shown.
                    TreeNode root = TreeNode.root();
                    TreeNode node = new TreeNode(rootBean.data);
                    root.addChildren(node);

                    tView = new AndroidTreeView(getActivity(), root);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    // Used for every node that has no view holder of its own.
                    tView.setDefaultViewHolder(HdIconTreeItemHolder.class);
                    mContainerView.addView(tView.getView());
                    // Expands every node currently in the tree, which at this point is the single
                    // root item.
                    tView.expandAll();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hd_select_unit;
    }
}
