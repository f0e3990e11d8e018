/*
 * Drives the schedule editor from the schedule screen through to the saved plan: each test opens
 * the editor, fills its fields and pickers, presses save and then reads the resulting plan back
 * from the test server's state. The first test follows a full new plan to the point where it shows
 * on its day in the personal tab; the plan has participants and a scope organisation picked in the
 * organisation picker, spinner levels and a time range. The second checks that a missing title is
 * refused at once, and that an end before the start fails on save without adding a plan. The third
 * checks that an edit started with no plan is saved as a new one.
 */
package com.sysafen.anywher.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysafen.anywher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EditScheduleActivityTest extends ScheduleTestBase {

    /** 添加 on the schedule screen, whose personal tab shows 2026-12-17. */
    private EditScheduleActivity add(NewScheduleActivity a) {
        pickDay(a.fragments.get(0).getView().findViewById(R.id.calendarView), 2026, 12, 17);
        click(find(a.getWindow().getDecorView(), "添加"));
        // The editor is the screen that 添加 starts, so the test goes on with that screen and not
        // with the schedule screen.
        return next(a);
    }

    @Test
    public void newPlanWithPickedParticipantsAndRangeShowsOnItsDay() {
        NewScheduleActivity a = open("zhangsan", "123456", NewScheduleActivity.class);
        EditScheduleActivity e = add(a);
        // An editor reached through 添加 titles itself as a new plan.
        assertTrue(texts(e.getWindow().getDecorView()).contains("新建日程"));
        ((EditText) e.findViewById(R.id.et_title)).setText("项目推进会");
        pickTime(e.findViewById(R.id.et_start_date), 2026, 12, 17, 9, 30);
        pickTime(e.findViewById(R.id.et_end_date), 2026, 12, 17, 11, 0);
        // Tapping the participant selector starts the organisation picker, which pickPerson takes
        // up as the editor's next screen; the name picked there then fills the participant field.
        click(e.findViewById(R.id.tv_select_join));
        pickPerson(e, "秘书科", "王五");
        assertEquals("王五", ((EditText) e.findViewById(R.id.et_join_person)).getText().toString());
        ((EditText) e.findViewById(R.id.et_content)).setText("推进重点项目");
        ((EditText) e.findViewById(R.id.et_remark)).setText("准备材料");
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the spinner reports its chosen row, as on a device
        try {
            ((Spinner) e.findViewById(R.id.sp_plan_level)).setSelection(1);
            ((Spinner) e.findViewById(R.id.sp_urgent_level)).setSelection(1);
            ((Spinner) e.findViewById(R.id.sp_range)).setSelection(4);
            // Measuring and laying out the screen, and then the wait, let the three selections
            // reach the editor while the property is still set. Clearing it in finally keeps it
            // from carrying into later tests.
            texts(e.getWindow().getDecorView());
            waitFor(() -> true);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // Choosing row 4 of the range spinner starts a second organisation picker; its pick fills
        // the other-person field and is saved as the plan's scope organisation ids.
        pickPerson(e, "综合科", "李四");
        assertEquals("李四", ((TextView) e.findViewById(R.id.tv_other_person)).getText().toString());

        click(e.findViewById(R.id.bt_save));
        // A failed save leaves the editor open, as the next test shows, so waiting for it to
        // finish also shows that the plan was accepted.
        waitFor(() -> e.isFinishing());
        assertEquals("新增日程成功！", ShadowToast.getTextOfLatestToast());
        JsonObject p = plan("项目推进会");
        // The start is stored as year-month-day hours:minutes, so a picked 9:30 is kept as 09:30.
        // The participant and the scope are stored by id, not by name.
        assertEquals("2026-12-17 09:30", p.get("START_DATE").getAsString());
        assertEquals("e3", p.get("MEMBER_IDS").getAsString());
        // Both levels and the scope type are the spinner row indexes written as strings: row 1
        // saves "1" and row 4 of the range saves "4".
        assertEquals("1", p.get("PLAN_LEVEL").getAsString());
        assertEquals("1", p.get("URGENT_LEVEL").getAsString());
        assertEquals("推进重点项目", p.get("CONTENT").getAsString());
        assertEquals("准备材料", p.get("REMARK").getAsString());
        assertEquals("4", p.get("SCOPE_TYPE").getAsString());
        assertEquals("e2", p.get("SCOPE_ORGAN_IDS").getAsString());
        View personal = a.fragments.get(0).getView();
        // The personal tab reloads by itself after the editor closes; waiting for the title keeps
        // the check from reading the list before that reload lands.
        waitFor(() -> texts(personal).contains("项目推进会"));
        assertTrue(texts(personal).contains("结束时间：2026-12-17 11:00"));
    }

    @Test
    public void noTitleOrEndBeforeStartIsRefusedAndHandTypedParticipantsSave() {
        EditScheduleActivity e = add(open("zhangsan", "123456", NewScheduleActivity.class));
        // The plans are counted before any save, so the failed attempt can be shown to add
        // nothing.
        int plans = server.state.getAsJsonArray("plans").size();
        click(e.findViewById(R.id.bt_save));
        // The empty-title toast is checked at once, without a wait.
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) e.findViewById(R.id.et_title)).setText("临时碰头");
        ((EditText) e.findViewById(R.id.et_join_person)).setText("张三");
        pickTime(e.findViewById(R.id.et_start_date), 2026, 12, 17, 10, 0);
        // An end an hour before the start is not caught when it is picked. The save reports
        // failure only after a wait, and it leaves the editor open and the plan list the same
        // size.
        pickTime(e.findViewById(R.id.et_end_date), 2026, 12, 17, 9, 0);
        click(e.findViewById(R.id.bt_save));
        waitFor(() -> "新增日程失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        assertNull(plan("临时碰头"));
        assertEquals(plans, server.state.getAsJsonArray("plans").size());

        // Moving the end past the start is enough for the same form to save.
        pickTime(e.findViewById(R.id.et_end_date), 2026, 12, 17, 10, 30);
        click(e.findViewById(R.id.bt_save));
        waitFor(() -> e.isFinishing());
        // Names typed by hand, with no picker, are saved as the member names.
        assertEquals("张三", plan("临时碰头").get("MEMBER_NAMES").getAsString());
    }

    @Test
    public void anEditOpenedWithoutAPlanIsSavedAsANewPlan() {
        Activity main = loginTo("zhangsan", "123456");
        // The editor is started directly with the edit type and a null plan.
        EditScheduleActivity.startActivity(main, EditScheduleActivity.TYPE_EDIT, null);
        EditScheduleActivity e = next(main);
        // With no plan to edit, the editor shows the new-plan title, and saving reports a new
        // plan.
        assertTrue(texts(e.getWindow().getDecorView()).contains("新建日程"));
        ((EditText) e.findViewById(R.id.et_title)).setText("周例会");
        ((EditText) e.findViewById(R.id.et_join_person)).setText("张三");
        pickTime(e.findViewById(R.id.et_start_date), 2026, 12, 18, 9, 0);
        pickTime(e.findViewById(R.id.et_end_date), 2026, 12, 18, 10, 0);
        click(e.findViewById(R.id.bt_save));
        waitFor(() -> e.isFinishing());
        assertEquals("新增日程成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-12-18 09:00", plan("周例会").get("START_DATE").getAsString());
    }
}
