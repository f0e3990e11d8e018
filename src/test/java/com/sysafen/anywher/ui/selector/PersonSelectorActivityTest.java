/*
 * Checks the organisation picker's selection rules and the event it posts on commit. The test
 * opens the picker the way a caller does and checks that an empty commit is refused. It then
 * checks a whole branch, expands it and unchecks one person, expecting the branch to lose its
 * check while the other person keeps it. The commit then posts one SelectEmailPersonEvent, which
 * the test itself receives.
 */
package com.sysafen.anywher.ui.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.selector.event.SelectEmailPersonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonSelectorActivityTest extends ServerTestBase {
    /**
     * Set by onChosen while the test is registered on the event bus; it stays null until a commit
     * posts.
     */
    private SelectEmailPersonEvent chosen;

    @Subscribe
    public void onChosen(SelectEmailPersonEvent event) {
        chosen = event;
    }

    @Test
    public void checkingABranchChoosesItsPeopleAndCommitPostsThem() {
        Activity main = loginTo("zhangsan", "123456");
        PersonSelectorActivity.startActivity(main, "选择收件人", "确定");
        // The picker is built from the intent that startActivity handed to the main screen,
        // carrying the title and button text given there.
        PersonSelectorActivity picker = Robolectric.buildActivity(PersonSelectorActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        LinearLayout tree = picker.findViewById(R.id.treeLayout);
        waitFor(() -> tree.getChildCount() > 0);
        // The tree keeps its rows in one list view as its first child, and before any expansion
        // its two rows are the branches.
        RecyclerView rows = (RecyclerView) tree.getChildAt(0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("秘书科", ((TextView) row(rows, 0).findViewById(R.id.all_name)).getText().toString());

        picker.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择人员！", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        row(rows, 0).findViewById(R.id.check_select).performClick();
        // Checking a branch opens a dialog, and the test waits for it to close before tapping
        // again.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        row(rows, 0).performClick();
        // Expanding the first branch adds its two people after it, which takes the list from 2
        // rows to 4.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("王五", ((TextView) row(rows, 2).findViewById(R.id.all_name)).getText().toString());
        // A person under a checked branch appears already checked.
        assertTrue(((CheckBox) row(rows, 2).findViewById(R.id.check_select)).isChecked());
        row(rows, 2).findViewById(R.id.check_select).performClick();
        // Unchecking one person clears the branch's check but not the other person's.
        assertFalse(((CheckBox) row(rows, 0).findViewById(R.id.check_select)).isChecked());
        assertFalse(((CheckBox) row(rows, 2).findViewById(R.id.check_select)).isChecked());
        assertTrue(((CheckBox) row(rows, 1).findViewById(R.id.check_select)).isChecked());

        // The test registers only around the commit and unregisters in finally, so it does not
        // stay subscribed to the shared default bus. Delivery in the default mode happens on the
        // posting thread, so chosen is set by the time performClick returns.
        EventBus.getDefault().register(this);
        try {
            picker.findViewById(R.id.btn_commit).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The event carries only the person who is still checked.
        assertEquals("张三", chosen.selectName);
        assertEquals("e1", chosen.selectOrganId);
        assertTrue(picker.isFinishing());
    }
}
