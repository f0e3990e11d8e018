package com.sysafen.anywher.ui.meeting.selector.adapter;

import android.app.Dialog;
import android.view.View;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Unit (单位) tree: DanweiTreeNodeBinder puts each child one level below its parent with no cap,
 * so every level gets a DanweiTreeNodeBinder sharing the loading dialog.
 */
public class DanWeiItemFactory extends BaseNodeViewFactory {
    private Dialog mLoadingDialog;

    public DanWeiItemFactory(Dialog loadingDialog) {
        this.mLoadingDialog = loadingDialog;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        return new DanweiTreeNodeBinder(view, mLoadingDialog);
    }
}
