/*
 * Creates a new binder each time the tree asks for a node view. The level is ignored, and every
 * binder shares the single dialog passed in.
 */
package com.sysafen.anywher.ui.docexchange.adapter;

import android.app.Dialog;
import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * 本单位人员 tree: every level gets a DocPersonTreeBinder sharing the loading dialog.
 */
public class DocPersonItemFactory extends BaseNodeViewFactory {
    private Dialog mLoadingDialog;

    public DocPersonItemFactory(Dialog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        return new DocPersonTreeBinder(view, mLoadingDialog);
    }
}
