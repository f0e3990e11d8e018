/*
 * Shows a horizontal row of text buttons in a PopupWindow, centred just above a given rectangle.
 * setMenuItems rebuilds the buttons, and each click passes its item id to whichever listener is
 * set at that moment. show measures the row to position it and moves the popup if it is already
 * visible.
 */
package com.mivabex.uiextensions.controls.propertybar.imp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivabex.uiextensions.controls.propertybar.AnnotMenu;

import java.util.ArrayList;

/**
 * A row of buttons above the annotation's rectangle.
 */
public class AnnotMenuImpl implements AnnotMenu {
    private Context mContext;
    private ViewGroup mParent;
    private PopupWindow mPopup;
    private LinearLayout mLayout;
    private ClickListener mListener;

    public AnnotMenuImpl(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setBackgroundColor(Color.DKGRAY);
        mPopup = new PopupWindow(mLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, so only the dark grey row is visible.
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
    }

    private static String label(int item) {
        switch (item) {
            case 2:
                // Labels for the ids in AnnotMenu: delete, note, reply and style; any other id
                // shows as its number.
                return "删除";
            case 3:
                return "备注";
            case 4:
                return "回复";
            case 6:
                return "样式";
            default:
                return String.valueOf(item);
        }
    }

    @Override
    public void setMenuItems(ArrayList<Integer> items) {
        // Clears the old buttons first, so repeated calls replace the row instead of adding to it.
        mLayout.removeAllViews();
        for (final Integer item : items) {
            TextView button = new TextView(mContext);
            button.setText(label(item));
            button.setTextColor(Color.WHITE);
            button.setPadding(24, 16, 24, 16);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setListener may be called before or
                    // after setMenuItems.
                    if (mListener != null) {
                        mListener.onAMClick(item);
                    }
                }
            });
            mLayout.addView(button);
        }
    }

    @Override
    public void show(RectF rectF) {
        // Measures with unspecified bounds so the row's natural size is known before it is placed.
        mLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        mParent.getLocationInWindow(location);
        // Adds the parent's window position to the rectangle, which is taken in parent
        // coordinates. For example, centerX 200, top 300, a 160 by 50 row and the parent at (0,
        // 100) give x = 120 and y = 350.
        int x = (int) rectF.centerX() - mLayout.getMeasuredWidth() / 2 + location[0];
        int y = (int) rectF.top - mLayout.getMeasuredHeight() + location[1];
        if (mPopup.isShowing()) {
            // Moving a shown popup keeps its size (-1, -1) and passes y as computed; only the
            // first show clamps y to at least 0.
            mPopup.update(x, y, -1, -1);
        } else {
            mPopup.showAtLocation(mParent, Gravity.NO_GRAVITY, x, Math.max(0, y));
        }
    }

    @Override
    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        mPopup.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mPopup.isShowing();
    }
}
