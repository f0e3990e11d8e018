/*
 * Shows a group row for a HandlerPersonGroup.PublicGroupPerson, labelled with its teamName and
 * with the arrow and the mView1 view shown. The first time a row with no children is expanded,
 * QueryChild asks DocumentModel.getGroupPersons for the group's persons by teamId. If the response
 * is present and its status is true, each GroupPerson in result is added as a level-2 child
 * labelled with its organName, and the tree is redrawn. No loading dialog is shown, and the
 * failure callback does nothing.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.GroupPerson;
import com.sysafen.anywher.ui.document.bean.HandlerPersonGroup;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class SecondLevelNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    View mView1;
    ImageView imageView;
    String mActDefUniqueId;

    public SecondLevelNodeViewBinder(View itemView, String mActDefUniqueId) {
        super(itemView);
        this.mActDefUniqueId = mActDefUniqueId;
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
        // The cast requires this node's value to be a PublicGroupPerson; its teamName is the label
        // and its teamId is the query key.
        HandlerPersonGroup.PublicGroupPerson dirModel = (HandlerPersonGroup.PublicGroupPerson) treeNode.getValue();
        textView.setText(dirModel.teamName);
        imageView.setVisibility(View.VISIBLE);
        // This binder shows mView1, which stays visible for every group row.
        mView1.setVisibility(View.VISIBLE);
        if (treeNode.isExpanded()) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            HandlerPersonGroup.PublicGroupPerson dirModel = (HandlerPersonGroup.PublicGroupPerson) treeNode.getValue();
            // Children are fetched only while the list is empty, so once persons are loaded,
            // expanding again just reuses them.
            if (treeNode.getChildren().isEmpty()) {
                QueryChild(treeNode, dirModel.teamId, imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    /**
     * 加载子节点
     */
    private void QueryChild(TreeNode parentNode, String teamId, ImageView img_arrow) {
        DocumentModel.getGroupPersons(teamId, new XHttpCallBack<ApiResponseBase<List<GroupPerson>>>() {

            @Override
            public void onSuccess(ApiResponseBase<List<GroupPerson>> listApiResponseBase, int id) {
                // Both checks are required: a null or empty response, or a status of false, adds
                // nothing. result is then read with no check of its own, so a true status is
                // expected to come with a non-null list.
                if (ValidateUtil.isNotEmpty(listApiResponseBase) && listApiResponseBase.status) {
                    for (int i = 0; i < listApiResponseBase.result.size(); i++) {
                        // Each child carries a GroupPerson, which is the type
                        // ThirdLevelNodeViewBinder casts its node value to.
                        TreeNode treeNode = new TreeNode(listApiResponseBase.result.get(i).organName);
                        treeNode.setLevel(2);
                        treeNode.setExpanded(false);
                        treeNode.setItemClickEnable(true);
                        treeNode.setValue(listApiResponseBase.result.get(i));
                        // Unlike the organize binder, new children do not take the parent's
                        // selection, so they start unselected.
                        treeView.addNode(parentNode, treeNode);
                    }
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    // A single refresh after the loop redraws all added person rows.
                    treeView.refreshTreeView();
                }
            }

            // Nothing to undo here: no child was added, so the next expand asks again.
            @Override
            public void onFailure() {

            }
        });
    }
}
