/*
 * Binds a checkable tree row for a department whose node value is a WorkGroupBean, showing
 * deptName and an arrow that points down when expanded and left when collapsed. When a node with
 * no children is expanded, its sub-units are loaded through DocumentModel.getSelect using the
 * department's struId and parentId while a loading dialog is shown. Each result becomes a level-2
 * child labelled with deptName, takes the parent's checked state, and the tree is refreshed once
 * after all are added.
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

public class FirstLevelDepartmentNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    String  mActDefUniqueId ;
    View view;
    public FirstLevelDepartmentNodeViewBinder(View itemView , String actDefUniqueId) {
        super(itemView);
        LogUtil.e("FirstLevelDepartmentNodeViewBinder" , "in init ");
        mActDefUniqueId = actDefUniqueId ;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        view = itemView.findViewById(R.id.view);
    }

    @Override
    public int getCheckableViewId() {
        // The check box with this id is the view CheckableNodeViewBinder uses for the row's
        // selection state.
        return R.id.check_select;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // Assumes the node's value is a WorkGroupBean. Unlike the team binders, this does not set
        // the arrow's visibility, so the arrow keeps whatever visibility it already has.
        WorkGroupBean workGroupBean = (WorkGroupBean) treeNode.getValue();

        textView.setText(workGroupBean.deptName);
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
            // Loads only while the node has no children; both struId and parentId of the expanded
            // department are sent to getSelect.
            if (treeNode.getChildren().size()==0){
                QueryChild(treeNode , workGroupBean.struId , workGroupBean.parentId,imageView);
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
    private void QueryChild(final TreeNode parentNode , String struId, String parentId ,final ImageView arrow_img){
        // One dialog per query, cancelled in both callbacks so it does not stay on screen.
        AlertDialog loadingDialog = DialogUtil.showLoadingDialog(arrow_img.getContext(), null);
        loadingDialog.show();
        DocumentModel.getSelect(struId, parentId, new XHttpCallBack<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> result, int id) {
                LogUtil.e("xxxxxx" , "result " + result);
                loadingDialog.cancel();
                // A null or empty result adds nothing, and the arrow stays pointing down from
                // onNodeToggled.
                if (ValidateUtil.isNotEmpty(result)){
                    for (int i = 0; i <result.size() ; i++) {
                        TreeNode treeNode = new TreeNode(result.get(i).deptName);
                        treeNode.setLevel(2);
                        treeNode.setExpanded(false);
                        treeNode.setItemClickEnable(true);
                        treeNode.setValue(result.get(i));
                        treeView.addNode(parentNode , treeNode);
                        // Children loaded under a checked department start checked, which keeps
                        // parent and children consistent.
                        if (parentNode.isSelected()){
                            treeNode.setSelected(true);
                        }
                    }
                    arrow_img.setImageResource(R.mipmap.changjian_sanjiao_xia);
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
