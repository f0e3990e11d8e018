/*
 * Checks the "me" tab of the main screen: the header, the version dialog, clearing the cache,
 * changing the password, logging out, the mobile number, and the update check and install. Each
 * test logs in, taps the fourth tab button and looks up the UserFragment. Dialogs are found among
 * the shown dialogs, newest first. confirm presses the positive button, and started reads the next
 * activity that main started. The @Before step fixes the package version name so that version
 * texts and update comparisons are predictable.
 */
package com.sysafen.anywher.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.ui.user.LoginActivity;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.UpdataUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserFragmentTest extends ServerTestBase {
    private MainActivity main;
    private UserFragment me;

    /**
     * Sets the package's versionName to 1.0.0, which the version dialog shows and which the update
     * check compares against the server's "latest".
     */
    @Before
    public void versionOfTheBuild() {
        // the build gives the package the version of BuildConfig
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
    }

    private void openMe(String user, String password) {
        main = loginTo(user, password);
        main.findViewById(R.id.rb_004).performClick();
        waitFor(() -> true);
        me = fragment(main, UserFragment.class);
    }

    private void tap(int id) {
        click(me.getView().findViewById(id));
    }

    /** The newest dialog of the type still showing (the documents tab's loading dialogs come and go too). */
    private static <T extends Dialog> T shown(Class<T> type) {
        // The search runs backward so the newest matching dialog wins. Dismissed dialogs are
        // skipped by isShowing. The result is null when none is showing, which lets callers poll
        // with dialog() != null.
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return type.cast(all.get(i));
        }
        return null;
    }

    private static AlertDialog dialog() {
        return shown(AlertDialog.class);
    }

    private static void confirm() {
        // This fails with a null pointer if no alert dialog is showing.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // A null result means no activity was started, so assertNull(started()) proves that
        // nothing opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void headerShowsNameAndDepartmentAndTheVersionDialog() {
        openMe("lisi", "654321");
        assertEquals("李四", ((TextView) me.getView().findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) me.getView().findViewById(R.id.tv_info)).getText().toString().startsWith("综合科"));
        tap(R.id.rl_check_version);
        // "1.0.0" comes from the versionName set before the test.
        assertEquals("当前版本为：1.0.0", message());
    }

    @Test
    public void clearCacheAfterConfirmEmptiesTheStoredData() {
        openMe("zhangsan", "123456");
        tap(R.id.bt_cache);
        assertEquals("确定清除缓存？", message());
        confirm();
        assertTrue(ShadowToast.showedToast("清除缓存成功！"));
        // Confirming must remove both the stored login result and the IP configuration.
        assertNull(SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT));
        assertNull(IPConfig.getIPConfig());
    }

    @Test
    public void changePasswordRefusesBadInputAndStoresTheNewOne() {
        openMe("zhangsan", "123456");
        tap(R.id.bt_revisePsw);
        Dialog d = shown(com.sysafen.anywher.ui.main.dialog.Dialog_RevisePassword.class);
        EditText old = d.findViewById(R.id.et_oldPassword);
        EditText fresh = d.findViewById(R.id.et_newPassword);
        EditText again = d.findViewById(R.id.et_confirmPassword);
        View commit = d.findViewById(R.id.btn_commit_psw);
        // The order of the checks matters. All fields empty gives the fill-in toast. Then the new
        // and confirm fields differ ("aaa111" against "bbb222"), giving the mismatch toast. Both
        // are checked at once without waiting.
        commit.performClick();
        assertTrue(ShadowToast.showedToast("请填写正确的密码"));
        old.setText("123456");
        fresh.setText("aaa111");
        again.setText("bbb222");
        commit.performClick();
        assertTrue(ShadowToast.showedToast("两次密码必须为同一个密码"));
        old.setText("000000");
        again.setText("aaa111");
        commit.performClick();
        // A wrong old password is reported only after the server answers, so here the toast is
        // awaited.
        waitFor(() -> ShadowToast.showedToast("原密码不正确"));
        old.setText("123456");
        commit.performClick();
        waitFor(() -> ShadowToast.showedToast("密码修改成功"));
        assertEquals(LoginActivity.class.getName(), started());
        // The first user record holds the new password, and a login screen was started.
        assertEquals("aaa111", server.state.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheLoginScreen() {
        openMe("zhangsan", "123456");
        tap(R.id.bt_signOut);
        confirm();
        // Logging out must close the server session; the test polls until no session is open.
        waitFor(() -> server.sessionsOpen() == 0);
        assertTrue(ShadowToast.showedToast("注销登录成功！"));
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mobileNumberIsPrefilledCheckedAndSaved() {
        openMe("zhangsan", "123456");
        tap(R.id.rl_set_phone);
        waitFor(() -> dialog() != null);
        // The field opens prefilled with the mobile number the server holds for the user.
        assertEquals("13800000001", find(dialog().getWindow().getDecorView(), EditText.class).getText().toString());
        find(dialog().getWindow().getDecorView(), EditText.class).setText("12345");
        confirm();
        // "12345" is rejected with a format toast that shows right away, and the server record
        // stays unchanged.
        assertTrue(ShadowToast.showedToast("手机号格式不正确！"));

        tap(R.id.rl_set_phone);
        waitFor(() -> dialog() != null);
        find(dialog().getWindow().getDecorView(), EditText.class).setText("13912345678");
        confirm();
        waitFor(() -> ShadowToast.showedToast("手机号设置成功"));
        // A valid number is awaited because it is confirmed only after the server replies; it then
        // replaces "mobile" on the first user record.
        assertEquals("13912345678", server.state.getAsJsonArray("users").get(0).getAsJsonObject().get("mobile").getAsString());
    }

    @Test
    public void updateCheckSaysCurrentOrDownloadsTheNewerPackage() throws Exception {
        // Storage access is granted first because the update downloads a package file.
        allowStorage();
        openMe("zhangsan", "123456");
        tap(R.id.rl_version);
        waitFor(() -> ShadowToast.showedToast("当前已经是最新版本"));

        // Raising "latest" to 1.1.0, above the 1.0.0 set before the test, makes the same tap offer
        // an upgrade.
        server.state.getAsJsonObject("version").addProperty("latest", "1.1.0");
        tap(R.id.rl_version);
        waitFor(() -> dialog() != null && "检测到有新的版本，是否升级？".equals(message()));
        confirm();
        // the stand-in's package is not signed as this app: UserFragment's check refuses it
        waitFor(() -> ShadowToast.showedToast("安装包校验失败！"));
        // The downloaded file must hold exactly the server's "apk" string encoded as UTF-8. No
        // activity may start, because the package check refuses it.
        assertArrayEquals(server.state.getAsJsonObject("version").get("apk").getAsString().getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(UpdataUtil.getUpgradeFile(main).toPath()));
        assertNull(started());
    }

    @Test
    public void mainScreenOffersTheNewerVersionOnEntryAndStartsTheInstaller() {
        allowStorage();
        // "2.0" is above 1.0.0, so the upgrade offer appears on entering the main screen, with no
        // tap needed.
        server.state.getAsJsonObject("version").addProperty("latest", "2.0");
        main = loginTo("zhangsan", "123456");
        waitFor(() -> dialog() != null && "检测到有新的版本，是否升级？".equals(message()));
        confirm();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Confirming starts a view intent for an Android package whose URI comes from the app's
        // own file provider authority.
        assertEquals("com.sysafen.anywher.fileprovider", install.getData().getAuthority());
    }
}
