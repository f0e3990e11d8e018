/*
 * Contract for an engine that lays handwriting units out in rows inside a boundary, draws them and
 * renders them to an image file; HandWritingModule passes export2Image's status codes to its
 * listeners.
 */
package com.mivabex.uiextensions.handwriting;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface IHWLayoutEngine {

    int SUCCESS = 0;
    int UNKNOWN_ERROR = 1;
    int EXCEED_MAX_HEIGHT = 2;
    /**
     * INVALID_SCALE and INVALID_DPI share the value 3, so the code alone can't tell them apart.
     */
    int INVALID_SCALE = 3;
    int INVALID_DPI = 3;
    int COMPRESS_BITMAP_FAILED = 4;
    int NO_HW_CONTENT = 5;

    int ALIGN_LEFT = 0;
    int ALIGN_CENTER = 1;
    int ALIGN_RIGHT = 2;

    void setRowAlign(int rowAlign);

    void setBoundary(RectF rectF);

    int export2Image(String cachePath, float dpi);

    void setRowHeight(float rowH);

    void setRowWidth(float rowW);

    void setMaxHeight(float maxHeight);

    void setSingleLine(boolean isSingleMode);

    boolean isSingleLine();

    void setColor(int color);

    void setStrokeWidth(float width);

    void pushUnit(IHWUnit unit);

    IHWUnit popUnit();

    int layout();

    void draw(Canvas canvas);

    RectF getBoundary();

    RectF getContentBoundary();

    void clear();
}
