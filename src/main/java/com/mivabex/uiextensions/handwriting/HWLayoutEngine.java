/*
 * Arranges handwritten units into rows and paragraphs within a boundary, scales each one to fit
 * its row, and draws them to a canvas or a PNG file. pushUnit appends each unit to a flat list,
 * which sets the drawing order, and to the last paragraph; a LineBreak symbol closes that
 * paragraph. layout() then walks the paragraphs in order, gives each unit the smallest scale the
 * zoom strategies allow, and places it at a cursor that moves right and drops one row height when
 * the row width runs out. It then shifts rows for alignment. draw and export2Image read the
 * offsets, scales and _contentBoundary that layout fills, so layout must run first and again after
 * any change.
 */
package com.mivabex.uiextensions.handwriting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

//外定一排宽度，排高度，是否单行，这种状态下字符不能拆分
public class HWLayoutEngine  implements IHWLayoutEngine {
	private float _rowWidth = 800;
	private float _maxHeight = 200;
	private float _rowHeight= 100;
	/**
	 * setBoundary swaps in the caller's rectangle, while setRowWidth and setMaxHeight edit its
	 * edges in place, so they also change a rectangle the caller still holds.
	 */
	private RectF _boundary = new RectF(0, 0, _rowWidth, _maxHeight);

	/**
	 * Added on both sides of every slot, and taken off the row height and width twice when
	 * computing zoom.
	 */
	private float _margin = 0;
	private boolean _isSingleLine = false;
	private ArrayList<HWParagraph> _paragraph = new ArrayList<HWParagraph>();
	/**
	 * Layout cursor: x is where the next slot starts in the row, y is the top of the current row;
	 * calcLayout replaces this object after each unit.
	 */
	private PointF _currentPos = new PointF();
	/**
	 * Stays anchored at (0, 0) and only grows to the right and down; export2Image treats an empty
	 * one as having no content.
	 */
	private RectF _contentBoundary = new RectF();
	private int _color = Color.BLACK;
	private float _lineWidth = 1.5f;
	/**
	 * Differs from 1 only while export2Image draws, where it decides the hairline case in draw.
	 */
	private float _scale = 1.0f;

	private ArrayList<HWUnit> _unitList = new ArrayList<HWUnit>();
	/**
	 * Set by layout before each paragraph; calcLayout and calcSymbolLalyout add rows to it, so
	 * they are only usable inside layout.
	 */
	private HWParagraph _currentParagraph;

	protected ArrayList<ZoomStrategy> _strategyList = new ArrayList<ZoomStrategy>();
	protected ZoomStrategy _strategy_fitRowHeight = new ZoomStrategy() {
		public float calcZoom(HWUnit unit) {
			// Fits the unit's height into the row: with row height 50, margin 0 and a unit 100
			// tall this gives 0.5. A zero height gives Infinity in float math, which never wins
			// the minimum.
			return (_rowHeight - _margin * 2)/unit._outerRect.height();
		}
	};
	protected ZoomStrategy _strategy_fitRowWidth = new ZoomStrategy() {
		public float calcZoom(HWUnit unit) {
			if(_isSingleLine){
				// 10000 is above calcZoom's starting cap of 100, so in single-line mode the row
				// width sets no limit.
				return 10000;
			}else {
				// For example, a row width of 400 and a unit 150 wide give about 2.67.
				return (_rowWidth - _margin * 2) / unit._outerRect.width();
			}
		}
	};
	protected ZoomStrategy _strategy_fitCharWidth = new ZoomStrategy() {
		public float calcZoom(HWUnit unit) {
			if(isMultiChar(unit))
				return 10000;
			else
				return (_rowHeight - _margin*2)/unit._outerRect.width();
		}
	};
	protected ZoomStrategy _strategy_symbol = new ZoomStrategy() {
		public float calcZoom(HWUnit unit) {
			if(unit.getSymbol() == IHWUnit.Symbol.LineBreak){
				return 1;
			}
			return 1;
		}
	};

	protected HWLayoutEngine() {
		// Registers the three strategies whose minimum calcZoom takes.
		initStrategy();
	}

	public void setBoundary(RectF rect){
		_boundary = rect;
		// Row width and max height follow the rectangle, but layout still places units from (0,
		// 0), not from the rectangle's left and top.
		_rowWidth  = _boundary.width();
		_maxHeight = _boundary.height();
	}

	public RectF getBoundary() {
		return _boundary;

	}
	public void setRowWidth(float width) {

		_rowWidth = width;
		// Keeps the boundary width equal to the row width.
		_boundary.right = _boundary.left + _rowWidth;
	}

	public void setRowHeight(float height) {

		_rowHeight = height;
	}

	public void setSingleLine(boolean single) {
		_isSingleLine = single;
	}

	public void setMaxHeight(float maxH) {
		_maxHeight = maxH;
        _boundary.bottom = _boundary.top + _maxHeight;
	}

	public void setRowAlign(int type) {
		if(_paragraph.size() == 0)
			addNewParagraph();

		// Sets the paragraph that is open now, including units already in it; paragraphs opened
		// later inherit it through addNewParagraph.
		getLastParagraph().setAlign(type);
	}

	public void setMargin(float margin) {

		_margin = margin;
	}

	public RectF getContentBoundary() {
		return _contentBoundary;
	}

	public boolean isSingleLine() {
		return _isSingleLine;
	}

	public void pushUnit(IHWUnit unit) {
		// The cast needs the HWUnit implementation; a null unit, such as one the factory failed to
		// build, is ignored.
		HWUnit ut = (HWUnit)unit;
	    if(ut == null)
	        return;

	    _unitList.add(ut);
	    if(getLastParagraph() == null) {
	    	addNewParagraph();
		}

	    getLastParagraph().pushUnit(ut);

	    if(unit.isSymbol() && unit.getSymbol() == IHWUnit.Symbol.LineBreak) {
	        // The LineBreak stays in the paragraph it ends; the new paragraph starts empty with
	        // the same alignment.
	        addNewParagraph();
		}
	}

	public IHWUnit popUnit() {
	    if(_unitList.isEmpty())
	        return null;

	    IHWUnit ut = _unitList.get(_unitList.size() - 1);
	    _unitList.remove(_unitList.size() - 1);

	    // Drops trailing empty paragraphs, such as the one a LineBreak opened. Popping that
	    // LineBreak, for example, removes the empty paragraph, then removes the LineBreak from the
	    // paragraph before it, which becomes the open one again.
	    while(getLastParagraph().empty()) {
	        removeLastParagraph();
		}

	    getLastParagraph().popUnit();

	    return ut;
	}

	public void clear() {
		_currentPos.set(0, 0);
		_contentBoundary.set(0, 0, 0, 0);

		_unitList.clear();
		int align = 0;
		if(_paragraph.size() > 0){
			// The fresh paragraph keeps the first paragraph's alignment, or 0 if there was none.
			align = _paragraph.get(0).getAlign();
			_paragraph.clear();
		}
		addNewParagraph();

		getLastParagraph().setAlign(align);
	}

	public int layout() {
		_currentPos.set(0, 0);
		_contentBoundary.set(0, 0, 0, 0);

		for(int i = 0; i < _paragraph.size(); i++) {
			_currentParagraph = _paragraph.get(i);
			// Rows are rebuilt on every run, so layout can be called again after pushes or pops.
			_currentParagraph.clearRow();
			for(int j = 0; j < _currentParagraph.size(); j++) {
				HWUnit  unit = _currentParagraph.get(j);
				calcZoom(unit);
				calcLayout(unit);
			}
		    _currentParagraph.calcAlign();
		}
		// Returns SUCCESS or EXCEED_MAX_HEIGHT, based on where the cursor ends.
		return checkStatus();
	}

	public void setStrokeWidth(float width) {
		_lineWidth  = width;
	}

	public void setColor(int color) {
		_color = color;
	}

	public void draw(Canvas canvas) {
		Paint  p = new Paint(); //从外面传入更好
		p.setStyle(Paint.Style.STROKE);
		p.setColor(_color);
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setStrokeJoin(Paint.Join.ROUND);
		// A stroke width of 0 draws a one-pixel hairline on Android: the default 1.5 drawn at
		// export scale 0.5 gives 0.75, below 1, so it becomes a hairline. Otherwise the unscaled
		// width is set and the canvas matrix scales it.
		p.setStrokeWidth(_lineWidth * _scale < 1 ? 0 : _lineWidth);

	    int count = _unitList.size();
	    for(int i = 0; i < count; i++){
	    	HWUnit unit = _unitList.get(i);
	        unit.draw(canvas, p);
		}

	}

	public int export2Image(String absPath, float scale) {
		if(_contentBoundary.isEmpty()) {
	        return NO_HW_CONTENT;
		}

	    if(scale <= 0.1 || scale > 100)
	        return INVALID_SCALE;

	    int ret = UNKNOWN_ERROR;
	    Bitmap bitmap = null;
	    // Adding 0.5 rounds: a 400 by 200 boundary at scale 1.5 gives a 600 by 300 bitmap.
	    int w = (int)(_boundary.width() * scale + 0.5f);
	    int h = (int)(_boundary.height()* scale + 0.5f);

	    _scale = scale;
	    try {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			bitmap.eraseColor(0x00000000);

		    Canvas canvas = new Canvas(bitmap);
		    canvas.save();

		    Matrix scaleMatrix = new Matrix();
		    // Uses the rounded bitmap size, not scale, so the content fills the bitmap exactly.
		    scaleMatrix.setScale(w/_boundary.width(), h/_boundary.height());
		    canvas.concat(scaleMatrix);

		    draw(canvas);
		    canvas.restore();

		    File file = new File(absPath);

			FileOutputStream out = new FileOutputStream(file);
			boolean success;
			try {
				success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				// Closed even when compress throws; that exception then leaves ret as
				// UNKNOWN_ERROR.
				out.close();
			}

			if(success) {
				ret = SUCCESS;
			}
			else {
				ret = COMPRESS_BITMAP_FAILED;
			}

		}catch(Exception e) {
			e.printStackTrace();
		}
	    finally {
	    		// Restores the normal stroke-width rule and frees the temporary bitmap on every
	    		// path.
	    		_scale = 1;
	    		if(bitmap != null)
	    			bitmap.recycle();
	    }

	    return ret;
	}
	
    /*
    1，默认 矫正过后的的 本次坐标是否超出最大高度

    */
	protected int checkStatus(){
	    // y is the top of the row the next unit would use. With row height 50 and max height 200,
	    // y 160 with x 30 fails because that row ends at 210, while y 200 with x 0 still passes.
	    if(_currentPos.y > _maxHeight) {
	        return EXCEED_MAX_HEIGHT;
		}
	    if(_currentPos.y + _rowHeight > _maxHeight && _currentPos.x > 0) {
	        return EXCEED_MAX_HEIGHT;
		}

	    return SUCCESS;
	}
    //计算每个笔画的缩放
   	protected void calcZoom(HWUnit unit) {
		if(unit.isSymbol()) {
			unit._scale = 1.0f;
			return;
		}
		// Starts at 100, which caps every scale and lets 10000 results drop out.
		float ret = 100.0f;
		for(int i= 0; i < _strategyList.size(); i++) {
			ZoomStrategy s = _strategyList.get(i);
			float tempRet = s.calcZoom(unit);
			if(tempRet < ret) {
				ret = tempRet;
			}
		}
		unit._scale = ret;
	}

	protected void calcLayout(HWUnit unit){
	    if(unit.isSymbol()){
	        calcSymbolLalyout(unit);
	        return;
		}
	    
	    //1, 计算本次之后右下角边界
	    RectF currentBoundary = new RectF(unit._outerRect);
	    Matrix scale = new Matrix();
	    scale.setScale(unit._scale, unit._scale);
	    // The unit's outer rectangle, scaled about the origin, gives the size of its slot.
	    scale.mapRect(currentBoundary);

	    float minWidth = _rowHeight/2.0f;
	    // A lone vertical stroke in a 50-high row has width 0 after scaling, so it gets a 25-wide
	    // slot and sits centered in it.
	    float offsetWidth = Math.max(currentBoundary.width(), minWidth);//不满足最小字体宽度的时候,宽度大于零以使得字符可见

		//判断
	    PointF currentRightBottom = new PointF(_currentPos.x + (_margin*2 + offsetWidth), _currentPos.y );
	    // Example: with row width 200 and four 50-wide slots placed, x is 200 and the next slot
	    // would end at 250, so the cursor moves to (0, 50) and a new row starts.
	    if(!_isSingleLine && currentRightBottom.x > _rowWidth) {
			_currentPos.x = 0;
			_currentPos.y += _rowHeight;
			currentRightBottom.x = _currentPos.x + offsetWidth + _margin*2;
			currentRightBottom.y = _currentPos.y;

			_currentParagraph.addNewRow();
		}

		_currentParagraph.getCurrentRow().pushUnit(unit);
		//排版
		unit._offset.x = _currentPos.x
				- currentBoundary.left + _margin + (offsetWidth -currentBoundary.width())/2.0f;
		// Centers the unit in its slot. A 150 by 100 unit at scale 1/3 is about 50 by 33.3; in a
		// 50-high row placed at (50, 0), its offset is (50, 8.33).
		unit._offset.y = _currentPos.y + (_rowHeight-currentBoundary.height())/2.0f
				- currentBoundary.top;

		unit._boundary = new RectF(_currentPos.x, _currentPos.y, currentRightBottom.x, _currentPos.y + _rowHeight);

		// The cursor moves to the top right of the slot; y is still the row top.
		_currentPos = currentRightBottom;

		if(_currentPos.x > _contentBoundary.right){
			_contentBoundary.right = _currentPos.x;
		}

		if((_currentPos.y + _rowHeight) > _contentBoundary.bottom){
			_contentBoundary.bottom = (_currentPos.y + _rowHeight);
		}
	}

	protected void calcSymbolLalyout(HWUnit unit){
	    if(unit.getSymbol() == IHWUnit.Symbol.LineBreak){
				// The LineBreak gets a zero-width boundary at the cursor, so its right edge
				// matches the previous unit and row alignment stays correct.
				unit._offset.x = _currentPos.x;
				unit._offset.y = _currentPos.y;

		        unit._boundary = new RectF(unit._offset.x, unit._offset.y, unit._offset.x, unit._offset.y + _rowHeight);

		        _currentPos.x = 0;
				_currentPos.y += _rowHeight;

				// Other symbols get no position and go in no row.
				_currentParagraph.getCurrentRow().pushUnit(unit);
			}
	}

	protected void calcAlign(){
		// Shifts are added to offsets rather than set, and layout already aligns each paragraph,
		// so a second pass moves centered rows again.
		for(int i = 0; i < _paragraph.size(); i++) {
			_paragraph.get(i).calcAlign();
		}
	}

	protected HWParagraph getLastParagraph() {
		if(_paragraph.size() == 0)
			return null;

		return  _paragraph.get(_paragraph.size()-1);
	}

	protected void addNewParagraph() {
		HWParagraph p = new HWParagraph();
		if(_paragraph.size() > 0) {
			// A new paragraph inherits the previous paragraph's alignment.
			p.setAlign(_paragraph.get(_paragraph.size()-1).getAlign());
		}

		_paragraph.add(p);
	}

	protected void removeLastParagraph() {
		if(_paragraph.size() > 0) {
			_paragraph.remove(_paragraph.size()-1);
		}
	}

	protected void initStrategy() {
		_strategyList.add(_strategy_fitRowHeight);
		_strategyList.add(_strategy_fitRowWidth);
		// Order doesn't matter, since calcZoom takes the minimum.
		_strategyList.add(_strategy_fitCharWidth);
	}

	/**
	 * _unitRef holds the units as pushed, and _row holds the rows that layout rebuilds from them;
	 * as an inner class, its rows read the engine's _rowWidth and _contentBoundary.
	 */
	public class HWParagraph {
		private int _align = 0;
		private ArrayList<HWUnit> _unitRef = new ArrayList<HWUnit>();
		private ArrayList<HWRow> _row = new ArrayList<HWRow>();

		public void setAlign(int type) {
			_align = type;
		}

		public int getAlign() {
			return _align;
		}

		public boolean empty() {
			return _unitRef.size() == 0;
		}

		public int size() {
			return _unitRef.size();
		}

		public HWUnit get(int index) {
			return _unitRef.get(index);
		}

		public void pushUnit(HWUnit unit) {
			_unitRef.add(unit);
		}

		public void popUnit() {
			if(_unitRef.size() > 0)
				_unitRef.remove(_unitRef.size() - 1);
		}

		public void clear() {
			_unitRef.clear();
			_row.clear();
		}

		public void clearRow() {
			_row.clear();
		}

		public void calcAlign() {
			for(int i = 0; i < _row.size(); i++) {
				_row.get(i).calcAlign();
			}
		}

		public HWRow getCurrentRow() {
			if(_row.size() == 0) {
				// The first row is created on demand, so a paragraph with no wrap needs no
				// explicit addNewRow.
				_row.add(new HWRow(this));
			}

			return _row.get(_row.size()-1);
		}

		public void addNewRow() {
			HWRow r = new HWRow(this);
			_row.add(r);
		}

		public void removeCurrentRow() {
			if(_row.size() == 0)
				return;

			_row.remove(_row.size() - 1);
		}


	}

	public class HWRow {
		private HWParagraph _parent;
		private ArrayList<HWUnit> _unitRef = new ArrayList<HWUnit>();
		public HWRow(HWParagraph p) {
			_parent = p;
		}

		public boolean empty() {
			return _unitRef.size() == 0;
		}

		public void pushUnit(HWUnit unit) {
			_unitRef.add(unit);
		}

		public void popUnit() {
			if(_unitRef.size() > 0)
				_unitRef.remove(_unitRef.size() - 1);
		}

		public void calcAlign() {
			// Reads the paragraph's alignment at align time, so the setting at layout time is what
			// counts.
			int align  = _parent._align;
			if(align == ALIGN_LEFT || _unitRef.size() == 0)
				return;

			float offset = 0;
			HWUnit unit = _unitRef.get(_unitRef.size() - 1);

			if(align == ALIGN_CENTER) {
				// The last unit's right edge ends the row's content: with row width 400 and a
				// right edge of 250, centering shifts by 75 and right alignment by 150.
				offset = (_rowWidth - unit._boundary.right)/2.0f;
			}else if(align == ALIGN_RIGHT)  {
				offset = _rowWidth - unit._boundary.right;
			}

			for(int i = 0; i < _unitRef.size(); i++) {
				unit = _unitRef.get(i);
				unit._offset.x += offset;
				unit._boundary.offset(offset, 0);

				// Shifted rows can widen the content boundary that export2Image checks.
				if(unit._boundary.right > _contentBoundary.right) {
					_contentBoundary.right = unit._boundary.right;
				}
			}
		}
	}

	protected interface ZoomStrategy {
		public float calcZoom(HWUnit unit);
	}

    /**
     * Returns false here, so _strategy_fitCharWidth always caps the width.
     */
    protected boolean isMultiChar(HWUnit unit) {
        /*
           1,数据全局保存
           2，true 表示字符可能会分裂，而不是一个作为一个不可分割的整体
           3,需要调用JAVA代码，返回一个可否断开字符的，暂未实现
        */
        return false;
    }
}
