// Replacement, for this project, of the com.lxj.xpopup library's CenterListPopupView (no
// registry serves it): a title over a list of texts; tapping one closes the popup and reports
// its position and text to the OnSelectListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends BasePopupView {

    public CenterListPopupView(Context context, String title, final String[] data, final OnSelectListener listener) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(dp(16), dp(14), dp(16), dp(14));
            box.addView(titleView);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(data[i]);
            item.setTextColor(Color.DKGRAY);
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes here before the listener is told of the pick, with no
                    // fade-out.
                    dismiss();
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                }
            });
            box.addView(item);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        addView(scroll);
    }
}
