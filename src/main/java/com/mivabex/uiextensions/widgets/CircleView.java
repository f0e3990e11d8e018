/*
 * Draws one anti-aliased filled circle centred in the view. Subclasses change its size by
 * overriding getRadius.
 */
package com.mivabex.uiextensions.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle of one colour.
 */
public class CircleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getRadius(), mPaint);
    }

    protected float getRadius() {
        // By default the circle fills the shorter side; a 40 by 30 view gets radius 15.
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
