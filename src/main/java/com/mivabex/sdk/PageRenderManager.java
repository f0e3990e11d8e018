/*
 * Coordinates page work for a view control by queueing open, save, close and page size tasks on
 * one render queue. It caches the resulting per-page sizes by page index and pools page and tile
 * bitmaps for draw tasks to reuse. Page sizes are filled one page at a time by a chain that
 * refreshAll restarts under a new version, so results from an older chain are dropped.
 * getPageMatrix builds on the cached sizes, and the four mapping methods use it to convert
 * rectangles and points only in clip modes 1 and 2.
 */
package com.mivabex.sdk;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;

import com.mivabex.sdk.common.CommonDefines;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;

import java.util.ArrayList;

class PageRenderManager {
    /**
     * Increased by refreshAll(); page size results of an older version are dropped.
     */
    protected long docVersion = 0;
    /**
     * The owning view control.
     */
    OFDViewCtrl viewCtrl = null;
    /**
     * Cached page info by page index.
     */
    protected SparseArray<PageInfo> pageInfos = null;
    /**
     * SDK available screen size.
     */
    private Point screenSize = null;
    /**
     * Pools of reusable page bitmaps and tile bitmaps.
     */
    private ArrayList<Bitmap> freeBitmaps = new ArrayList<Bitmap>(8);
    /**
     * Tile bitmaps are 512 by 512 pixels, as obtainTileBitmap creates them.
     */
    private ArrayList<Bitmap> freeTiles = new ArrayList<Bitmap>(8);
    /**
     * Maximum cached free bitmaps.
     */
    private static int screenPoolLimit = 2;
    /**
     * Static, so each new manager overwrites this limit from its own screen size and all managers
     * share it; recycleTile stops pooling once this many tiles are held.
     */
    private static int tilePoolLimit = 4;

    private RenderQueue taskQueue;

    protected PageRenderManager(OFDViewCtrl viewCtrl) {
        this.viewCtrl = viewCtrl;
        this.taskQueue = new RenderQueue(viewCtrl);
        pageInfos = new SparseArray<PageInfo>();

        // tile pool holds enough 512px tiles to cover the raw screen
        int w = viewCtrl.getRawScreenWidth();
        int h = viewCtrl.getRawScreenHeight();
        // Ceiling division counts 512-pixel tiles along each side; for example, a 1080 by 1920
        // screen gives 3 times 4, so 12 tiles.
        tilePoolLimit = ((w + 512 - 1) / 512);
        tilePoolLimit *= ((h + 512 - 1) / 512);
    }

    /**
     * Returns the page size scaled to fit the screen, taking the larger of the direct fit and the
     * fit with the screen sides swapped.
     */
    protected Point computeFitSize(int pageIndex) {
        // The screen size is read once and kept, so later screen changes are not seen here.
        if (screenSize == null) {
            screenSize = viewCtrl.getScreenSize();
        }

        PointF sz = viewCtrl.getPageSize(pageIndex);
        if (sz == null) // not ready
            sz = new PointF(com.mivabex.sdk.PageInfo.defaultPageWidth, com.mivabex.sdk.PageInfo.defaultPageHeight);

        // scale for page fit screen, in either orientation
        float scale = Math.min(screenSize.x / sz.x, screenSize.y / sz.y);
        // Example: a 1000 by 2000 screen and a 1000 by 500 page give min(1, 4) = 1, then min(2, 2)
        // = 2, so the scale is 2 and the result is 2000 by 1000.
        scale = Math.max(scale, Math.min(screenSize.y / sz.x, screenSize.x / sz.y));

        // cache scaled size
        ViewSettings.scaledPageSize = new Point();
        Point ret = ViewSettings.scaledPageSize;
        ret.x = (int) (sz.x * scale);
        ret.y = (int) (sz.y * scale);
        return ret;
    }

    /**
     * Obtain a tile bitmap from pool or apply a new one.
     */
    protected Bitmap obtainTileBitmap() {
        Bitmap bitmap = null;
        // The oldest pooled tile is reused first; it is not cleared here, and DrawPageTask erases
        // the bitmap before rendering.
        if (freeTiles.size() > 0) {
            bitmap = freeTiles.remove(0);
        } else {
            try {
                bitmap = Bitmap.createBitmap(512,
                        512, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError ex) {
                // On out-of-memory the view control is told and null is returned, which
                // DrawPageTask.execute reports as a failed draw.
                viewCtrl.doForOOM();
            }
        }
        return bitmap;
    }

    /**
     * Get all page info wrapper.
     */
    public SparseArray<PageInfo> getPageInfos() {
        return pageInfos;
    }

    /**
     * Starts a new version and requests page sizes again from the first page.
     */
    protected void refreshAll() {
        if (!viewCtrl.isDocumentOpened()) {
            return;
        }

        // Bumping the version first makes RenderNextPageCallback ignore results from any chain
        // still running, so only the chain started below continues.
        docVersion += 1;
        pageInfos.clear();
        renderPendingPage(0, docVersion);
    }

    /**
     * Releases the pooled bitmaps.
     */
    protected void destroy() {
        recycleBitmaps();
    }

    protected void recycleBitmaps() {
        // Only bitmaps currently in the pools are recycled; bitmaps already handed out to draw
        // tasks are untouched.
        for (Bitmap bitmap : freeBitmaps) {
            bitmap.recycle();
        }

        for (Bitmap tile : freeTiles) {
            tile.recycle();
        }

        freeBitmaps.clear();
        freeTiles.clear();
    }

    protected void clearTasks() {
        taskQueue.clearDone(true);
    }

    protected PointF getCachedPageSize(int pageIndex) {
        // Gives the original page size; getPageSizeFor gives the clipped size from the same entry.
        PageInfo info = pageInfos.get(pageIndex);
        return info != null ? info.origin : null;
    }

    /**
     * Request a document or a page rendering.
     * @param task - a new request task
     */
    protected RenderTask addTask(final RenderTask task) {
        return taskQueue.submit(task);
    }

    protected PDFDoc getDoc() {
        return viewCtrl.getDoc();
    }

    /**
     * Requests the size of the first uncached page at or after pageIndex;
     * the callback then continues with the next page.
     */
    void renderPendingPage(int pageIndex, long capturedVersion) {
        // Indices outside the document are ignored, which also ends the chain after the last page.
        if (pageIndex < 0 || pageIndex >= viewCtrl.getPageCount()) return;
        int realPageIndex = pageIndex;

        // Skips cached pages. For example, with five pages, pages 0 to 2 cached and pageIndex 1,
        // realPageIndex becomes 3; if pages 3 and 4 are cached too, the method returns without
        // queueing anything.
        for (int i = pageIndex; i < viewCtrl.getPageCount(); i++) {
            if(pageInfos.get(i) == null){
                realPageIndex = i;
                break;
            }
            if (i == viewCtrl.getPageCount() - 1)
                return;
        }

        // The task records the current clip mode, and the callback carries the captured version,
        // so a result is dropped if either has changed by the time it arrives.
        RenderTask renderTask = new PageSizeTask(this, getDoc(),
                realPageIndex, viewCtrl.getViewStatus().clipMode, 0, 0,
                new RenderNextPageCallback(this, capturedVersion));
        renderTask.setThreadPriority(Thread.MIN_PRIORITY);
        addTask(renderTask);
    }

    /**
     * Checks if the given annotation should be drawn by the view control.
     *
     * @param annot     the annotation
     * @return true if it should be drawn, or else false
     */
    protected boolean shouldDrawAnnot(Annot annot) {
        boolean shouldDrawAnnot = true;

        if (viewCtrl.getUIExtensionsManager() != null) {
            shouldDrawAnnot = viewCtrl.getUIExtensionsManager().shouldViewCtrlDraw(annot);
        }
        return shouldDrawAnnot;
    }

    protected boolean mapRectFromPage(PageItem item, int pageIndex, RectF rectF) {
        // Only clip modes 1 and 2 map; in any other mode the rectangle is left unchanged and false
        // is returned.
        if (viewCtrl.getViewStatus().clipMode == 1
                || viewCtrl.getViewStatus().clipMode == 2) {
            Matrix m = getPageMatrix(item, pageIndex);
            if (m == null)
                return false;
            // Applies the inverse of the matrix that mapRectToView applies.
            Matrix invertMatrix = new Matrix();
            m.invert(invertMatrix);
            invertMatrix.mapRect(rectF);
            // mapRect leaves top at most bottom, so after this swap top holds the larger y value.
            float temp = rectF.top;
            rectF.top = rectF.bottom;
            rectF.bottom = temp;
            return true;
        } else {
            return false;
        }
    }

    protected boolean mapPointFromPage(PageItem item, int pageIndex, PointF pointF) {
        if (viewCtrl.getViewStatus().clipMode == 1
                || viewCtrl.getViewStatus().clipMode == 2) {
            Matrix m = getPageMatrix(item, pageIndex);
            if (m == null)
                return false;
            // This is the same inverse as in mapRectFromPage, applied to one point, with no swap.
            Matrix invertMatrix = new Matrix();
            m.invert(invertMatrix);
            float[] tmpPoint = new float[2];
            tmpPoint[0] = pointF.x;
            tmpPoint[1] = pointF.y;
            invertMatrix.mapPoints(tmpPoint);

            pointF.x = tmpPoint[0];
            pointF.y = tmpPoint[1];
            return true;
        } else {
            return false;
        }
    }

    protected void cancelTask(RenderTask task) {
        taskQueue.finish(task);
    }

    /**
     * Get cached page size; if not cached, request it when the item asks for it.
     */
    protected PointF getPageSizeFor(int pageIndex, PageItem item) {
        PageInfo pi = pageInfos.get(pageIndex);
        if (pi != null) return pi.size;
        // A size task is queued only when the item reports 1; otherwise the caller just gets
        // null.
        if (item.getSizeRequestMode() != 1) return null;

        // The queued task's size arrives later through RenderTaskCallback, so this call itself
        // yields null.
        return requestPageSize(pageIndex, item);
    }

    private PointF requestPageSize(int pageIndex, PageItem item) {
        // Builds a new task on every call, without checking whether one is already pending for
        // this page.
        RenderTask task = new PageSizeTask(this, getDoc(),
                pageIndex, viewCtrl.getViewStatus().clipMode, 0, 0,
                new RenderTaskCallback(this, item));

        addTask(task);

        return null;
    }

    protected void saveDocument(PDFDoc doc, String path, int flags, ResultListener callback) {
        addTask(new SaveDocumentTask(this, doc, path, flags, new ForwardCallback(this, callback)));
    }

    protected void openDocument(String fileName, byte[] password, ResultListener callback) {
        RenderTask task = new OpenDocumentTask(this, fileName, password, new ResultAdapter(this, callback));
        // closeDocument leaves the queue disabled, so it is enabled again before the open task is
        // added.
        taskQueue.enable();
        addTask(task);
    }

    protected void openEncryptedDocument(byte[] main, byte[] second, boolean isBuffer, ResultListener callback) {
        // The result reaches the listener through ParseResultCallback, which forwards it
        // unchanged.
        RenderTask task = new OpenDocumentTask(this, main, second, isBuffer, new ParseResultCallback(this, callback));
        taskQueue.enable();
        addTask(task);
    }

    protected void closeDocument(PDFDoc document, ResultListener callback) {
        // CloseDocCallback clears the page info cache and marks the document unloaded when this
        // task reports back.
        CloseDocumentTask task = new CloseDocumentTask(this, document, new CloseDocCallback(this, callback));
        // Pending work is cleared before the close task is added, and the queue is disabled only
        // after the task has been added.
        taskQueue.clearDone(true);
        addTask(task);
        taskQueue.disable();
    }

    protected boolean mapRectToView(PageItem item, int pageIndex, RectF rectF) {
        if (viewCtrl.getViewStatus().clipMode == 1
                || viewCtrl.getViewStatus().clipMode == 2) {
            Matrix m = getPageMatrix(item, pageIndex);
            if (m == null)
                return false;
            m.mapRect(rectF);
            return true;
        } else {
            return false;
        }
    }

    protected boolean mapPointToView(PageItem item, int pageIndex, PointF pointF) {
        if (viewCtrl.getViewStatus().clipMode == 1
                || viewCtrl.getViewStatus().clipMode == 2) {
            Matrix m = getPageMatrix(item, pageIndex);
            if (m == null)
                return false;
            float[] pts = new float[2];

            pts[0] = pointF.x;
            pts[1] = pointF.y;
            m.mapPoints(pts);
            pointF.x = pts[0];
            pointF.y = pts[1];
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the oldest pooled bitmap is checked. It is returned if it matches the fit size;
     * otherwise it is recycled and a new bitmap of the fit size is created, or null is returned on
     * out-of-memory.
     */
    protected Bitmap obtainBitmap(int pageIndex) {
        // return a reusable bitmap, if the size is matched
        Point currentSize = computeFitSize(pageIndex);
        Bitmap bitmap = null;
        if (freeBitmaps.size() > 0) {
            bitmap = freeBitmaps.remove(0);
            if (bitmap.getWidth() == currentSize.x && bitmap.getHeight() == currentSize.y) {
                return bitmap;
            } else if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        try {
            bitmap = Bitmap.createBitmap(currentSize.x, currentSize.y, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ex) {
            viewCtrl.doForOOM();
        }
        return bitmap;
    }

    protected void recycleBitmap(Bitmap bitmap) {
        // At most screenPoolLimit (two) bitmaps are pooled; a bitmap offered when the pool is full
        // is neither kept nor recycled here.
        if (freeBitmaps.size() < screenPoolLimit) {
            freeBitmaps.add(bitmap);
        }
    }

    protected void recycleTile(Bitmap bitmap) {
        if (freeTiles.size() < tilePoolLimit) {
            freeTiles.add(bitmap);
        }
    }

    protected Annot getFocusAnnot() {
        // Null without a UI extensions manager, in which case DrawPageTask renders all content in
        // one pass.
        Annot annot = null;
        if (viewCtrl.getUIExtensionsManager() != null) {
            annot = viewCtrl.getUIExtensionsManager().getFocusAnnot();
        }
        return annot;
    }

    protected void setPaused(boolean paused) {
        taskQueue.clearDone(paused);
    }

    /**
     * Returns the display matrix for a page, or null when its size is not cached, either side is
     * zero, parsing fails or an exception is thrown.
     */
    protected Matrix getPageMatrix(PageItem item, int pageIndex) {
        PageInfo pageInfo = pageInfos.get(pageIndex);
        if (pageInfo == null) {
            return null;
        }

        PointF pageSize = pageInfo.size;

        float pageWidth = pageSize.x;
        float pageHeight = pageSize.y;
        if (pageWidth == 0 || pageHeight == 0) {
            return null;
        }

        int rotation = viewCtrl.getViewStatus().rotation;

        // An item with a positive width and height fixes the target size. Otherwise the cached
        // size is scaled; for example, 600 by 800 with match scale 1.5 and page scale 2 gives 1800
        // by 2400, truncated to whole pixels.
        if (item != null && item.getPageWidth() > 0 && item.getPageHeight() > 0) {
            pageWidth = item.getPageWidth();
            pageHeight = item.getPageHeight();
        } else {
            float matchScale = viewCtrl.getPageMatchScale(pageIndex, pageWidth, pageHeight);
            float pageScale = viewCtrl.getPageScale(pageIndex);

            pageHeight = (int) (pageHeight * matchScale * pageScale);
            pageWidth = (int) (pageWidth * matchScale * pageScale);
        }

        Matrix matrix = null;
        PDFDoc doc = viewCtrl.getDoc();
        try {
            PDFPage pdfPage = doc.getPage(pageIndex);
            // getDisplayMatrix is called only on a parsed page, so an unparsed page is parsed to
            // completion here, on the calling thread.
            if (!pdfPage.isParsed()) {
                // parse until finished
                int ret = pdfPage.startParse(0L, null, false);
                while (ret != CommonDefines.e_progressFinished) {
                    ret = pdfPage.continueParse();
                    // An error aborts with no matrix; other values keep parsing until finished.
                    if (ret == CommonDefines.e_progressError)
                        return null;
                }
            }
            matrix = pdfPage.getDisplayMatrix(0, 0, (int) pageWidth, (int) pageHeight, rotation);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return matrix;
    }

    /**
     * Per-page cache entry: origin holds the original page size and size holds the clipped one,
     * which getPageMatrix uses.
     */
    static class PageInfo {
        PointF origin;
        PointF size;
        int pageIndex;
        boolean rendered;
        Matrix displayMatrix;
        ArrayList<String> text;


        protected PageInfo(int pageIndex, boolean rendered, PointF originalPageSize, PointF clippingPageSize, Matrix displayMatrix, ArrayList<String> text) {
            this.pageIndex = pageIndex;
            this.rendered = rendered;
            this.origin = originalPageSize;
            this.size = clippingPageSize;
            this.displayMatrix = displayMatrix;
            this.text = text;
        }
    }

}
