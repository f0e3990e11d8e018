/*
 * Keeps each stroke in mStrokes as a list of [x, y] point arrays, which onTouchEvent appends to
 * while editing is on. onDraw and exportBitmap share drawContent, which paints the inserted image
 * first and then each stroke as a path, so strokes lie over the image. computeBounds yields a
 * region exportBitmap can take as its rect. save writes the strokes and load reads back that same
 * text format, but the image is not written. load replaces the strokes only when the whole file
 * parses.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Handwriting pad: records the finger or pen strokes, draws them over an inserted image, and
 * exports them as a bitmap or saves them to a file (one stroke a line, "x,y" points) to load
 * again.
 */
public class PennableLayout extends View {

    /**
     * Each point is a two-element array {x, y} in view coordinates. A stroke holds at least one
     * point.
     */
    private final List<List<float[]>> mStrokes = new ArrayList<>();
    /**
     * The stroke being drawn. It is the same list object as the last entry in mStrokes, so adding
     * a point to it updates the drawing directly.
     */
    private List<float[]> mCurrent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mImage;
    private int mImageX;
    private int mImageY;
    /**
     * Starts true. endEdit is the only method that sets it, and none sets it back to true.
     */
    private boolean mEditing = true;

    public PennableLayout(Context context) {
        this(context, null);
    }

    public PennableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(4);
    }

    public void setStrokeWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    /**
     * Removes the inserted image as well as the strokes. Whether editing is on stays as it was.
     */
    public void clear() {
        mStrokes.clear();
        mCurrent = null;
        mImage = null;
        invalidate();
    }

    /**
     * Stops taking input.
     */
    public void endEdit() {
        mEditing = false;
        mCurrent = null;
    }

    public void insertImage(int x, int y, Bitmap bitmap) {
        mImage = bitmap;
        mImageX = x;
        mImageY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this view does not consume the gesture, so the event goes on to
        // the views beneath it.
        if (!mEditing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN starts a new list and registers it at once, so even a tap with no MOVE
                // becomes a one-point stroke.
                mCurrent = new ArrayList<>();
                mStrokes.add(mCurrent);
                mCurrent.add(new float[]{event.getX(), event.getY()});
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The null check covers a MOVE or UP that arrives with no stroke open, for example
                // after clear in the middle of a gesture.
                if (mCurrent != null) {
                    mCurrent.add(new float[]{event.getX(), event.getY()});
                }
                break;
            default:
                break;
        }
        // Redraws on every handled event and returns true, so this view keeps receiving the rest
        // of the gesture.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        if (mImage != null) {
            // The image is drawn with no Paint and before the strokes, so the strokes appear on
            // top of it.
            canvas.drawBitmap(mImage, mImageX, mImageY, null);
        }
        for (List<float[]> stroke : mStrokes) {
            canvas.drawPath(toPath(stroke), mPaint);
        }
    }

    /**
     * The Path is rebuilt from the points on every draw and every bounds call. Nothing caches it.
     */
    private Path toPath(List<float[]> stroke) {
        Path path = new Path();
        for (int i = 0; i < stroke.size(); i++) {
            float[] p = stroke.get(i);
            if (i == 0) {
                path.moveTo(p[0], p[1]);
                // A single point still draws a dot.
                path.lineTo(p[0] + 0.1f, p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
        }
        return path;
    }

    /**
     * Sets rect to the bounds of the strokes and the inserted image, widened by the stroke width
     * and kept inside the view; empty when nothing is drawn.
     */
    public Rect computeBounds(Rect rect) {
        RectF bounds = new RectF();
        boolean any = false;
        for (List<float[]> stroke : mStrokes) {
            RectF strokeBounds = new RectF();
            toPath(stroke).computeBounds(strokeBounds, true);
            if (any) {
                bounds.union(strokeBounds);
            } else {
                bounds.set(strokeBounds);
                any = true;
            }
        }
        // Half the stroke width plus one pixel covers the part of a line that paints outside its
        // path. For example, a width of 4 widens each side by 3.
        float half = mPaint.getStrokeWidth() / 2 + 1;
        bounds.inset(-half, -half);
        if (mImage != null) {
            RectF imageBounds = new RectF(mImageX, mImageY, mImageX + mImage.getWidth(), mImageY + mImage.getHeight());
            // The image is merged after the widening, so its own edges get no padding.
            if (any) {
                bounds.union(imageBounds);
            } else {
                bounds.set(imageBounds);
                any = true;
            }
        }
        if (!any) {
            rect.setEmpty();
            return rect;
        }
        rect.set((int) Math.floor(bounds.left), (int) Math.floor(bounds.top), (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
        // The result is clipped to the view only once the view has been laid out; a zero-sized
        // view returns the unclipped box. intersect returns false when the box lies wholly outside
        // the view, and the rect is then emptied.
        if (getWidth() > 0 && getHeight() > 0 && !rect.intersect(0, 0, getWidth(), getHeight())) {
            rect.setEmpty();
        }
        return rect;
    }

    /**
     * The drawing inside rect, scaled to width x height on a transparent bitmap; null when the
     * rect is empty.
     */
    public Bitmap exportBitmap(Rect rect, int width, int height) {
        // rect is scaled to fill width by height, so a different aspect ratio stretches the
        // drawing. For example, a 200x100 rect exported at 100x100 gets scale factors of 0.5 and
        // 1.
        if (rect == null || rect.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) width / rect.width(), (float) height / rect.height());
        // After the scale, the translation is applied in the drawing's own coordinates, so the
        // point (rect.left, rect.top) lands on the bitmap's origin.
        canvas.translate(-rect.left, -rect.top);
        drawContent(canvas);
        return bitmap;
    }

    /**
     * Points are joined by single spaces and the trailing space is trimmed, giving lines such as
     * "1.0,2.0 3.5,4.0". Float.parseFloat in load reads the default float text back.
     */
    public void save(String path) throws IOException {
        try (Writer writer = new FileWriter(path)) {
            for (List<float[]> stroke : mStrokes) {
                StringBuilder line = new StringBuilder();
                for (float[] p : stroke) {
                    line.append(p[0]).append(',').append(p[1]).append(' ');
                }
                writer.write(line.toString().trim());
                writer.write('\n');
            }
        } catch (IOException e) {
            // A partly written file would load as a cut-off drawing.
            new File(path).delete();
            throw e;
        }
    }

    /**
     * Errors are printed, not thrown. On any IO or parse failure the current strokes stay as they
     * were, because they are replaced only after the whole file has been read.
     */
    public void load(String path) {
        List<List<float[]>> strokes = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                List<float[]> stroke = new ArrayList<>();
                // Splits on single spaces to match save. A doubled space yields an empty token,
                // which fails to parse and leaves the strokes unchanged.
                for (String point : line.trim().split(" ")) {
                    String[] xy = point.split(",");
                    stroke.add(new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])});
                }
                strokes.add(stroke);
            }
            mStrokes.clear();
            mStrokes.addAll(strokes);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        invalidate();
    }
}
