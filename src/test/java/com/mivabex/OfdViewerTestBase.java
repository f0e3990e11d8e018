package com.mivabex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.uiextensions.Module;
import com.mivabex.uiextensions.UIExtensionsManager;
import com.mivabex.uiextensions.inksign.InkSignModule;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.OfdActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Builds the viewer on OfdActivity's layout as OfdActivity.initView does after a good init (the
 * licence check itself refuses, so OfdActivity stops before this): OFDViewCtrl, UIExtensionsManager
 * with its modules, the InkSign module and a doc listener that notes the open results.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class OfdViewerTestBase {
    protected OfdActivity activity;
    protected RelativeLayout parent;
    protected OFDViewCtrl ofdViewCtrl;
    protected UIExtensionsManager ui;
    protected InkSignModule inkSignModule;
    protected String signPicFilePath;
    /** The error codes onDocOpened reported, in order. */
    protected final ArrayList<Integer> opened = new ArrayList<>();
    protected final ArrayList<String> saved = new ArrayList<>();
    protected File file;

    @Before
    public void buildViewer() throws Exception {
        file = fixture("three_pages.ofd");
        activity = Robolectric.buildActivity(OfdActivity.class,
                new Intent().putExtra(OfdActivity.KEY_FILEPATH, file.getPath())).setup().get();
        parent = activity.findViewById(R.id.parentlayout);
        ofdViewCtrl = activity.findViewById(R.id.ofdviewer);
        ofdViewCtrl.setPageNumberEnable(true);
        ui = new UIExtensionsManager(activity, parent, ofdViewCtrl);
        ofdViewCtrl.setUIExtensionsManager(ui);
        ofdViewCtrl.setAuthor("李四");
        signPicFilePath = Environment.getExternalStorageDirectory() + "/FoxitOFD/Sign";
        inkSignModule = load(new InkSignModule(activity, parent, ofdViewCtrl, signPicFilePath, file.getPath()));
        ui.registerToolHandler(inkSignModule.getSignToolHandler());
        ofdViewCtrl.registerDocEventListener(new OFDViewCtrl.IDocEventListener2() {
            public void onDocWillOpen() {
            }

            public void onDocOpened(PDFDoc document, int errCode) {
                opened.add(errCode);
            }

            public void onDocWillClose(PDFDoc document) {
            }

            public void onDocClosed(PDFDoc document, int errCode) {
            }

            public void onDocWillSave(PDFDoc document) {
            }

            public void onDocSaved(PDFDoc document, int errCode) {
            }

            public void onDocSaved(PDFDoc document, String path, int errCode) {
                saved.add(errCode + " " + path);
            }
        });
    }

    /** Loads the module and registers it with the UI extensions manager. */
    protected <M extends Module> M load(M module) {
        module.loadModule();
        ui.registerModule(module);
        return module;
    }

    /** A copy of a test file in the app's files folder. */
    protected File fixture(String name) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (InputStream in = getClass().getResourceAsStream("/ofd/" + name)) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    /** Opens the file as OfdActivity.openFile does and waits until the pages are laid out. */
    protected void open(File f) {
        int before = opened.size();
        ofdViewCtrl.openDoc(f.getPath(), null);
        waitFor(() -> opened.size() > before);
        settle();
    }

    /** Runs the main looper for a while, so the render queue's page sizes and tiles come in. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void waitFor(java.util.function.BooleanSupplier condition) {
        ServerTestBase.waitFor(condition);
    }

    /** A finger's touch on the view, at view coordinates, given as action, x, y, action, x, y... */
    protected void touch(Object... steps) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < steps.length; i += 3) {
            MotionEvent e = MotionEvent.obtain(down, down + i * 10L, (Integer) steps[i],
                    ((Number) steps[i + 1]).floatValue(), ((Number) steps[i + 2]).floatValue(), 0);
            ofdViewCtrl.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A finger's tap on the view; the main looper then runs 400 ms on. */
    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
