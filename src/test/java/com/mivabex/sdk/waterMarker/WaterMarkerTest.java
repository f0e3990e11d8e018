/*
 * Adds a text watermark and an image watermark to an opened OFD and saves it through the viewer.
 * The saved file is then loaded, saved again as a copy, and the copy is opened as a zip archive so
 * the watermark records can be read as XML.
 */
package com.mivabex.sdk.waterMarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.mivabex.OfdViewerTestBase;
import com.mivabex.sdk.pdf.PDFDoc;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipFile;

import org.junit.Test;

public class WaterMarkerTest extends OfdViewerTestBase {

    @Test
    public void textAndImageWatermarksAreAddedToTheDocumentAndSaved() throws Exception {
        open(file);
        PDFDoc doc = ofdViewCtrl.getDoc();
        TextWaterMarker text = new TextWaterMarker();
        text.setText("内部资料");
        text.setAlpha(0.3f);
        text.add(doc);
        File logo = new File(activity.getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageWaterMarker image = new ImageWaterMarker();
        image.setImgPath(logo.getPath());
        // The image watermark takes its size from the PNG given as its path, here the 80 x 40
        // bitmap written above.
        assertEquals(80, image.getWidth());
        assertEquals(40, image.getHeight());
        image.add(doc);
        assertTrue(doc.isModified());

        String out = activity.getFilesDir() + "/marked.ofd";
        ofdViewCtrl.saveDoc(out, 0);
        // saveDoc reports through onDocSaved, so the wait ends once the base's saved list gets an
        // entry.
        waitFor(() -> !saved.isEmpty());
        // saved again from the saved file: the watermarks stay
        PDFDoc marked = PDFDoc.createFromFilePath(out);
        marked.load(null);
        marked.saveAs(out + ".copy", 0);
        try (ZipFile zip = new ZipFile(out + ".copy")) {
            String record = new String(zip.getInputStream(zip.getEntry("StandIn/Annots.xml")).readAllBytes(), "UTF-8");
            // Colour, font size, position and orientation are never set in this test, so the
            // expected values are the ones TextWaterMarker supplies by itself; only the text and
            // alpha come from the setters.
            assertTrue(record, record.contains("<WaterMark Text=\"内部资料\" Color=\"#3F51B5\" FontSize=\"15\" Pos=\"5 30\" Orientation=\"-30.0\" Alpha=\"0.3\""));
            assertTrue(record, record.contains("<WaterMark Image=\"" + logo.getPath() + "\" Size=\"80 40\""));
        }
    }
}
