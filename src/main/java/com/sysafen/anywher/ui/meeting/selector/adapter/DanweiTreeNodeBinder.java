/*
 * Binds one row of the unit tree and loads child units on demand. bindView reads the node's value
 * as a MeetingWoDeDanWei row and sets the name, the arrow shape and an indent that grows with the
 * level. The arrow is shown only when isLeaf is "0". Toggling a non-leaf node without children, or
 * selecting a level-0 node without children, calls QueryChild. QueryChild fetches the lower level,
 * adds each result as a collapsed child one level deeper through the binder's treeView, and
 * refreshes the tree. mLoadingDialog, passed in from the activity, stays visible while the request
 * runs.
 */
package com.sysafen.anywher.ui.meeting.selector.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.bean.MeetingWoDeDanWei;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.PxDpSpUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;

import java.util.List;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

public class DanweiTreeNodeBinder extends CheckableNodeViewBinder {
    private TextView all_name;
    private ImageView img_arrow;
    /**
     * Supplied by the caller and shown for each child request; this binder never creates it.
     */
    private Dialog mLoadingDialog;
    private CheckBox check_select;
    private Context mContext;

    public DanweiTreeNodeBinder(View itemView, Dialog dialog) {
        super(itemView);
        mContext = itemView.getContext();
        img_arrow = itemView.findViewById(R.id.img_arrow);
        all_name = itemView.findViewById(R.id.all_name);
        check_select = itemView.findViewById(R.id.check_select);
        mLoadingDialog = dialog;

    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selector_danwei;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        bindViewData(treeNode);
        // isLeaf "0" means the node can have children, so only those rows show the arrow; any
        // other value, null included, hides it, and INVISIBLE keeps the space so names stay
        // aligned.
        if ("0".equals(((MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean) treeNode.getValue()).isLeaf)) {
            img_arrow.setVisibility(View.VISIBLE);
        } else {
            img_arrow.setVisibility(View.INVISIBLE);
        }
        if (treeNode.isExpanded()) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);

        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
        nodeMargin(treeNode.getLevel());
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean toggled) {
        // A non-leaf node with no children has never been loaded, so it is forced into the
        // expanded state and its children are fetched instead of being toggled. Once it has
        // children, the toggle only flips the arrow between down and left.
        if ("0".equals(((MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean) treeNode.getValue()).isLeaf) && treeNode.getChildren().size() == 0) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
            treeNode.setExpanded(true);
            QueryChild(treeNode);
        } else {
            if (toggled) {
                img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);

            } else {
                img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
            }
        }
    }

    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        // The superclass call runs first, and then a selected top-level unit with no children yet
        // has its children fetched. Deeper nodes never trigger a load from selection.
        super.onNodeSelectedChanged(treeNode, selected);
        // 选中顶级单位时加载下级单位
        if (selected && treeNode.getLevel() == 0) {
            if (treeNode.getChildren().size() == 0) {
                QueryChild(treeNode);
            }
        }
    }

    private void bindViewData(TreeNode treeNode) {
        MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean unitTree = (MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean) treeNode.getValue();
        all_name.setText(String.valueOf(unitTree.getDeptName()));


    }

    /**
     * 内部报名获取下级单位
     */
    private void QueryChild(TreeNode parent) {
        // The dialog is shown before the request and dismissed in both callbacks, including when
        // the result is empty.
        mLoadingDialog.show();
        MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean unitTree = (MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean) parent.getValue();
        String organId = unitTree.getOrganId();
        String struId = unitTree.getStruId();
        int sign = 0;
        // Only organId and struId come from the node; the other arguments are fixed.
        MeetingModel.getLowerLevel("", "", 1, 1, organId, struId, sign, new XHttpCallBack<List<MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean>>() {
            @Override
            public void onSuccess(List<MeetingWoDeDanWei.MapBean.RootRecordBean.RowsBean> responseBase, int id) {
                // The arrow is reset from the parent's expanded state because the request
                // completes after the row may have been redrawn.
                if (parent.isExpanded()) {
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);

                } else {
                    img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
                }
                if (responseBase.size() != 0) {
                    for (int i = 0; i < responseBase.size(); i++) {

                        // Each child is one level below its parent, collapsed, and clickable, and
                        // it keeps the raw row as its value so bindView and a later QueryChild can
                        // read isLeaf, organId and struId from it.
                        TreeNode treeNode = new TreeNode(responseBase.get(i).deptName);
                        treeNode.setLevel(parent.getLevel() + 1);
                        LogUtil.e("DanweiTreeNodeBinder", "parent "+parent.getValue());
                        LogUtil.e("DanweiTreeNodeBinder", "parent getLevel " + parent.getLevel());
                        //设置是否展开
                        treeNode.setExpanded(false);
                        //设置是否可以选择
                        treeNode.setItemClickEnable(true);
                        // 设置展示的数据
                        treeNode.setValue(responseBase.get(i));
                        treeView.addNode(parent, treeNode);
                    }
                    // One refresh after all children are added redraws the tree once rather than
                    // after each insert.
                    treeView.refreshTreeView();
                } else {
                    // An empty list adds nothing, so the parent stays childless, and toggling it
                    // again will repeat the request.
                    ToastUtil.showShort("暂无下级单位信息");
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtils.show("获取下级单位失败");
            }
        });
    }

    /**
     * 动态处理 图片
     *
     * @param leval
     */
    private void nodeMargin(int leval) {
        // The arrow's left margin is the level times 8 dp converted to pixels; for example, level
        // 2 gives 16 dp and level 0 gives none. It assumes the arrow sits inside a RelativeLayout,
        // because its layout params are cast to that type.
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) img_arrow.getLayoutParams();
        rp.setMargins((int) (leval * PxDpSpUtils.dp2px(8, mContext)), 0
                , 0, 0);
        img_arrow.setLayoutParams(rp);
    }
}
