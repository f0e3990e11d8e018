/*
 * Shows a person row for a GroupPerson, the child value that SecondLevelNodeViewBinder adds. The
 * row is labelled with organName, shows both mView and mView2, and hides the arrow. Toggling only
 * swaps the arrow image and does not change the selection.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.GroupPerson;
import com.sysafen.anywher.utils.ValidateUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class ThirdLevelNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    View mView, mView2;
    String mActDefUniqueId;

    public ThirdLevelNodeViewBinder(View itemView, String mActDefUniqueId) {
        super(itemView);
        this.mActDefUniqueId = mActDefUniqueId;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        mView = itemView.findViewById(R.id.view);
        mView2 = itemView.findViewById(R.id.view2);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // The cast requires this node's value to be a GroupPerson.
        final GroupPerson dirModel = (GroupPerson) treeNode.getValue();
        // An empty organName sets an empty label, so the text is cleared rather than left from an
        // earlier bind.
        if (ValidateUtil.isNotEmpty(dirModel.organName)) {
            textView.setText(dirModel.organName);
        } else {
            textView.setText("");
        }
        mView.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the arrow's layout space for alignment with rows above, so the image
        // chosen below is not seen.
        imageView.setVisibility(View.INVISIBLE);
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
    public void onNodeToggled(final TreeNode treeNode, boolean expand) {
        // Unlike the department and group-team leaf binders, toggling here leaves the selection
        // and CheckBox alone and posts no event.
        if (expand) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }
}
