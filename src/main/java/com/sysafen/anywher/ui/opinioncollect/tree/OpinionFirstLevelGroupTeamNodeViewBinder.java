/*
 * Binds a first-level tree row that shows a work group's TEAM_NAME, a check control and an arrow
 * that tracks expansion, and loads the group's members on demand. When a node is expanded while it
 * has no children, onNodeToggled calls QueryChild. QueryChild shows a loading dialog and requests
 * the members by TEAM_ID. On success it adds one level-2 child per returned entry, copies the
 * parent's selection onto each child and refreshes the tree. A node that already has children
 * skips the request on later expands.
 */
package com.sysafen.anywher.ui.opinioncollect.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class OpinionFirstLevelGroupTeamNodeViewBinder extends CheckableNodeViewBinder {
    String mActDefUniqueId;
    ImageView imageView;
    TextView textView;
    /**
     * The views are looked up once per holder and reused by every bindView call, so both ids must
     * exist in the layout from getLayoutId.
     */
    public OpinionFirstLevelGroupTeamNodeViewBinder(View itemView , String actDefUniqueId) {
        super(itemView);
        mActDefUniqueId = actDefUniqueId;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        // The view with this id serves as the row's check control for the node's selected state.
        return R.id.check_select;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // The node value must be a WorkGroupBean; any other type fails this cast with a
        // ClassCastException.
        WorkGroupBean data = (WorkGroupBean)treeNode.getValue();
        textView.setText(data.TEAM_NAME);
        imageView.setVisibility(View.VISIBLE);
        // The arrow is set from the node's own state on each bind, because a reused row may still
        // show the image left by another node.
        if (treeNode.isExpanded()) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }


    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            WorkGroupBean data = (WorkGroupBean)treeNode.getValue();
            // An empty child list is taken to mean the members were never loaded. A request that
            // returned nothing adds no children, so the next expand asks again.
            if (treeNode.getChildren().size() == 0) {
                QueryChild(treeNode , data.TEAM_ID , imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }

    private void QueryChild(TreeNode treeNode, String id , ImageView img_arrow) {
        // The dialog is built from the arrow's context so it opens on the screen that hosts the
        // tree.
        AlertDialog dialog = DialogUtil.showLoadingDialog(img_arrow.getContext(), null);
        dialog.show();
        DocumentModel.queryOpinionWorkTeamMember(id, new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> result, int id) {
                LogUtil.e("xxxxxx", "result " + result);
                dialog.cancel();
                // An empty result adds nothing and leaves the arrow and tree untouched.
                if (ValidateUtil.isNotEmpty(result)) {
                    for (int i = 0; i < result.size(); i++) {
                        TreeNode memberNode = new TreeNode(result.get(i).ORGAN_NAME);
                        memberNode.setLevel(2);
                        memberNode.setExpanded(false);
                        memberNode.setItemClickEnable(true);
                        memberNode.setValue(result.get(i));
                        treeView.addNode(treeNode, memberNode);
                        // Children take the parent's checked state at insert time; for example, a
                        // checked team with 3 members yields 3 checked member nodes.
                        if (treeNode.isSelected()){
                            memberNode.setSelected(true);
                        }
                    }
                    // The tree is redrawn once after all children are added rather than once per
                    // child.
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    treeView.refreshTreeView();
                }
            }

            @Override
            public void onFailure() {
                // Failure only closes the dialog; the node gets no children, so a later expand
                // retries the request.
                dialog.cancel();
            }
        });
    }
}
