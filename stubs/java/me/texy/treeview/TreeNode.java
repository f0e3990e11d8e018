// Replacement, for this project, of the me.texy.treeview library's TreeNode (no registry serves
// it), written from the app's callers: one node of a TreeView, with its value, level (set by the
// callers), children, and expanded/selected state.
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private Object value;
    private int level;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;
    private boolean itemClickEnable = true;

    public TreeNode(Object value) {
        this.value = value;
    }

    /** The invisible root: its children are the tree's top rows. */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> nodes) {
        children.clear();
        for (TreeNode node : nodes) {
            addChild(node);
        }
    }

    public void addChild(TreeNode node) {
        node.parent = this;
        children.add(node);
    }

    public void removeChild(TreeNode node) {
        children.remove(node);
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isItemClickEnable() {
        return itemClickEnable;
    }

    public void setItemClickEnable(boolean itemClickEnable) {
        this.itemClickEnable = itemClickEnable;
    }
}
