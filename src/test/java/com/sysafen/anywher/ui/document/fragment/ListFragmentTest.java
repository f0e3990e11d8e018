/*
 * Tests the five document list tabs of the main screen: what each tab lists, the badges on the tab
 * strip, paging of 20 rows per load, search, pull-to-refresh, marking to-read rows as read, and a
 * refresh after opening a document. Extra tasks are added straight into the server's docTasks
 * array before the screen opens, as copies of a seeded task with new ids. Load-more and refresh
 * are triggered by reading the private listener fields of SmartRefreshLayout and
 * SwipeRefreshLayout through reflection and calling them, in place of a swipe gesture.
 */
package com.sysafen.anywher.ui.document.fragment;

import static com.sysafen.anywher.ui.document.Docs.badge;
import static com.sysafen.anywher.ui.document.Docs.confirm;
import static com.sysafen.anywher.ui.document.Docs.documentFragment;
import static com.sysafen.anywher.ui.document.Docs.documentsTab;
import static com.sysafen.anywher.ui.document.Docs.listTab;
import static com.sysafen.anywher.ui.document.Docs.openRow;
import static com.sysafen.anywher.ui.document.Docs.item;
import static com.sysafen.anywher.ui.document.Docs.task;
import static com.sysafen.anywher.ui.document.Docs.text;
import static com.sysafen.anywher.ui.document.Docs.titles;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListFragmentTest extends ServerTestBase {

    @Test
    public void eachTabListsTheUsersTasksWithTheBadges() {
        FragmentActivity main = documentsTab("zhangsan", "123456");
        ListView todo = listTab(main, 0);
        assertEquals(asList("关于开展安全生产大检查的通知"), titles(todo));
        View row = item(todo, 0);
        assertEquals("发送人：李四", text(row, R.id.tv_come_organ));
        assertEquals("特急", text(row, R.id.tv_urgent));
        assertEquals("2026-12-10 09:00", text(row, R.id.tv_time));
        View tabs = documentFragment(main).getView();
        // The badge on tab 0 counts to-do items and the badge on tab 3 counts to-read items. These
        // match the one and two rows listed in those tabs.
        assertEquals("1", badge(tabs, 0).getText().toString());
        assertEquals("2", badge(tabs, 3).getText().toString());

        ListView done = listTab(main, 1);
        assertEquals(asList("关于2027年度预算编制的请示"), titles(done));
        assertEquals("发文", text(item(done, 0), R.id.iv_doc_type));
        assertEquals(asList("市府办年终工作总结"), titles(listTab(main, 2)));
        assertEquals(asList("关于做好冬季防汛防冻工作的紧急通知", "关于印发专题会议纪要的通知"), titles(listTab(main, 3)));
        assertEquals(asList("关于元旦假期值班安排的通知"), titles(listTab(main, 4)));
    }

    @Test
    public void pagingSearchAndPullToRefreshAskTheServer() throws Exception {
        // 21 copies plus the one seeded to-do make 22. The first page shows 20 rows, the badge
        // shows the full 22, and one load-more fetches the remaining 2.
        JsonArray tasks = addTodoCopies(21);
        FragmentActivity main = documentsTab("zhangsan", "123456");
        ListView todo = listTab(main, 0);
        assertEquals(20, todo.getAdapter().getCount());
        assertEquals("22", badge(documentFragment(main).getView(), 0).getText().toString());
        SmartRefreshLayout srl = (SmartRefreshLayout) todo.getParent();
        loadMore(srl);
        waitFor(() -> todo.getAdapter().getCount() == 22);

        ((EditText) ((View) srl.getParent().getParent()).findViewById(R.id.et_search)).setText("安全生产");
        waitFor(() -> todo.getAdapter().getCount() == 1);
        assertEquals(asList("关于开展安全生产大检查的通知"), titles(todo));

        // The new to-do is added after the search. The refresh still lists only the one matching
        // title, which shows that the refresh repeats the search and that the new task does not
        // match it.
        JsonObject t = task(server, "t7").deepCopy();
        t.addProperty("id", "new1");
        t.addProperty("kind", "todo");
        t.addProperty("time", "2026-12-12 08:00:00");
        tasks.add(t);
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(srl)).onRefresh();
        waitFor(() -> todo.getAdapter().getCount() == 1);
        assertEquals(asList("关于开展安全生产大检查的通知"), titles(todo));
    }

    @Test
    public void loadingMoreDuringASearchAppendsOnlyMatchingDocuments() throws Exception {
        addTodoCopies(21);
        FragmentActivity main = documentsTab("zhangsan", "123456");
        ListView todo = listTab(main, 0);
        SmartRefreshLayout srl = (SmartRefreshLayout) todo.getParent();
        ((EditText) ((View) srl.getParent().getParent()).findViewById(R.id.et_search)).setText("预算");
        // The search matches rows across two pages, 20 and then 1. The page fetched by load-more
        // must keep the search filter, so the seeded to-do, which does not match, must not appear.
        waitFor(() -> todo.getAdapter().getCount() == 20);
        loadMore(srl);
        waitFor(() -> todo.getAdapter().getCount() == 21);
        assertFalse(titles(todo).contains("关于开展安全生产大检查的通知"));
    }

    @Test
    public void checkedToReadRowsAreMarkedReadAndTheBadgeGoesDown() {
        FragmentActivity main = documentsTab("zhangsan", "123456");
        ListView toRead = listTab(main, 3);
        // Two to-read rows are ticked, and then the read button on the enclosing layout is
        // pressed. After confirming, both tasks become read on the server, the to-read badge
        // becomes INVISIBLE rather than GONE, and tab 4 grows to three rows.
        item(toRead, 0).findViewById(R.id.cb_read).performClick();
        item(toRead, 1).findViewById(R.id.cb_read).performClick();
        ((View) toRead.getParent().getParent().getParent()).findViewById(R.id.tv_read).performClick();
        confirm(null);
        waitFor(() -> "已阅成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> toRead.getAdapter().getCount() == 0);
        assertEquals(View.INVISIBLE, badge(documentFragment(main).getView(), 3).getVisibility());
        assertEquals("read", task(server, "t7").get("kind").getAsString());
        assertEquals("已阅。", task(server, "t8").get("reply").getAsString());
        assertEquals(3, listTab(main, 4).getAdapter().getCount());
    }

    @Test
    public void refreshEventAfterOpeningADocumentLeavesTheTabsNotYetShownAlone() {
        FragmentActivity main = documentsTab("zhangsan", "123456");
        // Opening a document marks its task firstRead on the server. Tab 1 has not been shown
        // before this point, and it must still list its original row afterwards.
        openRow(main, listTab(main, 0), "关于开展安全生产大检查的通知");
        waitFor(() -> "1".equals(task(server, "t1").get("firstRead").getAsString()));
        waitFor(() -> true);
        assertEquals(asList("关于2027年度预算编制的请示"), titles(listTab(main, 1)));
    }

    /**
     * Appends count copies of task t4 as to-do items, with ids x0, x1 and so on, to the live
     * server state. It returns that same array so the caller can add more tasks later, as the
     * paging test does.
     */
    private JsonArray addTodoCopies(int count) {
        JsonArray tasks = server.state.getAsJsonArray("docTasks");
        for (int i = 0; i < count; i++) {
            JsonObject t = task(server, "t4").deepCopy();
            t.addProperty("id", "x" + i);
            t.addProperty("kind", "todo");
            tasks.add(t);
        }
        return tasks;
    }

    /**
     * Calls the load-more listener that the screen installed on the layout, which is the same call
     * a pull-up gesture ends in.
     */
    private static void loadMore(SmartRefreshLayout srl) throws Exception {
        Field more = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        more.setAccessible(true);
        ((OnLoadMoreListener) more.get(srl)).onLoadMore(srl);
    }
}
