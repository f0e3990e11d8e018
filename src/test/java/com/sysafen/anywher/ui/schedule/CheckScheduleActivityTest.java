/*
 * Checks who may edit or delete a schedule plan, and what recalling and editing one does, using
 * the schedule screen from ScheduleTestBase. day16 opens the screen as the given user and picks
 * 2026-12-16 on the personal tab's calendar. Tests then tap plans by title, act on the detail
 * screen and read the plan back from the server through plan. Deleting needs a confirmation, and
 * recalling turns the plan into a draft on the second tab, where editing opens the edit screen.
 */
package com.sysafen.anywher.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CheckScheduleActivityTest extends ScheduleTestBase {

    /** The schedule screen on the personal tab, showing 2026-12-16. */
    private NewScheduleActivity day16(String user, String password) {
        NewScheduleActivity a = open(user, password, NewScheduleActivity.class);
        View personal = a.fragments.get(0).getView();
        pickDay(personal.findViewById(R.id.calendarView), 2026, 12, 16);
        // The day is ready once 科室周例会, the plan every test uses, is listed.
        waitFor(() -> texts(personal).contains("科室周例会"));
        return a;
    }

    @Test
    public void editAndDeleteOnlyForCreatorOrMemberAndDeleteAfterConfirm() {
        NewScheduleActivity a = day16("zhangsan", "123456");
        View personal = a.fragments.get(0).getView();
        // 综合科工作部署会 belongs to someone else, so its edit bar stays hidden for zhangsan.
        click(row(personal, "综合科工作部署会"));
        CheckScheduleActivity other = next(a);
        assertEquals("综合科工作部署会", ((TextView) other.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("紧急程度（紧急）", ((TextView) other.findViewById(R.id.tv_ungent_level)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.ll_edit).getVisibility());

        // zhangsan may edit 科室周例会, so the edit bar shows along with the last edit time.
        click(row(personal, "科室周例会"));
        CheckScheduleActivity mine = next(a);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_edit).getVisibility());
        assertEquals("2026-12-12 15:30", ((TextView) mine.findViewById(R.id.tv_edit_time)).getText().toString());
        click(mine.findViewById(R.id.bt_delete));
        // Deletion waits for the confirmation. Afterwards the plan is gone from the server and, in
        // time, from the list.
        confirm();
        waitFor(() -> mine.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(plan("科室周例会"));
        waitFor(() -> !texts(personal).contains("科室周例会"));
    }

    @Test
    public void aMemberMayEditAndDeleteThePlanToo() {
        // wangwu is a member of the plan, not its creator, and still sees the edit bar.
        NewScheduleActivity a = day16("wangwu", "111111");
        click(row(a.fragments.get(0).getView(), "科室周例会"));
        assertEquals(View.VISIBLE, next(a).findViewById(R.id.ll_edit).getVisibility());
    }

    @Test
    public void recalledPlanIsADraftThatIsEditedAndSaved() {
        NewScheduleActivity a = day16("zhangsan", "123456");
        click(row(a.fragments.get(0).getView(), "科室周例会"));
        CheckScheduleActivity plan = next(a);
        // On a published plan, the edit button recalls it: isPub drops to 0 and the detail screen
        // closes.
        click(plan.findViewById(R.id.bt_edit));
        waitFor(() -> plan.isFinishing());
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", plan("科室周例会").get("isPub").getAsString());

        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View drafts = a.fragments.get(1).getView();
        waitFor(() -> find(drafts, "科室周例会") != null);
        click(row(drafts, "科室周例会"));
        CheckScheduleActivity draft = next(a);
        // On a draft, the same button reads 编 辑 and opens the edit screen instead.
        assertEquals("编 辑", ((TextView) draft.findViewById(R.id.bt_edit)).getText().toString());
        click(draft.findViewById(R.id.bt_edit));
        EditScheduleActivity edit = next(draft);
        assertTrue(texts(edit.getWindow().getDecorView()).contains("编辑日程"));
        EditText title = edit.findViewById(R.id.et_title);
        assertEquals("科室周例会", title.getText().toString());
        title.setText("科室周例会（改期）");
        // Only the title and end time change. The saved record stores the end as 2026-12-16 11:00
        // and keeps both levels at 1 and the scope at 2.
        pickTime(edit.findViewById(R.id.et_end_date), 2026, 12, 16, 11, 0);
        click(edit.findViewById(R.id.bt_save));
        waitFor(() -> edit.isFinishing());
        assertEquals("修改日程成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-12-16 11:00", plan("科室周例会（改期）").get("END_DATE").getAsString());
        assertEquals("1", plan("科室周例会（改期）").get("PLAN_LEVEL").getAsString());
        assertEquals("1", plan("科室周例会（改期）").get("URGENT_LEVEL").getAsString());
        assertEquals("2", plan("科室周例会（改期）").get("SCOPE_TYPE").getAsString());
        // The draft list shows the new title and no longer the old one, and the draft's detail
        // screen has closed too.
        waitFor(() -> texts(drafts).contains("科室周例会（改期）"));
        assertFalse(texts(drafts).contains("科室周例会"));
        assertTrue(draft.isFinishing());
    }
}
