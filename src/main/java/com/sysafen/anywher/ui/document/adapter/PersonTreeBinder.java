/*
 * Binds one row of an organization tree used to pick people: a unit name, a check box, an arrow
 * and up to three indent spacers, with children fetched from the server the first time a unit is
 * expanded or checked. bindView redraws a row from its TreeNode, whose value must be a
 * QueryResult. onNodeToggled and onNodeSelectedChanged post a SelectPersonEvent so listeners
 * redraw the selection. They also call QueryMessage for a unit whose isLeaf is "0" but which has
 * no children yet. QueryMessage adds the fetched units under that node and shows the loading
 * dialog passed to the constructor while it runs.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading;
import com.sysafen.anywher.ui.document.bean.DocumentQueryReading.QueryResult;
import com.sysafen.anywher.ui.document.event.SelectPersonEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import org.greenrobot.eventbus.EventBus;

public class PersonTreeBinder extends CheckableNodeViewBinder {
    private ImageView img_arrow;
    private TextView all_name;
    private CheckBox check_select;
    private View view, view2, view3;
    /**
     * May be null; each show and dismiss checks it first.
     */
    private Dialog mLoadingDialog;

    public PersonTreeBinder(View itemView, Dialog mLoadingDialog) {
        super(itemView);
        this.mLoadingDialog = mLoadingDialog;
        img_arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
        all_name = (TextView) itemView.findViewById(R.id.all_name);
        check_select = (CheckBox) itemView.findViewById(R.id.check_select);

        // 设置margin实现层级
        view = itemView.findViewById(R.id.view);
        view2 = itemView.findViewById(R.id.view2);
        view3 = itemView.findViewById(R.id.view3);
    }

    /**
     * Resets a possibly reused row for treeNode: name and inherited check, arrow visibility from
     * isLeaf, arrow image from the expanded flag, then the indent from the level.
     */
    @Override
    public void bindView(TreeNode treeNode) {
        //绑定模版
        bindViewData(treeNode);
        //设置箭头方向
        set_ViewArrow(treeNode);
        //设置点箭头的点击事件
        set_ClickArrow(treeNode.isExpanded());
        //设置间距
        nodeMargin(treeNode.getLevel());
    }


    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {

        // Level-0 units keep their check state when toggled; a deeper node flips it, so toggling
        // that node also checks or unchecks it.
        if (treeNode.getLevel() != 0) {
            if (treeNode.isSelected()) {
                treeNode.setSelected(false);
                //设置选择
                check_select.setChecked(false);
            } else {
                treeNode.setSelected(true);
                //设置选择
                check_select.setChecked(true);
            }
        }
        EventBus.getDefault().post(new SelectPersonEvent());  //重新显示
        if (expand) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
        QueryResult result = (QueryResult) treeNode.getValue();
        // Fetches children only while the unit has none: after a load that added nodes this is
        // skipped, but if the server returned none, a later toggle fetches again.
        if (treeNode.getChildren().size() == 0 && result.getIsLeaf().equals("0")) {
            QueryMessage(result.getOrganId(), treeNode);
        }
    }

    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        super.onNodeSelectedChanged(treeNode, selected);

        EventBus.getDefault().post(new SelectPersonEvent());  //重新显示
        QueryResult result = (QueryResult) treeNode.getValue();
        // Unchecking never loads; checking an unloaded unit fetches its children, which then
        // arrive checked.
        if (selected) {
            if (treeNode.getChildren().size() == 0 && result.getIsLeaf().equals("0")) {
                if (treeNode.getChildren().size() == 0 && result.getIsLeaf().equals("0")) {
                    QueryMessage(result.getOrganId(), treeNode);
                }
            }

        }
    }


    private void QueryMessage(String organId, TreeNode parent) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        DocumentModel.queryEdocReading(organId, new XHttpCallBack<DocumentQueryReading>() {

            @Override
            public void onSuccess(DocumentQueryReading queryReading, int id) {
                // Only the status string "true" adds children; any other status shows the toast
                // and leaves parent empty.
                if (queryReading.getStatus().equals("true")) {
                    for (int i = 0; i < queryReading.getResult().size(); i++) {
                        TreeNode node = new TreeNode(queryReading.getResult().get(i).getOrganName());
                        // Each child sits one level below parent, e.g. children of a level-1 unit
                        // get level 2, which nodeMargin shows as two spacers; the QueryResult is
                        // stored as value because bindView and the toggle handlers cast it back.
                        node.setLevel(parent.getLevel() + 1);
                        node.setExpanded(false);
                        node.setItemClickEnable(true);
                        node.setValue(queryReading.getResult().get(i));
                        treeView.addNode(parent, node);
                        // Children of a checked parent start checked, so checking a unit before
                        // its first load selects all the units under it.
                        if (parent.isSelected()) {
                            node.setSelected(true);
                        }
                    }
                    treeView.refreshTreeView();
                } else {
                    ToastUtil.showShort("暂无下级单位信息");
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.show("获取账号人员失败");
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }


    //绑定布局
    @Override
    public int getLayoutId() {
        return R.layout.item_selector_tag1;
    }

    /**
     * Copies selection down on each bind: if the parent is checked, so become this node and its
     * box; an unchecked parent leaves the node as it is.
     */
    private void bindViewData(TreeNode treeNode) {
        QueryResult queryResult = (QueryResult) treeNode.getValue();
        String name = queryResult.getOrganName();
        all_name.setText(String.valueOf(name));
        if (ValidateUtil.isNotEmpty(treeNode.getParent()) && treeNode.getParent().isSelected()) {
            check_select.setChecked(true);
            treeNode.setSelected(true);
        }

    }


    /**
     * 设置间距
     *
     * @param level
     */
    private void nodeMargin(int level) {
        // Levels 0 to 3 show that many spacers, e.g. level 2 shows view and view2 and hides view3;
        // a level above 3 matches no branch and leaves the spacers as the row had them.
        if (level == 0) {
            view.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        } else if (level == 1) {
            view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        } else if (level == 2) {
            view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
        } else if (level == 3) {
            view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置文件夹还是文件
     *
     * @param treeNode
     */
    private void set_ViewArrow(TreeNode treeNode) {
        //"1" 是叶子，不显示箭头
        if (((QueryResult) treeNode.getValue()).getIsLeaf().equals("1")) {
            // INVISIBLE, not GONE, keeps the arrow's space so leaf names line up with unit names.
            img_arrow.setVisibility(View.INVISIBLE);
        } else {
            img_arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按展开状态切换箭头方向
     *
     * @param isExpanded 是否展开
     */
    private void set_ClickArrow(boolean isExpanded) {
        if (isExpanded) {   //end or open
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }


}
