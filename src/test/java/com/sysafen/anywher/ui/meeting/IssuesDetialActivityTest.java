/*
 * Checks the agenda-item detail screen, opened directly with id "t1" and editing turned off. The
 * first test checks the title, state and meeting type, and that the attachment appears on the
 * second page. The second test first writes a file of the same name with other text into the
 * attachment folder. It then taps the attachment and checks two things: a view intent is started,
 * and the file now holds the server's content instead of the old text.
 */
package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

    @Test
    public void anAttachmentIsDownloadedAgainOverAFileOfTheSameName() throws Exception {
        allowStorage();
        loginTo("zhangsan", "123456");
        // The local file name is the attachment name plus ".txt", inside the app's attachment
        // folder.
        File stale = new File(FileUtil.getAttachmentFilePath(RuntimeEnvironment.getApplication()), "检查方案.txt");
        // The folder may not exist yet, so its parents are created before writing.
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), "另一议题的检查方案".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssuesDetialActivity.class)
                .putExtra(IssuesDetialActivity.KEY_ID, "t1").putExtra(IssuesDetialActivity.KEY_CAN_EDIT, false);
        IssuesDetialActivity d = Robolectric.buildActivity(IssuesDetialActivity.class, intent).setup().get();
        waitFor(() -> "关于安全生产检查的议题".contentEquals(((TextView) d.findViewById(R.id.tv_title)).getText()));
        RecyclerView files = tab(d, R.id.viewpager, 1, R.id.recyclerview);
        waitFor(() -> rvRow(files, R.id.tv_file_name, "检查方案") != null);
        rvRow(files, R.id.tv_file_name, "检查方案").performClick();
        // The viewer start is recorded on the application. peek waits for it without consuming it,
        // so the next line can still read it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The old text must be replaced by the downloaded content.
        assertEquals("检查方案", new String(Files.readAllBytes(stale.toPath()), StandardCharsets.UTF_8));
    }
}
