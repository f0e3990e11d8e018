package com.mivabex.uiextensions.modules;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The search bar: a field for the text to find.
 */
public class SearchView extends LinearLayout {
    private EditText mSearchEdit;

    public SearchView(Context context) {
        super(context);
        mSearchEdit = new EditText(context);
        mSearchEdit.setSingleLine(true);
        addView(mSearchEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
