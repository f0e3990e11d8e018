/*
 * One laid-out handwriting item, either strokes drawn through a display matrix or a Symbol such as
 * LineBreak.
 */
package com.mivabex.uiextensions.handwriting;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

public interface IHWUnit {
    public enum Symbol {
        None,
        LineBreak
    }

    void draw(Canvas canvas, Paint paint);

    boolean isSymbol();

    Symbol getSymbol();

    Matrix getDisplayMatrix();

    /**
     * One stroke: its points in order, its width and its color; a new one starts empty with width
     * 1 and color 0.
     */
    class HWLine {
        public HWLine() {
            pts = new ArrayList<PointF>();
            width = 1;
            color = 0;
        }

        ArrayList<PointF> pts;
        float width;
        int color;
    }
}
