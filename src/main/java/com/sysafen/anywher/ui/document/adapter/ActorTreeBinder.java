/*
 * Binds one row of a checkable actor tree that fills itself on demand, and reports the current
 * selection as a joined ID string. Top-level rows hold group names. The first time such a row is
 * expanded or checked while it has no children, its actors are looked up in sortMap by that name
 * and added one level below, inheriting the parent's check state. After children are added, and
 * after other selection changes, the names of all selected nodes are mapped through organMap and
 * the result is posted as an ActorIDEvent.
 */
package com.sysafen.anywher.ui.document.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.bean.DocumentNextActor;
import com.sysafen.anywher.ui.document.event.ActorIDEvent;
import com.sysafen.anywher.utils.StringUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.CheckableNodeViewBinder;

import org.greenrobot.eventbus.EventBus;

public class ActorTreeBinder extends CheckableNodeViewBinder {

    /**
     * Maps a group name to the actors under it; it is read only when a top-level node is filled.
     */
    private Map<String, List<DocumentNextActor.NextActors>> sortMap;
    /**
     * Maps a display name to an ID; selected nodes whose name has no entry here add nothing to the
     * posted IDs.
     */
    private Map<String, String> organMap;
    private ImageView img_arrow;
    private TextView all_name;
    private CheckBox check_select;
    /**
     * These are indent views: levels 1, 2 and 3 show one, two and three of them.
     */
    private View view;
    private View view2;
    private View view3;

    public ActorTreeBinder(View itemView, Map<String, List<DocumentNextActor.NextActors>> sortMap, Map<String, String> organMap) {
        super(itemView);
        this.sortMap = sortMap;
        this.organMap = organMap;

        img_arrow = itemView.findViewById(R.id.img_arrow);
        all_name = itemView.findViewById(R.id.all_name);
        check_select = itemView.findViewById(R.id.check_select);

        view = itemView.findViewById(R.id.view);
        view2 = itemView.findViewById(R.id.view2);
        view3 = itemView.findViewById(R.id.view3);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // Each bind sets text, arrow and indent again, since the row view can be showing a
        // different node than before.
        bindViewData(treeNode);
        set_ViewArrow(treeNode);
        set_ClickArrow(treeNode.isExpanded());
        nodeMargin(treeNode.getLevel());
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        set_ClickArrow(expand);

        // Only a top-level node with no children is filled, so a second toggle finds the children
        // already there and skips this.
        if (treeNode.getLevel() == 0 && treeNode.getChildren().size() == 0) {
            String name = treeNode.getValue().toString();
            addChild(treeNode, name);
        }
    }

    @Override
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
        super.onNodeSelectedChanged(treeNode, selected);

        // Checking an empty group fills it first; addChild posts the event itself, but only when
        // sortMap has an entry for the group.
        if (treeNode.getLevel() == 0 && treeNode.getChildren().size() == 0) {
            String name = treeNode.getValue().toString();
            addChild(treeNode, name);
        } else {
            EventBus.getDefault().post(new ActorIDEvent(getIDs()));
        }
    }

    private String getIDs() {
        List<String> ids = new ArrayList<>();
        //在所有选中集合中查找
        for (int i = 0; i < treeView.getSelectedNodes().size(); i++) {
            String name = ((String) treeView.getSelectedNodes().get(i).getValue());
            if (organMap.containsKey(name)) {
                ids.add(organMap.get(name));
            }
        }
        return StringUtils.listToString(ids);
    }

    private void addChild(TreeNode treeNode, String key) {
        if (sortMap.containsKey(key)) {
            List<DocumentNextActor.NextActors> list = sortMap.get(key);

            for (int i = 0; i < list.size(); i++) {
                // Each child is labelled with its organ name, which is the key getIDs later looks
                // up in organMap.
                TreeNode title = new TreeNode(list.get(i).getOrganName());
                title.setLevel(treeNode.getLevel() + 1);
                title.setExpanded(false);
                title.setItemClickEnable(true);
                treeView.addNode(treeNode, title);
                // A child added under a checked group starts checked, so the IDs posted just below
                // already include it.
                if (treeNode.isSelected())
                    title.setSelected(true);
            }

            EventBus.getDefault().post(new ActorIDEvent(getIDs()));
            treeView.refreshTreeView();
        }
    }

    private void bindViewData(TreeNode treeNode) {
        String title = (String) treeNode.getValue();
        all_name.setText(title);

        // Checks a child whose parent is selected, keeping children in step with a parent that was
        // checked before they were bound; an unselected parent leaves the box as it was.
        if (ValidateUtil.isNotEmpty(treeNode.getParent())) {
            if (treeNode.getParent().isSelected()) {
                check_select.setChecked(true);
                treeNode.setSelected(true);
            }
        }

    }

    private void nodeMargin(int level) {
        // Only levels 0 to 3 are handled here.
        switch (level) {
            case 0:
                view.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void set_ViewArrow(TreeNode treeNode) {
        // Level-1 rows are actors and never receive children from addChild, so their arrow is
        // hidden; INVISIBLE keeps its space so names stay aligned.
        if (treeNode.getLevel() == 1) {
            img_arrow.setVisibility(View.INVISIBLE);
        } else {
            img_arrow.setVisibility(View.VISIBLE);
        }
    }

    private void set_ClickArrow(boolean expand) {

        if (expand) {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_xia);
        } else {
            img_arrow.setImageResource(R.mipmap.changjian_sanjiao_zuo);
        }
    }

    @Override
    public int getCheckableViewId() {
        return R.id.check_select;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selector_tag1;
    }

}
