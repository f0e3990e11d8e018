/*
 * Checks the contacts screen. It is reached through the workbench's sixth entry and lists two
 * groups. A group screen lists its members, and tapping their phone icons starts dial intents and
 * stores recent contacts. The own-unit screen lists every server user. The search screen must
 * refilter on each query change. The next helper pops the last started intent, checks its target
 * and builds that activity from it, so each step continues on the screen just opened.
 */
package com.sysafen.anywher.ui.main;

import static com.sysafen.anywher.ui.document.Docs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.othershe.baseadapter.base.BaseAdapter;
import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.addressbook.UnitAddressActivity;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactsActivityTest extends ServerTestBase {

    /**
     * Rows are counted from the adapter data, not from laid-out children. A list with no adapter
     * yet counts as 0, so waitFor can poll before the data arrives.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseAdapter<?>) list.getAdapter()).getData().size();
    }

    /**
     * The helper consumes the started intent. If nothing was started, the intent is null and the
     * call fails.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void groupsTheirMembersOwnUnitAndDialRememberingRecentContacts() {
        MainActivity main = loginTo("zhangsan", "123456");
        WorkBenchFragment bench = WorkBenchTest.open(main);
        waitFor(() -> bench.mWorkBenchAdapter.getData().size() > 5);
        // Index 5 is the contacts entry in the workbench order that WorkBenchTest checks, which is
        // why the wait needs more than five entries.
        row(bench.mRecyclerView, 5).performClick();
        ContactsActivity contacts = next(main, ContactsActivity.class);
        waitFor(() -> contacts.mLlGroupContent.getChildCount() == 2);
        assertEquals("办公室", text(contacts.mLlGroupContent.getChildAt(0), R.id.tv_zijiana));

        contacts.mLlGroupContent.getChildAt(0).performClick();
        UnitAddressActivity group = next(contacts, UnitAddressActivity.class);
        RecyclerView members = group.findViewById(R.id.recyclerview);
        waitFor(() -> rows(members) == 2);
        assertEquals("办公室", text(group.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("王五", text(row(members, 1), R.id.tv_name));
        // The icon must open the dialer with the member's number (ACTION_DIAL), not place a call.
        row(members, 0).findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(group).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        row(members, 1).findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13800000003", shadowOf(group).getNextStartedActivity().getDataString());
        // Two dials of two different members leave two entries in the recent-contacts list stored
        // under KEY_CONTACTS.
        assertEquals(2, ((List<?>) SharedPreferencesUtils.getObject(Constants.KEY_CONTACTS)).size());

        contacts.mRlBendanwei.performClick();
        UnitAddressActivity unit = next(contacts, UnitAddressActivity.class);
        RecyclerView all = unit.findViewById(R.id.recyclerview);
        // The own-unit list must hold exactly as many rows as there are user records on the
        // server.
        waitFor(() -> rows(all) == server.state.getAsJsonArray("users").size());
    }

    @Test
    public void searchFollowsEveryKeystroke() {
        loginTo("zhangsan", "123456");
        // Here the contacts screen is built directly after login, skipping the workbench.
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        contacts.mSearchIv.performClick();
        SearchContactsActivity search = next(contacts, SearchContactsActivity.class);
        // mSearchView is only assigned after setup, so the test polls for it before using it.
        waitFor(() -> search.mSearchView != null);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // submit=false only changes the text. The list must therefore follow each change of the
        // query, with no search submitted.
        search.mSearchView.setQuery("李", false);
        waitFor(() -> rows(found) == 1);
        assertEquals("李四", text(row(found, 0), R.id.tv_name));
        search.mSearchView.setQuery("赵", false);
        // A query that matches no contact must show the empty view rather than old rows.
        waitFor(() -> search.findViewById(R.id.emptyview).getVisibility() == View.VISIBLE);
    }
}
