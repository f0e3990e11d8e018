package com.sysafen.anywher.ui.docexchange;

import static com.sysafen.anywher.ServerTestBase.loginTo;
import static com.sysafen.anywher.ServerTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.othershe.baseadapter.base.BaseAdapter;
import com.sysafen.anywher.R;

import java.util.List;

import officeserver.OfficeServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the exchange tests share: the way in, the lists, the dialogs, the stand-in's records. */
final class Exchange {
    private Exchange() {
    }

    /** Logs in and shows the main screen's exchange tab, as selecting that tab does. */
    static Activity tab(String user, String password) {
        Activity main = loginTo(user, password);
        ((RadioButton) main.findViewById(R.id.rb_002)).setChecked(true);
        waitFor(() -> true);
        return main;
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, intent).setup().get();
            waitFor(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Presses 确定 on the confirmation dialog shown last. */
    static void confirm() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** The stand-in's record of the given list with that id. */
    static JsonObject record(OfficeServer server, String list, String key, String id) {
        for (JsonElement e : server.state.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
