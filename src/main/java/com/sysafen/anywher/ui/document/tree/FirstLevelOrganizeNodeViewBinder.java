/*
 * Shows a team row labelled with a WorkGroupBean's TEAM_NAME, with an arrow image that follows the
 * row's expanded state. The first time a row with no children is expanded, QueryChild opens a
 * loading dialog and asks DocumentModel for that team's members by TEAM_ID. Each returned
 * WorkGroupBean becomes a level-2 child labelled with its ORGAN_NAME. Each new child is selected
 * if the parent is selected when it is added, and the tree is redrawn once after the batch.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class FirstLevelOrganizeNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    String mActDefUniqueId;

    public FirstLevelOrganizeNodeViewBinder(View itemView, String mActDefUniqueId) {
        super(itemView);
        this.mActDefUniqueId = mActDefUniqueId;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // The cast requires every node bound here to carry a WorkGroupBean value; any other value
        // throws ClassCastException.
        WorkGroupBean dirModel = (WorkGroupBean) treeNode.getValue();
        textView.setText(dirModel.TEAM_NAME);
        // Visibility and image are set on every bind so the row reflects this node's state, not
        // whatever the view showed before.
        imageView.setVisibility(View.VISIBLE);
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
            WorkGroupBean dirModel = (WorkGroupBean) treeNode.getValue();
            // Only an empty child list starts a request, so expanding again reuses loaded
            // children; a team whose query returned nothing is queried again on each expand.
            if (treeNode.getChildren().size() == 0) {
                QueryChild(treeNode, dirModel.TEAM_ID, imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }

    /**
     * 加载子节点
     */
    private void QueryChild(TreeNode parentNode, String teamId, ImageView img_arrow) {
        // The dialog uses the arrow's context and is cancelled on both success and failure, so it
        // closes however the request ends.
        AlertDialog loading = DialogUtil.showLoadingDialog(img_arrow.getContext(), null);
        loading.show();
        DocumentModel.queryOrganIzationWorkMemberTreeData(teamId, new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> list, int id) {
                loading.cancel();
                // A null or empty list adds no children and skips the refresh, leaving the node
                // childless for the next expand.
                if (ValidateUtil.isNotEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        TreeNode treeNode = new TreeNode(list.get(i).ORGAN_NAME);
                        treeNode.setLevel(2);
                        treeNode.setExpanded(false);
                        treeNode.setItemClickEnable(true);
                        treeNode.setValue(list.get(i));
                        treeView.addNode(parentNode, treeNode);
                        // Each child takes the parent's selection as it is added; for a selected
                        // team with three returned members, all three come in selected.
                        if (parentNode.isSelected()) {
                            treeNode.setSelected(true);
                        }
                    }
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    // A single refresh after the loop redraws all added rows at once.
                    treeView.refreshTreeView();
                }
            }

            @Override
            public void onFailure() {
                loading.cancel();
            }
        });
    }
}
