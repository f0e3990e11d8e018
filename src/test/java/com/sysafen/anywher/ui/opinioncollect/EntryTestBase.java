package com.sysafen.anywher.ui.opinioncollect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysafen.anywher.R;
import com.othershe.baseadapter.base.BaseAdapter;
import com.sysafen.anywher.ServerTestBase;

import java.io.File;
import java.nio.file.Files;

/** The screens of workbench entries (opened as a user does, see open): their fragments, lists, tabs and pickers. */
public abstract class EntryTestBase extends ServerTestBase {

    /** The texts of a list's rows, read from the row's view of that id. */
    protected static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The title bar's right-hand text of a screen (新建, 发送, 确定). */
    protected static TextView right(Activity a) {
        return a.findViewById(R.id.tv_title_right);
    }

    /** Shows a tab of the screen's pager (its fragment loads when shown). */
    protected static void tab(Activity a, int index) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(index);
        waitFor(() -> true);
    }

    /** The rows of a list (its adapter's data); -1 before it exists. */
    protected static int rows(RecyclerView list) {
        return list == null ? -1 : ((BaseAdapter<?>) list.getAdapter()).getData().size();
    }

    /** Answers the file picker that the screen opened with a file of that name. */
    protected static void pick(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        Files.write(f.toPath(), ("content of " + name).getBytes());
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }
}
