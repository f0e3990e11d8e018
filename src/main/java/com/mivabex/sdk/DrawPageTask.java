package com.mivabex.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.mivabex.sdk.common.CommonDefines;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.Renderer;
import com.mivabex.sdk.pdf.annots.Annot;

/**
 * Task that draws a region of a page into a bitmap.
 */
class DrawPageTask extends RenderTask {

    /**
     * The draw target page index.
     */
    protected int pageIndex;
    /**
     * The destination rgb bitmap.
     */
    protected Bitmap pageBitmap;
    /**
     * The size the whole page is mapped to.
     */
    protected Point targetSize;
    /**
     * The page region drawn into the bitmap.
     */
    protected Rect clipBounds;
    /**
     * Whether to render with the mapping colors.
     */
    protected boolean colorMapping;
    /**
     * If cancel drawing.
     */
    protected boolean cancelRequested;
    protected int offsetY;
    /**
     * The view state version.
     */
    protected int viewStateVersion;
    /**
     * Where the bitmap comes from: 2 the page bitmap pool, 4 the tile pool, else a new bitmap.
     */
    protected int drawFor;
    protected int rotation;
    protected int extraFlags;
    /**
     * The document to draw from.
     */
    private PDFDoc doc;

    /**
     * Construction draw page task.
     * @param p The render manager.
     * @param doc The document.
     * @param pageIndex The target draw page index.
     * @param bounds The page clip bounds.
     * @param targetSize The destination target size.
     * @param drawFor Selects the bitmap source.
     * @param colorMapping Whether to render with the mapping colors.
     */
    protected DrawPageTask(PageRenderManager p, PDFDoc doc, int pageIndex,
                           int viewStateVersion, int rotation, int offsetY,
                           Rect bounds, Point targetSize, int drawFor, int extraFlags,
                           boolean colorMapping, RenderTask.TaskListener listener) {
        super(p, listener);
        this.doc = doc;
        this.pageIndex = pageIndex;
        this.viewStateVersion = viewStateVersion;
        this.rotation = rotation;
        this.offsetY = offsetY;
        this.clipBounds = bounds;
        this.targetSize = targetSize;
        this.drawFor = drawFor;
        // Above the minimum priority used for page size tasks.
        this.threadPriority = 3;
        this.extraFlags = extraFlags;
        this.colorMapping = colorMapping;
    }

    /**
     * Renders the page into the bitmap.
     * @param pageIndex The page index.
     */
    private void renderPage(int pageIndex) {
        boolean error = false;

        try {
            PDFPage page = loadParsedPage(doc, pageIndex);

            // The negative clip offset puts clipBounds' top-left at the bitmap origin while the
            // whole page maps to targetSize. For example, a clip at (512, 1024) draws that target
            // point at (0, 0) of a tile. Rotation is fixed at 0 here.
            Matrix matrix = page.getDisplayMatrix(-clipBounds.left, -clipBounds.top, targetSize.x, targetSize.y, 0);

            int pixelMode = 0;

            // Pooled bitmaps hold old pixels, so the bitmap is always erased first. Transparent
            // pages clear to transparent; others get the mapping back color or white.
            if(this.colorMapping) {
                pixelMode = 2;

                if(page.hasTransparency()) {
                  this.pageBitmap.eraseColor(Color.TRANSPARENT);
                } else {
                  this.pageBitmap.eraseColor(ViewSettings.mappingBackColor);
                }
            } else {
              if(page.hasTransparency()) {
                this.pageBitmap.eraseColor(Color.TRANSPARENT);
              } else {
                this.pageBitmap.eraseColor(Color.WHITE);
              }
            }

            Renderer renderer = Renderer.create(this.pageBitmap);
            try {
            renderer.setColorMode(pixelMode);
            renderer.setMappingModeColors(ViewSettings.mappingBackColor, ViewSettings.mappingForeColor);

            // with a focused annotation only content 1 is rendered; annotations are drawn one by one below
            if (context.getFocusAnnot() == null)
              renderer.setRenderContent(3L);
            else
              renderer.setRenderContent(1L);

            int ret = renderer.startRender(page, matrix, null);

            // Rendering continues while more work remains; any other value ends it.
            while (ret == CommonDefines.e_progressToBeContinued) {
                ret = renderer.continueRender();
            }

            if (null != context.getFocusAnnot()) {

                Annot annot = null;
                for (int i = 0, count = page.getAnnotCount(); i < count; i++) {

                    annot = page.getAnnot(i);
                    if (null == annot) {
                        continue;
                    }

                    if (context.shouldDrawAnnot(annot)) {
                        renderer.renderAnnot(annot, matrix);
                    }
                }
            }

            } finally {
            renderer.release();

            closePage(doc, pageIndex);
            }
        } catch (OFDException e) {
            error = true;
            // The error code is kept in progress and the state becomes -1. Success sets progress 0
            // and state 3.
            this.progress = e.getLastError();
        }

        if (!error) {
            this.progress = 0;
            this.state = 3;
        } else {
            this.state = -1;
        }
    }

    protected void setCancelRequested(boolean cancelRequested) {
        this.cancelRequested = cancelRequested;
    }

    @Override
    protected void execute() {
        // Runs only from state 1, so a second execute does nothing.
        if (1 != state) {
            return;
        }

        state = 2;

        // An empty clip fails with state -1 and no progress code.
        if (this.clipBounds.width() != 0
                && this.clipBounds.height() != 0) {
            if (pageBitmap == null) {
                // No bitmap was available, for example when the pool hit out-of-memory.
                this.progress = OFDException.e_errUnknown;
                state = -1;
                return;
            }
            renderPage(this.pageIndex);

        } else {
            state = -1;
        }
    }

    protected boolean isCancelRequested() {
        return cancelRequested;
    }

    @Override
    protected void onSchedule() {
        // Only fills in a bitmap that was not preassigned. Pool bitmaps use the fit size or
        // 512x512, not the clip size.
        if (pageBitmap == null) {
            if (drawFor == 2) {
              pageBitmap = context.obtainBitmap(this.pageIndex); // enable reuse mechanism
            } else if (drawFor == 4) {
              pageBitmap = context.obtainTileBitmap();
            } else {
                pageBitmap = Bitmap.createBitmap(clipBounds.width(), clipBounds.height(),
                        Bitmap.Config.ARGB_8888);
            }
        }
    }

    @Override
    public String toString() {
        return "DrawPageTask - pageIndex:" + pageIndex + " drawFor:" + drawFor;
    }
}
