package com.sysafen.anywher.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * Sets one compound drawable of the TextView, keeping the others.
     *
     * @param index 0 left, 1 top, 2 right, 3 bottom
     */
    public static void setDrawable(TextView tv, int index, Drawable drawable) {
        Drawable[] drawables = tv.getCompoundDrawables();
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        drawables[index] = drawable;
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
