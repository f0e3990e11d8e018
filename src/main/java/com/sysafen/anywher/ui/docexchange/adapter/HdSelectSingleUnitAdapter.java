/*
 * Renders one node of an organisation tree for picking a single unit. Each checkbox mirrors the
 * TreeNode's selected flag: checking it sets the flag and posts a UnitSingleCheckedChangeEvent
 * carrying the node, and unchecking only clears the flag. toggleSelectionMode re-reads the flag
 * into the box. toggle loads children from DocExchangeModel on demand, and mLoading blocks a
 * second request while one is pending.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.HdTreeBean;
import com.sysafen.anywher.ui.docexchange.event.UnitSingleCheckedChangeEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.LogUtil;
import com.unnamed.b.atv.model.TreeNode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HdSelectSingleUnitAdapter extends TreeNode.BaseNodeViewHolder<HdTreeBean.Data> {
    private TextView tvValue;
    private CheckBox selectCb;
    private ImageView arrowIv;
    private TreeNode mNode;
    private HdTreeBean.Data mValue;
    /**
     * Set to true when a child request starts and back to false in both callbacks.
     */
    private boolean mLoading;

    public HdSelectSingleUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public View createNodeView( final TreeNode node, final HdTreeBean.Data value) {
        LogUtil.d("SelectSingleUnitActivity","in createNodeView");
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_node, null, false);
        tvValue = (TextView) view.findViewById(R.id.node_value);
        selectCb = (CheckBox) view.findViewById(R.id.cb_select);
        arrowIv = (ImageView) view.findViewById(R.id.iv_arrow);

        tvValue.setText(value.deptName);
        mNode = node;
        mValue = value;
        // The listener is attached before the setChecked call below, so if the box starts
        // unchecked, a node already selected fires it while its view is created and posts an event
        // for that node.
        selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.d("SelectSingleUnitActivity","selectCb isChecked "+isChecked);
                // The flag follows both checking and unchecking, but only a check posts an event.
                node.setSelected(isChecked);
                if (isChecked){
                    UnitSingleCheckedChangeEvent evt = new UnitSingleCheckedChangeEvent(node);
                    EventBus.getDefault().post(evt);

                }
            }
        });

        selectCb.setChecked(node.isSelected());
        return view;
    }



    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        // editModeEnabled is not read; the box is reset from the node's flag, so a flag changed on
        // this node elsewhere shows up in the box on the next call.
        selectCb.setChecked(mNode.isSelected());


    }

    @Override
    public void toggle(boolean active) {
        arrowIv.setImageResource(active ?  R.drawable.tree_ex : R.drawable.tree_ec);
        // Loads only when the node has no children and no request is pending; an empty result
        // leaves the node free to fetch again on the next toggle.
        if (mNode.getChildren().size() == 0 && !mLoading)
            getChildrenData(mValue.struId,mNode,mValue.struType);
    }


    public void getChildrenData(String struId, final TreeNode node, String struType){
        mLoading = true;

        DocExchangeModel.getHdDispatcherTreeChildren(struId, struType, new XHttpCallBack<List<HdTreeBean.Data>>() {

            @Override
            public void onSuccess(List<HdTreeBean.Data> list, int id) {
                mLoading = false;
                // Each item becomes a new child TreeNode added under node in list order; unlike
                // the multi-select holder, no dialog is shown.
                for (HdTreeBean.Data data : list) {

                    TreeNode treeNode = new TreeNode(data);

                    HdSelectSingleUnitAdapter.this.getTreeView().addNode(node, treeNode);
                }



            }

            @Override
            public void onFailure() {
                mLoading = false;

            }
        });


    }


}
