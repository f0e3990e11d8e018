package com.mivabex.uiextensions.modules.seal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.uiextensions.ToolHandler;

import org.junit.Test;

public class SealModuleTest extends OfdViewerTestBase {

    @Test
    public void aSealIsPlacedDraggedAndSignedIntoTheNumberedCopy() throws Exception {
        sealOnTheFirstPage();

        // the seal comes up where the page was tapped, and is dragged 60 px right and 100 px down
        ToolHandler seal = ui.getToolHandlerByType("Seal Tool");
        ui.setCurrentToolHandler(seal);
        assertSame(seal, ui.getCurrentToolHandler());
        touch(MotionEvent.ACTION_DOWN, 300, 400, MotionEvent.ACTION_MOVE, 330, 450,
                MotionEvent.ACTION_MOVE, 360, 500, MotionEvent.ACTION_UP, 360, 500);
        // a frame is drawn, as the screen does after the move; signing takes the seal's drawn place
        ofdViewCtrl.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        assertTrue(seal.doSign());

        PDFDoc signed = PDFDoc.createFromFilePath(file.getPath().replace(".ofd", "123.ofd"));
        signed.load(null);
        PDFPage page = signed.getPage(0);
        assertEquals(1, page.getAnnotCount());
        Annot annot = page.getAnnot(0);
        assertEquals(Annot.e_annotStamp, annot.getType());
        assertEquals("s1", annot.getContent());
        RectF rect = annot.getRect();
        ofdViewCtrl.convertPdfRectToPageViewRect(rect, rect, 0);
        ofdViewCtrl.convertPageViewRectToDisplayViewRect(rect, rect, 0);
        assertEquals(360, rect.centerX(), 2);
        assertEquals(500, rect.centerY(), 2);
    }

    @Test
    public void aSecondSealTappedOntoThePageBelowTheCurrentOneIsDrawnAndSignedOnThatPage() throws Exception {
        sealOnTheFirstPage();
        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);

        // the first seal comes up on the configured first page and is signed there
        ToolHandler seal = ui.getToolHandlerByType("Seal Tool");
        ui.setCurrentToolHandler(seal);
        ofdViewCtrl.draw(new Canvas(screen));
        assertTrue(seal.doSign());

        // scrolled so the second page (landscape) shows below the first, which stays the current
        // page: a tap on the second page places the next seal where it was tapped
        ofdViewCtrl.gotoPage(0, 0, 400);
        settle();
        assertEquals(0, ofdViewCtrl.getCurrentPage());
        tap(360, 800);
        ofdViewCtrl.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(360, 800));
        assertTrue(seal.doSign());

        PDFDoc signed = PDFDoc.createFromFilePath(file.getPath().replace(".ofd", "123.ofd"));
        signed.load(null);
        assertEquals(1, signed.getPage(0).getAnnotCount());
        assertEquals(0, signed.getPage(2).getAnnotCount());
        PDFPage page = signed.getPage(1);
        assertEquals(1, page.getAnnotCount());
        RectF rect = page.getAnnot(0).getRect();
        ofdViewCtrl.convertPdfRectToPageViewRect(rect, rect, 1);
        ofdViewCtrl.convertPageViewRectToDisplayViewRect(rect, rect, 1);
        assertEquals(360, rect.centerX(), 2);
        assertEquals(800, rect.centerY(), 2);
    }

    /** Opens the file with the seal module set up: no page range, the first page tapped at (300, 400). */
    private void sealOnTheFirstPage() throws Exception {
        SealModule module = load(new SealModule(activity, parent, ofdViewCtrl));
        ui.registerToolHandler(module.getToolHandler());
        open(file);
        module.exportJson("{\"oesname\":\"oes\",\"sealid\":\"s1\",\"passwd\":\"123456\",\"range\":\"\"}");
        module.setCurrentPath(file.getPath());
        module.setCurrentIndex(300, 400, 0);
    }
}
