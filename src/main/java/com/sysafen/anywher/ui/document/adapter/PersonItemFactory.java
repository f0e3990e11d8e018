package com.sysafen.anywher.ui.document.adapter;

import android.app.Dialog;
import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Every level of the organisation tree gets a PersonTreeBinder; levels grow by one per expansion.
 */
public class PersonItemFactory extends BaseNodeViewFactory {
    private Dialog mLoadingDialog;

    public PersonItemFactory(Dialog mLoadingDialog) {
        this.mLoadingDialog = mLoadingDialog;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        return new PersonTreeBinder(view, mLoadingDialog);
    }
}
