/*
 * Shows or hides the soft keyboard for a view, or for whatever view currently has focus in an
 * activity. The first two methods also set the window's soft input state, so the keyboard state
 * persists when the window next gets focus.
 */
package com.sysafen.anywher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    public static void showKeyboard(Activity activity, final View view) {

        // Setting the window state as well lets the keyboard appear even if showSoftInput is
        // ignored because the view is not yet focused.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    public static void hideKeyboard(Activity activity, final View view) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is asked for only when the input method is active.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
    /**
     * 隐藏键盘
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity){
        // Without a focused view there is no window token to use, so nothing happens.
        View view = activity.getCurrentFocus();
        if(view!=null){
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
