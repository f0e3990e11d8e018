/*
 * Shows a list of text choices in a dialog and passes the chosen row on to the caller's listener.
 */
package com.mivabex.uiextensions.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The choices offered when leaving a changed document.
 */
public class DialogGoBack {

    /**
     * Returns the dialog already showing, so the caller can dismiss it without a choice.
     */
    public static AlertDialog showCustomDialog(Activity activity, ArrayList<String> items, final AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(listView).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the caller's listener runs. Position and id come
                // straight from the list, so position is the index into items.
                dialog.dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        dialog.show();
        return dialog;
    }
}
