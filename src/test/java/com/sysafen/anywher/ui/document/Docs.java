package com.sysafen.anywher.ui.document;

import static com.sysafen.anywher.ServerTestBase.find;
import static com.sysafen.anywher.ServerTestBase.fragment;
import static com.sysafen.anywher.ServerTestBase.loginTo;
import static com.sysafen.anywher.ServerTestBase.record;
import static com.sysafen.anywher.ServerTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.EditText;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.main.DocumentFragment;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import officeserver.OfficeServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers of the documents tab: log in, pick a list tab, open a row's detail. */
public final class Docs {
    private Docs() {
    }

    /** Logs in and opens the documents tab (the main screen's first tab). */
    public static FragmentActivity documentsTab(String user, String password) {
        FragmentActivity main = loginTo(user, password);
        main.findViewById(R.id.rb_001).performClick();
        waitFor(() -> true);
        return main;
    }

    public static DocumentFragment documentFragment(FragmentActivity main) {
        return fragment(main, DocumentFragment.class);
    }

    /** Selects a list tab (0 待办 .. 4 已阅) and waits for its rows; returns its list. */
    public static ListView listTab(FragmentActivity main, int tab) {
        DocumentFragment docs = documentFragment(main);
        ((ViewPager) docs.getView().findViewById(R.id.viewPager)).setCurrentItem(tab);
        waitFor(() -> true);
        ListView list = (ListView) docs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("args_page") == tab + 1)
                .findFirst().get().getView().findViewById(R.id.document_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** The texts of a list's rows (the row's title). */
    public static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** Taps the row with the given title and opens the detail screen it starts. */
    public static DocumentDetialActivity openRow(FragmentActivity main, ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                row.findViewById(R.id.rl_item).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                DocumentDetialActivity detail = Robolectric.buildActivity(DocumentDetialActivity.class, next).setup().get();
                waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
                return detail;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The views under a root whose text is the given one. */
    public static List<TextView> withText(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v instanceof TextView && (text == null || ((TextView) v).getText().toString().equals(text))) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The views under a root whose text starts with the given one. */
    public static List<TextView> startingWith(View root, String text) {
        List<TextView> out = new ArrayList<>();
        for (TextView v : withText(root, null)) {
            if (v.getText().toString().startsWith(text)) out.add(v);
        }
        return out;
    }

    /** A list's row view at a position. */
    public static View item(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tab's badge of the documents tab (0 待办 .. 4 已阅) or of the detail screen (0 公文信息 .. 3 办理记录). */
    public static TextView badge(View tabLayoutParent, int tab) {
        TabLayout tabs = tabLayoutParent.findViewById(R.id.tabLayout);
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.item_tab_dot);
    }

    /** Logs in, opens the to-do list and the detail of the document with the given title. */
    public static DocumentDetialActivity openToDo(String title) {
        FragmentActivity main = documentsTab("zhangsan", "123456");
        return openRow(main, listTab(main, 0), title);
    }

    /** Shows a page of the detail screen and returns the page's view once it has loaded. */
    public static View page(DocumentDetialActivity detail, int page) {
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(page);
        waitFor(() -> true);
        Fragment f = detail.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x.getView() != null && x.getUserVisibleHint()
                        && x.getClass().getSimpleName().equals(PAGES[page])).findFirst().get();
        return f.getView();
    }

    private static final String[] PAGES = {"DocInfoFragment", "TextInfoFragment", "AttachmentInfoFragment", "HandleRecordFragment"};

    /** Picks an entry of the detail screen's top-right menu. */
    public static void menu(DocumentDetialActivity detail, String label) {
        waitFor(() -> detail.mMenuAdapter != null && detail.mMenuAdapter.getCount() > 0);
        detail.findViewById(R.id.tv_title_right).performClick();
        ListView lv = detail.mRightMenu.findViewById(R.id.document_menu_listview);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (label.equals(detail.mMenuAdapter.getData(i))) {
                lv.performItemClick(item(lv, i), i, i);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** Presses the positive button of the dialog on top (a confirmation or an edit box, whose text is set first). */
    public static void confirm(String newText) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (newText != null) {
            EditText et = find(d.getWindow().getDecorView(), EditText.class);
            et.setText(newText);
        }
        ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** A document's state in the stand-in. */
    public static JsonObject doc(OfficeServer server, String processId) {
        return record(server, "documents", "processId", processId);
    }

    public static JsonObject task(OfficeServer server, String id) {
        return record(server, "docTasks", "id", id);
    }

    /** The bytes of a file kept by the stand-in. */
    public static byte[] file(OfficeServer server, String id) {
        for (JsonElement e : server.state.getAsJsonArray("files")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return Base64.getDecoder().decode(e.getAsJsonObject().get("content").getAsString());
            }
        }
        return null;
    }
}
