/*
 * Binds a first-level contacts-tree row and loads its children lazily. bindView shows the node's
 * name and an arrow that matches its expanded state. When the user expands a node with no children
 * yet, queryChild asks MainModel.queryTreelist for that node's id. On a successful reply it turns
 * each returned entry into a child TreeNode and refreshes the tree. The mIsFirst flag and the
 * empty-children check together keep a node that has loaded its children from being queried again.
 */
package com.sysafen.anywher.ui.main.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.main.bean.ContactsTreeBean;
import com.sysafen.anywher.ui.main.model.MainModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

public class ContactsFirstLevelNodeViewBinder extends BaseNodeViewBinder {
    String mActDefUniqueId;
    /**
     * True until the currently bound node has loaded its children; bindView sets it back to true,
     * so it only guards the row as it is currently bound.
     */
    private boolean mIsFirst = true;
    TextView textView;
    ImageView imageView;
    View llContain;

    public ContactsFirstLevelNodeViewBinder(View itemView, String actDefUniqueId) {
        super(itemView);
        mActDefUniqueId = actDefUniqueId;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        llContain = itemView.findViewById(R.id.treeLayout);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        ContactsTreeBean.Child child = (ContactsTreeBean.Child) treeNode.getValue();
        // Reset on each bind so a newly bound node is not blocked by an earlier load; the
        // empty-children check in onNodeToggled still stops repeat queries.
        mIsFirst = true;
        textView.setText(child.name);
        imageView.setVisibility(View.VISIBLE);
        if (treeNode.isExpanded()) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }

    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        ContactsTreeBean.Child child = (ContactsTreeBean.Child) treeNode.getValue();
        if (expand) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            // Both null and empty children count as not yet loaded; collapsing only swaps the
            // arrow and keeps any loaded children.
            if (treeNode.getChildren() == null || treeNode.getChildren().isEmpty()) {
                if (mIsFirst) {
                    LogUtil.d("ContactsFirstLevelNodeViewBinder", "in queryChild");
                    queryChild(treeNode, child, imageView);
                }
            }
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }

    }

    private void queryChild(final TreeNode treeNode, ContactsTreeBean.Child child, final ImageView arrowImage) {

        MainModel.queryTreelist(child.id, new XHttpCallBack<ApiResponseBase<ContactsTreeBean>>() {
            @Override
            public void onSuccess(ApiResponseBase<ContactsTreeBean> contactsTreeBeanApiResponseBase, int id) {
                // On an empty reply or a false status nothing is added and mIsFirst stays true, so
                // the next expand retries; once status is true the code expects data and
                // data.child to be present.
                if (ValidateUtil.isNotEmpty(contactsTreeBeanApiResponseBase) && contactsTreeBeanApiResponseBase.status == true) {
                    mIsFirst = false;
                    LogUtil.d("ContactsFirstLevelNodeViewBinder", "mIsFirst " + mIsFirst);
                    for (int i = 0; i < contactsTreeBeanApiResponseBase.data.child.size(); i++) {
                        TreeNode childNode = new TreeNode(contactsTreeBeanApiResponseBase.data.child.get(i));
                        // An isleaf of "1" makes a collapsed level-2 node and "0" an expanded
                        // level-1 node; any other value keeps the TreeNode's default level and
                        // expansion.
                        if ("1".equals(contactsTreeBeanApiResponseBase.data.child.get(i).isleaf)) {
                            childNode.setLevel(2);
                            childNode.setExpanded(false);
                        } else if ("0".equals(contactsTreeBeanApiResponseBase.data.child.get(i).isleaf)) {
                            childNode.setLevel(1);
                            childNode.setExpanded(true);
                        }
                        childNode.setItemClickEnable(true);
                        childNode.setValue(contactsTreeBeanApiResponseBase.data.child.get(i));
                        treeNode.addChild(childNode);
                    }
                    arrowImage.setImageResource(R.mipmap.changjian_sanjiao_xia);
                    // The added children show up only after the tree view refreshes.
                    treeView.refreshTreeView();
                }


            }

            @Override
            public void onFailure() {

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contacts_first_level;
    }
}
