/*
 * Tests the tab screens that a login against the server from ServerTestBase leads to. shown idles
 * the main looper so that pending fragment changes land, then returns the class of the single
 * fragment that is not hidden. The tests cover the default tab, switching tabs by their radio
 * buttons, the two-step back exit, a recreated screen not duplicating its tabs, a login that
 * completes with no visible step, and the other main screen's tabs.
 */
package com.sysafen.anywher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sysafen.anywher.ui.main.DocumentFragment;
import com.sysafen.anywher.ui.main.UserFragment;
import com.sysafen.anywher.ui.main.WorkBenchFragment;
import com.sysafen.anywher.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTestBase {

    /** The one tab screen not hidden. */
    static Class<?> shown(FragmentActivity a) {
        // An always-true condition just idles the main looper once.
        waitFor(() -> true);
        Class<?> found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // A second visible fragment fails here. If none is visible, null is returned.
                assertEquals(null, found);
                found = f.getClass();
            }
        }
        return found;
    }

    @Test
    public void documentsTabFirstThenEachTabAndBackTwiceExits() {
        MainActivity main = loginTo("zhangsan", "123456");
        assertEquals(DocumentFragment.class, shown(main));
        main.findViewById(R.id.rb_003).performClick();
        assertEquals(WorkBenchFragment.class, shown(main));
        main.findViewById(R.id.rb_004).performClick();
        assertEquals(UserFragment.class, shown(main));

        // The first back press only shows the hint toast and keeps the screen; the second one
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenHoldsItsTabsOnce() {
        Activity login = typeLogin("zhangsan", "123456");
        // Waits only until login has started its next screen, so the main screen can then be built
        // here directly.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // recreate tears the screen down and rebuilds it from saved state; exactly 4 fragments in
        // fl_content shows the restored tabs are not added a second time.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(DocumentFragment.class, shown(main));
        int tabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content) tabs++;
        }
        assertEquals(4, tabs);
    }

    @Test
    public void hiddenExchangeTabLogsIntoTheExchangeSilently() {
        loginTo("lisi", "654321");
        // No tap is made: the test passes only once the stored DOC_EXCHANGE_ID becomes "c1" from
        // what the main screen does by itself.
        waitFor(() -> "c1".equals(SharedPreferencesUtils.getParam("DOC_EXCHANGE_ID", "")));
    }

    @Test
    public void weishengMainShowsItsThreeTabs() {
        Activity login = typeLogin("zhangsan", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        WeishengMainActivity main = Robolectric.buildActivity(WeishengMainActivity.class).setup().get();
        assertEquals(DocumentFragment.class, shown(main));
        // On this screen the workbench and user tabs sit on rb_002 and rb_003, one button earlier
        // than on MainActivity.
        main.findViewById(R.id.rb_002).performClick();
        assertEquals(WorkBenchFragment.class, shown(main));
        main.findViewById(R.id.rb_003).performClick();
        assertEquals(UserFragment.class, shown(main));
    }
}
