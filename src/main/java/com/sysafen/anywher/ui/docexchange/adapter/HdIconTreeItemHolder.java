/*
 * Renders one node of an organisation tree for multi-unit selection, with a department name, a
 * checkbox and an expand arrow. Checking a box copies the state to the node's direct children and
 * posts a UnitCheckedChangeEvent on the default EventBus for each child, then one for the node.
 * Expanding a node that has no children fetches them from DocExchangeModel behind a loading
 * dialog, adds them under the node and hides that node's checkbox.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.HdTreeBean;
import com.sysafen.anywher.ui.docexchange.event.UnitCheckedChangeEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HdIconTreeItemHolder extends TreeNode.BaseNodeViewHolder<HdTreeBean.Data> {
    private TextView tvValue;
    private CheckBox selectCb;
    private ImageView arrowIv;
    /**
     * mNode and mValue are stored by createNodeView and read later by toggle and the load
     * callback, so those rely on the view having been created first.
     */
    private TreeNode mNode;
    private HdTreeBean.Data mValue;
    private Context mContext;

    public HdIconTreeItemHolder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View createNodeView(final TreeNode node, final HdTreeBean.Data value) {
        // context is the field inherited from the tree library's holder; mContext holds the same
        // value for the loading dialog.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        selectCb = (CheckBox) view.findViewById(R.id.cb_select);
        arrowIv = (ImageView) view.findViewById(R.id.iv_arrow);


        tvValue.setText(value.deptName);
        mNode = node;
        mValue = value;

        // Nodes at level 1 get an invisible checkbox, so they cannot be checked directly.
        if(node.getLevel() == 1)
            selectCb.setVisibility(View.INVISIBLE);
        else
            selectCb.setVisibility(View.VISIBLE);

        selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<TreeNode> childNodes = node.getChildren();
                for (TreeNode childNode : childNodes) {
                    // Each child is reached through its own holder's view; setChecked notifies
                    // that box's listener only when its state actually changes, which can carry
                    // the change further down.
                    CheckBox child_checkBox = childNode.getViewHolder().getView().findViewById(R.id.cb_select);
                    child_checkBox.setChecked(isChecked);

                    // This local value shadows the method parameter; after the loop, value again
                    // means the node being bound, so the last event describes the node itself.
                    HdTreeBean.Data value = (HdTreeBean.Data) childNode.getValue();
                    UnitCheckedChangeEvent evt = new UnitCheckedChangeEvent(value.deptName, value.organId, isChecked);
                    EventBus.getDefault().post(evt);

                }
                // The box already holds isChecked at this point, so this call changes nothing and
                // fires no further callback.
                selectCb.setChecked(isChecked);
                UnitCheckedChangeEvent evt = new UnitCheckedChangeEvent(value.deptName, value.organId, isChecked);
                EventBus.getDefault().post(evt);
            }
        });

        return view;
    }

    @Override
    public void toggle(boolean active) {
        arrowIv.setImageResource(active ? R.mipmap.changjian_sanjiao_xia : R.mipmap.changjian_sanjiao_zuo);
        LogUtil.e("HdIconTreeItemHolder","mNode.getChildren().size()  "+mNode.getChildren().size());
        // Children are fetched only while the node has none; after a non-empty load, toggling just
        // flips the arrow, and an empty result leaves the node to fetch again on the next toggle.
        if (mNode.getChildren().size() == 0)
            getChildrenData(mValue.struId,mNode,mValue.struType);
    }

    public void getChildrenData(String struId, final TreeNode node, String struType){
        // The dialog is shown before the request and cancelled in both the success and failure
        // callbacks.
        AlertDialog dialog =   DialogUtil.showLoadingDialog(mContext,null);
        dialog.show();
        DocExchangeModel.getHdDispatcherTreeChildren(struId, struType, new XHttpCallBack<List<HdTreeBean.Data>>() {

            @Override
            public void onSuccess(List<HdTreeBean.Data> list, int id) {

                // A null or empty list adds nothing and leaves the checkbox as it was.
                if(ValidateUtil.isNotEmpty(list)){
                    for (HdTreeBean.Data data : list) {

                        TreeNode treeNode = new TreeNode(data);

                        HdIconTreeItemHolder.this.getTreeView().addNode(node, treeNode);
                    }

                    // Once children are added, this holder's own checkbox is hidden, so selection
                    // is made on the children instead.
                    mNode.getViewHolder().getView().findViewById(R.id.cb_select).setVisibility(View.INVISIBLE);

                }

                dialog.cancel();



            }

            @Override
            public void onFailure() {

                dialog.cancel();

            }
        });


    }



}
