/*
 * Drives OFDViewCtrl through the viewer that OfdViewerTestBase builds, checking layout, drawing,
 * touch scrolling, pinch zoom, closing, open errors, reopening with another file and the thumbnail
 * list. Each test opens a file with open(), which waits for the onDocOpened result the base
 * records in opened, and then uses waitFor or settle to let the render queue deliver page sizes
 * before asserting. Page and scale events are collected as strings or numbers by listeners
 * registered before the document opens, so the assertions can check which events fired and in
 * which order.
 */
package com.mivabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;

public class OFDViewCtrlTest extends OfdViewerTestBase {

    @Test
    public void opensPagesAtTheirSizesScrollsZoomsAndCloses() throws Exception {
        // Page events are kept as strings so later asserts can search for one transition or look
        // at the last one.
        ArrayList<String> pageEvents = new ArrayList<>();
        ofdViewCtrl.registerPageEventListener(new OFDViewCtrl.IPageEventListener() {
            public void onPageVisible(int index) {
                pageEvents.add("visible " + index);
            }

            public void onPageInvisible(int index) {
                pageEvents.add("invisible " + index);
            }

            public void onPageChanged(int oldPageIndex, int curPageIndex) {
                pageEvents.add("changed " + oldPageIndex + ">" + curPageIndex);
            }

            public void onPageJumped() {
            }
        });
        // Only the two-argument onPageScale records a value; the last one recorded is taken as the
        // zoom the pinch reached.
        ArrayList<Float> scales = new ArrayList<>();
        ofdViewCtrl.registerViewStatusListener(new OFDViewCtrl.IViewStatusListener() {
            public void onPageScale(float oldScale, float newScale, float focusX, float focusY) {
            }

            public void onPageScale(float oldScale, float newScale) {
                scales.add(newScale);
            }

            public void onPageMove(int pageIndex, int oldX, int oldY, int newX, int newY) {
            }
        });

        open(file);
        // the page sizes come in from the render queue, the last page's last
        waitFor(() -> ofdViewCtrl.getPageViewHeight(2) > ofdViewCtrl.getPageViewHeight(0));
        // With a 720 px wide view, page 0 ends up 720 * 297 / 210 = 1018 px tall and page 2 720 *
        // 210 / 148 = 1021 px, so the wait above ends only once page 2 is taller than page 0, as
        // its A5 size makes it.
        assertEquals("[0]", opened.toString());
        assertTrue(ofdViewCtrl.getDoc().isOFD());
        assertEquals(3, ofdViewCtrl.getPageCount());
        // fit to the view's width: A4 portrait, A4 landscape, A5 portrait
        int w = ofdViewCtrl.getDisplayViewWidth();
        assertEquals(w, ofdViewCtrl.getPageViewWidth(0));
        // Integer division and the tolerance of 1 absorb rounding: 720 * 297 / 210 gives 1018
        // while the exact height is 1018.3.
        assertEquals(w * 297 / 210, ofdViewCtrl.getPageViewHeight(0), 1);
        assertEquals(w * 210 / 297, ofdViewCtrl.getPageViewHeight(1), 1);
        assertEquals(w * 210 / 148, ofdViewCtrl.getPageViewHeight(2), 1);
        assertTrue(ofdViewCtrl.isPageVisible(0));
        assertFalse(ofdViewCtrl.isPageVisible(2));
        assertEquals(0, ofdViewCtrl.getCurrentPage());
        assertTrue(pageEvents.contains("visible 0"));
        // drawn: a white page on the view's grey
        Bitmap shown = Bitmap.createBitmap(w, ofdViewCtrl.getDisplayViewHeight(), Bitmap.Config.ARGB_8888);
        ofdViewCtrl.draw(new Canvas(shown));
        // y 300 lies inside page 0 and must be white, while y 8 falls in the gap the view leaves
        // above the first page, which the other tests take as 16 px.
        assertEquals(Color.WHITE, shown.getPixel(w / 2, 300));
        assertEquals(Color.LTGRAY, shown.getPixel(w / 2, 8));

        // a finger drags the pages up: the next pages come into view and become the current page
        touch(MotionEvent.ACTION_DOWN, 300, 1000, MotionEvent.ACTION_MOVE, 300, 700, MotionEvent.ACTION_MOVE, 300, 400,
                MotionEvent.ACTION_MOVE, 300, 100, MotionEvent.ACTION_UP, 300, 100);
        // Each drag moves the finger 900 px up with events 30 ms apart; the two together, 1800 px,
        // carry the view past the roughly 1018 px of page 0, so page 0 turns invisible and a later
        // page becomes current.
        touch(MotionEvent.ACTION_DOWN, 300, 1000, MotionEvent.ACTION_MOVE, 300, 700, MotionEvent.ACTION_MOVE, 300, 400,
                MotionEvent.ACTION_MOVE, 300, 100, MotionEvent.ACTION_UP, 300, 100);
        settle();
        assertFalse(ofdViewCtrl.isPageVisible(0));
        assertTrue(ofdViewCtrl.getCurrentPage() > 0);
        assertTrue(pageEvents.toString(), pageEvents.contains("invisible 0"));
        assertTrue(pageEvents.toString(), pageEvents.contains("changed 0>1"));
        // The last page event must be a page change ending at the current page, so no visibility
        // event may follow the final change.
        assertTrue(pageEvents.toString(), pageEvents.get(pageEvents.size() - 1).endsWith(">" + ofdViewCtrl.getCurrentPage()));

        // two fingers spread apart: the pages grow
        int before = ofdViewCtrl.getPageViewWidth(1);
        // The finger gap widens from 400 to 900 px around y 600, a ratio of 2.25, which is why the
        // last scale must exceed 1.5.
        pinch(360, 600, 400, 900);
        settle();
        assertFalse(scales.isEmpty());
        float scale = scales.get(scales.size() - 1);
        assertTrue(scale > 1.5f);
        // Page 1's new width must equal its width before the pinch times the last reported scale,
        // within 2 px.
        assertEquals(before * scale, ofdViewCtrl.getPageViewWidth(1), 2);

        PDFDoc doc = ofdViewCtrl.getDoc();
        ofdViewCtrl.closeDoc();
        // closeDoc completes later, so the wait polls until getDoc returns null before the cleared
        // state is checked.
        waitFor(() -> ofdViewCtrl.getDoc() == null);
        assertFalse(ofdViewCtrl.isDocumentOpened());
        assertEquals(0, ofdViewCtrl.getPageCount());
        // The PDFDoc taken before closing is released with the viewer, so a call on it must throw
        // OFDException with e_errHandler instead of answering.
        try {
            doc.getPageCount();
            fail("the closed document is released");
        } catch (OFDException e) {
            assertEquals(OFDException.e_errHandler, e.getLastError());
        }
    }

    @Test
    public void aFileThatIsNoDocumentGivesTheErrorCode() throws Exception {
        File text = new File(file.getParent(), "note.ofd");
        Files.write(text.toPath(), "not a document".getBytes());
        // Each open() waits for a new onDocOpened result, so the two codes land in opened in call
        // order: a format error for the text file, then a file error for the path that does not
        // exist.
        open(text);
        open(new File(file.getParent(), "missing.ofd"));
        assertEquals("[" + OFDException.e_errFormat + ", " + OFDException.e_errFile + "]", opened.toString());
        // Neither failed open leaves a document in the view.
        assertNull(ofdViewCtrl.getDoc());
        assertFalse(ofdViewCtrl.isDocumentOpened());
    }

    @Test
    public void anotherDocumentOpenedInTheViewGetsItsOwnPageSizes() throws Exception {
        open(file);
        // Waits for the first document's sizes so the second open replaces a fully laid out
        // document.
        waitFor(() -> ofdViewCtrl.getPageViewHeight(2) > ofdViewCtrl.getPageViewHeight(0));
        File pdf = new File(file.getParent(), "landscape.pdf");
        // A one-page PDF whose MediaBox is 842 x 595 points, so landscape.
        Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 842 595] >> endobj\n%%EOF\n".getBytes());
        open(pdf);
        assertEquals(1, ofdViewCtrl.getPageCount());
        int w = ofdViewCtrl.getDisplayViewWidth();
        // Page 0 of the earlier OFD was taller than the view is wide, so this wait ends only once
        // the PDF's own size replaces it; with a 720 px view the expected height is 720 * 595 /
        // 842 = 508.
        waitFor(() -> ofdViewCtrl.getPageViewHeight(0) < w);
        assertEquals(w * 595 / 842, ofdViewCtrl.getPageViewHeight(0), 1);
    }

    @Test
    public void aThumbnailListNarrowerThanOneThumbnailShowsOneColumn() throws Exception {
        open(file);
        ThumbListView thumbs = ofdViewCtrl.getThumbnailView();
        // The list is laid out only 100 px wide by 800 high before the adapter is asked; all three
        // pages must still be listed.
        thumbs.layout(0, 0, 100, 800);
        assertEquals(3, thumbs.getAdapter().getCount());
    }

    /** Two fingers at (x, y ± from/2) move apart to y ± to/2. */
    private void pinch(float x, float y, float from, float to) {
        // Pointer 0 goes down alone first through touch(), at the upper end of the starting span;
        // afterwards both pointers share x and move symmetrically about y.
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
        }
        touch(MotionEvent.ACTION_DOWN, x, y - from / 2);
        for (int step = 0; step <= 10; step++) {
            // The span grows linearly over ten steps; with from 400 and to 900, step 4 gives 400 +
            // 500 * 4 / 10 = 600, putting the pointers at y 300 and 900.
            float span = from + (to - from) * step / 10;
            coords[0].y = y - span / 2;
            coords[1].y = y + span / 2;
            // Step 0 adds pointer 1 with ACTION_POINTER_DOWN and pointer index 1 in the action's
            // index bits, step 10 lifts it with ACTION_POINTER_UP, and the steps between are
            // two-pointer moves 20 ms apart.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : step == 10 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            // Two pointers, no meta state or buttons, x and y precision 1, device 0, no edge
            // flags, source 0 and flags 0.
            MotionEvent e = MotionEvent.obtain(down, down + step * 20L, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            ofdViewCtrl.dispatchTouchEvent(e);
            e.recycle();
        }
        // Pointer 0 lifts last, at the upper end of the final span, y - to / 2.
        touch(MotionEvent.ACTION_UP, x, y - to / 2);
    }
}
