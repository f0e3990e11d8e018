// Replacement, for this project, of the com.lxj.xpopup library's BasePopupView (no registry
// serves it), written from what the app does with its popups: a view shown in a dialog of its
// own by show() and closed by dismiss(); it can be shown again after it was dismissed.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private Dialog mDialog;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        if (mDialog == null) {
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
        }
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
