/*
 * Logs in, builds the agenda management screen and checks its title and four tabs. Then it taps
 * the title bar's right view and checks that the add-item editor shows its own title.
 */
package com.sysafen.anywher.ui.meeting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IssuesManageActivityTest extends MeetingTestBase {

    @Test
    public void theAgendaManagementTabsOpenANewItem() {
        loginTo("zhangsan", "123456");
        IssuesManageActivity m = Robolectric.buildActivity(IssuesManageActivity.class).setup().get();
        assertEquals("议题管理", ((TextView) m.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals(4, ((TabLayout) m.findViewById(R.id.tabLayout)).getTabCount());
        m.findViewById(R.id.tv_title_right).performClick();
        IssuesEditActivity add = (IssuesEditActivity) next(m);
        // Waits for the editor's form field, so that the title is read only once the form is in
        // place.
        waitFor(() -> add.findViewById(R.id.et_huiyi_mingcheng) != null);
        assertEquals("添加议题", ((TextView) add.findViewById(R.id.tv_title_center)).getText().toString());
    }
}
