/*
 * Checks the public plan list. It loads shared plans without private ones, and the search dialog
 * narrows the list by part of a title and then closes itself. A plan opened from the list shows no
 * edit controls.
 */
package com.sysafen.anywher.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.OpenScheduleDialog;

import org.junit.Test;

public class OpenScheduleActivityTest extends ScheduleTestBase {

    @Test
    public void searchFiltersThePublicPlansAndTheirViewOffersNoEdit() {
        OpenScheduleActivity a = open("zhangsan", "123456", OpenScheduleActivity.class);
        View rows = a.findViewById(R.id.recyclerview);
        waitFor(() -> find(rows, "综合科工作部署会") != null);
        assertTrue(texts(rows).contains("科室周例会"));
        assertFalse(texts(rows).contains("个人事务"));

        click(a.findViewById(R.id.tv_search_type));
        // The search button starts the search dialog as a screen of its own, taken up as the
        // list's next screen.
        OpenScheduleDialog search = next(a);
        ((EditText) search.findViewById(R.id.et_title)).setText("例会");
        click(search.findViewById(R.id.btn_sure));
        // 例会 matches only one of the two titles, so the removal of one and the presence of the
        // other are awaited together.
        waitFor(() -> find(rows, "综合科工作部署会") == null && find(rows, "科室周例会") != null);
        assertTrue(search.isFinishing());

        click(row(rows, "科室周例会"));
        CheckScheduleActivity plan = next(a);
        assertEquals(View.GONE, plan.findViewById(R.id.ll_edit).getVisibility());
    }
}
