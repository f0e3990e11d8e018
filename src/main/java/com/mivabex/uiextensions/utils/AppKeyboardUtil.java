package com.mivabex.uiextensions.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public class AppKeyboardUtil {

    /**
     * Stops listening for the soft keyboard on the parent and hides it.
     */
    public static void removeKeyboardListener(ViewGroup parent) {
        InputMethodManager imm = (InputMethodManager) parent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
        }
    }
}
