/*
 * Checks the workbench tab. It must show four fixed entries followed by one entry per server
 * column, each opening its own screen. The first entry switches the main screen to its first tab
 * instead. A notice panel shows three notices and a see-more link to the notice column. The static
 * open helper taps the third tab button and returns the fragment, and ContactsActivityTest in this
 * package reuses it.
 */
package com.sysafen.anywher.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.collect.DocCollectActivity;
import com.sysafen.anywher.ui.email.EmailActivity;
import com.sysafen.anywher.ui.inforeport.InfoReportActivity;
import com.sysafen.anywher.ui.main.bean.WorkBench;
import com.sysafen.anywher.ui.meeting.activity.sign.MeetingSignListActivity;
import com.sysafen.anywher.ui.opinioncollect.OpinionCollectActivity;
import com.sysafen.anywher.ui.postdoc.PostDocActivity;
import com.sysafen.anywher.ui.query.NewDocQueryActivity;
import com.sysafen.anywher.ui.report.ReportDetailActivity;
import com.sysafen.anywher.ui.report.ReportListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WorkBenchTest extends ServerTestBase {

    static WorkBenchFragment open(MainActivity main) {
        main.findViewById(R.id.rb_003).performClick();
        waitFor(() -> true);
        return fragment(main, WorkBenchFragment.class);
    }

    @Test
    public void fixedEntriesThenTheServersColumnsEachOpeningItsScreen() {
        MainActivity main = loginTo("zhangsan", "123456");
        WorkBenchFragment bench = open(main);
        // The expected count is 4 fixed entries plus one per column. With the eleven texts listed,
        // that means seven columns.
        waitFor(() -> bench.mWorkBenchAdapter.getData().size() == 4 + server.state.getAsJsonArray("columns").size());
        List<String> texts = new ArrayList<>();
        for (WorkBench w : bench.mWorkBenchAdapter.getData()) texts.add(w.text);
        assertEquals(Arrays.asList("公文处理", "邮件管理", "公文收藏", "启动新任务",
                "通知公告", "通讯录", "公文查询", "会议通", "意见征集", "信息专报", "工作动态"), texts);

        // Position 0 is null because the first entry starts no activity, which is also why the
        // loop starts at 1. Positions 4 and 10 are both columns opening ReportListActivity.
        Class<?>[] opens = {null, EmailActivity.class, DocCollectActivity.class, PostDocActivity.class,
                ReportListActivity.class, ContactsActivity.class, NewDocQueryActivity.class, MeetingSignListActivity.class,
                OpinionCollectActivity.class, InfoReportActivity.class, ReportListActivity.class};
        for (int i = 1; i < opens.length; i++) {
            row(bench.mRecyclerView, i).performClick();
            // The entry's text is the assertion message, so a failure names the entry that opened
            // the wrong screen.
            assertEquals(texts.get(i), opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        row(bench.mRecyclerView, 10).performClick();
        // The last entry must pass its column id "col7" to the report list.
        assertEquals("col7", shadowOf(main).getNextStartedActivity().getStringExtra(ReportListActivity.KEY_COLUMN_ID));

        row(bench.mRecyclerView, 0).performClick();
        // The first entry checks the rb_001 tab button of the main screen rather than starting a
        // new screen.
        waitFor(() -> ((RadioButton) main.findViewById(R.id.rb_001)).isChecked());
    }

    @Test
    public void noticeColumnFillsThePanelWithThreeNoticesAndSeeMore() {
        MainActivity main = loginTo("zhangsan", "123456");
        WorkBenchFragment bench = open(main);
        // The panel holds exactly three notice rows.
        waitFor(() -> bench.mLlNotice.getChildCount() == 3);
        assertEquals("关于元旦放假的通知", ((TextView) bench.mLlNotice.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());
        bench.mLlNotice.getChildAt(0).performClick();
        assertEquals(ReportDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bench.mSeeMoreTv.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // See-more opens the report list for column "col1".
        assertEquals("col1", more.getStringExtra(ReportListActivity.KEY_COLUMN_ID));
    }
}
