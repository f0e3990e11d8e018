/*
 * Picks the opinion-collection team tree's row binder by depth: level 0 uses its own team binder,
 * and levels 1 and 2 use the binders shared with the document trees.
 */
package com.sysafen.anywher.ui.opinioncollect.tree;

import android.view.View;

import com.sysafen.anywher.ui.document.tree.SecondLevelGroupTeamNodeViewBinder;
import com.sysafen.anywher.ui.document.tree.ThirdLevelGroupTeamNodeViewBinder;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Work-team tree: teams sit at level 0 and load their members (level 2) when first expanded.
 */
public class OpinionNodeViewFactory extends BaseNodeViewFactory {
    /**
     * Boxed, and passed on to the level-1 binder on each call.
     */
    Boolean mIsPerson;

    public OpinionNodeViewFactory(Boolean isPerson) {
        this.mIsPerson = isPerson;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                // An empty string goes as the second argument of the level-0 and level-2 binders.
                return new OpinionFirstLevelGroupTeamNodeViewBinder(view, "");
            case 1:
                return new SecondLevelGroupTeamNodeViewBinder(view, mIsPerson);
            case 2:
                return new ThirdLevelGroupTeamNodeViewBinder(view, "");
        }
        // Levels above 2 get null.
        return null;
    }
}
