/*
 * Opens the drafts screen from the meeting list's menu and deletes the row 人事工作会议（草稿） through its
 * confirm dialog. It then checks that the row, the success toast and the server record m4 all
 * reflect the deletion.
 */
package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sysafen.anywher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MeetingDraftActivityTest extends MeetingTestBase {

    @Test
    public void draftsAreListedAndOneIsDeleted() {
        MeetingDraftActivity d = (MeetingDraftActivity) menu(openMeetings(), R.id.tv_draft);
        waitFor(() -> rvRow(d.mRecyclerView, R.id.tv_title, "人事工作会议（草稿）") != null);
        rvRow(d.mRecyclerView, R.id.tv_title, "人事工作会议（草稿）").findViewById(R.id.tv_shanchu).performClick();
        // tv_enter1 is the confirm button of the dialog that the delete tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter1).performClick();
        waitFor(() -> rvRow(d.mRecyclerView, R.id.tv_title, "人事工作会议（草稿）") == null);
        assertEquals("会议刪除成功", ShadowToast.getTextOfLatestToast());
        assertNull(meeting("m4"));
    }
}
