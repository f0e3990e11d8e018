/*
 * Soft keyboard helpers. show and the two hide methods go through the InputMethodManager obtained
 * from MyApplication.app. softInputListener guesses whether the keyboard is open from how much of
 * the window stays visible after each layout change.
 */
package com.sysafen.anywher.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sysafen.anywher.base.application.MyApplication;

public class SoftInputUtils {

    /**
     * The listener stays registered on the decor view and fires on every layout pass, so the same
     * state can be reported several times in a row.
     */
    public static void softInputListener(final Activity activity, final Listener listener) {
        // Activity的根View
        final View activityRootView =activity.getWindow().getDecorView();
        // 监听视图变化
        activityRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final Rect visibleFrame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                // Bottom of the visible frame over PhoneUtils.getHeight(); under 0.8 counts as
                // shown, e.g. 1200 over 2000 gives 0.6, shown, while 1900 over 2000 gives 0.95,
                // hidden.
                double visibleRatio = visibleFrame.bottom;
                visibleRatio = visibleRatio / PhoneUtils.getHeight();
                boolean isShow = visibleRatio < 0.8;
                if (isShow) {
                    listener.change(true);
                } else {
                    listener.change(false);
                }
            }
        });

    }

    public static void show(View view) {
        InputMethodManager imm = (InputMethodManager) MyApplication.app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is focused first, since showSoftInput acts on the view with input focus.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) MyApplication.app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hilde(View view, ResultReceiver resultReceiver) {
        InputMethodManager imm = (InputMethodManager) MyApplication.app.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED;
            // resultReceiver is told the outcome.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS, resultReceiver);
        }
    }


    public interface Listener {
        /**
         * 软键盘打开状态改变时调用
         */
        void change(boolean isShown);
    }
}
