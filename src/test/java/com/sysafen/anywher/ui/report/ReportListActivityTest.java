/*
 * Covers the 工作动态 article list and its detail screen against the test server. The tests check the
 * list row format, searching through the toolbar's SearchView, opening an article, and downloading
 * then viewing its single attachment, plus a download whose file record was removed. viewed drains
 * the intents the detail screen started and keeps only an ACTION_VIEW one, which is how the tests
 * tell whether a downloaded file was opened. The last test builds the adapter's row directly from
 * one bean.
 */
package com.sysafen.anywher.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.opinioncollect.EntryTestBase;
import com.sysafen.anywher.ui.report.adapter.ReportListAdapter;
import com.sysafen.anywher.ui.report.bean.ReportListBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportListActivityTest extends EntryTestBase {

    /** The file-opening intent the screen started, if any (the permission request is not one). */
    private static Intent viewed(Activity a) {
        // Each call takes the next started intent off the queue, so the loop consumes everything
        // started so far, and a later call sees only newer intents.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void aColumnsArticlesSearchAndOneOpenedWithItsAttachmentDownloadedAndOpened() throws Exception {
        // Storage access is granted before the download writes under external storage.
        allowStorage();
        ReportListActivity list = (ReportListActivity) open("zhangsan", "123456", "工作动态");
        waitFor(() -> rows(list.mRecyclerView) == 2);
        assertEquals("全市政务工作会议召开", text(list.mRecyclerView, 0, R.id.tv_title));
        assertEquals("发文人：综合科", text(list.mRecyclerView, 0, R.id.tv_dispatch));
        assertEquals("2026-12-09 11:00", text(list.mRecyclerView, 0, R.id.tv_time));
        // the list asks for its next page when its end shows; let that answer come before searching
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give the next-page request about a second to answer.
            waitFor(() -> true);
            Thread.sleep(50);
        }
        MenuItem item = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        // The list must settle back to its two rows after the search item expands, before a query
        // is typed.
        item.expandActionView();
        waitFor(() -> true);
        waitFor(() -> rows(list.mRecyclerView) == 2);
        ((SearchView) item.getActionView()).setQuery("政务", false);
        waitFor(() -> rows(list.mRecyclerView) == 1);
        assertEquals("全市政务工作会议召开", text(list.mRecyclerView, 0, R.id.tv_title));

        row(list.mRecyclerView, 0).performClick();
        Activity detail = next(list);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_report_detail_title)).length() > 0);
        assertEquals("全市政务工作会议召开", ((TextView) detail.findViewById(R.id.tv_report_detail_title)).getText().toString());
        assertEquals("综合科", ((TextView) detail.findViewById(R.id.tv_report_detail_name)).getText().toString());
        assertEquals("2026-12-09 11:00", ((TextView) detail.findViewById(R.id.tv_report_detail_time)).getText().toString());
        assertEquals("全市政务工作会议于12月9日召开。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
        ListView files = detail.findViewById(R.id.lv_fujian);
        assertEquals(1, files.getAdapter().getCount());

        // The click passes a freshly built row for position 0, as a tap on the first attachment
        // would.
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        waitFor(() -> viewed(detail) != null);
        // Once the file has been opened, the progress dialog's bar reads 100.
        assertEquals(100, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekbar)).getProgress());
        // The attachment is saved under oa/attach in external storage by its own name, and its
        // UTF-8 bytes match the served text.
        File saved = new File(Environment.getExternalStorageDirectory(), "oa/attach/会议讲话.txt");
        assertEquals("会议讲话：抓好落实。", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedAttachmentDownloadSaysSoAndOpensNothing() {
        ReportListActivity list = (ReportListActivity) open("zhangsan", "123456", "工作动态");
        waitFor(() -> rows(list.mRecyclerView) == 2);
        // Removing the only file record makes the download fail. Storage is allowed afterwards, so
        // the failure comes from the download itself.
        server.state.getAsJsonArray("reportFiles").remove(0);
        allowStorage();
        row(list.mRecyclerView, 0).performClick();
        Activity detail = next(list);
        ListView files = detail.findViewById(R.id.lv_fujian);
        waitFor(() -> files.getAdapter() != null);
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        // The toast only has to start with the failure text, and no viewing intent follows it.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("附件下载失败"));
        assertEquals(null, viewed(detail));
    }

    @Test
    public void theListAdaptersRowShowsTheArticlesTimeTitleSenderAndColumn() {
        // The adapter shows the creator after a 发文人： prefix and shows the other three fields as
        // set.
        ReportListBean.ResultBean.ListBean article = new ReportListBean.ResultBean.ListBean();
        article.creator = "综合科";
        article.createTime = "2026-12-09 11:00";
        article.title = "全市政务工作会议召开";
        article.columnName = "政务动态";
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = new ReportListAdapter(list.getContext(), Collections.singletonList(article)).getView(0, null, list);
        assertEquals("2026-12-09 11:00", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("全市政务工作会议召开", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("发文人：综合科", ((TextView) row.findViewById(R.id.tv_dispatch)).getText().toString());
        assertEquals("政务动态", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
    }
}
