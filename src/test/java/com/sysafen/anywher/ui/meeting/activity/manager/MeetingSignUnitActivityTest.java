/*
 * Starts the unit sign-up screen for meeting m2 and opens the leave reason of 综合科, waiting for
 * 外出调研 to show. It then opens the person list of 秘书科 and checks the position of 王五.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingManagerListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MeetingSignUnitActivityTest extends MeetingTestBase {

    @Test
    public void theUnitsOfAMeetingShowTheirPersonsAndTheReasonOfALeave() {
        loginTo("zhangsan", "123456");
        // Gson builds the bean with only its id set, which is enough here for the screen to load
        // m2's units.
        MeetingManagerListBean.DataBean meeting = new com.google.gson.Gson().fromJson("{\"id\":\"m2\"}", MeetingManagerListBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingSignUnitActivity.class).putExtra("data", meeting);
        MeetingSignUnitActivity units = Robolectric.buildActivity(MeetingSignUnitActivity.class, intent).setup().get();
        ListView list = units.findViewById(R.id.lv_qingdan);
        waitFor(() -> list.getAdapter() != null && row(list, R.id.tv_danwei, "参会单位：综合科") != null);

        row(list, R.id.tv_danwei, "参会单位：综合科").findViewById(R.id.tv_yuanyin).performClick();
        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The reason dialog's content view is polled until it holds the text, rather than being
        // read once right after the tap.
        waitFor(() -> "外出调研".contentEquals(reason.getText()));

        row(list, R.id.tv_danwei, "参会单位：秘书科").findViewById(R.id.tv_qingdan).performClick();
        MeetingSignPersonActivity persons = (MeetingSignPersonActivity) next(units);
        ListView people = persons.findViewById(R.id.lv_xinxi);
        waitFor(() -> people.getAdapter() != null);
        assertEquals("职务：科长", ((TextView) row(people, R.id.tv_xingming, "姓名：王五").findViewById(R.id.tv_zhiwu)).getText().toString());
    }
}
