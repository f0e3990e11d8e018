package com.mivabex.uiextensions.controls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/**
 * A dialog with one text field.
 */
public class UITextEditDialog extends Dialog {
    private EditText mEditText;

    public UITextEditDialog(Context context) {
        super(context);
        mEditText = new EditText(context);
        setContentView(mEditText);
    }
}
