/*
 * Chooses a row binder by depth: level 0 uses the organisation binder and level 2 reuses the
 * work-team member binder, each given an empty string.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Organisation work groups at level 0, their members at level 2.
 */
public class OrganizeWorkGroupNodeFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstLevelOrganizeNodeViewBinder(view, "");
            case 2:
                return new ThirdLevelGroupTeamNodeViewBinder(view, "");
        }
        // Level 1 and deeper levels get null.
        return null;
    }
}
