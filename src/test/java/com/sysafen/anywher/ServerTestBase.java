package com.sysafen.anywher;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.base.ipconfig.IPEntity;

import java.util.function.BooleanSupplier;

import officeserver.OfficeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void pointAppAt(OfficeServer server) {
        IPEntity entity = new IPEntity();
        entity.ip = "http://" + server.host();
        entity.port = String.valueOf(server.port());
        entity.path = "";
        IPConfig.updateIPConfig(entity);
    }

    /** Runs the main looper (where the HTTP callbacks land) until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
