// Replacement, for this project, of the com.lxj.xpopup library's LoadingPopupView (no registry
// serves it), written from the app's callers: a spinner, shown and dismissed by the callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(24), dp(20), dp(24), dp(20));
        box.setBackgroundColor(0xCC333333);
        box.addView(new ProgressBar(context));
        addView(box);
    }
}
