package com.mivabex.uiextensions.controls.propertybar.imp;

import android.content.Context;
import android.util.AttributeSet;

import com.mivabex.uiextensions.widgets.CircleView;

/**
 * Shows the line width: a dot as thick as the line, in its colour.
 */
public class ThicknessImage extends CircleView {
    private float mThickness = 1;

    public ThicknessImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderThickness(float thickness) {
        mThickness = thickness;
        invalidate();
    }

    @Override
    protected float getRadius() {
        return Math.min(mThickness * getResources().getDisplayMetrics().density / 2f, super.getRadius());
    }
}
