// Replacement, for this project, of the com.lxj.xpopup library's LoadingPopupView (no registry
// serves it), written from the app's callers: a spinner with an optional title, shown and
// dismissed by the callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    private final TextView mTitle;

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(dp(24), dp(20), dp(24), dp(20));
        box.setBackgroundColor(0xCC333333);
        box.addView(new ProgressBar(context));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(0, dp(10), 0, 0);
        mTitle.setVisibility(View.GONE);
        box.addView(mTitle);
        addView(box);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }
}
