// Replacement, for this project, of the me.texy.treeview library's CheckableNodeViewBinder,
// written from the app's callers: a row with a check box (getCheckableViewId) that selects the
// node; TreeView has already updated the selection when onNodeSelectedChanged is called.
package me.texy.treeview.base;

import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckableViewId();

    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
    }
}
