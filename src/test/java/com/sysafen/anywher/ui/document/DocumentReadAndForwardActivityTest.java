/*
 * Opens the read-and-forward screen in its distribution mode, waits for the units tree to load and
 * ticks one unit. It then submits without writing any explanation and checks that the screen
 * refuses with a toast.
 */
package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.NewUiSelectorPersonActivityTest.person;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DocumentReadAndForwardActivityTest extends ServerTestBase {

    @Test
    public void itLoadsTheUnitsTreeAndADistributionWithoutTextIsRefused() {
        loginTo("zhangsan", "123456");
        DocumentReadAndForwardActivity screen = Robolectric.buildActivity(DocumentReadAndForwardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentReadAndForwardActivity.class)
                        .putExtra(DocumentReadAndForwardActivity.KEY_TYPE, DocumentReadAndForwardActivity.TYPE_FENYUE)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The tree arrives after setup, and person() gives null until the named row exists, so the
        // test polls it.
        waitFor(() -> person(root, "秘书科") != null);
        assertEquals("分阅", ((TextView) screen.findViewById(R.id.btn_commit)).getText().toString());
        person(root, "秘书科").findViewById(R.id.check_select).performClick();
        // The refusal toast is read right after the click with no wait, so the check for an empty
        // explanation has to run on the click itself.
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入分阅说明", ShadowToast.getTextOfLatestToast());
    }
}
