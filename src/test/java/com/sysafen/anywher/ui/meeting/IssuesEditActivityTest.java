package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.SubjectListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class IssuesEditActivityTest extends MeetingTestBase {

    private IssuesEditActivity open() {
        MeetingEditActivity e = editMeeting("全市安全生产工作会议");
        tab(e, R.id.viewpager, 1, R.id.bt_tianjia).performClick();
        SubjectListActivity pool = (SubjectListActivity) next(e);
        TextView add = pool.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals("添加议题", add.getText().toString());
        add.performClick();
        IssuesEditActivity issue = (IssuesEditActivity) next(pool);
        waitFor(() -> issue.findViewById(R.id.et_huiyi_mingcheng) != null);
        return issue;
    }

    private JsonObject subject(String name) {
        for (JsonElement e : server.state.getAsJsonArray("discussions")) {
            if (name.equals(e.getAsJsonObject().get("subject").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aNewAgendaItemIsSavedWithItsValues() {
        IssuesEditActivity issue = open();
        ((EditText) issue.findViewById(R.id.et_huiyi_mingcheng)).setText("关于防汛物资储备的议题");
        issue.findViewById(R.id.sp_zhuangtai).performClick();
        pickFromSpinner(0);
        waitFor(() -> true);
        issue.findViewById(R.id.sp_shanghui_leixing).performClick();
        pickFromSpinner(1);
        ((EditText) issue.findViewById(R.id.et_fawen_danwei)).setText("市水利局");
        waitFor(() -> true);
        issue.findViewById(R.id.tv_save).performClick();
        waitFor(issue::isFinishing);
        assertEquals("议题保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(issue).getResultCode());
        JsonObject saved = subject("关于防汛物资储备的议题");
        assertEquals("未完成", saved.get("discussionState").getAsString());
        assertEquals("mt2", saved.get("meetingType").getAsString());
        assertEquals("市水利局", saved.get("disOrgan").getAsString());
        assertEquals("张三", saved.get("createOrganName").getAsString());
    }

    @Test
    public void anItemWithoutANameIsNotSent() {
        IssuesEditActivity issue = open();
        issue.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写会议名称", ShadowToast.getTextOfLatestToast());
        assertFalse(issue.isFinishing());
        assertEquals(3, server.state.getAsJsonArray("discussions").size());
    }
}
