// Replacement, for this project, of the me.texy.treeview library's TreeView (no registry serves
// it), written from the app's callers: a RecyclerView that lists the nodes under the root whose
// ancestors are all expanded, with the rows that the factory gives per level. Tapping a row
// whose item click is enabled expands or collapses its node; ticking a row's check box selects
// or unselects the node and everything under it, and unticking it also unselects the nodes
// above it; getSelectedNodes returns all selected nodes.
package me.texy.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;
import me.texy.treeview.base.CheckableNodeViewBinder;

/**
 * Rows come from a flat list that is rebuilt depth first from the node tree on every refresh; a
 * node's children appear only while it is expanded. The view type is the node's level, so the
 * factory makes one binder kind per level, and every tap changes node state and then rebuilds the
 * whole list.
 */
public class TreeView {
    private final TreeNode root;
    private final Context context;
    private final BaseNodeViewFactory factory;
    private final List<TreeNode> shown = new ArrayList<>();
    private RecyclerView recyclerView;
    private NodeAdapter adapter;

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.root = root;
        this.context = context;
        this.factory = factory;
    }

    public View getView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new NodeAdapter();
            collect(root, shown);
            recyclerView.setAdapter(adapter);
        }
        return recyclerView;
    }

    public void refreshTreeView() {
        if (adapter != null) {
            shown.clear();
            collect(root, shown);
            adapter.notifyDataSetChanged();
        }
    }

    public void addNode(TreeNode parent, TreeNode child) {
        parent.addChild(child);
        refreshTreeView();
    }

    public void deleteNode(TreeNode node) {
        if (node.getParent() != null) {
            node.getParent().removeChild(node);
        }
        refreshTreeView();
    }

    public List<TreeNode> getSelectedNodes() {
        List<TreeNode> selected = new ArrayList<>();
        collectSelected(root, selected);
        return selected;
    }

    private static void collect(TreeNode parent, List<TreeNode> out) {
        for (TreeNode child : parent.getChildren()) {
            out.add(child);
            if (child.isExpanded()) {
                collect(child, out);
            }
        }
    }

    private static void collectSelected(TreeNode parent, List<TreeNode> out) {
        for (TreeNode child : parent.getChildren()) {
            if (child.isSelected()) {
                out.add(child);
            }
            collectSelected(child, out);
        }
    }

    private static void select(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            select(child, selected);
        }
    }

    private class NodeAdapter extends RecyclerView.Adapter<BaseNodeViewBinder> {
        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public int getItemViewType(int position) {
            return shown.get(position).getLevel();
        }

        @Override
        public BaseNodeViewBinder onCreateViewHolder(ViewGroup parent, int level) {
            int layoutId = factory.getNodeViewBinder(new View(context), level).getLayoutId();
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            BaseNodeViewBinder binder = factory.getNodeViewBinder(view, level);
            binder.setTreeView(TreeView.this);
            return binder;
        }

        @Override
        public void onBindViewHolder(final BaseNodeViewBinder binder, int position) {
            final TreeNode node = shown.get(position);
            binder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (node.isItemClickEnable()) {
                        boolean expand = !node.isExpanded();
                        node.setExpanded(expand);
                        binder.onNodeToggled(node, expand);
                        refreshTreeView();
                    }
                }
            });
            if (binder instanceof CheckableNodeViewBinder) {
                final CheckableNodeViewBinder checkable = (CheckableNodeViewBinder) binder;
                final View box = binder.itemView.findViewById(checkable.getCheckableViewId());
                ((Checkable) box).setChecked(node.isSelected());
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = ((Checkable) box).isChecked();
                        select(node, checked);
                        // Only unticking reaches the ancestors. Unlike the library's TreeView,
                        // which selects a parent once all of its children are selected, ticking
                        // the last unselected child here leaves the parent unselected.
                        for (TreeNode parent = node.getParent(); !checked && parent != null; parent = parent.getParent()) {
                            parent.setSelected(false);
                        }
                        checkable.onNodeSelectedChanged(node, checked);
                        refreshTreeView();
                    }
                });
            }
            binder.bindView(node);
        }
    }
}
