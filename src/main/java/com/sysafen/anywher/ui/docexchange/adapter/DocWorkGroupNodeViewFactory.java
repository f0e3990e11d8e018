/*
 * Picks a node binder by tree depth for the work-group tree. mIsPerson goes only to the level 1
 * binder, while the other two get an empty string.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.view.View;

import com.sysafen.anywher.ui.document.tree.SecondLevelGroupTeamNodeViewBinder;
import com.sysafen.anywher.ui.document.tree.ThirdLevelGroupTeamNodeViewBinder;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * 公文交换工作组 tree: teams at level 0, their members (added on first expand) at level 2.
 */
public class DocWorkGroupNodeViewFactory extends BaseNodeViewFactory {
    Boolean mIsPerson;

    public DocWorkGroupNodeViewFactory(Boolean isPerson) {
        this.mIsPerson = isPerson;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new DocFirstLevelGroupTeamNodeViewBinder(view, "");
            case 1:
                return new SecondLevelGroupTeamNodeViewBinder(view, mIsPerson);
            case 2:
                return new ThirdLevelGroupTeamNodeViewBinder(view, "");
        }
        // Any depth other than 0, 1 or 2 gets no binder.
        return null;
    }
}
