/*
 * Tests the favourites list opened from its workbench entry. removeFirst opens row 0's detail
 * screen, waits for its right menu and taps that menu's first entry. The first test searches,
 * clears and searches again. It then removes a favourite and checks the detail's tabs and records,
 * the toast, the reloaded list and the server's stored favourites. The second test changes the
 * server's favourites after the list has loaded, then expects the detail screen to stay open after
 * the same removal.
 */
package com.sysafen.anywher.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.document.fragment.HandleRecordFragment;
import com.sysafen.anywher.ui.opinioncollect.EntryTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DocCollectActivityTest extends EntryTestBase {

    /**
     * Read live from the server state under key u1, so removals by the app or the test show in its
     * size.
     */
    private JsonArray favourites() {
        return server.state.getAsJsonObject("favourites").getAsJsonArray("u1");
    }

    /** Opens the list's first row, waits for its tabs and taps 取消收藏 in its menu. */
    private static DocCollectDetialActivity removeFirst(DocCollectActivity list) {
        row(list.mRecyclerView, 0).performClick();
        DocCollectDetialActivity detail = (DocCollectDetialActivity) next(list);
        // The menu's list view is looked up right after, so mRightMenu must be set first.
        waitFor(() -> detail.mRightMenu != null);
        detail.findViewById(R.id.iv_right_001).performClick();
        ListView menu = detail.mRightMenu.findViewById(R.id.document_menu_listview);
        // Position 0 selects the menu's first entry; getView builds a fresh row because no view is
        // passed to reuse.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        return detail;
    }

    @Test
    public void theFavouritesSearchAndOneOpenedInItsTabsThenRemoved() {
        DocCollectActivity list = (DocCollectActivity) open("zhangsan", "123456", "公文收藏");
        // The list loads asynchronously, so the tests wait on its row count rather than assert at
        // once.
        waitFor(() -> rows(list.mRecyclerView) == 2);
        assertEquals("关于2027年度预算编制的请示", text(list.mRecyclerView, 0, R.id.tv_title));
        assertEquals("办理中", text(list.mRecyclerView, 0, R.id.tv_urgent));
        assertEquals("已办结", text(list.mRecyclerView, 1, R.id.tv_urgent));
        ((EditText) list.findViewById(R.id.et_search)).setText("预算");
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(list.mRecyclerView) == 1);
        assertEquals("关于2027年度预算编制的请示", text(list.mRecyclerView, 0, R.id.tv_title));
        ((EditText) list.findViewById(R.id.et_search)).setText("");
        list.findViewById(R.id.tv_search).performClick();
        // Clearing the search brings both rows back, and the next search narrows them again, so
        // the filter can be undone and reapplied.
        waitFor(() -> rows(list.mRecyclerView) == 2);
        ((EditText) list.findViewById(R.id.et_search)).setText("预算");
        list.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows(list.mRecyclerView) == 1);

        // Removes the one filtered row, the title asserted above.
        DocCollectDetialActivity detail = removeFirst(list);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("办理记录", pager.getAdapter().getPageTitle(3));
        // The fourth tab, index 3, is the handling record page, whose list loads once it is shown.
        tab(detail, 3);
        ListView records = fragment(detail, HandleRecordFragment.class).getView().findViewById(R.id.document_excute_list);
        waitFor(() -> records.getAdapter().getCount() == 2);
        // The detail screen finishes on its own after the removal succeeds.
        waitFor(detail::isFinishing);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows(list.mRecyclerView) == 1);
        // The list has reloaded with the remaining favourite, whose title does not contain the
        // earlier search text.
        assertEquals("市府办年终工作总结", text(list.mRecyclerView, 0, R.id.tv_title));
        assertEquals(1, favourites().size());
    }

    @Test
    public void aFavouriteRemovedMeanwhileElsewhereKeepsTheScreenOpen() throws InterruptedException {
        DocCollectActivity list = (DocCollectActivity) open("zhangsan", "123456", "公文收藏");
        waitFor(() -> rows(list.mRecyclerView) == 2);
        // The server's favourites change after the list has loaded, so the list no longer matches
        // what the server holds.
        favourites().remove(1);
        DocCollectDetialActivity detail = removeFirst(list);
        // There is no condition to wait for, so the looper is run about 50 times with 20 ms
        // pauses, a second or more, to give the screen time to finish if it would.
        for (int i = 0; i < 50; i++) {
            waitFor(() -> true);
            Thread.sleep(20);
        }
        assertFalse(detail.isFinishing());
    }
}
