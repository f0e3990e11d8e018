/*
 * Checks that the new-task screen lists the server's processes in its grid, and that tapping one
 * starts NewFlowActivity with that process passed as a serializable ProcessList under key_process.
 */
package com.sysafen.anywher.ui.document;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;
import com.sysafen.anywher.ui.document.bean.ProcessList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartUpNewTaskActivityTest extends ServerTestBase {

    @Test
    public void theProcessesShowAndATapStartsTheNewFlowOfIt() {
        loginTo("zhangsan", "123456");
        StartUpNewTaskActivity screen = Robolectric.buildActivity(StartUpNewTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StartUpNewTaskActivity.class)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        // The adapter fills asynchronously after the screen is set up, so the test waits for a
        // first item before reading row 0.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        TextView first = row(grid, 0).findViewById(R.id.tv_title);
        assertEquals("发文拟稿", first.getText().toString());
        row(grid, 0).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded for the click without
        // launching anything, so its target class and extras can be inspected directly.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("np1", ((ProcessList) next.getSerializableExtra("key_process")).data.procDefUniqueId);
    }
}
