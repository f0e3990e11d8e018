// Replacement, for this project, of the me.texy.treeview library's BaseNodeViewFactory: gives the
// row binder for a node level. TreeView first asks it with a bare View to learn the binder's
// layout, then with the inflated row.
package me.texy.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {
    public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
