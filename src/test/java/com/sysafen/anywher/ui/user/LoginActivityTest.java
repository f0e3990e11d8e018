/*
 * Checks logging in against the test server. A seeded user reaches the main screen with its tabs,
 * and a wrong password shows the server's message and goes nowhere. An empty field is refused
 * before any session is opened. A remembered password logs in again by itself the next time the
 * login screen starts.
 */
package com.sysafen.anywher.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void seededUserReachesTheMainScreenWithItsTabs() {
        MainActivity main = loginTo("zhangsan", "123456");
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_001).getVisibility());
        // This user gets the first tab but not the second.
        assertEquals(View.GONE, main.findViewById(R.id.rb_002).getVisibility());
        for (int tab : new int[]{R.id.rb_003, R.id.rb_004, R.id.rb_001}) {
            main.findViewById(tab).performClick();
            // Each tab is switched to in turn, with an empty wait so its page can load; the main
            // screen has to stay open through every switch.
            waitFor(() -> true);
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = typeLogin("zhangsan", "000000");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        Activity login = typeLogin("zhangsan", "");
        assertEquals(login.getString(R.string.login_input_error_msg), ShadowToast.getTextOfLatestToast());
        // No session on the server shows that the refusal came before any request.
        assertTrue(server.sessionsOpen() == 0);
    }

    @Test
    public void rememberedPasswordLogsInByItselfOnTheNextStart() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_password)).setChecked(true);
        ((EditText) login.findViewById(R.id.email)).setText("lisi");
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        // With the box checked, the password is kept in shared preferences.
        assertEquals("654321", SharedPreferencesUtils.getParam(Constants.KEY_PASSWORD, ""));

        // A fresh login screen finds the kept name and password, fills in the name and starts the
        // main screen without a tap.
        Activity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals("lisi", ((EditText) next.findViewById(R.id.email)).getText().toString());
        // One session comes from each login: the typed one and the automatic one.
        assertEquals(2, server.sessionsOpen());
    }
}
