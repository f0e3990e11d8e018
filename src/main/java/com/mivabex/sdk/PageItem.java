/*
 * Base class for one page's item in a page view. pageRect holds the page's bounds in view
 * coordinates, and every point and rect conversion, invalidation and draw is based on its top-left
 * corner. Subclasses supply scale, offset, content drawing, region updates and drag handling, and
 * beginDrag seeds a drag by calling computeScale and computeOffset. Rendered tiles and pending
 * render tasks live in pools keyed by rectangle: clearRenderPool cancels the tasks and
 * clearCellPool returns the tile bitmaps to the PageRenderManager. The static scratch rectangles
 * are shared by every instance, so a value written in one call is overwritten by the next user.
 */
package com.mivabex.sdk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

abstract class PageItem implements Marker {
    /**
     * Scratch objects reused to avoid allocating during drawing. They are static, so no value held
     * in them survives another method's use.
     */
    static MutableRect sTempMutableRect = new MutableRect(new Rect());
    static Rect sTempRect = new Rect();
    static Rect sTempRect2 = new Rect();
    static Rect sTempRect3 = new Rect();
    static RectF sTempRectF = new RectF();
    static RectF sTempRectF2 = new RectF();
    static RectF sTempRectF3 = new RectF();
    static RectF sTempRectF4 = new RectF();
    static RectF sTempRectF5 = new RectF();
    static RectF sTempRectF6 = new RectF();
    protected int pageIndex;
    /**
     * Tile bitmaps keyed by tile rectangle. clearCellPool hands each bitmap back to renderContext
     * before emptying the map.
     */
    protected SimpleMap<MutableRect, BitmapHolder> cellPool;
    protected SimpleMap<MutableRect, BitmapHolder> prevCellPool;
    protected int drawState;
    protected PointF downPoint;
    protected Point offsetPoint;
    protected PageRenderManager renderContext;
    /**
     * Render tasks keyed by the rectangle they draw. clearRenderPool cancels each one through
     * renderContext.
     */
    protected SimpleMap<MutableRect, DrawPageTask> renderPool;
    protected SimpleMap<MutableRect, DrawPageTask> prevRenderPool;
    protected float scale;
    protected boolean selected;
    protected boolean visible;
    protected OFDViewCtrl viewCtrl;
    /**
     * Despite its name, beginDrag overwrites this with the result of computeOffset.
     */
    protected Point pageSize = new Point();
    protected Rect pageRect = new Rect();
    protected int sizeRequestMode;
    protected float zoom = 1.0f;
    protected Paint paint = new Paint();
    protected PointF lastPoint = new PointF();
    protected boolean moving = false;

    protected abstract float computeScale();

    protected abstract void drawContent(Canvas canvas);

    protected abstract void onDragEnd();

    protected abstract void onDragStart(int activePoint, PointF newDownPoint, PointF newLastPoint);

    protected abstract void onRecycle();

    protected abstract void resizeTo(int width, int height);

    protected abstract void updateRegion(int screenLeft, int screenTop, int screenRight, int screenBottom, boolean canUseBackgroundThumbnail, boolean useOriginalSize, PageEventHolder.PageListener pageListener);

    protected PageItem(OFDViewCtrl viewCtrl, PageRenderManager pageRenderManager) {
        // -1 means no draw state yet. pageIndex likewise uses -1 for no page.
        this.drawState = -1;
        this.viewCtrl = viewCtrl;
        this.renderContext = pageRenderManager;
        this.visible = true;
        this.selected = false;
        this.pageIndex = -1;
        this.downPoint = new PointF();
        this.scale = 1.0f;
        this.offsetPoint = new Point();
        this.cellPool = new SimpleMap<>(8);
        this.prevCellPool = new SimpleMap<>(8);
        this.renderPool = new SimpleMap<>(8);
        this.prevRenderPool = new SimpleMap<>(8);
        // White fill with no antialiasing or bitmap filtering. drawBackground later replaces the
        // color with the background color.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(false);
        this.paint.setFilterBitmap(false);
    }

    /**
     * pageIndex and the points are set before computeScale and computeOffset run, so both see the
     * new page. Selection is cleared and zoom returns to 1.
     */
    protected void beginDrag(int pageIndex, PointF point) {
        this.visible = true;
        this.selected = false;
        this.pageIndex = pageIndex;
        this.moving = false;
        this.downPoint.set(point);
        this.lastPoint.set(point);
        this.scale = computeScale();
        this.pageSize = computeOffset();
        this.zoom = 1.0f;
    }

    protected abstract Point computeOffset();

    public int getPageIndex() {
        return this.pageIndex;
    }

    protected int getSizeRequestMode() {
        return this.sizeRequestMode;
    }

    public int getPageHeight() {
        return this.pageRect.height();
    }

    public int getPageWidth() {
        return this.pageRect.width();
    }

    protected int getPageLeft() {
        return this.pageRect.left;
    }

    protected int getPageTop() {
        return this.pageRect.top;
    }

    protected int getPageRight() {
        return this.pageRect.right;
    }

    protected int getPageBottom() {
        return this.pageRect.bottom;
    }

    protected PointF getDownPoint() {
        return this.downPoint;
    }

    protected float getScale() {
        return this.scale;
    }

    protected float getZoomFactor() {
        return this.zoom;
    }

    protected Point getPageSize() {
        return this.pageSize;
    }

    protected boolean isVisible() {
        return this.visible;
    }

    protected boolean isSelected() {
        return this.selected;
    }

    /**
     * Only resets the flags and page index. The cell and render pools are left as they are.
     */
    protected void reset() {
        this.visible = true;
        this.moving = false;
        this.selected = false;
        this.pageIndex = -1;
    }

    protected void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected void setDrawState(int drawState) {
        this.drawState = drawState;
    }

    /**
     * Subtracts the page's top-left. With pageRect at (100, 50), the view point (130, 80) becomes
     * the page point (30, 30). Always returns true, and toViewPoint below is its exact inverse.
     */
    public boolean toPagePoint(PointF pointF) {
        pointF.x -= getPageLeft();
        pointF.y -= getPageTop();
        return true;
    }

    public boolean toViewPoint(PointF pointF) {
        pointF.x += getPageLeft();
        pointF.y += getPageTop();
        return true;
    }

    /**
     * Same shift as toPagePoint, applied to the whole rectangle in place.
     */
    public boolean toPageRect(RectF rectF) {
        rectF.offset(-getPageLeft(), -getPageTop());
        return true;
    }

    public boolean toViewRect(RectF rectF) {
        rectF.offset(getPageLeft(), getPageTop());
        return true;
    }

    protected void onAttach() {
    }

    protected void onDetach() {
    }

    /**
     * null invalidates the whole view. Otherwise the rect is copied, so the caller's page-local
     * rect stays unchanged, and moved into view space: (0, 0, 10, 10) on a page at (100, 50)
     * becomes (100, 50, 110, 60).
     */
    public void invalidateRect(Rect rect) {
        if (rect == null) {
            this.viewCtrl.invalidate();
            return;
        }
        Rect rect2 = new Rect(rect);
        rect2.offset(this.pageRect.left, this.pageRect.top);
        this.viewCtrl.invalidate(rect2);
    }

    public void invalidateRect(Rect rect, PageEventHolder.PageListener pageListener) {
        invalidateRect(rect);
    }

    /**
     * Takes view coordinates and asks the subclass to refresh that region without a background
     * thumbnail, without original size and without a listener.
     */
    protected void invalidateRegion(int left, int top, int right, int bottom) {
        updateRegion(left, top, right, bottom, false, false, null);
    }

    /**
     * The clip is set from pageRect in view coordinates before the translate, so nothing spills
     * outside the page. After the translate, drawing uses page coordinates; restore undoes both.
     */
    protected void draw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(this.pageRect);
        canvas.translate(this.pageRect.left, this.pageRect.top);
        if (isVisible()) {
            drawBackground(canvas);
        } else {
            drawContent(canvas);
        }
        canvas.restore();
    }

    /**
     * Tasks are cancelled before the map is cleared, so none keeps running once it is dropped from
     * the pool.
     */
    protected void clearRenderPool() {
        for (DrawPageTask drawPageTask : this.renderPool.values()) {
            this.renderContext.cancelTask(drawPageTask);
        }
        this.renderPool.clear();
    }

    protected void clearCellPool() {
        for (BitmapHolder bitmapHolder : this.cellPool.values()) {
            this.renderContext.recycleTile(bitmapHolder.bitmap);
        }
        this.cellPool.clear();
    }

    /**
     * Fills only the visible part of the page. The view bounds are intersected with pageRect,
     * shifted into page space and then intersected with the canvas clip. Example: a 1080x1920 view
     * with pageRect (0, 1500, 1080, 3000) gives (0, 1500, 1080, 1920), which becomes (0, 0, 1080,
     * 420). Either empty intersection returns without drawing.
     */
    void drawBackground(Canvas canvas) {
        sTempRectF.set(0.0f, 0.0f, this.viewCtrl.getWidth(), this.viewCtrl.getHeight());
        if (!sTempRectF.intersect(this.pageRect.left, this.pageRect.top, this.pageRect.right, this.pageRect.bottom)) {
            return;
        }
        sTempRectF.offset(-this.pageRect.left, -this.pageRect.top);
        canvas.getClipBounds(sTempRect);
        if (!sTempRectF.intersect(sTempRect.left, sTempRect.top, sTempRect.right, sTempRect.bottom)) {
            return;
        }
        // A fixed color is used unless the view status asks for the configured mapping color.
        if (!this.viewCtrl.getViewStatus().useMappingBackColor) {
            this.paint.setColor(Color.argb(255, 233, 240, 238));
        } else {
            this.paint.setColor(ViewSettings.mappingBackColor);
        }
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(sTempRectF, this.paint);
    }

    /**
     * Same visibility calculation as the first step of drawBackground, but it writes into the
     * caller's rect. When the page is off screen the result is the empty rect (0, 0, 0, 0).
     */
    protected void clipToView(RectF rectF) {
        rectF.set(0.0f, 0.0f, this.viewCtrl.getWidth(), this.viewCtrl.getHeight());
        if (!rectF.intersect(this.pageRect.left, this.pageRect.top, this.pageRect.right, this.pageRect.bottom)) {
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
        } else {
            rectF.offset(-this.pageRect.left, -this.pageRect.top);
        }
    }
}
