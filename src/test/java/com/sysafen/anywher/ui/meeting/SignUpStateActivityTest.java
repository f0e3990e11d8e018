/*
 * Opens the sign-up state screen from the row button of 防汛工作部署会 on the list's second tab and
 * checks the position and state of the 秘书科 row. It then deletes that row and checks that the row,
 * the toast and unit d1's sign-up to m2 are gone.
 */
package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.activity.sign.MeetingSignListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignUpStateActivityTest extends MeetingTestBase {

    @Test
    public void showsEachSignUpAndDeletesOne() {
        MeetingSignListActivity a = openMeetings();
        SignUpStateActivity s = (SignUpStateActivity) fromRow(a, 1, "防汛工作部署会", R.id.tv_baoming_qingkuang);
        waitFor(() -> rvRow(s.mRecyclerView, R.id.tv_unit, "参会单位：秘书科") != null);
        // The row is fetched again after the wait because rvRow measures and lays out the list on
        // every call, so it returns a child of the current layout.
        View row = rvRow(s.mRecyclerView, R.id.tv_unit, "参会单位：秘书科");
        assertEquals("职务：科长", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("报名状态：已报名", ((TextView) row.findViewById(R.id.tv_signState)).getText().toString());
        row.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rvRow(s.mRecyclerView, R.id.tv_unit, "参会单位：秘书科") == null);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(sign("m2", "d1"));
        assertNotNull(s.mRecyclerView);
    }
}
