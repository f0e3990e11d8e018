/*
 * Turns text into bitmaps. getNewBitMap measures the string, draws it centered with a StaticLayout
 * onto a padded ARGB bitmap, then scales that bitmap uniformly to a requested width. getTimeImage
 * wraps a string in a new TextView and converts it through ViewBitmapUtil, and getFontHeight gives
 * a rounded line height for a text size. The methods share no state.
 */
package com.mivabex.gsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.TextView;

import com.mivabex.sdk.utils.ViewBitmapUtil;

public class SealImageTool {
    public int getFontHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height runs from the font's top to its descent, rounded up, plus 2 px; with top = -20.1
        // and descent = 5.2 this is ceil(25.3) + 2 = 28.
        return ((int) Math.ceil(fontMetrics.descent - fontMetrics.top)) + 2;
    }

    public Bitmap getNewBitMap(String text, int textSize, int targetWidth, int unused) {
        Log.d("jucf", " text=" + text);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        Log.d("jucf", " bounds=" + rect);
        Log.d("jucf", " bounds.width()=" + rect.width() + ",bounds.height()=" + rect.height());
        // left + width equals rect.right and bottom + height adds the descent below the baseline
        // to the full ink height; bounds (2, -30, 100, 8) give width 100 and height 8 + 38 = 46.
        int width = rect.left + rect.width();
        int height = rect.bottom + rect.height();
        Log.d("jucf", " width2=" + width + ",height2=" + height);
        // Integer division, so textSize 40 adds 10 px to each side. Empty text has zero bounds, so
        // below textSize 4 the padding is 0 and createBitmap throws IllegalArgumentException for a
        // zero size.
        int padding = textSize / 4;
        Bitmap textBitmap = Bitmap.createBitmap(width + padding, height + padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        canvas.drawBitmap(textBitmap, 0.0f, 0.0f, null);
        // The layout width equals the padded bitmap width, so the text is centered within the
        // padding instead of being wrapped at the raw text width.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, textBitmap.getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        textPaint.setStyle(Paint.Style.FILL);
        staticLayout.draw(canvas);
        Matrix matrix = new Matrix();
        // Both axes use the same factor, so the aspect ratio is kept and the result is targetWidth
        // wide. A 200 px bitmap with targetWidth = 100 scales by 0.5.
        matrix.postScale(((float) targetWidth) / ((float) textBitmap.getWidth()), ((float) targetWidth) / ((float) textBitmap.getWidth()));
        Bitmap scaledBitmap = Bitmap.createBitmap(textBitmap, 0, 0, textBitmap.getWidth(), textBitmap.getHeight(), matrix, true);
        // The scaled copy is already made, so the source can be freed. The caller owns the
        // returned bitmap.
        textBitmap.recycle();
        return scaledBitmap;
    }

    public Bitmap getTimeImage(Context context, String str) {
        TextView textView = new TextView(context);
        textView.setText(str);
        return ViewBitmapUtil.toBitmap(textView);
    }
}
