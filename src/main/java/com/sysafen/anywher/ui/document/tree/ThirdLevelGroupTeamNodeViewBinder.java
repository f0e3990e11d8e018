/*
 * Shows a leaf row labelled with a WorkGroupBean's upper-case ORGAN_NAME, with the arrow hidden
 * and the mView view shown. Toggling flips the node's selected flag and the CheckBox together. A
 * SelectPersonEvent is posted on the default EventBus from two paths: after each toggle, and after
 * each selection change reported through onNodeSelectedChanged.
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

public class ThirdLevelGroupTeamNodeViewBinder extends CheckableNodeViewBinder {
    TextView textView;
    ImageView imageView;
    CheckBox check_select;
    View mView, mView2;
    String mActDefUniqueId;

    public ThirdLevelGroupTeamNodeViewBinder(View itemView, String mActDefUniqueId) {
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
        // Reads the upper-case ORGAN_NAME field, not organName. An empty name clears the text.
        if (ValidateUtil.isNotEmpty(dirModel.ORGAN_NAME)) {
            textView.setText(dirModel.ORGAN_NAME);
        } else {
            textView.setText("");
        }
        mView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the arrow's space for alignment, so the expanded or collapsed image set
        // below does not show.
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
    public void onNodeSelectedChanged(TreeNode node, boolean selected) {
        // The base handling runs before the event is posted.
        super.onNodeSelectedChanged(node, selected);
        // This covers selection changes reported to this binder; onNodeToggled posts its own event
        // separately.
        EventBus.getDefault().post(new SelectPersonEvent());
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // Selection is flipped from the node's current flag, and the CheckBox is set to match, so
        // a selected node becomes unselected and unchecked.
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
        // Posted after every toggle so listeners can re-read the selection.
        EventBus.getDefault().post(new SelectPersonEvent());

    }
}
