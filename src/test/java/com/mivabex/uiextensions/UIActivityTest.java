/*
 * Exercises UIActivity's editing tools on the viewer the base builds: ink strokes, the eraser, the
 * typewriter dialog and a picture-signature stamp, each checked through the annotations on page 0.
 * Tools are switched through UIExtensionsManager's current tool handler and driven by touch events
 * in view pixels, so each step relies on the annotations the earlier steps left. The document is
 * then saved to a temp path, moved over the original file and loaded again to confirm what was
 * kept.
 */
package com.mivabex.uiextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.pdf.PDFPage;
import com.mivabex.sdk.pdf.annots.Annot;
import com.mivabex.sdk.pdf.annots.Ink;
import com.mivabex.sdk.utils.AppStorageManager;
import com.mivabex.sdk.utils.MD5Utils;
import com.mivabex.uiextensions.annots.freetext.typewriter.TypewriterModule;
import com.mivabex.uiextensions.annots.ink.EraserModule;
import com.mivabex.uiextensions.annots.ink.InkModule;
import com.mivabex.uiextensions.annots.stamp.StampModule;
import com.mivabex.uiextensions.utils.FileUtils;
import com.mivabex.uiextensions.utils.SignPicCreator;
import com.sysafen.anywher.ServerTestBase;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/** UIActivity's buttons, on the viewer built behind the licence check (UIActivity itself stops at the check). */
public class UIActivityTest extends OfdViewerTestBase {

    @Test
    public void theEditorStopsAtTheLicenceCheck() {
        // The extras use UIActivity's keys; after setup() the activity must already be finishing,
        // with no UIExtensionsManager attached to its viewer.
        UIActivity editor = Robolectric.buildActivity(UIActivity.class, new Intent()
                .putExtra("sn", "sn").putExtra("key", "key").putExtra("filePath", file.getPath()).putExtra("id", "李四")
                .putExtra("signPicPath", file.getPath()).putExtra("signTime", "2026-12-16")).setup().get();
        assertTrue(editor.isFinishing());
        assertNull(((com.mivabex.sdk.OFDViewCtrl) editor.findViewById(R.id.ofdviewer)).getUIExtensionsManager());
    }

    @Test
    public void pencilEraserTypewriterAndPictureSignatureAreSavedOverTheFile() throws Exception {
        open(file);
        PDFPage page = ofdViewCtrl.getDoc().getPage(0);

        // pencil: two strokes become two ink annotations
        ui.setCurrentToolHandler(((InkModule) ui.getModuleByName("Ink Module")).getToolHandler());
        // Four events at three distinct points, the up repeating the last move's point, give the
        // three points asserted for the first stroke.
        touch(MotionEvent.ACTION_DOWN, 100, 200, MotionEvent.ACTION_MOVE, 200, 250, MotionEvent.ACTION_MOVE, 300, 200,
                MotionEvent.ACTION_UP, 300, 200);
        touch(MotionEvent.ACTION_DOWN, 100, 600, MotionEvent.ACTION_MOVE, 300, 600, MotionEvent.ACTION_UP, 300, 600);
        assertEquals(2, page.getAnnotCount());
        assertEquals(3, ((Ink) page.getAnnot(0)).getInkList().strokes.get(0).size());
        assertTrue(ofdViewCtrl.getDoc().isModified());

        // eraser: rubbing the first line takes it away
        ui.setCurrentToolHandler(((EraserModule) ui.getModuleByName("Eraser Module")).getToolHandler());
        // 200, 250 is the first stroke's middle point, so a touch there removes that annotation
        // and leaves only the second stroke.
        touch(MotionEvent.ACTION_DOWN, 200, 250, MotionEvent.ACTION_UP, 200, 250);
        assertEquals(1, page.getAnnotCount());
        // The remaining annotation's top, converted back to view pixels, must sit at the second
        // stroke's y of 600.
        assertEquals(600, pageViewY(page.getAnnot(0).getRect().top), 2);

        // typewriter: a tap asks for the text and writes it there; the tool then ends
        ui.setCurrentToolHandler(((TypewriterModule) ui.getModuleByName("Typewriter Module")).getToolHandler());
        tap(100, 400);
        // The typewriter tap opens an AlertDialog; its EditText receives the text and the positive
        // button commits it.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ServerTestBase.find(dialog.getWindow().getDecorView(), EditText.class).setText("同意");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the button click posted before the new annotation is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.getAnnotCount());
        assertEquals(Annot.e_annotFreeText, page.getAnnot(1).getType());
        assertEquals("同意", page.getAnnot(1).getContent());
        assertNull(ui.getCurrentToolHandler());

        // picture signature: the signature picture with the time under it, stamped where tapped
        File sign = new File(activity.getFilesDir(), "sign.png");
        Bitmap picture = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(sign)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // SignPicCreator.create returns the path of a picture built from the signature image and
        // the time string, which the Stamp module then takes as its stamp image.
        String signPicPath = SignPicCreator.create(activity, sign.getPath(), "2026-12-16");
        ((StampModule) ui.getModuleByName("Stamp Module")).exportStampImage(signPicPath);
        ui.setCurrentToolHandler(ui.getToolHandlerByType("Stamp Tool"));
        // x 360 is the middle of the 720 px wide view.
        tap(360, 800);
        assertEquals(3, page.getAnnotCount());
        assertEquals(Annot.e_annotStamp, page.getAnnot(2).getType());
        // The stamp's title is the author the base sets on the viewer.
        assertEquals("李四", page.getAnnot(2).getTitle());

        // save: to the temp file UIActivity names, which then replaces the original
        ui.setCurrentToolHandler(null);
        // Clearing the tool and the selected annotation first leaves no tool or selection active
        // during the save.
        ui.setCurrentAnnotNull();
        // The temp path joins the app's external temp folder, the MD5 of the original path and the
        // original file's suffix.
        String tmp = AppStorageManager.getExternalTmpFileStr(activity) + "/" + MD5Utils.getMD5(file.getPath()) + FileUtils.getSuffixFile(file.getPath());
        ofdViewCtrl.saveDoc(tmp, 0);
        waitFor(() -> !saved.isEmpty());
        // Exactly one onDocSaved call, with error code 0 and the temp path.
        assertEquals("[0 " + tmp + "]", saved.toString());
        assertTrue(FileUtils.replaceFile(file.getPath(), tmp));
        // going back now leaves without asking: the document is no longer modified
        assertFalse(ofdViewCtrl.getDoc().isModified());

        // The replaced original is loaded again on its own, apart from the viewer's document.
        PDFDoc reopened = PDFDoc.createFromFilePath(file.getPath());
        reopened.load(null);
        PDFPage kept = reopened.getPage(0);
        assertEquals(3, kept.getAnnotCount());
        assertEquals(Annot.e_annotInk, kept.getAnnot(0).getType());
        // After the eraser, the first ink annotation is the second stroke: down at 100, 600 and a
        // move to 300, 600, the up again adding no point.
        assertEquals(2, ((Ink) kept.getAnnot(0)).getInkList().strokes.get(0).size());
        assertEquals("同意", kept.getAnnot(1).getContent());
        assertEquals(Annot.e_annotStamp, kept.getAnnot(2).getType());
    }

    /** A page-space y of the first page in view pixels of the view. */
    private float pageViewY(float pdfY) {
        android.graphics.PointF p = new android.graphics.PointF(0, pdfY);
        ofdViewCtrl.convertPdfPtToPageViewPt(p, p, 0);
        // convertPdfPtToPageViewPt converts in place for page 0; adding 16 turns a page-view y
        // into a view y, the same offset the other tests add to their taps.
        return p.y + 16;
    }
}
