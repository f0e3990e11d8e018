/*
 * Runs the whole password reset against the test server. A successful login comes first, and the
 * forget-password dialog then shows the number 13800000001. A code is requested, and the server's
 * record of sent codes supplies it. A wrong code is refused and the right one resets the password.
 * Afterwards the old password is refused and only the new one leads to MainActivity.
 */
package com.sysafen.anywher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordDialogTest extends ServerTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeSentToTheStoredNumberResetsThePassword() {
        Activity first = typeLogin("zhangsan", "123456");
        // A started activity is how this test sees that a login succeeded; the same check is used
        // for the new password at the end.
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        // The dialog is an Activity, so it is built from the Intent that the click on the login
        // screen started, taken from the login's shadow.
        Activity dialog = Robolectric.buildActivity(ForgetPasswordDialog.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TextView mobile = dialog.findViewById(R.id.tv_mobile);
        waitFor(() -> mobile.getText().toString().endsWith("13800000001"));

        type(dialog, R.id.et_user_id, "zhangsan");
        dialog.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // sentCodes maps a mobile number to the code sent to it, so the test can type the real
        // code.
        String code = server.sentCodes.get("13800000001");
        assertTrue(((TextView) dialog.findViewById(R.id.tv_send_code)).getText().toString().endsWith("秒后可重新发送"));

        type(dialog, R.id.et_password, "abcdef");
        type(dialog, R.id.et_password_confirm, "abcdef");
        // Appending a digit makes the code surely wrong, so 验证码错误 must come before the real code
        // is tried.
        type(dialog, R.id.et_code, code + "1");
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(dialog, R.id.et_code, code);
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(dialog::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old password must now fail; only the toast is checked, so the returned activity is
        // not kept.
        typeLogin("zhangsan", "123456");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Activity renewed = typeLogin("zhangsan", "abcdef");
        waitFor(() -> shadowOf(renewed).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(renewed).getNextStartedActivity().getComponent().getClassName());
    }
}
