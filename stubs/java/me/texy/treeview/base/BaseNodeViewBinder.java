// Replacement, for this project, of the me.texy.treeview library's BaseNodeViewBinder, written
// from the app's callers: the row of one tree node; TreeView sets the treeView field.
package me.texy.treeview.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {
    protected TreeView treeView;

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    /** Called after a tap expanded or collapsed the node. */
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }
}
