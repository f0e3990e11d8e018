/*
 * Starts the sign-up detail screen for m2 and checks that it counts one signed-up person. It then
 * changes the phone of 王五 through the edit dialog and deletes him through the confirm dialog.
 * After each step it reads m2's persons array in the server state. person finds a row by its name
 * as the list shows it, with the 姓名： prefix.
 */
package com.sysafen.anywher.ui.meeting.activity.sign;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MeetingSignDetailActivityTest extends MeetingTestBase {

    private static View person(ListView list, String name) {
        return row(list, R.id.tv_xingming, "姓名：" + name);
    }

    @Test
    public void aSignedUpPersonIsChangedAndThenDeleted() {
        loginTo("zhangsan", "123456");
        // The bean carries only the id and name of m2, built with Gson as the screen's "data"
        // extra.
        MeetingSignListBean.DataBean m2 = new Gson().fromJson("{\"id\":\"m2\",\"meetingName\":\"防汛工作部署会\"}", MeetingSignListBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingSignDetailActivity.class).putExtra("data", m2);
        MeetingSignDetailActivity d = Robolectric.buildActivity(MeetingSignDetailActivity.class, intent).setup().get();
        ListView list = d.findViewById(R.id.lv_sign);
        waitFor(() -> person(list, "王五") != null);
        assertEquals("报名人数：1人", ((TextView) d.findViewById(R.id.tv_meeting_sign_count)).getText().toString());

        person(list, "王五").findViewById(R.id.tv_xiugai).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000009");
        edit.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> !edit.isShowing());
        // Person 0 is 王五, the only person of m2, as the count of one above shows.
        assertEquals("13900000009", meeting("m2").getAsJsonArray("persons").get(0).getAsJsonObject().get("phone").getAsString());

        // The row is looked up again after the edit, so that the delete tap goes to a row of the
        // list as it now stands.
        waitFor(() -> person(list, "王五") != null);
        person(list, "王五").findViewById(R.id.tv_shanchu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter1).performClick();
        waitFor(() -> person(list, "王五") == null);
        // Deleting leaves m2 with an empty persons array rather than without the key.
        assertEquals(0, meeting("m2").getAsJsonArray("persons").size());
    }
}
