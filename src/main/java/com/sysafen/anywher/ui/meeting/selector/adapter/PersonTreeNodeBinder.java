/*
 * Binds one row of the account and person tree and loads children on demand. bindView sets the
 * name and copies a selected parent's checked state down to the child. It hides the arrow when
 * isLeaf is "1", points the arrow down or left from the expanded state, and shows up to three
 * indent views for levels 1 to 3. Toggling a node, or selecting it, whose isLeaf is "0" and that
 * has no children yet calls getMeetingPersonTree. That method parses the JSON reply into
 * MeetingAccountPersonBean items and adds each as a collapsed child one level deeper; a child is
 * pre-selected when its parent is selected.
 */
package com.sysafen.anywher.ui.meeting.selector.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.bean.MeetingAccountPersonBean;
import com.sysafen.anywher.utils.GsonUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * Row binder for account and person nodes whose value is a MeetingAccountPersonBean. id is passed
 * as the userId for child requests.
 */
public class PersonTreeNodeBinder extends CheckableNodeViewBinder {
    private TextView all_name;
    private ImageView img_arrow;
    private View indentView1;
    private View indentView2;
    private View indentView3;
    /**
     * Shared with the caller; shown at the start of each child request and dismissed in both
     * callbacks.
     */
    private Dialog mLoadingDialog;
    private CheckBox check_select;
    private String id;

    public PersonTreeNodeBinder(View itemView, Dialog dialog, String id) {
        super(itemView);
        mLoadingDialog = dialog;
        this.id = id;
        img_arrow = itemView.findViewById(R.id.img_arrow);
        all_name = itemView.findViewById(R.id.all_name);
        check_select = itemView.findViewById(R.id.check_select);
        indentView1 = itemView.findViewById(R.id.view);
        indentView2 = itemView.findViewById(R.id.view2);
        indentView3 = itemView.findViewById(R.id.view3);

    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selector_tag1;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        bindViewData(treeNode);
        set_ViewArrow(treeNode);
        set_ClickArrow(treeNode.isExpanded());
        nodeMargin(treeNode.getLevel());
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean toggled) {
        // The arrow follows the new toggle state before any loading starts, so a first expand
        // already points down while the children are being fetched.
        set_ClickArrow(toggled);
        MeetingAccountPersonBean meetingAccountPersonBean = (MeetingAccountPersonBean) treeNode.getValue();
        // getIsLeaf() is compared with "0" using equals on the returned value, so a null isLeaf
        // would throw here rather than be treated as a leaf.
        if (treeNode.getChildren().size() == 0 && meetingAccountPersonBean.getIsLeaf().equals("0")){
            // isExact is null, both type lists are "1,2,8" and struType is 0. Only the ids come
            // from the node.
            getMeetingPersonTree(id,null,"1,2,8","1,2,8",meetingAccountPersonBean.getParentId(),meetingAccountPersonBean.getStruId(),0, treeNode);
        }
    }

    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        super.onNodeSelectedChanged(treeNode, selected);
        MeetingAccountPersonBean meetingAccountPersonBean = (MeetingAccountPersonBean) treeNode.getValue();
        // Selecting an unloaded non-leaf node fetches its children, and getMeetingPersonTree then
        // pre-selects them because the parent is now selected.
        if (selected && treeNode.getChildren().size() == 0 && meetingAccountPersonBean.getIsLeaf().equals("0")){
            getMeetingPersonTree(id,null,"1,2,8","1,2,8",meetingAccountPersonBean.getParentId(),meetingAccountPersonBean.getStruId(),0, treeNode);
        }
    }

    /**
     * userId is the id given to the constructor. The other values are passed unchanged to
     * MeetingModel.getMeetingPersonTree, and the results are attached under the parent node.
     */
    public void getMeetingPersonTree(String userId, Object isExact, String showOrganType, String choiceOrganType, String parentId, String struId, int struType, TreeNode parent) {
        mLoadingDialog.show();
        MeetingModel.getMeetingPersonTree(userId, isExact, showOrganType, choiceOrganType, parentId, struId, struType, new XHttpCallBack() {
            @Override
            public void onSuccess(Object responseBase, int requestId) {
                // The callback is raw, so the reply arrives as an Object; its toString() is parsed
                // as a JSON array of MeetingAccountPersonBean.
                ArrayList<MeetingAccountPersonBean> meetingAccountPersonBeans = GsonUtil.jsonToArrayList(responseBase.toString(), MeetingAccountPersonBean.class);
                if (meetingAccountPersonBeans.size() != 0) {
                    for (int i = 0; i < meetingAccountPersonBeans.size(); i++) {

                        TreeNode treeNode = new TreeNode(meetingAccountPersonBeans.get(i).getOrganName());
                        // Children sit one level below the parent; nodeMargin draws indents only
                        // for levels 0 to 3.
                        treeNode.setLevel( parent.getLevel() + 1);
                        //设置是否展开
                        treeNode.setExpanded(false);
                        //设置是否可以选择
                        treeNode.setItemClickEnable(true);
                        // 设置展示的数据
                        treeNode.setValue(meetingAccountPersonBeans.get(i));
                        treeView.addNode(parent, treeNode);
                        // Copies the parent's selection to each new child right after it is added,
                        // so loading under a checked parent yields checked children.
                        if (parent.isSelected()){
                            treeNode.setSelected(true);
                        }

                    }
                    // Refreshes once after the loop. An empty reply adds nothing, so the node
                    // stays unloaded and toggling it again will repeat the request.
                    treeView.refreshTreeView();
                } else {
                    ToastUtil.showShort("暂无下级单位信息");
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtils.show("获取账号人员失败");
            }
        });
    }

    private void bindViewData(TreeNode treeNode) {
        MeetingAccountPersonBean meetingAccountPersonBean = (MeetingAccountPersonBean) treeNode.getValue();
        all_name.setText(String.valueOf(meetingAccountPersonBean.getOrganName()));
        // Binding a row under a selected parent also checks the box and marks the node selected,
        // so the selection spreads down as rows are drawn. Unchecking the parent does not clear a
        // child here.
        if (ValidateUtil.isNotEmpty(treeNode.getParent()) && treeNode.getParent().isSelected()) {
            check_select.setChecked(true);
            treeNode.setSelected(true);
        }
    }


    /**
     * 根据层级显示缩进
     *
     * @param leval
     */
    private void nodeMargin(int leval) {
        // Levels 0 to 3 show that many indent views. Any other level matches no branch, so the
        // recycled row keeps the visibility from its previous bind.
        if (leval == 0) {
            indentView1.setVisibility(View.GONE);
            indentView2.setVisibility(View.GONE);
            indentView3.setVisibility(View.GONE);
        } else if (leval == 1) {
            indentView1.setVisibility(View.VISIBLE);
            indentView2.setVisibility(View.GONE);
            indentView3.setVisibility(View.GONE);
        } else if (leval == 2) {
            indentView1.setVisibility(View.VISIBLE);
            indentView2.setVisibility(View.VISIBLE);
            indentView3.setVisibility(View.GONE);
        } else if (leval == 3) {
            indentView1.setVisibility(View.VISIBLE);
            indentView2.setVisibility(View.VISIBLE);
            indentView3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 展开按钮可见 或不可见
     */
    private void set_ViewArrow(TreeNode treeNode) {
        MeetingAccountPersonBean person = (MeetingAccountPersonBean) treeNode.getValue();
        // Only isLeaf "1" hides the arrow, so an unknown value still shows it. INVISIBLE keeps the
        // arrow's space so names stay aligned.
        if (person.getIsLeaf().equals("1")) {
            img_arrow.setVisibility(View.INVISIBLE);
        } else {
            img_arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换箭头图标
     *
     * @param isShow
     */
    private void set_ClickArrow(final boolean isShow) {
        // true means expanded and uses the down-pointing icon; false uses the left-pointing one.
        if (isShow) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);

        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }
}
