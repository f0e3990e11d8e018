/*
 * Chooses a row binder by tree depth and hands each one the same activity definition id, so every
 * row of one tree works with the id given at construction.
 */
package com.sysafen.anywher.ui.document.tree;

import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Headers at level 0, person groups at level 1, persons at level 2.
 */
public class MyNodeViewFactory extends BaseNodeViewFactory {
    private String mActDefUniqueId;

    public MyNodeViewFactory(String actDefUniqueId) {
        this.mActDefUniqueId = actDefUniqueId;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstLevelNodeViewBinder(view, mActDefUniqueId);
            case 1:
                return new SecondLevelNodeViewBinder(view, mActDefUniqueId);
            case 2:
                return new ThirdLevelNodeViewBinder(view, mActDefUniqueId);
        }
        // Any level other than 0, 1 or 2 gets null.
        return null;
    }
}
