/*
 * Chooses the contacts tree's row binder by node depth, passing null as each binder's second
 * argument.
 */
package com.sysafen.anywher.ui.main.adapter;

import android.view.View;

import com.sysafen.anywher.ui.main.tree.ContactsFirstLevelNodeViewBinder;
import com.sysafen.anywher.ui.main.tree.ContactsSecondLevelNodeViewBinder;
import com.sysafen.anywher.ui.main.tree.ContactsThirdNodeViewBinder;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Contacts tree rows: level 0 the top units, level 1 the sub-units, level 2 the people.
 */
public class ContactsNodeViewFactory extends BaseNodeViewFactory {
    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        // For example, a person under a sub-unit sits at level 2 and gets a
        // ContactsThirdNodeViewBinder.
        switch (level) {
            case 0:
                return new ContactsFirstLevelNodeViewBinder(view, null);
            case 1:
                return new ContactsSecondLevelNodeViewBinder(view, null);
            case 2:
                return new ContactsThirdNodeViewBinder(view, null);
        }
        // Any level beyond 2 gets null.
        return null;
    }
}
