/*
 * Binds rows of an organization tree used to pick recipients, where each node's value is a
 * `DocumentQueryReading.QueryResult`. `bindView` fills the name, shows the arrow only for
 * non-leaves, sets its direction and indents by level. Children load lazily through
 * `queryEdocReading` when a non-leaf node with no children is toggled or selected. New children
 * start selected when their parent is. Toggles and selection changes post `SelectPersonEvent`, and
 * a loading dialog passed in by the creator covers each fetch.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.ui.document.event.SelectPersonEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择人员的树的
 */
public class DocPersonTreeBinder extends CheckableNodeViewBinder {
    private ImageView img_arrow;
    private TextView all_name;
    private CheckBox check_select;
    private View indentView1, indentView2, indentView3;
    /**
     * Supplied by the creator and possibly null; every use checks for null first.
     */
    private Dialog mLoadingDialog;

    public DocPersonTreeBinder(View itemView, Dialog loadingDialog) {
        super(itemView);
        this.mLoadingDialog = loadingDialog;
        img_arrow = itemView.findViewById(R.id.img_arrow);
        all_name = itemView.findViewById(R.id.all_name);
        check_select = itemView.findViewById(R.id.check_select);
        indentView1 = itemView.findViewById(R.id.view);
        indentView2 = itemView.findViewById(R.id.view2);
        indentView3 = itemView.findViewById(R.id.view3);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // Order matters little, but `bindViewData` may mark the node selected based on its parent
        // before the row is drawn.
        bindViewData(treeNode);
        set_ViewArrow(treeNode);
        set_ClickArrow(treeNode.isExpanded());
        nodeMargin(treeNode.getLevel());
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selector_tag1;
    }


    /**
     * 节点点击事件
     *
     * @param treeNode
     * @param expand
     */
    @Override
    public void onNodeToggled(final TreeNode treeNode, boolean expand) {
        // Tapping a non-root row flips its selection as well as expanding it; root rows (level 0)
        // only expand.
        if (treeNode.getLevel() != 0) {
            if (treeNode.isSelected()) {
                treeNode.setSelected(false);
                check_select.setChecked(false);
            } else {
                treeNode.setSelected(true);
                check_select.setChecked(true);
            }
        }
        // Posted for every toggle, roots included, so listeners recount after the flip above.
        EventBus.getDefault().post(new SelectPersonEvent());

        if (expand) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
        DocumentQueryReading.QueryResult organInfo = (DocumentQueryReading.QueryResult) treeNode.getValue();
        // Children are fetched only when none are loaded and `getIsLeaf()` is the string "0"; any
        // other value never triggers a load.
        if (treeNode.getChildren().size() == 0 && organInfo.getIsLeaf().equals("0"))
            queryChildren(organInfo.getOrganId(), treeNode);
    }

    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        super.onNodeSelectedChanged(treeNode, selected);
        EventBus.getDefault().post(new SelectPersonEvent());
        DocumentQueryReading.QueryResult queryResult = (DocumentQueryReading.QueryResult) treeNode.getValue();
        // Deselection stops after posting the event; loaded children are not changed here.
        if (!selected)
            return;
        // Selecting an unloaded non-leaf fetches its children so they arrive already selected
        // through the parent check in `queryChildren`.
        if (treeNode.getChildren().size() == 0 && queryResult.getIsLeaf().equals("0")) {
            if (treeNode.getChildren().size() == 0 && queryResult.getIsLeaf().equals("0")) {
                queryChildren(queryResult.getOrganId(), treeNode);
            }
        }

    }

    /**
     * 加载树图
     *
     * @param organId
     * @param treeNode
     */
    private void queryChildren(String organId, final TreeNode treeNode) {
        if (null != mLoadingDialog) {
            mLoadingDialog.show();
        }
        DocumentModel.queryEdocReading(organId,
                new XHttpCallBack<DocumentQueryReading>() {
                    @Override
                    public void onSuccess(DocumentQueryReading result, int id) {
                        // The status is compared as the string "true"; any other value leaves the
                        // node empty and shows a toast saying there are no lower-level units.
                        if (result.getStatus().equals("true")) {
                            for (int i = 0; i < result.getResult().size(); i++) {
                                TreeNode childNode = new TreeNode(result.getResult().get(i).getOrganName());
                                // Each child sits one level below its parent, which drives
                                // `nodeMargin` when the child row is bound.
                                childNode.setLevel(treeNode.getLevel() + 1);
                                childNode.setExpanded(false);
                                childNode.setItemClickEnable(true);
                                childNode.setValue(result.getResult().get(i));

                                treeView.addNode(treeNode, childNode);
                                if (treeNode.isSelected()) {
                                    childNode.setSelected(true);
                                }
                            }
                            treeView.refreshTreeView();
                        } else {
                            ToastUtil.showShort("暂无下级单位信息");
                        }
                        // Dismissed after both success branches here and in `onFailure`, matching
                        // the `show` call above.
                        if (null != mLoadingDialog) {
                            mLoadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.show("获取账号人员失败");
                        if (null != mLoadingDialog) {
                            mLoadingDialog.dismiss();
                        }

                    }
                });

    }

    /**
     * 树图赋值
     */
    private void bindViewData(TreeNode treeNode) {
        DocumentQueryReading.QueryResult organInfo = (DocumentQueryReading.QueryResult) treeNode.getValue();
        // Concatenating with "" makes a null name show as the text "null" instead of throwing.
        all_name.setText(organInfo.getOrganName() + "");
        // When the parent is selected, the child is checked and marked selected every time it is
        // bound.
        if (ValidateUtil.isNotEmpty(treeNode.getParent())) {
            if (treeNode.getParent().isSelected()) {
                check_select.setChecked(true);
                treeNode.setSelected(true);
            }
        }
    }

    /**
     * Each level shows one more spacer view: level 0 shows none and level 3 shows all three.
     * Levels above 3 leave the spacers as they were.
     */
    private void nodeMargin(int level) {
        if (level == 0) {
            indentView1.setVisibility(View.GONE);
            indentView2.setVisibility(View.GONE);
            indentView3.setVisibility(View.GONE);
        } else if (level == 1) {
            indentView1.setVisibility(View.VISIBLE);
            indentView2.setVisibility(View.GONE);
            indentView3.setVisibility(View.GONE);
        } else if (level == 2) {
            indentView1.setVisibility(View.VISIBLE);
            indentView2.setVisibility(View.VISIBLE);
            indentView3.setVisibility(View.GONE);
        } else if (level == 3) {
            indentView1.setVisibility(View.VISIBLE);
            indentView2.setVisibility(View.VISIBLE);
            indentView3.setVisibility(View.VISIBLE);
        }
    }

    private void set_ViewArrow(TreeNode treeNode) {
        DocumentQueryReading.QueryResult organInfo = (DocumentQueryReading.QueryResult) treeNode.getValue();
        // Only "1" hides the arrow; every other value, null excepted, shows it. `INVISIBLE` keeps
        // its space so names stay aligned.
        if (organInfo.getIsLeaf().equals("1")) {
            img_arrow.setVisibility(View.INVISIBLE);
        } else {
            img_arrow.setVisibility(View.VISIBLE);
        }
    }

    private void set_ClickArrow(boolean nodeExpand) {
        if (nodeExpand) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }
}
