/*
 * Logs in and then builds the query activities directly from intents through start, which sets
 * each one up and lets waitFor pass once before returning. DocQueryActivity opens its conditions
 * dialog as soon as it starts. DayawanDocQueryActivity lists the user's six documents; its dialog
 * is started separately and still narrows that list. Its adapter's type badge is also checked
 * while one view holder is rebound between documents.
 */
package com.sysafen.anywher.ui.query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.othershe.baseadapter.ViewHolder;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.main.adapter.DocListAdapter;
import com.sysafen.anywher.ui.opinioncollect.EntryTestBase;
import com.sysafen.anywher.ui.query.fragment.DocQueryFragment;
import com.sysafen.anywher.widget.dialog.DayawanQueryDialog;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The query screens that nothing in the app starts, each opened from an intent after a login. */
public class QueryScreensFromAnIntentTest extends EntryTestBase {

    /**
     * Generic over the activity class, so callers get the concrete type back and can reach its
     * public fields.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        T a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        waitFor(() -> true);
        return a;
    }

    @Test
    public void docQueryOpensItsConditionsDialogAndListsWhatTheyMatch() {
        loginTo("zhangsan", "123456");
        DocQueryActivity screen = start(DocQueryActivity.class);
        Activity dialog = next(screen);
        // Starting the screen is enough to open the conditions dialog, before the list has loaded.
        assertEquals(SearchDocDialog.class, dialog.getClass());
        // The fragment field is null until the screen creates it, so the wait checks for null
        // first.
        waitFor(() -> screen.mDocQueryFragment != null && rows(screen.mDocQueryFragment.mRecyclerView) == 6);
        DocQueryFragment list = screen.mDocQueryFragment;

        Spinner ranges = dialog.findViewById(R.id.sp_search_range);
        Spinner units = dialog.findViewById(R.id.sp_unit_doc);
        waitFor(() -> ranges.getAdapter().getCount() == 4);
        // Range 3 offers three units, one more than range 2 does in the other query test. Unit 2
        // together with process type 2 then leaves four documents.
        ranges.setSelection(3);
        waitFor(() -> units.getAdapter().getCount() == 3);
        units.setSelection(2);
        ((Spinner) dialog.findViewById(R.id.sp_process_type)).setSelection(2);
        waitFor(() -> true);
        dialog.findViewById(R.id.btn_query).performClick();
        waitFor(() -> rows(list.mRecyclerView) == 4);
        assertEquals("关于做好冬季防汛防冻工作的紧急通知", text(list.mRecyclerView, 0, R.id.tv_title));
    }

    @Test
    public void dayawanQueryListsTheUsersDocumentsAndItsDialogNarrowsThem() {
        loginTo("zhangsan", "123456");
        DayawanDocQueryActivity screen = start(DayawanDocQueryActivity.class);
        waitFor(() -> rows(screen.mRecyclerView) == 6);

        // The dialog is built on its own, not through the screen, and its choice still reaches the
        // screen's list.
        DayawanQueryDialog dialog = start(DayawanQueryDialog.class);
        RadioGroup ranges = dialog.findViewById(R.id.radioGroup_range);
        waitFor(() -> ranges.getChildCount() == 4);
        ranges.check(0);
        ((RadioGroup) dialog.findViewById(R.id.radioGroup_type)).check(R.id.rb_daiban);
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> rows(screen.mRecyclerView) == 1);
        assertEquals("关于开展安全生产大检查的通知", text(screen.mRecyclerView, 0, R.id.tv_title));
        row(screen.mRecyclerView, 0).performClick();
        // A row here starts its detail screen with key_type 4.
        assertEquals(4, shadowOf(screen).getNextStartedActivity().getIntExtra("key_type", -1));
    }

    @Test
    public void aDayawanRowRecycledFromASentDocumentShowsTheTypeBadgeOfItsNewDocument() {
        loginTo("zhangsan", "123456");
        DayawanDocQueryActivity screen = start(DayawanDocQueryActivity.class);
        waitFor(() -> rows(screen.mRecyclerView) == 6);
        DocListAdapter adapter = (DocListAdapter) screen.mRecyclerView.getAdapter();
        // Positions are looked up by process type, so the test binds the first document of each
        // kind whatever the list order.
        List<String> types = adapter.getData().stream().map(d -> d.PROCESS_TYPE).collect(Collectors.toList());
        // One row's holder, bound again to another document as the list recycles it
        ViewHolder holder = adapter.createViewHolder(screen.mRecyclerView, adapter.getItemViewType(0));
        TextView badge = holder.itemView.findViewById(R.id.iv_doc_type);
        // Each pass binds a send document and then another type, so the badge is checked in both
        // directions: green with 发文 for EDOC_SEND, and blue with 事务 or 收文 for the others.
        for (String[] other : new String[][]{{"EDOC_TRANS", "事务"}, {"EDOC_ACCEPT", "收文"}}) {
            adapter.bindViewHolder(holder, types.indexOf("EDOC_SEND"));
            assertEquals("发文", badge.getText().toString());
            assertEquals(R.drawable.round_green, shadowOf(badge.getBackground()).getCreatedFromResId());
            adapter.bindViewHolder(holder, types.indexOf(other[0]));
            assertEquals(other[1], badge.getText().toString());
            assertEquals(R.drawable.round_blue, shadowOf(badge.getBackground()).getCreatedFromResId());
        }
    }
}
