/*
 * Shows a team row labelled with a WorkGroupBean's TEAM_NAME and an arrow that follows the
 * expanded state; toggling only swaps the arrow image and loads nothing. When the row's checked
 * state changes, it shows a short toast and writes a log line. For any node except a level-0 node
 * with no children, getIDs also logs the ORGAN_IDs of all selected WorkTeamMember nodes in the
 * tree, joined by StringUtils.listToString.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.bean.WorkTeamMember;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class SecondLevelGroupTeamNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    View mView1;
    ImageView imageView;
    Boolean mIsPerson;

    public SecondLevelGroupTeamNodeViewBinder(View itemView, Boolean isPerson) {
        super(itemView);
        this.mIsPerson = isPerson;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        mView1 = itemView.findViewById(R.id.view);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        WorkGroupBean dirModel = (WorkGroupBean) treeNode.getValue();
        // The cast requires this node's value to be a WorkGroupBean.
        textView.setText(dirModel.TEAM_NAME);
        imageView.setVisibility(View.VISIBLE);
        if (treeNode.isExpanded()) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // No request is made here, so expanding shows only children that were already attached to
        // the node.
        if (expand) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }

    boolean mIsFirst = true;


    @Override
    public void onNodeSelectedChanged(TreeNode node, boolean selected) {
        super.onNodeSelectedChanged(node, selected);
        ToastUtil.showShort("click");
        LogUtil.e("FirstLevelGroupTeamNodeViewBinder", "onNodeSelectedChanged");
        // The ID log is skipped only when both conditions hold; a level-0 node with children, or
        // any deeper node, still logs.
        if (!(node.getLevel() == 0 && node.getChildren().size() == 0)) {
            LogUtil.e("FirstLevelGroupTeamNodeViewBinder", "getIDs() " + getIDs());
        }
    }

    /**
     * Joins the ORGAN_ID of every selected node in the whole tree, not just this row's subtree.
     * Selected nodes whose value is not a WorkTeamMember are skipped.
     */
    private String getIDs() {
        List<String> IDs = new ArrayList<String>();
        for (int i = 0; i < treeView.getSelectedNodes().size(); i++) {
            Object value = treeView.getSelectedNodes().get(i).getValue();
            // Team nodes hold WorkGroupBean values; for example, one selected team plus two
            // selected members gives only the two members' ORGAN_IDs.
            if (value instanceof WorkTeamMember) {
                IDs.add(((WorkTeamMember) value).ORGAN_ID);
            }
        }
        return StringUtils.listToString(IDs);
    }
}
