package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class IssuesDetialActivityTest extends MeetingTestBase {

    @Test
    public void anAgendaItemShowsItsDetailAndAttachments() {
        loginTo("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssuesDetialActivity.class)
                .putExtra(IssuesDetialActivity.KEY_ID, "t1").putExtra(IssuesDetialActivity.KEY_CAN_EDIT, false);
        IssuesDetialActivity d = Robolectric.buildActivity(IssuesDetialActivity.class, intent).setup().get();
        TextView title = d.findViewById(R.id.tv_title);
        waitFor(() -> "关于安全生产检查的议题".contentEquals(title.getText()));
        assertEquals("未完成", ((TextView) d.findViewById(R.id.tv_discussion_state)).getText().toString());
        assertEquals("常务会议", ((TextView) d.findViewById(R.id.tv_meeting_type)).getText().toString());
        RecyclerView files = tab(d, R.id.viewpager, 1, R.id.recyclerview);
        waitFor(() -> rvRow(files, R.id.tv_file_name, "检查方案") != null);
    }
}
