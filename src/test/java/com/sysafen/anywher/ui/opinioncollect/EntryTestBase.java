package com.sysafen.anywher.ui.opinioncollect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sysafen.anywher.MainActivity;
import com.sysafen.anywher.R;
import com.othershe.baseadapter.base.BaseAdapter;
import com.sysafen.anywher.ServerTestBase;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.Robolectric;

/** Opens a workbench entry as a user does (log in, the workbench tab, the entry) and follows started screens. */
public abstract class EntryTestBase extends ServerTestBase {

    /** Logs in and taps the workbench entry with that label; returns the screen it starts. */
    protected static Activity open(String user, String password, String label) {
        MainActivity main = loginTo(user, password);
        main.findViewById(R.id.rb_003).performClick();
        waitFor(() -> entry(main, label) != null);
        entry(main, label).performClick();
        return next(main);
    }

    /** Builds the activity that the given one started next (skipping implicit intents such as pickers). */
    protected static Activity next(Activity from) {
        Intent intent;
        do {
            waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null);
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            waitFor(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's fragment of that class. */
    protected static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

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

    private static View entry(MainActivity main, String text) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null || f.isHidden()) continue;
            RecyclerView grid = f.getView().findViewById(R.id.recyclerView);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView tv = grid.getChildAt(i).findViewById(R.id.tv_text);
                if (tv != null && text.contentEquals(tv.getText())) return grid.getChildAt(i);
            }
        }
        return null;
    }
}
