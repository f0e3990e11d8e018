/*
 * Covers the handwriting pad: a stroke made on the pad is saved, uploaded and linked from an
 * opinion of document p1. ebenPad sets the device model and records the picture folders that do
 * not exist yet, and removePicture deletes the picture, its stroke file and those folders
 * afterwards. padOf reaches the pad through the 签批 field's dialog and records the picture path,
 * and draw strokes and saves. assertPicture follows the opinion's link to the uploaded file and
 * compares its bytes with the local PNG.
 */
package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.Docs.doc;
import static com.sysafen.anywher.ui.document.Docs.item;
import static com.sysafen.anywher.ui.document.Docs.menu;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.widget.PennableLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The handwriting screens of an EBEN pad. ModuleConfig copies Build.MODEL once, when it is first loaded, and app
 * classes live as long as their Robolectric sandbox, which is shared by the classes of one instrumentation: the
 * instrumentedPackages entry gives this class a sandbox of its own, where ModuleConfig is first loaded after
 * ebenPad() has set the model.
 */
@Config(qualifiers = "xlarge", instrumentedPackages = "com.sysafen.anywher.widget.ModuleConfig")
public class EbenEditorActivityTest extends ServerTestBase {
    private File made; // the first folder of the fixed picture folder that the test makes
    /**
     * The temporary image path taken from the pad's intent in padOf. It stays null when a test
     * never opens the pad, and then cleanup skips it.
     */
    private String picture;

    @Before
    public void ebenPad() {
        ShadowBuild.setModel("EBEN T1");
        allowStorage();
        // Walks up from the picture folder while the path is missing, so made ends as the highest
        // missing folder. For example, if a exists but a/b/c does not, made becomes a/b. It stays
        // null when the folder already exists, so nothing there is deleted.
        for (File f = new File(Constants.EBEN_IMAGE_PATH); !f.exists(); f = f.getParentFile()) made = f;
    }

    @After
    public void removePicture() throws Exception {
        if (picture != null) {
            new File(picture).delete();
            new File(picture + "_pad").delete();
        }
        if (made != null && made.exists()) {
            try (Stream<Path> all = Files.walk(made.toPath())) {
                // Paths are sorted in reverse so that children are deleted before their folders,
                // because File.delete does not remove a folder that still has entries.
                all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** A finger's stroke across the pad. */
    static void stroke(View pad) {
        // All three events share one down time and are 10 ms apart, giving a down, move and up
        // that form one stroke.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 160, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 120, 0));
    }

    private static void draw(Activity screen) {
        stroke(screen.findViewById(R.id.ink));
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "意见保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
    }

    /** The opinion now shows the picture stored in the stand-in, with the bytes of the local PNG, under its businessId. */
    private void assertPicture(String opid, String businessId, String png) throws Exception {
        String fileId = null;
        for (JsonElement e : doc(server, "p1").getAsJsonArray("opinions")) {
            String opinion = e.getAsJsonObject().get("opinion").getAsString();
            // The opinion text holds a link, and the file id is the text between "id=" and
            // "&type". For example, "x?id=abc&type=y" gives "abc". If no opinion has this id,
            // fileId stays null, no file matches and the error below is thrown.
            if (e.getAsJsonObject().get("formOpinionId").getAsString().equals(opid)) fileId = opinion.substring(opinion.indexOf("id=") + 3, opinion.indexOf("&type"));
        }
        for (JsonElement e : server.state.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("id").getAsString().equals(fileId)) {
                assertEquals(businessId, f.get("businessId").getAsString());
                // Compares the stored bytes, decoded from Base64, with the PNG on disk byte for
                // byte.
                assertArrayEquals(Files.readAllBytes(new File(png).toPath()), Base64.getDecoder().decode(f.get("content").getAsString()));
                return;
            }
        }
        throw new AssertionError("no picture for " + opid);
    }

    /** The pad that the 签批 field's opinion dialog opens on the document's form. */
    private EbenEditorActivity padOf(DocumentDetialActivity detail) {
        View form = detail.findViewById(R.id.formview);
        waitFor(() -> !withText(form, "签批").isEmpty()); // the pad's 填写意见
        withText(form, "签批").get(0).performClick();
        TextView write = ShadowDialog.getLatestDialog().findViewById(R.id.tv_write);
        // Under this device model the dialog must offer the write entry.
        assertEquals(View.VISIBLE, write.getVisibility());
        write.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Recording the path here lets the @After method delete the picture and its stroke file.
        picture = next.getStringExtra(EbenEditorActivity.KEY_IMGPATHTMP);
        return Robolectric.buildActivity(EbenEditorActivity.class, next).setup().get();
    }

    @Test
    public void theOpinionDialogsHandwritingIsUploadedAndFillsTheFormsField() throws Exception {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        draw(padOf(detail));
        // Waits until the form stops showing the earlier text opinion, which means the field now
        // shows the uploaded picture.
        waitFor(() -> withText(detail.findViewById(R.id.formview), "请秘书科阅办。(张三 2026-12-10 09:10:00)").isEmpty());
        assertPicture("op2", "fd1_PSYJ", picture);
    }

    @Test
    public void strokesThatCannotBeKeptForTheNextVisitCloseThePadAtOnce() throws Exception {
        EbenEditorActivity pad = padOf(openToDo("关于开展安全生产大检查的通知"));
        File strokes = new File(picture + "_pad");
        // A folder at the stroke file's path makes writing the strokes fail.
        new File(strokes, "in the way").mkdirs(); // a folder where the stroke file goes
        stroke(pad.findViewById(R.id.ink));
        pad.findViewById(R.id.btn_save).performClick();
        // Finishing is asserted straight after the click with no wait, and the upload toast is
        // awaited only afterwards.
        assertTrue(pad.isFinishing());
        waitFor(() -> "意见保存成功".equals(ShadowToast.getTextOfLatestToast())); // the picture still goes up
    }

    @Test
    public void aHandwrittenOpinionIsRedrawnOnThePadAndSavedAsANewPicture() throws Exception {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        menu(detail, "意见维护");
        SuggestListActivity list = Robolectric.buildActivity(SuggestListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView lv = list.findViewById(R.id.suggest_list);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // The second opinion is the handwritten one, so editing it must open the update pad rather
        // than a text editor.
        item(lv, 1).findViewById(R.id.opinion_checkbox).performClick();
        list.findViewById(R.id.suggest_edit_btn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateEbenEditorActivity.class.getName(), next.getComponent().getClassName());
        UpdateEbenEditorActivity ink = Robolectric.buildActivity(UpdateEbenEditorActivity.class, next).setup().get();
        PennableLayout pad = ink.findViewById(R.id.ink);
        // Non-empty bounds mean the earlier strokes have been loaded and drawn on the pad.
        waitFor(() -> !pad.computeBounds(new Rect()).isEmpty()); // the old signature, fetched from the stand-in
        draw(ink);
        // The new picture must be stored under business id fd1_NBYJ for opinion op3, with the
        // bytes of the PNG at the pad's path followed by "a1".
        assertPicture("op3", "fd1_NBYJ", ink.prepareEbenImagePath() + "a1");
    }
}
