package com.sysafen.anywher.ui.docexchange;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.othershe.baseadapter.base.BaseAdapter;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** What the exchange tests share: the way in, the lists, the dialogs, the unit pickers. */
public abstract class ExchangeTestBase extends ServerTestBase {

    /** Logs in as zhangsan, shows the main screen's exchange tab, as selecting that tab does, and taps its row
     * of that id; returns the screen it starts. */
    static <T extends Activity> T fromTab(int row) {
        Activity main = loginTo("zhangsan", "123456");
        ((RadioButton) main.findViewById(R.id.rb_002)).setChecked(true);
        waitFor(() -> true);
        main.findViewById(row).performClick();
        return next(main);
    }

    /** The page of a tabbed screen, shown as tapping its tab shows it. */
    static Fragment page(FragmentActivity a, int page) {
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(page).select();
        waitFor(() -> true);
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
    }

    /** The list of that page. */
    static RecyclerView list(FragmentActivity a, int page) {
        return page(a, page).getView().findViewById(R.id.recyclerview);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return ((BaseAdapter<T>) list.getAdapter()).getData();
    }

    /** Taps the row at the position, as the user does. */
    static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Presses 确定 on the confirmation dialog shown last. */
    static void confirm() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no dialog: " + shown);
    }

    /** Ticks the unit of that name in the unit picker's tree (the tree opens its children by itself). */
    static void tickUnit(Activity picker, String name) {
        waitFor(() -> find(picker.getWindow().getDecorView(), name) != null);
        View row = find(picker.getWindow().getDecorView(), name);
        while (row.findViewById(R.id.cb_select) == null) row = (View) row.getParent();
        row.findViewById(R.id.cb_select).performClick();
        waitFor(() -> true);
    }

    /** Opens the node of that name in a unit tree, as tapping it does. */
    static void openUnit(Activity picker, String name) {
        waitFor(() -> find(picker.getWindow().getDecorView(), name) != null);
        View node = find(picker.getWindow().getDecorView(), name);
        while (!node.hasOnClickListeners()) node = (View) node.getParent();
        node.performClick();
        waitFor(() -> true);
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && v.getId() == R.id.node_value
                && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses the title bar's right text (完成, 确定). */
    static void titleRight(Activity a) {
        a.findViewById(R.id.tv_title_right).performClick();
        waitFor(() -> true);
    }

    /** The row of a tree or list under the view that shows the text. */
    static View row(View under, String text) {
        waitFor(() -> findText(under, text) != null);
        View v = findText(under, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
