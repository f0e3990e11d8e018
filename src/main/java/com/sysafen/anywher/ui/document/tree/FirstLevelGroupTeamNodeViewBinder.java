/*
 * Binds a checkable tree row for a work team whose node value is a WorkGroupBean, showing
 * TEAM_NAME and an arrow that points down when expanded and left when collapsed. Every change to a
 * row's checked state posts a SelectPersonEvent on the default EventBus. When a node with no
 * children is expanded, its members are fetched through DocumentModel.queryWorkTeamMember, and if
 * the response status is true each member is added as a level-2 child labelled with ORGAN_NAME
 * that takes the parent's checked state.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.event.SelectPersonEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import org.greenrobot.eventbus.EventBus;

public class FirstLevelGroupTeamNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    String mActDefUniqueId ;
    public FirstLevelGroupTeamNodeViewBinder(View itemView , String actDefUniqueId) {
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
        // Assumes the node's value is a WorkGroupBean; any other value type throws
        // ClassCastException.
        final WorkGroupBean workGroupBean = (WorkGroupBean) treeNode.getValue();

        textView.setText(workGroupBean.TEAM_NAME);
            imageView.setVisibility(View.VISIBLE);
            if (treeNode.isExpanded()){
                imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            }else{
                imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
            }

    }

    @Override
    public void onNodeSelectedChanged(TreeNode node, boolean selected) {
        // super runs first, so the base binder has applied the change before the event is posted;
        // the event carries no data, so subscribers must read the selection themselves.
        super.onNodeSelectedChanged(node, selected);
        EventBus.getDefault().post(new SelectPersonEvent());
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if(expand){
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            WorkGroupBean workGroupBean = (WorkGroupBean) treeNode.getValue();
            if (treeNode.getChildren().size()==0){
                // The team's TEAM_ID is passed as the struId argument; the query runs only while
                // the node has no children yet.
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
    private void QueryChild(final TreeNode parentNode , String struId ,final ImageView img_arrow){
        // One dialog per query, cancelled in both callbacks so it does not stay on screen.
        AlertDialog loadingDialog = DialogUtil.showLoadingDialog(img_arrow.getContext(), null);
        loadingDialog.show();
        DocumentModel.queryWorkTeamMember(struId, new XHttpCallBack<ApiResponseBase<List<WorkGroupBean>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<WorkGroupBean>> result, int id) {
                LogUtil.e("xxxxxx" , "result " + result);
                loadingDialog.cancel();
                // Members are added only when the wrapper is present and its status is true; they
                // are read from result.data.
                if (ValidateUtil.isNotEmpty(result) && result.status){
                    for (int i = 0; i <result.data.size() ; i++) {
                        TreeNode treeNode = new TreeNode(result.data.get(i).ORGAN_NAME);
                        treeNode.setLevel(2);
                        treeNode.setExpanded(false);
                        treeNode.setItemClickEnable(true);
                        treeNode.setValue(result.data.get(i));
                        treeView.addNode(parentNode , treeNode);
                        // Members loaded under a checked team start checked, so the selection
                        // covers the whole team.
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
