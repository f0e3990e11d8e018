/*
 * Tests HandWritingModule: fields are handed to it as JSON, only fields listed as available can be
 * written in, and strokes written there become a PNG stamped into the page. A tap on an available
 * field starts writing and makes the module's HWToolHandler current; confirm writes the image,
 * stamps it and ends with onFinish, after which no tool is current. The tests work in millimetres
 * of page 0, converted from its view width, and advance the main looper's fake time so the pen is
 * seen to rest.
 */
package com.mivabex.uiextensions.handwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class HandWritingModuleTest extends OfdViewerTestBase {

    @Test
    public void writingInAFormFieldIsStampedIntoItAndSaved() throws Exception {
        // load() calls loadModule and registers the module with the base's UIExtensionsManager
        // before anything else uses it.
        HandWritingModule module = load(new HandWritingModule(activity, parent, ofdViewCtrl));
        ArrayList<String> events = listen(module);
        open(file);
        // the field 批示: 100 x 40 mm at (20, 30) mm on the first page
        module.setForm("[{\"Name\":\"批示\",\"Boundary\":\"20 30 100 40\",\"PageIndex\":\"0\"},"
                + "{\"Name\":\"备注\",\"Boundary\":\"20 200 100 20\",\"PageIndex\":\"0\"}]");
        // Only 批示 may be written in, so 備注's area takes no writing.
        module.setAvalibleFieldNames(new ArrayList<>(Arrays.asList("批示")));
        module.startWithFieldName();

        float mm = ofdViewCtrl.getPageViewWidth(0) / 210f;
        // This tap lies in 备注, 20..120 by 200..220 mm, which is not available, so no start event
        // follows.
        touch(MotionEvent.ACTION_DOWN, 30 * mm, 16 + 205 * mm, MotionEvent.ACTION_UP, 30 * mm, 16 + 205 * mm);
        assertTrue(events.isEmpty());
        // 70, 50 mm lies inside 批示, 20..120 by 30..70 mm, and starts writing there.
        touch(MotionEvent.ACTION_DOWN, 70 * mm, 16 + 50 * mm, MotionEvent.ACTION_UP, 70 * mm, 16 + 50 * mm);
        assertEquals("[start]", events.toString());
        assertSame(module.getHWToolHandler(), ui.getCurrentToolHandler());

        // a glyph written in the field; the engine takes it when the pen has rested
        touch(MotionEvent.ACTION_DOWN, 40 * mm, 16 + 40 * mm, MotionEvent.ACTION_MOVE, 50 * mm, 16 + 55 * mm,
                MotionEvent.ACTION_MOVE, 60 * mm, 16 + 40 * mm, MotionEvent.ACTION_UP, 60 * mm, 16 + 40 * mm);
        // Fake time moves 1100 ms on, so the pause before the engine takes the glyph passes
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        String image = activity.getFilesDir() + "/hw/批示.png";
        module.confirm(image, 144);
        // Finishing completes later, so the wait ends only when both the finish event has arrived
        // and the tool handler is cleared.
        waitFor(() -> events.size() == 2 && ui.getCurrentToolHandler() == null);
        // onFinish reports result 0 and the image's file name.
        assertEquals("[start, finish 0 批示.png]", events.toString());
        assertTrue(new File(image).length() > 0);

        PDFPage page = ofdViewCtrl.getDoc().getPage(0);
        assertEquals(1, page.getAnnotCount());
        Annot stamp = page.getAnnot(0);
        assertEquals(Annot.e_annotStamp, stamp.getType());
        assertEquals(28, stamp.getFlags());
        // The field's boundary as a rect, 20, 30 to 20 + 100, 30 + 40 mm, is turned into page
        // coordinates by HWUtil so the stamp can be compared in the same space.
        RectF field = HWUtil.convertOFDRectToDocRect(page, new RectF(20, 30, 120, 70));
        RectF r = stamp.getRect();
        // sort orders the stamp rect's edges so contains compares like with like whichever way up
        // page space stores them.
        r.sort();
        assertTrue(r + " in " + field, field.contains(r));

        String out = activity.getFilesDir() + "/hw/signed.ofd";
        // saveAsDoc writes the annotated document, which is loaded again to see the stamp kept.
        module.saveAsDoc(out);
        PDFDoc saved = PDFDoc.createFromFilePath(out);
        saved.load(null);
        assertEquals(Annot.e_annotStamp, saved.getPage(0).getAnnot(0).getType());
    }

    @Test
    public void undoBeforeThePenRestsTakesBackOnlyTheNewGlyph() throws Exception {
        HandWritingModule module = load(new HandWritingModule(activity, parent, ofdViewCtrl));
        ArrayList<String> events = listen(module);
        float mm = openTheOneField(module);

        // a first glyph goes to the engine; a second is taken back before the pen has rested
        touch(MotionEvent.ACTION_DOWN, 40 * mm, 16 + 40 * mm, MotionEvent.ACTION_MOVE, 50 * mm, 16 + 55 * mm,
                MotionEvent.ACTION_UP, 60 * mm, 16 + 40 * mm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        touch(MotionEvent.ACTION_DOWN, 80 * mm, 16 + 40 * mm, MotionEvent.ACTION_MOVE, 90 * mm, 16 + 55 * mm,
                MotionEvent.ACTION_UP, 100 * mm, 16 + 40 * mm);
        // The second glyph is undone before its 1100 ms pause has passed, so it should never reach
        // the engine.
        module.undo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // the first glyph is still there to be stamped
        String image = activity.getFilesDir() + "/hw/批示.png";
        module.confirm(image, 144);
        waitFor(() -> events.size() == 2 && ui.getCurrentToolHandler() == null);
        assertEquals("[start, finish 0 批示.png]", events.toString());
        Bitmap png = BitmapFactory.decodeFile(image);
        int[] pixels = new int[png.getWidth() * png.getHeight()];
        png.getPixels(pixels, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        // At least one pixel of the written PNG has non-zero alpha, so the first glyph reached the
        // image.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> (p >>> 24) != 0));
    }

    @Test
    public void aStrokeWrittenAtHalfOpacityShowsHalfTransparentOnThePage() throws Exception {
        HandWritingModule module = load(new HandWritingModule(activity, parent, ofdViewCtrl));
        float mm = openTheOneField(module);
        HWToolHandler handler = module.getHWToolHandler();
        // Opacity and thickness are set before any stroke, so the stroke below is drawn with them.
        handler.setOpacity(50);
        module.setHWThickness(5);

        // a level stroke through (45, 50) mm; the field's shading is drawn over the strokes, so a
        // half-transparent stroke leaves half of what the shading alone, 10 mm above, leaves clear
        touch(MotionEvent.ACTION_DOWN, 40 * mm, 16 + 50 * mm, MotionEvent.ACTION_MOVE, 50 * mm, 16 + 50 * mm,
                MotionEvent.ACTION_MOVE, 60 * mm, 16 + 50 * mm);
        // The canvas is page 0 at 720 x 1019 px; onDraw uses page-view coordinates, so the sample
        // points leave out the 16 px added to the touches.
        Bitmap drawing = Bitmap.createBitmap(720, 1019, Bitmap.Config.ARGB_8888);
        handler.onDraw(0, new Canvas(drawing));
        int shade = drawing.getPixel((int) (45 * mm), (int) (40 * mm)) >>> 24;
        // Worked example: if the shading alone has alpha 55, then 200 of 255 stays clear, and the
        // half-transparent stroke must leave 100 clear, alpha 155, within 2.
        assertEquals((255 - shade) / 2f, 255 - (drawing.getPixel((int) (45 * mm), (int) (50 * mm)) >>> 24), 2);

        // Lifting the pen completes the stroke; drawn again, it must keep the same half
        // transparency.
        touch(MotionEvent.ACTION_UP, 60 * mm, 16 + 50 * mm);
        Bitmap done = Bitmap.createBitmap(720, 1019, Bitmap.Config.ARGB_8888);
        handler.onDraw(0, new Canvas(done));
        assertEquals((255 - shade) / 2f, 255 - (done.getPixel((int) (45 * mm), (int) (50 * mm)) >>> 24), 2);
    }

    /** Opens the document with one field, 批示, and taps it to write in it; gives the view pixels of a millimetre. */
    private float openTheOneField(HandWritingModule module) throws Exception {
        open(file);
        module.setForm("[{\"Name\":\"批示\",\"Boundary\":\"20 30 100 40\",\"PageIndex\":\"0\"}]");
        module.setAvalibleFieldNames(new ArrayList<>(Arrays.asList("批示")));
        module.startWithFieldName();
        float mm = ofdViewCtrl.getPageViewWidth(0) / 210f;
        // 70, 50 mm lies inside 批示's 20..120 by 30..70 mm, so this tap starts writing there.
        touch(MotionEvent.ACTION_DOWN, 70 * mm, 16 + 50 * mm, MotionEvent.ACTION_UP, 70 * mm, 16 + 50 * mm);
        return mm;
    }

    private static ArrayList<String> listen(HandWritingModule module) {
        ArrayList<String> events = new ArrayList<>();
        module.registerHWEventListener(new IHandWritingEventListener() {
            public void onStart() {
                events.add("start");
            }

            public void onFinish(String filePath, int result) {
                // Only the image's file name is recorded, so the folder it was written to stays
                // out of the expected strings.
                events.add("finish " + result + " " + new File(filePath).getName());
            }
        });
        return events;
    }
}
