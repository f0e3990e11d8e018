/*
 * Carries one lookup's decoded entries together with the tree node they belong under.
 * PersonSelectModel.queryChildNode posts it on EventBus so that a subscriber can attach the
 * children to that node.
 */
package com.sysafen.anywher.ui.selector.event;

import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;

import java.util.ArrayList;

import me.texy.treeview.TreeNode;

public class SelectCallback {

    private ArrayList<QueryPersonBean.QueryResult> data;
    private TreeNode parent;

    public SelectCallback(ArrayList<QueryPersonBean.QueryResult> data, TreeNode parent) {
        this.data = data;
        this.parent = parent;
    }

    public ArrayList<QueryPersonBean.QueryResult> getData() {
        return data;
    }

    public TreeNode getParent() {
        return parent;
    }
}
