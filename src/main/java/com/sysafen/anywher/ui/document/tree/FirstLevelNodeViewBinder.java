/*
 * Binds a checkable tree row whose node value is a plain String label, with an arrow that points
 * down when expanded and left when collapsed. It loads nothing itself: expanding only flips the
 * arrow, so any children must already be in the tree.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class FirstLevelNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    String mActDefUniqueId ;
    public FirstLevelNodeViewBinder(View itemView , String actDefUniqueId) {
        super(itemView);
        mActDefUniqueId = actDefUniqueId ;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // The node's value must be a String; any other type throws ClassCastException.
        String name = (String) treeNode.getValue();

        textView.setText(name);
            imageView.setVisibility(View.VISIBLE);
            if (treeNode.isExpanded()){
                imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
            }else{
                imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
            }

    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // Only the arrow changes here; no children are fetched.
        if(expand){
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        }else{
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_first_level;
    }
}
