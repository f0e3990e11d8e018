/*
 * Shows a leaf row labelled with a WorkGroupBean's organName, with the arrow hidden and the mView
 * view shown. Toggling the row opens nothing. Instead it flips the node's selected flag and the
 * CheckBox together, then posts a SelectPersonEvent on the default EventBus so listeners can read
 * the new selection.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.WorkGroupBean;
import com.sysafen.anywher.ui.document.event.SelectPersonEvent;
import com.sysafen.anywher.utils.ValidateUtil;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import org.greenrobot.eventbus.EventBus;

public class ThirdLevelDepartmentNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    CheckBox check_select;
    View mView, mView2;
    String mActDefUniqueId;

    public ThirdLevelDepartmentNodeViewBinder(View itemView, String mActDefUniqueId) {
        super(itemView);
        this.mActDefUniqueId = mActDefUniqueId;
        textView = (TextView) itemView.findViewById(R.id.all_name);
        imageView = (ImageView) itemView.findViewById(R.id.arrow_img);
        check_select = (CheckBox) itemView.findViewById(R.id.check_select);
        mView = itemView.findViewById(R.id.view);
        mView2 = itemView.findViewById(R.id.view2);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public void bindView(final TreeNode treeNode) {
        // The cast requires this node's value to be a WorkGroupBean.
        final WorkGroupBean dirModel = (WorkGroupBean) treeNode.getValue();
        // When organName is empty the text view is cleared.
        if (ValidateUtil.isNotEmpty(dirModel.organName)) {
            textView.setText(dirModel.organName);
        } else {
            textView.setText("");
        }
        mView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the arrow's layout space, so names line up with rows that show an arrow,
        // but the image set below is never seen.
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
        // The node flag and the CheckBox change in the same branch so that model and view agree;
        // an unselected node becomes selected and its box is checked, and the reverse clears both.
        if (treeNode.isSelected()) {
            treeNode.setSelected(false);
            check_select.setChecked(false);
        } else {
            treeNode.setSelected(true);
            check_select.setChecked(true);
        }
        if (expand) {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            imageView.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
        // An event is posted after every toggle, whether it selected or cleared the node; it is
        // built with no arguments.
        EventBus.getDefault().post(new SelectPersonEvent());
    }
}
