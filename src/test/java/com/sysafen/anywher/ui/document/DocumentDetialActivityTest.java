/*
 * Drives the document detail screen through the documents tab against the test server. Each test
 * opens a row through the Docs helpers and acts through the bottom handle button or the top-right
 * menu. It then waits for the result toast and checks the task, favourite or exchange records in
 * server.state. The toast is awaited before any record is read, because the screen sends its
 * requests in the background and the records change only once they are answered. Most actions
 * close the screen, so the lists checked afterwards are reloaded by listTab.
 */
package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ui.document.Docs.badge;
import static com.sysafen.anywher.ui.document.Docs.confirm;
import static com.sysafen.anywher.ui.document.Docs.documentsTab;
import static com.sysafen.anywher.ui.document.Docs.listTab;
import static com.sysafen.anywher.ui.document.Docs.openRow;
import static com.sysafen.anywher.ui.document.Docs.titles;
import static com.sysafen.anywher.ui.document.Docs.menu;
import static com.sysafen.anywher.ui.document.Docs.openToDo;
import static com.sysafen.anywher.ui.document.Docs.task;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DocumentDetialActivityTest extends ServerTestBase {

    @Test
    public void aToDoOpensWithItsFourTabsBadgesAndMenuAndIsMarkedRead() {
        // openToDo logs in as the first user and opens this title from list tab 0, so the task
        // behind it is the to-do t1.
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("附件信息", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.item_tab_text)).getText().toString());
        View root = detail.getWindow().getDecorView();
        // The badges fill in after the counts load, so the test waits on tab 2's badge before it
        // reads any of them. It then expects 2 attachments, 1 text and no badge on the first tab.
        waitFor(() -> badge(root, 2).getVisibility() == View.VISIBLE);
        assertEquals("2", badge(root, 2).getText().toString());
        assertEquals("1", badge(root, 1).getText().toString());
        assertEquals(View.GONE, badge(root, 0).getVisibility());
        assertEquals("办理", ((TextView) detail.findViewById(R.id.handle)).getText().toString());
        // Opening a to-do marks it read on the server, which sets firstRead to "1". This happens
        // after the screen shows, so it is polled rather than asserted.
        waitFor(() -> "1".equals(task(server, "t1").get("firstRead").getAsString()));
        // mData holds the menu labels once they load, and the comparison also fixes their order.
        waitFor(() -> detail.mData != null);
        assertEquals(asList("意见维护", "退回", "阅知记录", "回退", "收藏"), asList(detail.mData));
    }

    @Test
    public void readRecordsShowWhoWasGivenItAndWhoReplied() {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        // menu() only clicks the entry. The read-record screen is started through an intent, which
        // Robolectric records but does not launch, so it is built by hand from that intent.
        menu(detail, "阅知记录");
        Intent next = shadowOf(detail).getNextStartedActivity();
        ReadRecordActivity records = Robolectric.buildActivity(ReadRecordActivity.class, next).setup().get();
        View root = records.getWindow().getDecorView();
        // The records load after the screen is set up, so the test waits for the first labelled
        // line before reading any of them.
        waitFor(() -> !Docs.startingWith(root, "阅知人:").isEmpty());
        assertEquals("阅知人:王五", Docs.startingWith(root, "阅知人:").get(0).getText().toString());
        assertEquals("分阅人:李四", Docs.startingWith(root, "分阅人:").get(0).getText().toString());
        assertEquals("查阅状态:已查阅", Docs.startingWith(root, "查阅状态:").get(0).getText().toString());
        assertEquals("回复意见:已阅，按要求落实。", Docs.startingWith(root, "回复意见:").get(0).getText().toString());
        // The prefix includes the first-view time, and exactly one line must carry it.
        assertTrue(Docs.startingWith(root, "首次查看时间:2026-12-10 10:00:00").size() == 1);
    }

    /**
     * The latest toast may be null before any is shown, so the comparison is called on text, which
     * keeps the poll from throwing.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aToReadIsMarkedReadWithAReplyAndMovesToRead() {
        FragmentActivity main = documentsTab("zhangsan", "123456");
        // Tab 3 is the to-read list, where the handle button reads 已阅 instead of 办理.
        DocumentDetialActivity detail = openRow(main, listTab(main, 3), "关于做好冬季防汛防冻工作的紧急通知");
        TextView button = detail.findViewById(R.id.handle);
        assertEquals("已阅", button.getText().toString());
        button.performClick();
        // A non-null text is typed into the dialog's edit box before the positive button is
        // pressed, so it becomes the reply stored on t7.
        confirm("收到，照办");
        waitForToast("已阅成功");
        assertTrue(detail.isFinishing());
        assertEquals("read", task(server, "t7").get("kind").getAsString());
        assertEquals("收到，照办", task(server, "t7").get("reply").getAsString());
        // listTab reloads tab 4 and waits for rows, so the title must now be listed there.
        assertTrue(titles(listTab(main, 4)).contains("关于做好冬季防汛防冻工作的紧急通知"));
    }

    @Test
    public void recallTakesBackTheSentToDoAndTheTaskIsToDoAgain() {
        FragmentActivity main = documentsTab("zhangsan", "123456");
        // The second list tab holds documents this user has already sent on, and t5 is the to-do
        // that was sent from t4.
        DocumentDetialActivity detail = openRow(main, listTab(main, 1), "关于2027年度预算编制的请示");
        menu(detail, "撤回");
        confirm("发错了");
        waitForToast("撤回成功");
        assertTrue(detail.isFinishing());
        // Recalling deletes the sent to-do t5 outright and reopens t4, so the document returns to
        // tab 0.
        assertNull(task(server, "t5"));
        assertEquals("todo", task(server, "t4").get("kind").getAsString());
        assertTrue(titles(listTab(main, 0)).contains("关于2027年度预算编制的请示"));
    }

    @Test
    public void sendBackReturnsTheToDoToItsSender() {
        // The second user holds the same document as to-do t5, the one the first user sent.
        FragmentActivity main = documentsTab("lisi", "654321");
        DocumentDetialActivity detail = openRow(main, listTab(main, 0), "关于2027年度预算编制的请示");
        menu(detail, "退回");
        // null skips the edit box and only confirms the dialog.
        confirm(null);
        waitForToast("退回成功");
        assertEquals("done", task(server, "t5").get("kind").getAsString());
        assertEquals("退回", task(server, "t5").get("operate").getAsString());
        assertEquals("todo", task(server, "t4").get("kind").getAsString());
    }

    @Test
    public void stepBackGivesTheDocumentToWhoeverDidTheStepBefore() {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        // menu() waits only for a non-empty adapter, so this wait makes sure the step-back entry
        // is present before menu() searches for it.
        waitFor(() -> detail.mData != null && asList(detail.mData).contains("回退"));
        menu(detail, "回退");
        waitForToast("回退成功");
        assertTrue(detail.isFinishing());
        assertEquals("done", task(server, "t1").get("kind").getAsString());
        assertEquals("todo", task(server, "t2").get("kind").getAsString());
        // The reopened t2 must still belong to u2, the user of the step before.
        assertEquals("u2", task(server, "t2").get("userId").getAsString());
    }

    @Test
    public void aFavouriteIsKeptOnceAndTransferToExchangeMakesADraft() {
        DocumentDetialActivity detail = openToDo("关于开展安全生产大检查的通知");
        menu(detail, "收藏");
        waitForToast("收藏成功");
        JsonArray favs = server.state.getAsJsonObject("favourites").getAsJsonArray("u1");
        // The last entry of u1's favourites is the one just added.
        JsonObject fav = favs.get(favs.size() - 1).getAsJsonObject();
        assertEquals("p1", fav.get("processId").getAsString());
        assertEquals("关于开展安全生产大检查的通知", fav.get("subject").getAsString());
        menu(detail, "收藏");
        waitForToast("公文收藏失败！");
        // After the second, failing attempt the list must still hold 3 entries, so the duplicate
        // was not appended.
        assertEquals(3, favs.size());

        // The same test then logs in as the second user to check the transfer on document p2.
        FragmentActivity main = documentsTab("lisi", "654321");
        DocumentDetialActivity budget = openRow(main, listTab(main, 0), "关于2027年度预算编制的请示");
        menu(budget, "转公文交换");
        waitForToast("转公文交换成功");
        JsonObject draft = null;
        for (JsonElement e : server.state.getAsJsonArray("exDocs")) {
            // Only exchange entries that have a fromProcessId are read, so entries without one are
            // skipped instead of throwing. When several match, the last one is kept.
            if ("p2".equals(e.getAsJsonObject().has("fromProcessId") ? e.getAsJsonObject().get("fromProcessId").getAsString() : null)) draft = e.getAsJsonObject();
        }
        assertEquals("关于2027年度预算编制的请示", draft.get("subject").getAsString());
        assertEquals("0", draft.get("edocState").getAsString());
        // The draft must start with edocState "0" and carry the sending organ c1.
        assertEquals("c1", draft.get("sendOrgan").getAsString());
    }
}
