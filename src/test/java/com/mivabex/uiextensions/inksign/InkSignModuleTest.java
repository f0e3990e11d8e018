/*
 * Drives the ink-signature tool through OfdViewerTestBase: it opens a file, selects the tool by
 * its type name, feeds touch sequences and then checks what the module produces. The module
 * reports each export through the listener set on it, not through a return value. So the first
 * test collects those callbacks in a list and polls it before asserting the cropped PNG's size and
 * content. It then reads back the file that startSignature writes. The second test renders the
 * tool's drawing for page 0 into a bitmap and reads the alpha of a stroke pixel, both before and
 * after the finger is lifted.
 */
package com.mivabex.uiextensions.inksign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Stamp;

import java.io.File;
import java.util.ArrayList;
import java.util.zip.ZipFile;

import org.junit.Test;

public class InkSignModuleTest extends OfdViewerTestBase {

    @Test
    public void strokesAreExportedAsAnImageAndSignedIntoTheFile() throws Exception {
        open(file);
        ArrayList<String> created = new ArrayList<>();
        // Each callback is stored as its index and image list joined by a space, so a successful
        // export prints as "[0 [path]]".
        inkSignModule.setInkSignModuleInter((index, images) -> created.add(index + " " + images));
        ui.setCurrentToolHandler(ui.getToolHandlerByType("InkSign Tool"));

        // two strokes on the first page; undo takes the second back
        touch(MotionEvent.ACTION_DOWN, 200, 300, MotionEvent.ACTION_MOVE, 260, 360, MotionEvent.ACTION_MOVE, 320, 300,
                MotionEvent.ACTION_UP, 320, 300);
        touch(MotionEvent.ACTION_DOWN, 500, 700, MotionEvent.ACTION_MOVE, 600, 800, MotionEvent.ACTION_UP, 600, 800);
        // Only the later stroke is taken back, so the export below sees just the first stroke,
        // spanning 200..320 by 300..360 on the view.
        inkSignModule.undo();

        // a folder that can't be made: the export fails and says so only
        File blocked = new File(signPicFilePath + "/blocked");
        // A plain file at this path keeps the export from creating a folder there.
        blocked.createNewFile();
        inkSignModule.exportInk2Image(blocked.getPath(), 144);
        waitFor(() -> !created.isEmpty());
        // The extra pause gives a second callback time to arrive, so the next assertion also shows
        // that a failed export reports only once.
        Thread.sleep(200);
        assertEquals("[-1 null]", created.toString());
        // Cleared so the next waitFor waits for this export's own callback.
        created.clear();

        String pics = signPicFilePath + "/pics";
        inkSignModule.exportInk2Image(pics, 144);
        waitFor(() -> !created.isEmpty());
        assertEquals("[0 [" + pics + "/temp_cropped_0.png]]", created.toString());
        // the crop holds the first stroke only (120 x 60 view pixels of a 720 pixel wide page, plus
        // 12 points of margin on each side), with the stroke drawn in it
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(pics + "/temp_cropped_0.png").toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Points per view pixel: 595.3 page points over the page's view width, for example 595.3 /
        // 720 ≈ 0.827.
        float pt = 595.3f / ofdViewCtrl.getPageViewWidth(0);
        // Worked: 120 × 0.827 ≈ 99.2 points, plus 24 points for the two margins ≈ 123.2, times 2 ≈
        // 246 pixels, within 3. The factor 2 goes with the 144 passed to exportInk2Image, which is
        // twice 72 points per inch.
        assertEquals((120 * pt + 24) * 2, png.getWidth(), 3);
        // Same sum for the 60 view pixels of height, 300 to 360: (49.6 + 24) × 2 ≈ 147.
        assertEquals((60 * pt + 24) * 2, png.getHeight(), 3);
        assertTrue(painted(png));

        String out = file.getParent() + "/signed/three_pages_signed.ofd";
        // Writes the signed copy to out, which is then loaded as a new document.
        inkSignModule.startSignature(out);

        PDFDoc signed = PDFDoc.createFromFilePath(out);
        signed.load(null);
        PDFPage page = signed.getPage(0);
        assertEquals(1, page.getAnnotCount());
        Annot stamp = page.getAnnot(0);
        assertEquals(Annot.e_annotStamp, stamp.getType());
        assertEquals("李四", stamp.getTitle());
        // Equal widths tie the stamp's image to the exported PNG.
        assertEquals(png.getWidth(), ((Stamp) stamp).getBitmap().getWidth());
        assertEquals(0, signed.getPage(1).getAnnotCount());
        // The output is read as a zip archive to check the signature record in its annotation
        // entry. Each assertion's message is the whole record, so a failure shows what was
        // written.
        try (ZipFile zip = new ZipFile(out)) {
            String record = new String(zip.getInputStream(zip.getEntry("StandIn/Annots.xml")).readAllBytes(), "UTF-8");
            assertTrue(record, record.contains("<Signature Page=\"0\""));
            assertTrue(record, record.contains("Flags=\"508\""));
        }
    }

    @Test
    public void aStrokeDrawnAtHalfOpacityShowsHalfTransparentOnThePage() throws Exception {
        open(file);
        ui.setCurrentToolHandler(ui.getToolHandlerByType("InkSign Tool"));
        // Half opacity is expected to show as alpha about 128 of 255, within 2.
        inkSignModule.setOpacity(50);
        InkSignToolHandler handler = inkSignModule.getSignToolHandler();

        // the first page starts 16 px down the view, so (230, 330) on the view is (230, 314) on it
        touch(MotionEvent.ACTION_DOWN, 200, 300, MotionEvent.ACTION_MOVE, 260, 360, MotionEvent.ACTION_MOVE, 320, 300);
        // Sized to the page view; onDraw for page 0 draws in page coordinates, hence the 16 px
        // shift noted above.
        Bitmap drawing = Bitmap.createBitmap(720, 1019, Bitmap.Config.ARGB_8888);
        handler.onDraw(0, new Canvas(drawing));
        // ">>> 24" takes the alpha byte unsigned. This is checked mid-stroke, before any
        // ACTION_UP.
        assertEquals(128, drawing.getPixel(230, 314) >>> 24, 2);

        // Lifting the finger ends the stroke; the same pixel must keep the same alpha once the
        // stroke is finished.
        touch(MotionEvent.ACTION_UP, 320, 300);
        Bitmap done = Bitmap.createBitmap(720, 1019, Bitmap.Config.ARGB_8888);
        handler.onDraw(0, new Canvas(done));
        assertEquals(128, done.getPixel(230, 314) >>> 24, 2);
    }

    /**
     * Scans column by column and returns true at the first pixel with non-zero alpha; a fully
     * transparent or zero-sized bitmap gives false.
     */
    static boolean painted(Bitmap bmp) {
        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                if ((bmp.getPixel(x, y) >>> 24) != 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
