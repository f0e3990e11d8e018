/*
 * Draws one page as a grid of 512-pixel tiles rendered by DrawPageTask, backed by a whole-page
 * thumbnail and by tiles kept from an earlier pixel size. updateRegion maps the on-screen part of
 * the page to tile indices, swaps the current and previous tile and task pools, and lets
 * scheduleTiles move reusable bitmaps and pending tasks back while queueing new tasks; whatever
 * stays in the previous pools is then recycled or cancelled. drawTiles draws from cellPool and,
 * per missing tile, falls back to tileCache, then the thumbnail, then a flat fill. Several
 * overrides and updateRegion do no tile work while visible is true.
 */
package com.mivabex.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Iterator;

class TiledPageView extends PageItem {
    /**
     * Pending thumbnail render; onRecycle and reset cancel it, and scheduleThumbnail overwrites it
     * with each new task.
     */
    RenderTask thumbJob;
    /**
     * Tiles from an earlier pixel size, keyed by their rects in cachedSize pixels; drawCachedTiles
     * draws from them while current tiles are missing.
     */
    SimpleMap<MutableRect, BitmapHolder> tileCache;
    Bitmap thumbnail;
    /**
     * Pixel size of the page when tileCache was filled, used to scale current tile rects onto
     * cached ones.
     */
    Point cachedSize = new Point();

    protected TiledPageView(OFDViewCtrl viewCtrl, PageRenderManager context) {
        super(viewCtrl, context);
        sizeRequestMode = 1;
        tileCache = new SimpleMap<>(8);
    }

    /**
     * Releases the thumbnail, its task and every tile and task, then queues a forced thumbnail and
     * reschedules the page's current rect, so everything renders again from scratch.
     */
    @Override
    protected void onRecycle() {
        if (visible) {
            return;
        }
        if (thumbnail != null) {
            renderContext.recycleBitmap(thumbnail);
            thumbnail = null;
        }
        if (this.thumbJob != null) {
            renderContext.cancelTask(this.thumbJob);
            thumbJob = null;
        }
        clearRenderPool();
        clearCellPool();
        clearTiles();
        scheduleThumbnail(true);
        updateRegion(pageRect.left, pageRect.top, pageRect.right, pageRect.bottom, true, false, null);
    }

    @Override
    protected boolean isVisible() {
        // True when the visible flag is set or when nothing at all is held: no thumbnail, no
        // current tiles and no cached tiles.
        return visible || thumbnail == null && cellPool.size() == 0 && tileCache.size() == 0;
    }

    @Override
    protected void onAttach() {
        if (visible) {
            return;
        }
        // A mismatch means offsetPoint still holds the size tiles were rendered at while pageRect
        // has been resized. Whichever set is larger survives as fallback: with 6 current tiles
        // against 2 cached, the current ones become tileCache with cachedSize set to the old size;
        // otherwise the current ones are recycled.
        if (offsetPoint.x != pageRect.width() || offsetPoint.y != pageRect.height()) {
            if (cellPool.size() >= tileCache.size()) {
                clearTiles();
                cachedSize.set(offsetPoint.x, offsetPoint.y);
                tileCache.putAll(cellPool);
            } else {
                clearCellPool();
            }
            clearRenderPool();
            offsetPoint.set(pageRect.width(), pageRect.height());
            // Only the map is emptied, since bitmaps copied into tileCache are still drawn from
            // there.
            cellPool.clear();
        }
        updateRegion(pageRect.left, pageRect.top, pageRect.right, pageRect.bottom, false, false, new RedrawCallback(this));
    }

    @Override
    protected void onDragEnd() {
        if (visible) {
            return;
        }
        // zoom is rescaled so that zoom times scale stays unchanged, then clamped to 1..8.
        // Example: zoom 2 with scale going from 0.5 to 0.25 gives 4; going to 2.0 gives 0.5,
        // clamped to 1.
        float oldScale = scale;
        scale = computeScale();
        pageSize = computeOffset();
        if (zoom != 1.0f) {
            zoom = Math.min(8.0f, Math.max(1.0f, (zoom * oldScale) / scale));
        }
    }

    @Override
    protected void onDetach() {
        if (visible) {
            return;
        }
        updateRegion(pageRect.left, pageRect.top, pageRect.right, pageRect.bottom, false, false, null);
    }

    @Override
    protected void reset() {
        // Unlike onRecycle, nothing is rescheduled afterwards.
        super.reset();
        if (thumbnail != null) {
            renderContext.recycleBitmap(thumbnail);
            thumbnail = null;
        }
        if (thumbJob != null) {
            renderContext.cancelTask(thumbJob);
            thumbJob = null;
        }
        clearRenderPool();
        clearCellPool();
        clearTiles();
    }

    /**
     * Recycles each cached bitmap and empties the cache; cachedSize is kept, as it is only read
     * while entries exist.
     */
    protected void clearTiles() {
        for (BitmapHolder tile : tileCache.values()) {
            renderContext.recycleTile(tile.bitmap);
        }
        tileCache.clear();
    }

    @Override
    protected Point computeOffset() {
        // lastPoint scaled by scale, each axis truncated; for example (612, 792) at 1.5 gives
        // (918, 1188).
        return new Point((int) (lastPoint.x * scale), (int) (lastPoint.y * scale));
    }

    /**
     * First narrows the area to draw: view bounds intersected with pageRect, shifted to page-local
     * coordinates, then intersected with the canvas clip; either empty intersection draws nothing.
     */
    protected void drawTiles(Canvas canvas) {
        sTempRectF.set(0.0f, 0.0f, viewCtrl.getWidth(), viewCtrl.getHeight());
        if (!sTempRectF.intersect(pageRect.left, pageRect.top, pageRect.right, pageRect.bottom)) {
            return;
        }
        sTempRectF.offset(-pageRect.left, -pageRect.top);
        canvas.getClipBounds(sTempRect);
        if (!sTempRectF.intersect(sTempRect.left, sTempRect.top, sTempRect.right, sTempRect.bottom)) {
            return;
        }
        // scale maps page-local screen units to render pixels. Example: tiles rendered 1024 wide
        // for a page shown 512 wide give 2, so visible 0..512 becomes 0..1024 and tile columns 0
        // to 2; column 2 starts at 1024 and has zero width, so it is skipped.
        float scale = ((float) offsetPoint.x) / pageRect.width();
        scaleRect(sTempRectF, scale);
        // Pages are split into 512x512 pixel tiles
        int leftTile = (int) (sTempRectF.left / 512.0f);
        int rightTile = (int) (sTempRectF.right / 512.0f);
        int topTile = (int) (sTempRectF.top / 512.0f);
        int bottomTile = (int) (sTempRectF.bottom / 512.0f);
        for (int tileY = topTile; tileY <= bottomTile; tileY++) {
            for (int tileX = leftTile; tileX <= rightTile; tileX++) {
                // Edge tiles are cut at offsetPoint, so the last row and column may be narrower
                // than 512.
                sTempMutableRect.setRect(tileX * 512, tileY * 512, Math.min((tileX + 1) * 512, offsetPoint.x), Math.min((tileY + 1) * 512, offsetPoint.y));
                if (sTempMutableRect.getWidth() != 0 && sTempMutableRect.getHeight() != 0) {
                    // sTempRectF2 becomes the source rect inside the bitmap and sTempRectF3 the
                    // destination, both starting as the tile's rect in render pixels.
                    sTempRectF2.set(sTempMutableRect.rect);
                    sTempRectF3.set(sTempMutableRect.rect);
                    BitmapHolder tile = cellPool.get(sTempMutableRect);
                    if (tile == null) {
                        // Fall back to tiles of the previous size, then the thumbnail, then a plain fill
                        if (!drawCachedTiles(canvas, offsetPoint, sTempRectF3, scale)) {
                            if (this.thumbnail != null) {
                                sTempRectF3.intersect(sTempRectF);
                                // sx and sy map render pixels to thumbnail pixels; a 256-wide
                                // thumbnail for 1024 render pixels gives 0.25, so render 512..1024
                                // reads thumbnail 128..256.
                                float sx = ((float) this.thumbnail.getWidth()) / ((float) offsetPoint.x);
                                float sy = ((float) this.thumbnail.getHeight()) / ((float) offsetPoint.y);
                                sTempRectF2.set(sTempRectF3.left * sx, sTempRectF3.top * sy, sTempRectF3.right * sx, sTempRectF3.bottom * sy);
                                scaleRect(sTempRectF3, 1.0f / scale);
                                sTempRectF2.round(sTempRect2);
                                sTempRectF3.round(sTempRect3);
                                canvas.drawBitmap(this.thumbnail, sTempRect2, sTempRect3, paint);
                            } else {
                                // With no older tile and no thumbnail, the visible part of this
                                // tile is filled with the background colour.
                                paint.setColor(ViewSettings.mappingBackColor);
                                sTempRectF3.intersect(sTempRectF);
                                scaleRect(sTempRectF3, 1.0f / scale);
                                sTempRectF3.round(sTempRect3);
                                canvas.drawRect(sTempRect3, paint);
                            }
                        }
                    } else {
                        // Source is the visible part of the tile, shifted into the bitmap's own
                        // coordinates; destination is the same part divided by scale back to
                        // page-local units.
                        sTempRectF2.intersect(sTempRectF);
                        sTempRectF2.offset(-sTempRectF3.left, -sTempRectF3.top);
                        sTempRectF3.intersect(sTempRectF);
                        scaleRect(sTempRectF3, 1.0f / scale);
                        sTempRectF2.round(sTempRect2);
                        sTempRectF3.round(sTempRect3);
                        canvas.drawBitmap(tile.bitmap, sTempRect2, sTempRect3, paint);
                    }
                }
            }
        }
        // Extension and control drawing go on top of the page content, after all tiles.
        if (viewCtrl.getUIExtensionsManager() != null) {
            viewCtrl.getUIExtensionsManager().onDraw(getPageIndex(), canvas);
        }
        viewCtrl.onDrawForControls(getPageIndex(), canvas);
    }

    /**
     * Expects the pools already swapped: prevCellPool/prevRenderPool hold the previous tiles and
     * tasks. Whatever is needed here is moved into cellPool/renderPool.
     */
    private void scheduleTiles(int topTile, int bottomTile, int leftTile, int rightTile, boolean shouldRenderThumbnail, boolean redrawThumbnail, PageEventHolder.PageListener pageListener) {
        NotifyListenerCallback notifyListenerCallback;
        // Built only when shouldRenderThumbnail is set, with the pixel rect spanning the whole
        // tile range, cut at offsetPoint.
        ScrollAfterRender scrollAfterRender = null;
        if (shouldRenderThumbnail) {
            scrollAfterRender = new ScrollAfterRender(this, new Rect(leftTile * 512, topTile * 512, Math.min((rightTile + 1) * 512, offsetPoint.x), Math.min((bottomTile + 1) * 512, offsetPoint.y)));
        }
        if (pageListener != null) {
            notifyListenerCallback = new NotifyListenerCallback(this, pageListener);
        } else {
            notifyListenerCallback = null;
        }
        // Rows are walked bottom to top, and left to right within a row, which is the order new
        // tasks reach renderContext.
        for (int tileY = bottomTile; tileY >= topTile; tileY--) {
            for (int tileX = leftTile; tileX <= rightTile; tileX++) {
                Rect tileRect = new Rect(tileX * 512, tileY * 512, Math.min((tileX + 1) * 512, offsetPoint.x), Math.min((tileY + 1) * 512, offsetPoint.y));
                if (tileRect.width() != 0 && tileRect.height() != 0) {
                    sTempMutableRect.setRect(tileRect);
                    BitmapHolder bitmapHolder = prevCellPool.get(sTempMutableRect);
                    // A tile already rendered is kept and stays drawable; a clean one needs
                    // nothing more, while a dirty one goes on to find or queue a fresh render.
                    if (bitmapHolder != null) {
                        this.cellPool.put(new MutableRect(tileRect), bitmapHolder);
                        this.prevCellPool.remove(sTempMutableRect);
                        if (!bitmapHolder.dirty) {
                            continue;
                        }
                    }
                    DrawPageTask prevTask = prevRenderPool.get(sTempMutableRect);
                    // A pending task with no cancel request is reused as is; each callback
                    // attached to it raises that callback's reference count.
                    if (prevTask != null && !prevTask.isCancelRequested()) {
                        this.renderPool.put(new MutableRect(tileRect), prevTask);
                        this.prevRenderPool.remove(sTempMutableRect);
                        if (scrollAfterRender != null) {
                            prevTask.addWaiter(scrollAfterRender);
                            scrollAfterRender.incrementRefCount();
                        }
                        if (notifyListenerCallback != null) {
                            prevTask.addWaiter(notifyListenerCallback);
                            notifyListenerCallback.incrementRefCount();
                        }
                        continue;
                    }
                    // A cancelled task stays in prevRenderPool, so updateRegion cancels it after
                    // this returns. Its waiters move to the new task.
                    RenderTask replacedTask = prevTask;
                    // The task renders tileRect at a copy of offsetPoint, so later resizes do not
                    // change what it draws.
                    DrawPageTask task = new DrawPageTask(renderContext, renderContext.getDoc(), pageIndex, viewCtrl.getViewStatus().pageLayout, 0, 0, tileRect, new Point(offsetPoint), 4, viewCtrl.getViewStatus().renderFlags, viewCtrl.getViewStatus().renderOptions, new TaskResultHandler(this, shouldRenderThumbnail));
                    if (replacedTask != null) {
                        replacedTask.notifyWaiters(task);
                    }
                    if (scrollAfterRender != null) {
                        task.addWaiter(scrollAfterRender);
                        scrollAfterRender.incrementRefCount();
                    }
                    if (notifyListenerCallback != null) {
                        task.addWaiter(notifyListenerCallback);
                        notifyListenerCallback.incrementRefCount();
                    }
                    if (redrawThumbnail) {
                        task.setThreadPriority(6);
                    }
                    renderContext.addTask(task);
                    renderPool.put(new MutableRect(tileRect), task);
                }
            }
        }
        // A count of 0 means no task took the callback, for example when every tile was clean, so
        // it is called directly with null and the caller still hears back.
        if (scrollAfterRender != null && scrollAfterRender.getRefCount() == 0) {
            scrollAfterRender.onTaskResult(null);
        }
        if (notifyListenerCallback != null && notifyListenerCallback.getRefCount() == 0) {
            notifyListenerCallback.onTaskResult(null);
        }
    }

    @Override
    protected float computeScale() {
        // With pageLayout 1 the page must fit both view dimensions; any other layout fits only the
        // width. Example: view 1080x1920 and page 612x792 give min(1.765, 2.424) = 1.765 for
        // layout 1.
        if (viewCtrl.getViewStatus().pageLayout != 1) {
            return viewCtrl.getWidth() / this.lastPoint.x;
        }
        return Math.min(viewCtrl.getWidth() / this.lastPoint.x, viewCtrl.getHeight() / this.lastPoint.y);
    }

    @Override
    protected void resizeTo(int width, int height) {
        // While moving, a repeat of the same size is ignored. The first call while moving is false
        // sets it and records the new size in offsetPoint, so tiles render at that size; later
        // calls change only pageRect and zoom, and onAttach then sees the mismatch.
        if (moving && pageRect.width() == width && pageRect.height() == height) {
            return;
        }
        pageRect.right = pageRect.left + width;
        pageRect.bottom = pageRect.top + height;
        // zoom is the shown width over the base pixel width; pageSize.x 918 shown at 1836 gives 2.
        zoom = ((float) pageRect.width()) / ((float) pageSize.x);
        if (!moving) {
            moving = true;
            offsetPoint.set(pageRect.width(), pageRect.height());
        }
    }

    @Override
    public void invalidateRect(Rect dirtyRect, PageEventHolder.PageListener pageListener) {
        // Marks the touched tiles dirty and asks their tasks to cancel, forces a new thumbnail,
        // then reschedules with both flags set so dirty tiles are rendered again; the listener is
        // reached through ChainedCallback.
        invalidateTiles(dirtyRect);
        scheduleThumbnail(true);
        updateRegion(this.pageRect.left, this.pageRect.top, this.pageRect.right, this.pageRect.bottom, true, true, new ChainedCallback(this, pageListener));
    }

    @Override
    protected void updateRegion(int screenLeft, int screenTop, int screenRight, int screenBottom, boolean canUseBackgroundThumbnail, boolean useOriginalSize, PageEventHolder.PageListener pageListener) {
        pageRect.set(screenLeft, screenTop, screenRight, screenBottom);
        // Tiles are scheduled only when visible is false and not auto-scrolling with
        // ViewSettings.enabled set; otherwise the listener just gets onChanged(null, false).
        if (!(visible || (ViewSettings.enabled && viewCtrl.isAutoScrolling()))) {
            clipToView(sTempRectF);
            // An empty clip means no part of the page is on screen: all tiles and tasks are
            // dropped and the listener is told at once.
            if (sTempRectF.width() == 0.0f || sTempRectF.height() == 0.0f) {
                clearRenderPool();
                clearCellPool();
                if (pageListener != null) {
                    pageListener.onChanged(null, false);
                    return;
                }
                return;
            }
            // Converts the clipped rect to render pixels with the same ratio as drawTiles, then to
            // 512-pixel tile indices.
            float scale = ((float) this.offsetPoint.x) / ((float) this.pageRect.width());
            int leftTile = (int) (((sTempRectF.left * scale) / 512.0f));
            int rightTile = (int) (((sTempRectF.right * scale) / 512.0f));
            int topTile = (int) (((sTempRectF.top * scale) / 512.0f));
            int bottomTile = (int) (((sTempRectF.bottom * scale) / 512.0f));
            // Swap current and previous pools so that reusable tiles and tasks can be moved over
            SimpleMap<MutableRect, BitmapHolder> oldCellPool = this.cellPool;
            this.cellPool = this.prevCellPool;
            this.prevCellPool = oldCellPool;
            SimpleMap<MutableRect, DrawPageTask> oldRenderPool = this.renderPool;
            this.renderPool = this.prevRenderPool;
            this.prevRenderPool = oldRenderPool;
            scheduleTiles(topTile, bottomTile, leftTile, rightTile, canUseBackgroundThumbnail, useOriginalSize, pageListener);
            // Anything scheduleTiles did not claim is no longer needed: bitmaps are recycled and
            // tasks cancelled, and both previous pools end empty for the next swap.
            for (BitmapHolder tile : prevCellPool.values()) {
                renderContext.recycleTile(tile.bitmap);
            }
            prevCellPool.clear();
            Iterator<DrawPageTask> it = prevRenderPool.values().iterator();
            while (it.hasNext()) {
                renderContext.cancelTask(it.next());
            }
            prevRenderPool.clear();
            return;
        }
        if (pageListener != null) {
            pageListener.onChanged(null, false);
        }
    }

    /**
     * bounds are in page-local screen units and are mapped to tile indices as in updateRegion.
     * Rendered tiles in range are marked dirty but kept for drawing until replaced; pending tasks
     * get a cancel request, so scheduleTiles will not reuse them.
     */
    private void invalidateTiles(Rect bounds) {
        float scale = ((float) offsetPoint.x) / pageRect.width();
        int leftTile = (int) (((scale * ((float) bounds.left)) / 512.0f));
        int rightTile = (int) (((((float) bounds.right) * scale) / 512.0f));
        int topTile = (int) (((((float) bounds.top) * scale) / 512.0f));
        int bottomTile = (int) (((((float) bounds.bottom) * scale) / 512.0f));
        // With an empty cache, cachedSize follows the current pixel size.
        if (tileCache.size() == 0) {
            this.cachedSize.set(offsetPoint.x, offsetPoint.y);
        }
        for (int tileY = topTile; tileY <= bottomTile; tileY++) {
            for (int tileX = leftTile; tileX <= rightTile; tileX++) {
                Rect tileRect = new Rect(tileX * 512, tileY * 512, Math.min((tileX + 1) * 512, offsetPoint.x), Math.min((tileY + 1) * 512, offsetPoint.y));
                if (tileRect.width() != 0 && tileRect.height() != 0) {
                    sTempMutableRect.setRect(tileRect);
                    BitmapHolder tile = cellPool.get(sTempMutableRect);
                    if (tile != null) {
                        tile.dirty = true;
                    }
                    DrawPageTask task = renderPool.get(sTempMutableRect);
                    if (task != null) {
                        task.setCancelRequested(true);
                    }
                }
            }
        }
    }

    /**
     * rect is in current render pixels. cs maps it onto cachedSize pixels: cached tiles 2048 wide
     * with current 1024 give 2, so render 512..1024 reads cached tiles over 1024..2048.
     * Destinations are divided by scale times cs to land back in page-local units.
     */
    private boolean drawCachedTiles(Canvas canvas, Point pagePoint, RectF rect, float scale) {
        if (tileCache.size() == 0) {
            return false;
        }
        float cs = ((float) this.cachedSize.x) / ((float) pagePoint.x);
        sTempRectF4.set(rect);
        scaleRect(sTempRectF4, cs);
        int leftTile = (int) (sTempRectF4.left / 512.0f);
        int rightTile = (int) (sTempRectF4.right / 512.0f);
        int topTile = (int) (sTempRectF4.top / 512.0f);
        int bottomTile = (int) (sTempRectF4.bottom / 512.0f);
        for (int tileY = topTile; tileY <= bottomTile; tileY++) {
            for (int tileX = leftTile; tileX <= rightTile; tileX++) {
                sTempMutableRect.setRect(tileX * 512, tileY * 512, Math.min((tileX + 1) * 512, cachedSize.x), Math.min((tileY + 1) * 512, cachedSize.y));
                if (sTempMutableRect.getWidth() != 0 && sTempMutableRect.getHeight() != 0) {
                    sTempRectF5.set(sTempMutableRect.rect);
                    sTempRectF6.set(sTempMutableRect.rect);
                    BitmapHolder tile = tileCache.get(sTempMutableRect);
                    if (tile == null) {
                        if (this.thumbnail != null) {
                            sTempRectF6.intersect(sTempRectF4);
                            float sx = ((float) this.thumbnail.getWidth()) / ((float) this.cachedSize.x);
                            float sy = ((float) this.thumbnail.getHeight()) / ((float) this.cachedSize.y);
                            sTempRectF5.set(sTempRectF6.left * sx, sTempRectF6.top * sy, sTempRectF6.right * sx, sTempRectF6.bottom * sy);
                            scaleRect(sTempRectF6, 1.0f / (scale * cs));
                            sTempRectF5.round(sTempRect2);
                            sTempRectF6.round(sTempRect3);
                            canvas.drawBitmap(this.thumbnail, sTempRect2, sTempRect3, paint);
                        } else {
                            paint.setColor(Color.WHITE);
                            sTempRectF6.intersect(sTempRectF4);
                            scaleRect(sTempRectF6, 1.0f / (scale * cs));
                            sTempRectF6.round(sTempRect3);
                            canvas.drawRect(sTempRect3, paint);
                        }
                    } else {
                        sTempRectF5.intersect(sTempRectF4);
                        sTempRectF5.offset(-sTempRectF6.left, -sTempRectF6.top);
                        sTempRectF6.intersect(sTempRectF4);
                        scaleRect(sTempRectF6, 1.0f / (scale * cs));
                        sTempRectF5.round(sTempRect2);
                        sTempRectF6.round(sTempRect3);
                        canvas.drawBitmap(tile.bitmap, sTempRect2, sTempRect3, paint);
                    }
                }
            }
        }
        // True whenever the cache has entries, even if every tile in range was missing and got the
        // thumbnail or white instead, so drawTiles adds no fill of its own.
        return true;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawTiles(canvas);
    }

    private void scheduleThumbnail(boolean force) {
        // Without force a task is queued only when there is neither a thumbnail nor a pending job;
        // with force one is always queued. It renders the whole page at the size from
        // computeFitSize.
        if ((this.thumbnail == null && this.thumbJob == null) || force) {
            Point thumbSize = renderContext.computeFitSize(pageIndex);
            DrawPageTask task = new DrawPageTask(this.renderContext, this.renderContext.getDoc(), pageIndex, viewCtrl.getViewStatus().pageLayout, 0, 0, new Rect(0, 0, thumbSize.x, thumbSize.y), thumbSize, 2, viewCtrl.getViewStatus().renderFlags, viewCtrl.getViewStatus().renderOptions, new PageLoadCallback(this, force));
            task.setThreadPriority(4);
            renderContext.addTask(task);
            thumbJob = task;
        }
    }

    private void scaleRect(RectF rect, float scale) {
        rect.left *= scale;
        rect.top *= scale;
        rect.right *= scale;
        rect.bottom *= scale;
    }

    @Override
    protected void onDragStart(int activePoint, PointF newDownPoint, PointF newLastPoint) {
        // The page is set up anew: points stored, scale and pixel size recomputed and zoom reset
        // to 1 before the page index moves.
        visible = false;
        this.downPoint.set(newDownPoint);
        this.lastPoint.set(newLastPoint);
        scale = computeScale();
        pageSize = computeOffset();
        zoom = 1.0f;
        // Compared before pageIndex is reassigned: layout is requested only when the page index
        // is unchanged.
        boolean callRequestLayout = pageIndex == activePoint;
        pageIndex = activePoint;
        // Queues a thumbnail only if this page has none and none is pending.
        scheduleThumbnail(false);
        viewCtrl.onPageLoaded(pageIndex);
        if (callRequestLayout) {
            viewCtrl.requestLayout(this);
        }
    }
}
