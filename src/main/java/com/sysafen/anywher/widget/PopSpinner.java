/*
 * getSpinner builds a focusable PopupWindow that holds a ListView of the items, and returns it
 * without showing it, so the caller positions and shows it. Picking an item copies its text into
 * anchor and dismisses the window.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A drop-down list under a TextView; the chosen item is written into the TextView.
 */
public class PopSpinner {

    /**
     * Null when there is nothing to choose.
     */
    public static PopupWindow getSpinner(Context context, final TextView anchor, final String[] items) {
        // Callers must check for null before showing the result.
        if (items == null || items.length == 0) {
            return null;
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // The window matches the anchor's width once the anchor has been laid out. Before layout
        // getWidth is 0 and the list wraps its content instead. The final true makes the window
        // focusable.
        final PopupWindow popupWindow = new PopupWindow(listView,
                anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter was built from, so the text written
                // to anchor is exactly the row that was tapped.
                anchor.setText(items[position]);
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }
}
