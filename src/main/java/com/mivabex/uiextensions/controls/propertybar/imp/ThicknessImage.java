package com.mivabex.uiextensions.controls.propertybar.imp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the line width: a dot as thick as the line, in its colour.
 */
public class ThicknessImage extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mThickness = 1;

    public ThicknessImage(Context context) {
        super(context);
    }

    public ThicknessImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderThickness(float thickness) {
        mThickness = thickness;
        invalidate();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(mThickness * getResources().getDisplayMetrics().density, Math.min(getWidth(), getHeight())) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
