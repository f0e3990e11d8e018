/*
 * Draws a horizontal rainbow strip and turns the point where a touch ends into a fully saturated,
 * fully bright colour, which it hands to the listener. The seven gradient stops are spread evenly
 * at hues 0, 60, ... 360, so they line up with the hue computed from the touch position.
 */
package com.mivabex.uiextensions.controls.propertybar.imp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mivabex.uiextensions.controls.propertybar.PropertyBar;

/**
 * A hue strip: touching it picks a colour, reported as property 128.
 */
public class ColorPicker extends View {
    private static final int[] HUES = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint mPaint = new Paint();
    private PropertyBar.UpdateViewListener mListener;

    public ColorPicker(Context context, ViewGroup parent) {
        super(context);
        // Fixed size of 200 by 42 dp, converted to pixels with the screen density.
        setLayoutParams(new ViewGroup.LayoutParams((int) (200 * getResources().getDisplayMetrics().density),
                (int) (42 * getResources().getDisplayMetrics().density)));
    }

    public void setOnUpdateViewListener(PropertyBar.UpdateViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is rebuilt on each draw, so the gradient always spans the current width.
        mPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only lifting the finger picks a colour. The width check keeps the division below from
        // running before layout.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // x is clamped to the strip, so a touch that ends outside it still gives a hue from 0
            // to 360. For example, x 100 on a 400 px strip gives 0.25 * 360 = hue 90.
            float hue = Math.max(0, Math.min(1, event.getX() / getWidth())) * 360f;
            int color = Color.HSVToColor(new float[]{hue, 1f, 1f});
            if (mListener != null) {
                mListener.onUpdate(128L, color);
            }
        }
        // Returning true claims the gesture from ACTION_DOWN on, which lets the later ACTION_UP
        // reach this view.
        return true;
    }
}
