package com.mivabex.uiextensions.controls.propertybar;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The small menu shown over a selected annotation. Item ids: 2 delete, 3 comments, 4 reply, 6 style.
 */
public interface AnnotMenu {
    interface ClickListener {
        void onAMClick(int btType);
    }

    void setMenuItems(ArrayList<Integer> items);

    void show(RectF rectF);

    void setListener(ClickListener listener);

    void dismiss();

    boolean isShowing();
}
