package com.sysafen.anywher;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.base.ipconfig.IPEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import officeserver.OfficeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** Starts the server stand-in and saves the app's server setting to point at it, as SettingActivity saves it;
 * holds the ways in (login, workbench entries, started screens) and screen helpers that the tests share. */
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

    /** The json of each request to the stand-in's route from now on, as the app posted it (the stand-in keeps
     * only part of it). */
    @SuppressWarnings("unchecked")
    protected List<JsonObject> posted(String route) throws Exception {
        java.lang.reflect.Field field = OfficeServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Function<OfficeServer.Req, Object>> routes = (Map<String, Function<OfficeServer.Req, Object>>) field.get(server);
        Function<OfficeServer.Req, Object> handler = routes.get(route);
        List<JsonObject> seen = new CopyOnWriteArrayList<>();
        routes.put(route, r -> {
            seen.add(JsonParser.parseString(r.param("json")).getAsJsonObject());
            return handler.apply(r);
        });
        return seen;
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

    /** Lets the app read and write the shared storage, as the user allows it at the prompt (which grants
     * only what the manifest declares). */
    public static void allowStorage() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) {
                if (declared.contains(permission)) Shadows.shadowOf(app).grantPermissions(permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in as a user would and opens the screen the login screen starts (the main screen). */
    public static <T extends Activity> T loginTo(String user, String password) {
        return next(typeLogin(user, password));
    }

    /** Builds the activity that the given one started next (skipping intents without a component, such as
     * permission requests and pickers). */
    public static <T extends Activity> T next(Activity from) {
        Intent next;
        do {
            waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
            next = Shadows.shadowOf(from).getNextStartedActivity();
        } while (next.getComponent() == null);
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            T started = Robolectric.buildActivity(cls, next).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in, shows the workbench tab and taps the entry with that label; returns the screen it starts. */
    public static <T extends Activity> T open(String user, String password, String label) {
        MainActivity main = loginTo(user, password);
        main.findViewById(R.id.rb_003).performClick();
        waitFor(() -> entry(main, label) != null);
        entry(main, label).performClick();
        return next(main);
    }

    private static View entry(MainActivity main, String text) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null || f.isHidden()) continue;
            RecyclerView grid = f.getView().findViewById(R.id.recyclerView);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView tv = grid.getChildAt(i).findViewById(R.id.tv_text);
                if (tv != null && text.contentEquals(tv.getText())) return grid.getChildAt(i);
            }
        }
        return null;
    }

    /** The screen's fragment of that class. */
    public static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps the view and lets the main looper run (ButterKnife takes the next tap only after that). */
    public static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** Picks a date (month 1-12) in the date dialog that tapping the field opens. */
    public static void pickDate(View field, int year, int month, int day) {
        click(field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first view of that type under the view, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The stand-in's record of the given list whose key holds that value, or null. */
    public static JsonObject record(OfficeServer server, String list, String key, String value) {
        for (JsonElement e : server.state.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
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
