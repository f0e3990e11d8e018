/*
 * Base activity giving subclasses a showToast helper that can be called from any thread. The
 * helper posts its work to the UI thread. There it builds a long-duration toast with a custom
 * white-text view, centred near the bottom of the screen.
 */
package com.mivabex.uiextensions;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.mivabex.uiextensions.utils.AppDisplay;

public class BaseActivity extends FragmentActivity {
    /**
     * The content parameter is final so the anonymous Runnable can capture it.
     */
    protected void showToast(final String content) {
        // Toast views must be created and shown on the UI thread. runOnUiThread runs the block at
        // once when already on it, and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(getApplicationContext());
                // dp2px turns density-independent sizes into pixels for this screen: 100 dp lifts
                // the toast above the bottom edge, and padding is 20 dp sideways and 10 dp
                // vertically.
                int toastOffset = AppDisplay.getInstance(getApplicationContext()).dp2px(100);
                int toastPadding = AppDisplay.getInstance(getApplicationContext()).dp2px(20);
                int toastPaddingVer = AppDisplay.getInstance(getApplicationContext()).dp2px(10);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastOffset);
                toast.setDuration(Toast.LENGTH_LONG);
                TextView textView = new TextView(getApplicationContext());
                textView.setPadding(toastPadding, toastPaddingVer, toastPadding, toastPaddingVer);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.toast_bg_selector));
                textView.setText(content);
                // A custom view replaces the default toast layout, so the text, colour and
                // background set above are what appear.
                toast.setView(textView);
                toast.show();
            }
        });
    }
}
