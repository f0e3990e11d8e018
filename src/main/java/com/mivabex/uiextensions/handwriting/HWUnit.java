/*
 * Holds one handwriting unit made of strokes, each stroke being a list of points. Built from
 * strokes, it turns them into a smoothed quadratic curve path and works out a padded bounding
 * rectangle. Built from a symbol, it starts with no strokes and an empty path. Drawing copies the
 * path, applies a scale-then-offset matrix and strokes it with the caller's paint. Symbol units
 * draw nothing.
 */
package com.mivabex.uiextensions.handwriting;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public class HWUnit implements IHWUnit {
    /**
     * Shared by every instance, because it is static and not final. Changing it affects how
     * closely spaced points may be and still add a new curve segment.
     */
    public static int IA_MIN_DIST = 2;   // 2 pixel
    protected IHWUnit.Symbol _symbol = IHWUnit.Symbol.None;
    protected ArrayList<IHWUnit.HWLine> _lines;
    protected Path _path;
    protected Paint _paint;
    protected float _lineWidth = 4;
    protected RectF _outerRect;
    protected RectF _boundary = new RectF();
    protected float _scale = 1.0f;
    protected PointF _offset = new PointF();
    private final float PADDING_SCALE = 0.05f;

    /**
     * Sets up a symbol unit with no strokes, an empty path and a zero outer rectangle, and leaves
     * _boundary unchanged.
     */
    protected HWUnit(Symbol symbol) {
        super();
        this._symbol = symbol;
        this._lines = new ArrayList<IHWUnit.HWLine>();
        this._path = new Path();
        this._paint = new Paint();
        this._paint.setColor(Color.RED);
        this._paint.setStrokeWidth(1);
        this._paint.setStyle(Paint.Style.STROKE);
        this._outerRect = new RectF(0, 0, 0, 0);
    }

    /**
     * Leaves _symbol at None, so isSymbol returns false and draw renders the curve path built
     * here.
     */
    protected HWUnit(ArrayList<IHWUnit.HWLine> lines) {
        super();
        this._lines = lines;
        this.createBezierPath();
        this.calcOuterBoundary();
        this._paint = new Paint();
        this._paint.setColor(Color.RED);
        this._paint.setStrokeWidth(1);
        this._paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Joins each stroke's points with straight segments. A stroke with only one point gets a
     * zero-length lineTo, so it still has a segment to draw.
     */
    private void createLinePath() {
        this._path = new Path();

        for (int i = 0; i < this._lines.size(); i++) {
            IHWUnit.HWLine line = this._lines.get(i);
            int count = line.pts.size();

            for (int j = 0; j < count; j++) {
                PointF pt = line.pts.get(j);
                if (j == 0)
                    _path.moveTo(pt.x, pt.y);
                else
                    _path.lineTo(pt.x, pt.y);
                if (1 == count)
                    _path.lineTo(pt.x, pt.y);
            }
        }
    }

    /**
     * Curve state carried across points: b is the start of the current segment, c is the pending
     * control point (the last point accepted), and e is the midpoint where the segment ends.
     */
    float mbx, mby;
    float mcx, mcy;
    float mex, mey;

    /**
     * Smooths each stroke by drawing a quadratic curve from the last midpoint to the next one,
     * with the previous accepted point as control. For example, with control at 0,0 and a new
     * point at 4,1, dx is 4, which reaches IA_MIN_DIST 2, so a curve ends at 2,0.5. A following
     * point at 5,1.5 (dx 1, dy 0.5) is skipped.
     */
    private void createBezierPath() {
        this._path = new Path();

        Path path = _path;
        for (int i = 0; i < this._lines.size(); i++) {
            IHWUnit.HWLine line = this._lines.get(i);
            int count = line.pts.size();

            for (int j = 0; j < count; j++) {
                PointF pt = line.pts.get(j);
                PointF curPt = new PointF(pt.x, pt.y);
                if (j == 0) {
                    path.moveTo(curPt.x, curPt.y);
                    mbx = curPt.x;
                    mby = curPt.y;
                    mcx = curPt.x;
                    mcy = curPt.y;
                } else {
                    tv_pt.set(curPt);
                    float dx = Math.abs(tv_pt.x - mcx);
                    float dy = Math.abs(tv_pt.y - mcy);
                    // Points that lie less than IA_MIN_DIST from the control point on both axes
                    // add no segment, which removes jitter from dense touch input.
                    if (dx >= HWUnit.IA_MIN_DIST || dy >= HWUnit.IA_MIN_DIST) {
                        tv_pt.set(curPt);
                        mex = (mcx + tv_pt.x) / 2;
                        mey = (mcy + tv_pt.y) / 2;
                        path.quadTo(mcx, mcy, mex, mey);
                        // tv_invalid is never reset, so it keeps growing over every segment of
                        // every stroke built by this instance.
                        tv_invalid.union(mbx, mby);
                        tv_invalid.union(mcx, mcy);
                        tv_invalid.union(mex, mey);
                        mbx = mex;
                        mby = mey;

                        mcx = tv_pt.x;
                        mcy = tv_pt.y;
                    }
                }
                // A single-point stroke would give no visible curve, so a tiny curve towards the
                // point offset by 0.1 makes it draw as a dot.
                if (1 == count) {
                    tv_pt.set(curPt);
                    tv_pt.x += 0.1;
                    tv_pt.y += 0.1;

                    mex = (mcx + tv_pt.x) / 2;
                    mey = (mcy + tv_pt.y) / 2;
                    path.quadTo(mcx, mcy, mex, mey);
                }
                if (j == count - 1) {
                    // Ends each stroke exactly on its last raw point, because the midpoint curves
                    // stop halfway to it.
                    path.lineTo(curPt.x, curPt.y);
                }
            }
        }
    }

    //calculate the 'outer' rectangle for the hand write
    private void calcOuterBoundary() {
        // If there are no points at all, these zeros stay, and the outer rectangle becomes
        // 0,0,0,0.
        float left = 0;
        float right = 0;
        float top = 0;
        float bottom = 0;
        boolean isFirst = true;

        //based on all points
        for (int i = 0; i < this._lines.size(); i++) {
            IHWUnit.HWLine line = this._lines.get(i);
            int count = line.pts.size();

            for (int j = 0; j < count; j++) {
                PointF pt = line.pts.get(j);
                if (isFirst) {
                    left = right = pt.x;
                    top = bottom = pt.y;

                    isFirst = false;
                } else {
                    if (pt.x < left) {
                        left = pt.x;
                    }
                    if (pt.x > right) {
                        right = pt.x;
                    }
                    if (pt.y < top) {
                        top = pt.y;
                    }
                    if (pt.y > bottom) {
                        bottom = pt.y;
                    }
                }
            }
        }

        float largerSide = Math.max(right - left, bottom - top);
        // Pads by 5% of the larger side on every side: points spanning x 10 to 110 and y 20 to 60
        // give a larger side of 100, a margin of 5, and a rectangle of 5,15,115,65.
        float margin = largerSide * PADDING_SCALE;
        this._outerRect = new RectF(left - margin, top - margin, right + margin, bottom + margin);
        // Overwrites the default width of 4 for units built from strokes.
        this._lineWidth = 1;
    }
    /**
     * @return true if this unit is a symbol
     */
    @Override
    public boolean isSymbol() {

        return this._symbol != IHWUnit.Symbol.None;
    }

    /**
     * @return @see @{@link IHWUnit.Symbol}
     * 			@default: Symbol.None
     */
    @Override
    public IHWUnit.Symbol getSymbol() {

        return this._symbol;
    }

    /***
     * Get the display matrix used when drawing
     *
     * @return matrix
     */
    @Override
    public Matrix getDisplayMatrix() {
        // Scales first and then translates, so a point p maps to p times _scale plus _offset: with
        // scale 2 and offset 10,5, the point 3,4 maps to 16,13.
        Matrix matrix = new Matrix();
        matrix.setScale(this._scale, this._scale);
        matrix.postTranslate(_offset.x, _offset.y);
        return matrix;
    }


    /***
     * Draw method of class {@link IHWUnit}
     *
     * @param canvas A {@link Canvas} used for drawing.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (isSymbol()) {
            return;
        }

        canvas.save();

        // Transforms a copy, so the stored path keeps its original coordinates across repeated
        // draws.
        Path path = new Path(_path);
        path.transform(getDisplayMatrix());
        // Uses the paint passed in, not _paint.
        canvas.drawPath(path, paint);

        canvas.restore();
    }

    PointF tv_pt = new PointF();
    RectF tv_invalid = new RectF();
}
