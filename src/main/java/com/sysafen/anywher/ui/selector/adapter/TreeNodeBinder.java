/*
 * Binds one row of the organisation tree: its name, checkbox, expand arrow and indent spacers, set
 * from the node's level and whether it is a leaf. Expanding a branch that has no children yet
 * fetches them with PersonSelectModel.queryPerson and adds them under it. Checking such a branch
 * hands off to PersonSelectModel.queryChildNode instead. Both paths use the activity's shared
 * loading dialog. Each node's value must be a QueryPersonBean.QueryResult, since every method
 * casts to it.
 */
package com.sysafen.anywher.ui.selector.adapter;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;
import com.sysafen.anywher.ui.selector.model.PersonSelectModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class TreeNodeBinder extends CheckableNodeViewBinder {
    private TextView all_name;
    private CheckBox check_select;
    private ImageView img_arrow;
    private View indentOne;
    private View indentTwo;
    private Dialog mLoadingDialog;

    @Override
    public int getCheckableViewId() {
        // Names the checkbox the base class uses to track selection; the constructor looks it up
        // by this id.
        return R.id.check_select;
    }

    public TreeNodeBinder(View itemView, Dialog mLoadingDialog) {
        super(itemView);
        img_arrow = itemView.findViewById(R.id.img_arrow);
        all_name = itemView.findViewById(R.id.all_name);

        check_select = itemView.findViewById(getCheckableViewId());
        indentOne = itemView.findViewById(R.id.view);
        indentTwo = itemView.findViewById(R.id.view2);
        this.mLoadingDialog = mLoadingDialog;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        QueryPersonBean.QueryResult item = (QueryPersonBean.QueryResult) treeNode.getValue();

        all_name.setText(String.valueOf(item.getOrganName()));
        if (treeNode.getParent().isSelected()) {//如果父节点被选中，则子节点默认勾选
            check_select.setChecked(true);
        }

        // Levels 2 and deeper show both spacer views.
        nodeMargin(treeNode.getLevel());
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf names line up with branch
        // names at the same level.
        if ("0".equals(item.isLeaf)) {//isLeaf为"0"，说下面有分支
            img_arrow.setVisibility(View.VISIBLE);
        } else {
            img_arrow.setVisibility(View.INVISIBLE);
        }
        // One icon marks an expanded branch, the other a collapsed one.
        if (treeNode.isExpanded()) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);

        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);

        }
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {//这里是展开与收缩
        LogUtil.d("TreeNodeBinder", "in expand" + expand);
        QueryPersonBean.QueryResult item = (QueryPersonBean.QueryResult) treeNode.getValue();
        if ("0".equals(item.isLeaf)) {//还有分支
            // The child count is the only sign of an earlier fetch, so a branch whose query
            // returned nothing is queried again on every toggle.
            if (treeNode.getChildren().size() == 0) {//子节点尚未请求，先查询
                LogUtil.d("TreeNodeBinder", "in first");
                img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                // Marked expanded before the reply, so the children added in the callback show
                // when the tree refreshes.
                treeNode.setExpanded(true);
                QueryChild(treeNode, item.organId, img_arrow);
            } else {//子节点已经请求到，直接显示或隐藏
                if (expand)
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                else {
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
                }
            }
        } else {
            // Leaves only swap the arrow icon, which bindView keeps invisible for them.
            if (expand)//普通的收缩操作
                img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
            else {
                img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
            }
        }

    }

    //查询下级人员处理
    private void QueryChild(final TreeNode parentNode, String organId, final ImageView arrow) {
        mLoadingDialog.show();
        PersonSelectModel.queryPerson(organId, new XHttpCallBack<QueryPersonBean>() {
            @Override
            public void onSuccess(QueryPersonBean result, int id) {
                if (result.getStatus().equals("true")) {//查询返回成功
                    for (int i = 0; i < result.getResult().size(); i++) {
                        String name = result.getResult().get(i).getOrganName();
                        TreeNode treeNode = new TreeNode(name);
                        // One level below the parent, so fetched children are indented under it.
                        treeNode.setLevel(parentNode.getLevel() + 1);
                        treeNode.setExpanded(false);//设置为未展开
                        treeNode.setItemClickEnable(true);//设置为点击节点可展开
                        treeNode.setValue(result.getResult().get(i));
                        treeView.addNode(parentNode, treeNode);
                    }
                    arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    // Refreshes once after all children are added, not per node.
                    treeView.refreshTreeView();

                } else {//获取数据失败
                    ToastUtil.showShort("获取下级人员失败");
                }
                LogUtil.d("TreeNodeBinder", "parentNode.isExpanded()" + parentNode.isExpanded());
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("获取下级人员失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    //点击勾选事件
    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        // The base handling runs first, so the checkbox state is updated before any child loading
        // starts.
        super.onNodeSelectedChanged(treeNode, selected);
        SelectNode(treeNode, selected);//判断选中的节点作出处理
    }

    //对选中的节点进行处理
    private void SelectNode(TreeNode treeNode, boolean selected) {
        QueryPersonBean.QueryResult item = (QueryPersonBean.QueryResult) treeNode.getValue();
        Log.d("选中", item.toString());
        // Unchecking does nothing here, and checking a branch that already has children fetches
        // nothing more.
        if (selected) {//如果本节点被点中，则查询它的分支，并将子节点的数据添加到treeview
            if (item.getIsLeaf().equals("0")) {//有分支
                if (!treeNode.hasChild())
                    PersonSelectModel.queryChildNode(item.getOrganId(), treeNode, mLoadingDialog);
            }
        }
    }

    //设置节点左侧的空白
    private void nodeMargin(int level) {
        // Indentation stops at two spacers, so a level-4 row lines up with a level-2 row.
        if (level == 0) {//根节点无空白
            indentOne.setVisibility(View.GONE);
            indentTwo.setVisibility(View.GONE);
        } else if (level == 1) {//左侧为父节点的空白，视图为1个
            indentOne.setVisibility(View.VISIBLE);
            indentTwo.setVisibility(View.GONE);
        } else {//左侧为父节点的父节点的空白，视图为2个
            indentOne.setVisibility(View.VISIBLE);
            indentTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        // Row layout that must contain the ids looked up in the constructor.
        return R.layout.item_selector_tag1;
    }

}
