/*
 * launch finds the launcher class from the package manager's launch intent rather than naming it,
 * builds that activity and idles the main looper so its startup callbacks run. It then reads the
 * result from the window's decor view. printTexts walks that tree depth first to print what a user
 * would read, the same tree is drawn into a bitmap, and the server is stopped at the end.
 */
package com.sysafen.anywher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import officeserver.OfficeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a *Test: runs only when asked, see README): starts the server stand-in, points the app's
 * server setting at it, launches the manifest's launcher activity under Robolectric, prints the texts the
 * screen shows and saves a PNG of it (target/screenshots/launch.png, or -Dshot=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void launch() throws Exception {
        OfficeServer server = new OfficeServer().start();
        ServerTestBase.pointAppAt(server);
        Application app = RuntimeEnvironment.getApplication();
        // The intent's component carries the launcher class name, which is loaded and checked as
        // an Activity subclass.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so its views exist and are
        // laid out before they are read.
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs work posted to the main looper, such as answers from the server, before the screen
        // is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("Started " + cls.getName() + " against the server stand-in at " + server.port() + "; it shows:");
        printTexts(root);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File(System.getProperty("shot", "target/screenshots/launch.png"));
        // getAbsoluteFile gives a relative path like the default a parent folder; mkdirs creates
        // any missing folders.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Depth-first walk that prints each visible text view's text, or its hint in brackets when the
     * text is empty. A view with neither prints nothing.
     */
    private static void printTexts(View v) {
        // INVISIBLE and GONE views are both skipped, along with everything under them.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText(), h = ((TextView) v).getHint();
            if (t.length() > 0) System.out.println("  " + t);
            else if (h != null && h.length() > 0) System.out.println("  [" + h + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
