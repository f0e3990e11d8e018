/*
 * Binds second-level contacts-tree rows using the first-level layout, and loads children with no
 * per-bind flag, relying only on the children list. bindView also makes the element with id view
 * visible, which the first-level binder leaves as the layout sets it. On expand, queryChild
 * fetches the node's id through MainModel.queryTreelist, adds one TreeNode per returned entry and
 * then refreshes the tree so they appear.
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

/**
 * Works like the first-level binder; children are loaded only while the node has none.
 */
public class ContactsSecondLevelNodeViewBinder extends BaseNodeViewBinder {
    String mActDefUniqueId;
    TextView textView;
    View view;
    ImageView imageView;

    public ContactsSecondLevelNodeViewBinder(View itemView, String actDefUniqueId) {
        super(itemView);
        mActDefUniqueId = actDefUniqueId;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        view = itemView.findViewById(R.id.view);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        ContactsTreeBean.Child child = (ContactsTreeBean.Child) treeNode.getValue();
        textView.setText(child.name);
        imageView.setVisibility(View.VISIBLE);
        // The element with id view is the only visual difference from a first-level row, since
        // both binders inflate the same layout.
        view.setVisibility(View.VISIBLE);
        if (treeNode.isExpanded()) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        final ContactsTreeBean.Child child = (ContactsTreeBean.Child) treeNode.getValue();
        if (expand) {
            // The arrow points down right away, before any children arrive.
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            // Existing children are checked here, so a node that already loaded them is not
            // queried again.
            if (treeNode.getChildren().isEmpty()) {
                LogUtil.d("ContactsSecondLevelNodeViewBinder", "in queryChild");
                queryChild(treeNode, child, imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }


    private void queryChild(final TreeNode treeNode, ContactsTreeBean.Child child, final ImageView arrowImage) {
        MainModel.queryTreelist(child.id, new XHttpCallBack<ApiResponseBase<ContactsTreeBean>>() {
            @Override
            public void onSuccess(ApiResponseBase<ContactsTreeBean> contactsTreeBeanApiResponseBase, int id) {
                // On an empty reply or a false status nothing is added, so the node stays
                // childless and is queried again on its next expand.
                if (ValidateUtil.isNotEmpty(contactsTreeBeanApiResponseBase) && contactsTreeBeanApiResponseBase.status == true) {
                    for (int i = 0; i < contactsTreeBeanApiResponseBase.data.child.size(); i++) {
                        TreeNode childNode = new TreeNode(contactsTreeBeanApiResponseBase.data.child.get(i));
                        // Entries with isleaf "1" become collapsed level-2 nodes and those with
                        // "0" become expanded level-1 nodes; other values keep the TreeNode
                        // defaults.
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
                    // Updates the arrow view that was captured when the request started.
                    arrowImage.setImageResource(R.mipmap.changjian_sanjiao_xia);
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

        // Returns the first-level layout, so this row differs only through the view element shown
        // in bindView.
        return R.layout.item_contacts_first_level;
    }
}
