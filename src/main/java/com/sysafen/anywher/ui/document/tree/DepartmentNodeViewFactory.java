/*
 * Picks the department tree's row binder by node depth, passing an empty string as each binder's
 * second argument.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Departments at level 0, their persons at level 2.
 */
public class DepartmentNodeViewFactory extends BaseNodeViewFactory {

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstLevelDepartmentNodeViewBinder(view, "");
            case 2:
                return new ThirdLevelDepartmentNodeViewBinder(view, "");
        }
        // Level 1, and any level other than 0 or 2, gets no binder.
        return null;
    }
}
