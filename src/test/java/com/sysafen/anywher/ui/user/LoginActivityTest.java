package com.sysafen.anywher.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void seededUserReachesTheMainScreenWithItsTabs() {
        MainActivity main = loginTo("zhangsan", "123456");
        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_001).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_002).getVisibility());
        for (int tab : new int[]{R.id.rb_003, R.id.rb_004, R.id.rb_001}) {
            main.findViewById(tab).performClick();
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
        assertTrue(server.sessionsOpen() == 0);
    }
}
