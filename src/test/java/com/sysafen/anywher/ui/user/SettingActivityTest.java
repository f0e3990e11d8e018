/*
 * Checks that the server address saved on the settings screen or on the hidden config screen is
 * where the app's next request goes. Before each test, the saved address is pointed at port 1 on
 * the local machine, so a login can only succeed once a test has saved the test server's port.
 * logsInThere then logs in and expects the main screen.
 */
package com.sysafen.anywher.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.base.ipconfig.IPEntity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends ServerTestBase {

    @Before
    public void pointAtNoServer() {
        IPEntity none = new IPEntity();
        none.ip = "http://127.0.0.1";
        // Port 1 is also the value the settings screen is later expected to show.
        none.port = "1";
        none.path = "";
        IPConfig.updateIPConfig(none);
    }

    private void logsInThere() {
        Activity login = typeLogin("zhangsan", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The main screen starts only after a login that reached the test server.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addressSavedOnSettingsIsWhereTheNextRequestGoes() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_set_up_server).performClick();
        // The settings screen is built from the intent the login screen started.
        Intent open = shadowOf(login).getNextStartedActivity();
        Activity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertEquals("1", ((EditText) setting.findViewById(R.id.setting_port)).getText().toString());

        // An empty address is refused with the input error toast.
        type(setting, R.id.setting_url, "");
        setting.findViewById(R.id.setting_save_btn).performClick();
        assertEquals(setting.getString(R.string.setting_input_error_msg), ShadowToast.getTextOfLatestToast());

        type(setting, R.id.setting_url, "http://127.0.0.1");
        type(setting, R.id.setting_port, String.valueOf(server.port()));
        setting.findViewById(R.id.setting_save_btn).performClick();
        // idleFor moves the main looper on by one second and runs anything posted with a delay in
        // that span, so the success toast and the finish have happened by the time they are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(setting.getString(R.string.action_success), ShadowToast.getTextOfLatestToast());
        assertEquals(true, setting.isFinishing());
        logsInThere();
    }

    @Test
    public void configScreenAfterThreeTapsSwitchesPresetsAndSaves() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 3; i++) login.findViewById(R.id.tv_config).performClick();
        Activity config = Robolectric.buildActivity(ConfigActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Each preset button overwrites the address field with its own host, and a later preset
        // replaces an earlier one.
        config.findViewById(R.id.tv_kaifa).performClick();
        assertEquals("203.0.113.51", ((EditText) config.findViewById(R.id.etConfig2)).getText().toString());
        config.findViewById(R.id.tv_zhengshi).performClick();
        assertEquals("192.168.3.5", ((EditText) config.findViewById(R.id.etConfig2)).getText().toString());

        type(config, R.id.etConfig2, "127.0.0.1");
        type(config, R.id.etConfig3, String.valueOf(server.port()));
        config.findViewById(R.id.tv_title_right).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:" + server.port() + "/", IPConfig.getBaseUrl());
        logsInThere();
    }
}
