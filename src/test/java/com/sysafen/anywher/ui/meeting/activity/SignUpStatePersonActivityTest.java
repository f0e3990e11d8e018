/*
 * Starts the person sign-up screen for meeting m2 and unit d1, and checks that the row for 王五
 * shows the position 科长 and a signed-up state.
 */
package com.sysafen.anywher.ui.meeting.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SignUpStatePersonActivityTest extends MeetingTestBase {

    @Test
    public void theDelegatesOfAUnitAreListed() {
        loginTo("zhangsan", "123456");
        // The two extras choose which meeting's and which unit's persons the screen asks for; the
        // row for 王五 is expected under m2 and d1.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), SignUpStatePersonActivity.class)
                .putExtra(SignUpStatePersonActivity.KEY_ID, "m2").putExtra(SignUpStatePersonActivity.KEY_ORGAN_ID, "d1");
        SignUpStatePersonActivity s = Robolectric.buildActivity(SignUpStatePersonActivity.class, intent).setup().get();
        waitFor(() -> rvRow(s.mRecyclerView, R.id.tv_name, "参会人员：王五") != null);
        View row = rvRow(s.mRecyclerView, R.id.tv_name, "参会人员：王五");
        assertEquals("职务：科长", ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("是否报名：已报名", ((TextView) row.findViewById(R.id.tv_signState)).getText().toString());
    }
}
