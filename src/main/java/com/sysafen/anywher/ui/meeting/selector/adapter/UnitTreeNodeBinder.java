/*
 * Draws one row of an organization tree and loads each unit's children on demand. Each node's
 * value is a QueryPersonBean.QueryResult. bindView shows its name, indents the arrow by depth, and
 * shows the arrow only when isLeaf is "0". Expanding or selecting such a node while it has no
 * children starts a PersonSelectModel request. For expansion, QueryChild adds the returned records
 * as child nodes through the inherited treeView and refreshes it. The loading dialog passed to the
 * constructor is shown before the expand request and dismissed in both of its callbacks.
 */
package com.sysafen.anywher.ui.meeting.selector.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;
import com.sysafen.anywher.ui.selector.model.PersonSelectModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.PxDpSpUtils;
import com.sysafen.anywher.utils.ToastUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class UnitTreeNodeBinder extends CheckableNodeViewBinder {
    /**
     * Shared with QueryChild, which shows it before the request and dismisses it on success and on
     * failure; it is also handed to queryChildNode on selection.
     */
    private Dialog mLoadingDialog;
    private ImageView img_arrow;
    private TextView all_name;
    private CheckBox check_select;
    private Context mContext;

    /**
     * The views are looked up once per holder, so the ids must exist in the item_selector_unit
     * layout that getLayoutId returns.
     */
    public UnitTreeNodeBinder(View itemView, Dialog dialog) {
        super(itemView);
        mContext = itemView.getContext();
        img_arrow = itemView.findViewById(R.id.img_arrow);
        all_name = itemView.findViewById(R.id.all_name);
        check_select = itemView.findViewById(R.id.check_select);
        mLoadingDialog = dialog;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_selector_unit;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // The cast requires every node's value to be a QueryResult; QueryChild sets child values
        // that way.
        QueryPersonBean.QueryResult personResult = (QueryPersonBean.QueryResult) treeNode.getValue();
        all_name.setText(String.valueOf(personResult.getOrganName()));
        // The box is forced on when the parent is selected, so a child loaded under a checked unit
        // appears checked.
        if (treeNode.getParent().isSelected()) {
            check_select.setChecked(true);
        }
        // Indentation grows with depth: level 2 gives a left margin of 2 × 8dp = 16dp on the
        // arrow.
        nodeMargin(treeNode.getLevel());

        // "0" marks a unit that can have children. INVISIBLE rather than GONE keeps the arrow's
        // space, so names stay aligned across rows.
        if ("0".equals(personResult.isLeaf)) {
            img_arrow.setVisibility(View.VISIBLE);
        } else {
            img_arrow.setVisibility(View.INVISIBLE);
        }

        // The down arrow means expanded and the left arrow means collapsed; onNodeToggled and
        // QueryChild use the same pair.
        if (treeNode.isExpanded()) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }


    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        LogUtil.d("TreeNodeBinder", "in expand" + expand);

        QueryPersonBean.QueryResult personResult = (QueryPersonBean.QueryResult) treeNode.getValue();
        // A non-leaf node without loaded children fetches them on first expand
        if ("0".equals(personResult.isLeaf) && treeNode.getChildren().size() == 0) {
            LogUtil.d("TreeNodeBinder", "treeNode getLevel" + treeNode.getLevel());
            // The node is marked expanded and the arrow turned down before the request, so the row
            // already looks open while the children load.
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
            treeNode.setExpanded(true);
            QueryChild(treeNode, personResult.organId, img_arrow);
        } else {
            // Children are already loaded, or the unit is a leaf, so only the arrow follows the
            // new state.
            if (expand) {
                img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
            } else {
                img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
            }
        }

    }

    /**
     * On status "true", each record becomes an unexpanded, clickable child labelled with its
     * organName. Any other status, or a failed request, only shows a toast.
     */
    private void QueryChild(TreeNode parentNode, String organId, ImageView img_arrow) {
        mLoadingDialog.show();
        PersonSelectModel.queryPerson(organId, new XHttpCallBack<QueryPersonBean>() {
            @Override
            public void onSuccess(QueryPersonBean queryPerson, int id) {
                if (queryPerson.getStatus().equals("true")) {
                    for (int i = 0; i < queryPerson.getResult().size(); i++) {
                        TreeNode childNode = new TreeNode(queryPerson.getResult().get(i)
                                .getOrganName());
                        // The depth is capped at 4: a child of a level-4 node stays at 4, so the
                        // indent never exceeds 32dp.
                        int level = parentNode.getLevel() + 1;
                        if (level >= 4) {
                            level = 4;
                        }
                        childNode.setLevel(level);
                        childNode.setExpanded(false);
                        childNode.setItemClickEnable(true);
                        childNode.setValue(queryPerson.getResult().get(i));
                        treeView.addNode(parentNode, childNode);
                    }
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    // The refresh is what makes the added nodes appear.
                    treeView.refreshTreeView();
                } else {
                    ToastUtil.showShort("获取下级人员失败");
                }
                LogUtil.d("TreeNodeBinder", "parentNode.isExpanded()" + parentNode.isExpanded());
                // Reached on both the success and the error-status paths, so the dialog never
                // stays open after a response.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("获取下级人员失败");
                mLoadingDialog.dismiss();
            }
        });
    }


    @Override
    public int getCheckableViewId() {
        // Tells the base binder which view in the row acts as the node's check box.
        return R.id.check_select;
    }

    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        // The selection is stored on the node before SelectNode reads it and possibly loads
        // children.
        super.onNodeSelectedChanged(treeNode, selected);
        treeNode.setSelected(selected);
        SelectNode(treeNode, selected);
    }

    private void SelectNode(TreeNode selectNode, boolean selectStatus) {
        QueryPersonBean.QueryResult selectSon = (QueryPersonBean.QueryResult) selectNode.getValue();

        // Loads only when checking, not unchecking, and only for a unit that can have children but
        // has none loaded yet, so children are not fetched twice.
        if (selectStatus && selectSon.getIsLeaf().equals("0") && !selectNode.hasChild()) {
            PersonSelectModel.queryChildNode(selectSon.getOrganId(), selectNode, mLoadingDialog);
        }
    }

    private void nodeMargin(int level) {
        // The cast requires the arrow's parent to be a RelativeLayout; any other parent would
        // throw ClassCastException.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) img_arrow.getLayoutParams();
        param.setMargins((int) (level * PxDpSpUtils.dp2px(8, mContext)), 0, 0, 0);
        img_arrow.setLayoutParams(param);
    }
}
