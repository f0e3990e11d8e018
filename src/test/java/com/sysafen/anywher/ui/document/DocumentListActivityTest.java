/*
 * Opens the document list screen directly with a position extra, after logging in. It then checks
 * that the matching list page shows this user's two documents in order and that the tab strip has
 * seven tabs.
 */
package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.Docs.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.fragment.ListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DocumentListActivityTest extends ServerTestBase {

    @Test
    public void itOpensOnTheAskedTabWithTheUsersDocuments() {
        // The login has to come first so that the list screen's requests are made for this user.
        loginTo("zhangsan", "123456");
        DocumentListActivity screen = Robolectric.buildActivity(DocumentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentListActivity.class).putExtra("position", 3))
                .setup().get();
        // args_page counts from 1, so position 3 selects the fragment whose page is 4, the same
        // offset as tab + 1 in Docs.listTab.
        ListView toRead = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListFragment && f.getArguments().getInt("args_page") == 4).findFirst().get()
                .getView().findViewById(R.id.document_list_view);
        // The wait is for exactly 2 rows rather than any rows, so the order check below never sees
        // a half-filled list.
        waitFor(() -> toRead.getAdapter() != null && toRead.getAdapter().getCount() == 2);
        assertEquals(asList("关于做好冬季防汛防冻工作的紧急通知", "关于印发专题会议纪要的通知"), titles(toRead));
        assertEquals(7, ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount());
    }
}
