/*
 * Binds a first-level tree row for a work group, showing its TEAM_NAME, a check control and an
 * expansion arrow, and fetches the group's members lazily. Expanding a node that has no children
 * makes onNodeToggled call QueryChild, which shows a loading dialog and queries members by
 * TEAM_ID. Each returned entry becomes a level-2 child that inherits the parent's selection, and
 * the tree is refreshed after the last one is added. Nodes that already have children are not
 * queried again.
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

public class PersonFirstLevelGroupTeamNodeViewBinder extends CheckableNodeViewBinder {
    String mActDefUniqueId;
    ImageView imageView;
    TextView textView;
    /**
     * Both views are found once here and reused on every bind, so the layout from getLayoutId must
     * contain these ids.
     */
    public PersonFirstLevelGroupTeamNodeViewBinder(View itemView , String actDefUniqueId) {
        super(itemView);
        mActDefUniqueId = actDefUniqueId;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        // This id marks the check control that reflects the node's selected state.
        return R.id.check_select;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // The value stored on the node has to be a WorkGroupBean, or this cast throws.
        WorkGroupBean data = (WorkGroupBean)treeNode.getValue();
        textView.setText(data.TEAM_NAME);
        imageView.setVisibility(View.VISIBLE);
        // The arrow image is reset from the node's expansion state each time, since rows are
        // reused across nodes.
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
            // Only a childless node triggers a query. If the query returned no members, the node
            // stays childless and the next expand queries again.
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
        // The loading dialog uses the arrow's context so it appears over the screen holding the
        // tree.
        AlertDialog dialog = DialogUtil.showLoadingDialog(img_arrow.getContext(), null);
        dialog.show();
        DocumentModel.queryOpinionWorkTeamMember(id, new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> result, int id) {
                LogUtil.e("xxxxxx", "result " + result);
                dialog.cancel();
                // With an empty result nothing is added and the tree is not refreshed.
                if (ValidateUtil.isNotEmpty(result)) {
                    for (int i = 0; i < result.size(); i++) {
                        TreeNode memberNode = new TreeNode(result.get(i).ORGAN_NAME);
                        memberNode.setLevel(2);
                        memberNode.setExpanded(false);
                        memberNode.setItemClickEnable(true);
                        memberNode.setValue(result.get(i));
                        treeView.addNode(treeNode, memberNode);
                        // Each new child copies the parent's checked state as it is added; for
                        // example, a checked team with 2 members gives 2 checked children.
                        if (treeNode.isSelected()){
                            memberNode.setSelected(true);
                        }
                    }
                    // One refresh covers all the children added in the loop above.
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    treeView.refreshTreeView();
                }
            }

            @Override
            public void onFailure() {
                // On failure only the dialog closes; no children are added, so expanding again
                // repeats the query.
                dialog.cancel();
            }
        });
    }
}
