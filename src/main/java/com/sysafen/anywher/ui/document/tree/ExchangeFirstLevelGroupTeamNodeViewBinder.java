/*
 * Binds a checkable tree row for a work team whose node value is a WorkGroupBean, showing
 * TEAM_NAME and an arrow that points down when expanded and left when collapsed. When a node with
 * no children is expanded, its members are loaded through
 * DocumentModel.queryDocExchangeWorkTeamMember while a loading dialog is shown. Each member
 * becomes a level-2 child labelled with ORGAN_NAME, takes the parent's checked state, and the tree
 * is refreshed once after all are added.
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
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class ExchangeFirstLevelGroupTeamNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    String mActDefUniqueId ;
    public ExchangeFirstLevelGroupTeamNodeViewBinder(View itemView , String actDefUniqueId) {
        super(itemView);
        mActDefUniqueId = actDefUniqueId ;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // Assumes every node drawn by this binder holds a WorkGroupBean; any other value type
        // throws ClassCastException.
        final WorkGroupBean workGroupBean = (WorkGroupBean) treeNode.getValue();

        textView.setText(workGroupBean.TEAM_NAME);
            imageView.setVisibility(View.VISIBLE);
            // Set on every bind because row views are reused, so the arrow must follow this node's
            // own expanded state.
            if (treeNode.isExpanded()){
                imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            }else{
                imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
            }

    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if(expand){
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            WorkGroupBean workGroupBean = (WorkGroupBean) treeNode.getValue();
            // Only a childless node triggers a load; once members are added, later expansions
            // reuse them, but an empty or failed load is retried on the next expansion.
            if (treeNode.getChildren().size()==0){
                QueryChild(treeNode , workGroupBean.TEAM_ID ,imageView);
            }
        }else{
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }
    /**
     * 查询列表
     */
    private void QueryChild(final TreeNode parentNode , String teamId ,final ImageView img_arrow){
        // One dialog per query, cancelled in both callbacks so it does not stay on screen.
        AlertDialog loadingDialog = DialogUtil.showLoadingDialog(img_arrow.getContext(), null);
        loadingDialog.show();
        DocumentModel.queryDocExchangeWorkTeamMember(teamId, new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> result, int id) {
                LogUtil.e("xxxxxx" , "result " + result);
                loadingDialog.cancel();
                // A null or empty result adds no children and leaves the arrow as onNodeToggled
                // set it.
                if (ValidateUtil.isNotEmpty(result)){
                    for (int i = 0; i <result.size() ; i++) {
                        TreeNode treeNode = new TreeNode(result.get(i).ORGAN_NAME);
                        treeNode.setLevel(2);
                        treeNode.setExpanded(false);
                        treeNode.setItemClickEnable(true);
                        treeNode.setValue(result.get(i));
                        treeView.addNode(parentNode , treeNode);
                        // If the team was checked before its members loaded, each new member is
                        // checked too, so the selection covers the whole team.
                        if (parentNode.isSelected()){
                            treeNode.setSelected(true);
                        }
                    }
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    // A single refresh after the loop redraws the tree with all the new children.
                    treeView.refreshTreeView();
                }
            }

            @Override
            public void onFailure() {
                loadingDialog.cancel();
            }
        });
    }
}
