/*
 * Chooses a row binder by depth for the work-team tree; the level-1 binder is the one shared with
 * the exchange tree and gets isPerson, while the others get an empty string.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Work teams at level 0, their members at level 2.
 */
public class MyTeamGroupNodeViewFactory extends BaseNodeViewFactory {
    private boolean isPerson;

    public MyTeamGroupNodeViewFactory(boolean isPerson) {
        this.isPerson = isPerson;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstLevelGroupTeamNodeViewBinder(view, "");
            case 1:
                return new SecondLevelGroupTeamNodeViewBinder(view, isPerson);
            case 2:
                return new ThirdLevelGroupTeamNodeViewBinder(view, "");
        }
        // Levels above 2 get no binder.
        return null;
    }
}
