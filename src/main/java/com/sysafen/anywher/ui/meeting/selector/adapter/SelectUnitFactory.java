package com.sysafen.anywher.ui.meeting.selector.adapter;

import android.app.Dialog;
import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Unit tree of the meeting selectors: every level (0 to 4, UnitTreeNodeBinder caps the child
 * level at 4) gets a UnitTreeNodeBinder that shows the shared loading dialog while it loads children.
 */
public class SelectUnitFactory extends BaseNodeViewFactory {
    private Dialog mLoadingDialog;

    public SelectUnitFactory(Dialog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        return new UnitTreeNodeBinder(view, mLoadingDialog);
    }
}
