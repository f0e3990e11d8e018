package com.sysafen.anywher.ui.schedule;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ServerTestBase;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Screens started as the host starts them (from their intent, after the login) and what they show. */
public abstract class ScheduleTestBase extends ServerTestBase {

    /** Logs in and starts the screen from its intent. */
    protected static <T extends Activity> T open(String user, String password, Class<T> screen) {
        Activity main = loginTo(user, password);
        return Robolectric.buildActivity(screen, new Intent(main, screen)).setup().get();
    }

    /** Turns the calendar to the month and taps the day. */
    protected static void pickDay(View calendar, int year, int month, int day) {
        while (find(calendar, year + "年" + month + "月") == null) {
            String shown = null;
            for (String t : texts(calendar)) if (t.matches("\\d+年\\d+月")) shown = t;
            String[] ym = shown.split("[年月]");
            boolean back = Integer.parseInt(ym[0]) * 12 + Integer.parseInt(ym[1]) > year * 12 + month;
            find(calendar, back ? "‹" : "›").performClick();
        }
        find(calendar, String.valueOf(day)).performClick();
    }

    /** The first shown text view with this text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown under the view, after laying out the screen. */
    protected static List<String> texts(View root) {
        View decor = root.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The list row that shows this text. */
    protected static View row(View list, String text) {
        View v = find(list, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Presses 确定 on the confirm dialog. */
    protected static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Sets a date and time field through its date and time dialogs. */
    protected static void pickTime(View field, int year, int month, int day, int hour, int minute) {
        pickDate(field, year, month, day);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** In the organisation picker the screen started: opens the branch, checks the person, commits. */
    protected static void pickPerson(Activity from, String branch, String person) {
        Activity picker = next(from);
        View tree = picker.findViewById(R.id.treeLayout);
        waitFor(() -> find(tree, branch) != null);
        row(tree, branch).performClick();
        waitFor(() -> texts(tree).contains(person));
        click(row(tree, person).findViewById(R.id.check_select));
        click(picker.findViewById(R.id.btn_commit));
    }

    /** The stand-in's plan with this title, or null. */
    protected JsonObject plan(String title) {
        return record(server, "plans", "TITLE", title);
    }
}
