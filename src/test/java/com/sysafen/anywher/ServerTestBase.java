package com.sysafen.anywher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.base.ipconfig.IPEntity;

import java.util.function.BooleanSupplier;

import officeserver.OfficeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** Starts the server stand-in and saves the app's server setting to point at it, as SettingActivity saves it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTestBase {
    protected OfficeServer server;

    @Before
    public void startServer() throws Exception {
        server = new OfficeServer().start();
        pointAppAt(server);
        // FileProvider keeps the folders of the first test's app in a static cache; each test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // ButterKnife's click guard turns itself back on by a post to the main looper, which the end of a test drops
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // The default EventBus would keep the subscribers (screens) of earlier tests: each test has its own
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        // Answers still on their way belong to this test's screens: let them land here, not in the next test
        java.lang.reflect.Field client = com.zhy.http.okhttp.OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    public static void pointAppAt(OfficeServer server) {
        IPEntity entity = new IPEntity();
        entity.ip = "http://" + server.host();
        entity.port = String.valueOf(server.port());
        entity.path = "";
        IPConfig.updateIPConfig(entity);
    }

    /** Types the user and password on the login screen and presses the button; returns the login screen. */
    public static Activity typeLogin(String user, String password) {
        Activity login = Robolectric.buildActivity(com.sysafen.anywher.ui.user.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in as a user would and opens the screen the login screen starts (the main screen). */
    public static <T extends Activity> T loginTo(String user, String password) {
        Activity login = typeLogin(user, password);
        Intent next;
        do { // permission requests of earlier screens land in the same list: skip them
            waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
            next = Shadows.shadowOf(login).getNextStartedActivity();
        } while (next.getComponent() == null);
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            T main = Robolectric.buildActivity(cls, next).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return main;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays out the list (also inside a hidden tab) and returns its row at the position, for a tap. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper (where the HTTP callbacks land) until the condition holds, for 30 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
