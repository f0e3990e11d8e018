/*
 * Renders the first-level rows of a work-group tree, where each node's value is a `WorkGroupBean`.
 * Rows show the team name, and the arrow image follows the expanded state. Expanding a node that
 * has no children fetches the team's members by `TEAM_ID` and adds them as level-2 nodes. Those
 * nodes start selected if the team is selected. Each selection change posts a `SelectPersonEvent`
 * so listeners can recount the selected people.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.event.SelectPersonEvent;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作组 树
 */
public class DocFirstLevelGroupTeamNodeViewBinder extends CheckableNodeViewBinder {
    /**
     * Views of the row this binder was created for; `bindView` and the toggle callbacks update
     * them in place.
     */
    ImageView imageView;
    TextView textView;
    String mActDefUniqueId;

    public DocFirstLevelGroupTeamNodeViewBinder(View itemView, String actDefUniqueId) {
        super(itemView);
        mActDefUniqueId = actDefUniqueId;
        textView = itemView.findViewById(R.id.all_name);
        imageView = itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }

    @Override
    public void onNodeToggled(final TreeNode treeNode, boolean expand) {
        // The arrow turns down right away, before any member request returns.
        if (expand) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            WorkGroupBean workGroupBean = (WorkGroupBean) treeNode.getValue();
            // Members load only while the node has no children, so re-expanding a filled team does
            // not refetch; if the request added nothing, the next expand asks again.
            if (treeNode.getChildren().size() == 0)
                QueryChild(treeNode, workGroupBean.TEAM_ID, imageView);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public void bindView(TreeNode treeNode) {
        WorkGroupBean workGroupBean = (WorkGroupBean) treeNode.getValue();
        textView.setText(workGroupBean.TEAM_NAME);
        imageView.setVisibility(View.VISIBLE);
        if (treeNode.isExpanded()) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        super.onNodeSelectedChanged(treeNode, selected);
        // Posted after the base class applies the selection, so listeners see the updated state.
        EventBus.getDefault().post(new SelectPersonEvent());
    }


    private void QueryChild(final TreeNode parent, String teamId, final ImageView img_arrow) {
        // Built from the row's context and cancelled in both callbacks, so it never outlives the
        // request.
        final androidx.appcompat.app.AlertDialog loadingDialog = DialogUtil.showLoadingDialog(img_arrow.getContext(), null);
        loadingDialog.show();
        DocExchangeModel.queryWorkTeamMember(teamId,
                new XHttpCallBack<List<WorkGroupBean>>() {
                    @Override
                    public void onSuccess(List<WorkGroupBean> result, int id) {
                        LogUtil.e("xxxxxx", "result " + result);
                        loadingDialog.cancel();
                        if (ValidateUtil.isNotEmpty(result)) {
                            for (int i = 0; i < result.size(); i++) {
                                // Each member becomes a level-2 node labelled by `ORGAN_NAME`, and
                                // the full bean is kept as its value.
                                TreeNode childNode = new TreeNode(result.get(i).ORGAN_NAME);
                                childNode.setLevel(2);
                                childNode.setExpanded(false);
                                childNode.setItemClickEnable(true);
                                childNode.setValue(result.get(i));
                                treeView.addNode(parent, childNode);
                                // A child inherits its parent's selection, so checking a collapsed
                                // team and then expanding it marks every loaded member.
                                if (parent.isSelected()) {
                                    childNode.setSelected(true);
                                }
                            }
                            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                            // Redraws the rows so the new children appear under the parent.
                            treeView.refreshTreeView();
                        }
                    }

                    @Override
                    public void onFailure() {
                        loadingDialog.cancel();

                    }
                }
        );

    }
}
