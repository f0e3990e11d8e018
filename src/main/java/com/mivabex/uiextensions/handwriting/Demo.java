/*
 * Runs one handwriting layout from start to finish on a 600 by 800 white bitmap. prepare builds
 * the factory, the bitmap, its canvas and a (100, 200) translation, and stores the row settings.
 * doHandwrite gives a new layout engine a fixed set of rectangle and line strokes, line breaks and
 * alignment changes, lays them out and draws them onto that bitmap. finish writes the bitmap as a
 * PNG and recycles it, and export has the engine render its own PNG. prepare must come first,
 * because the later calls read the fields it and doHandwrite set.
 */
package com.mivabex.uiextensions.handwriting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Demo {
	private Canvas _canvas = null;
	private Bitmap _bitmap = null;
	private IHWFactory _factory;
	private IHWLayoutEngine _engine;
	/**
	 * Applied while the engine draws, so content the engine lays out from (0, 0) lands at (100,
	 * 200) on the bitmap.
	 */
	private Matrix _matrix = null;
	private RectF _rect = null;

	private float _rowHeight = 50;
	private float _maxHeight = 200;
	private boolean _isSingleLine = true;

    public void prepare(float rowWidth, float rowHeight, boolean isSingleLine) {
        try {
        	_factory = new HWFactory();
		    _bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		    // Opaque white background, so the red strokes stand out in the saved PNG.
		    _bitmap.eraseColor(0xFFFFFFFF);
		    _canvas = new Canvas(_bitmap);

		    _matrix = new Matrix();
		    _matrix.setTranslate(100, 200);

		    // Only its width and height are used, as the engine boundary: the row width becomes
		    // the boundary width and the height is fixed at 400.
		    _rect = new RectF(0, 0, rowWidth, 400);

		    _rowHeight = rowHeight;
		    _isSingleLine = isSingleLine;
		} catch(Exception e) {
		    e.printStackTrace();
		}
    }

    public void doHandwrite() {
		// Both come from prepare; without it they are null, and the exception that follows is only
		// printed by the catch below.
		IHWFactory factory = _factory;
		Canvas canvas = _canvas;
		try {
		    IHWLayoutEngine engine = factory.createLayoutEngine();
		    _engine = engine;

		    engine.setSingleLine(_isSingleLine);
		    engine.setRowHeight(_rowHeight);
		    // The boundary starts at the origin; where the content sits on the bitmap comes from
		    // _matrix at draw time.
		    engine.setBoundary(new RectF(0, 0, _rect.width(), _rect.height()));
		    engine.setColor(0xFFFF0000);

		    //自动换排和缩放
		    for(int i=0; i<9; i++) {
			    // Each pass pushes a 100 by 100 square and a 150 by 100 rectangle, 18 units in a
			    // row, so wrapping and scaling both come into play.
			    ArrayList<IHWUnit.HWLine> line = new ArrayList<IHWUnit.HWLine>();
			    IHWUnit.HWLine stroke = new IHWUnit.HWLine();
			    stroke.pts.add(new PointF(0, 0));
			    stroke.pts.add(new PointF(100, 0));
			    stroke.pts.add(new PointF(100, 100));
			    stroke.pts.add(new PointF(0, 100));
			    stroke.pts.add(new PointF(0, 0));
			    line.add(stroke);

			    engine.pushUnit(factory.createUnit(line));

			    line = new ArrayList<IHWUnit.HWLine>();
			    stroke = new IHWUnit.HWLine();
			    stroke.pts.add(new PointF(0, 0));
			    stroke.pts.add(new PointF(150, 0));
			    stroke.pts.add(new PointF(150, 100));
			    stroke.pts.add(new PointF(0, 100));
			    stroke.pts.add(new PointF(0, 0));
			    line.add(stroke);

			    engine.pushUnit(factory.createUnit(line));
			}

		    // Alignment goes to the paragraph that is open now, so the 18 units above are
		    // centered; the line break below opens a paragraph that inherits centering.
		    engine.setRowAlign(IHWLayoutEngine.ALIGN_CENTER);
		    IHWUnit lineEnd = factory.createUnit(IHWUnit.Symbol.LineBreak);
		    engine.pushUnit(lineEnd);

		    ArrayList<IHWUnit.HWLine> line = new ArrayList<IHWUnit.HWLine>();
		    IHWUnit.HWLine stroke = new IHWUnit.HWLine();
		    stroke.pts.add(new PointF(0, 0));
		    stroke.pts.add(new PointF(100, 0));
		    stroke.pts.add(new PointF(100, 120));
		    stroke.pts.add(new PointF(0,  120));
		    stroke.pts.add(new PointF(0, 0));
		    line.add(stroke);

		    // Only unit of the second paragraph, so it is centered on a row of its own.
		    engine.pushUnit(factory.createUnit(line));

		    lineEnd = factory.createUnit(IHWUnit.Symbol.LineBreak);
		    engine.pushUnit(lineEnd);

		    // Applies to the third paragraph, opened by the line break above, so the units that
		    // follow are right-aligned.
		    engine.setRowAlign(IHWLayoutEngine.ALIGN_RIGHT);
		    line = new ArrayList<IHWUnit.HWLine>();
		    stroke = new IHWUnit.HWLine();
		    stroke.pts.add(new PointF(0, 0));
		    stroke.pts.add(new PointF(100, 0));
		    stroke.pts.add(new PointF(100, 10));
		    stroke.pts.add(new PointF(0,  10));
		    stroke.pts.add(new PointF(0, 0));
		    line.add(stroke);

		    engine.pushUnit(factory.createUnit(line));
		    // A lone vertical stroke has zero width; the engine still reserves a slot half a row
		    // height wide for it.
		    line = new ArrayList<IHWUnit.HWLine>();
		    stroke = new IHWUnit.HWLine();
		    stroke.pts.add(new PointF(0, 0));
		    stroke.pts.add(new PointF(0, 100));
		    line.add(stroke);

		    engine.pushUnit(factory.createUnit(line));

		    //最后测试多笔画字符类型
		    line = new ArrayList<IHWUnit.HWLine>();
		    // All three strokes go into one unit, so they are scaled and placed together.
		    stroke = new IHWUnit.HWLine();
		    stroke.pts.add(new PointF(0, 0));
		    stroke.pts.add(new PointF(100, 0));
		    line.add(stroke);
		    stroke = new IHWUnit.HWLine();
		    stroke.pts.add(new PointF(0, 50));
		    stroke.pts.add(new PointF(100, 50));
		    line.add(stroke);
		    stroke = new IHWUnit.HWLine();
		    stroke.pts.add(new PointF(0, 100));
		    stroke.pts.add(new PointF(100, 100));
		    line.add(stroke);

		    engine.pushUnit(factory.createUnit(line));

		    // Must run before draw, which uses the scales and offsets that layout computes.
		    engine.layout();

		    canvas.save();
		    // setMatrix replaces the canvas matrix outright; save and restore put the earlier
		    // matrix back after drawing.
		    canvas.setMatrix(_matrix);
		    engine.draw(canvas);
		    canvas.restore();
		}catch(Exception e) {
		    e.printStackTrace();
		}
    }

    public void finish(String path) {
		FileOutputStream out = null;
		try {
			File f = new File(path);
			out = new FileOutputStream(f);
			// PNG is lossless, so the quality value of 100 has no effect.
			boolean ret = _bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

			Log.i("ZZZZZ", "Bitmap.compress ret="+ ret);
		}catch(Exception e) {
		    e.printStackTrace();
		}finally {
			if (out != null) {
				try {
					out.close();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			// Runs even when writing fails, so the bitmap can't be drawn on or saved again until
			// prepare makes a new one.
			_bitmap.recycle();
		}
    }

    public void export(String path, int type) {
    	// Renders at scale 1 into a new bitmap sized to the engine boundary, apart from _bitmap
    	// and _matrix; _engine exists only after doHandwrite.
    	_engine.export2Image(path, 1.0f);
    }
}
