/*
 * Switches between three states, a centred spinner, a centred empty label and being hidden, and
 * always sets an optional bound content view to the opposite of this view. Callers bind the
 * content and then call loading, empty or success as data arrives.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State view of a list or form: loading (spinner), empty ("暂无数据") or success (hidden, the
 * bound content shown).
 */
public class EmptyView extends FrameLayout {

    /**
     * Optional. It stays null until bindView is called, and each state change skips it while it is
     * null.
     */
    private View mContentView;
    private ProgressBar mProgressBar;
    private TextView mTvEmpty;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTvEmpty = new TextView(context);
        mTvEmpty.setText("暂无数据");
        mTvEmpty.setTextColor(Color.GRAY);
        addView(mTvEmpty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A new view starts in the loading state. Content bound afterwards keeps its own
        // visibility until the next state call, because bindView does not change it.
        loading();
    }

    public void bindView(View content) {
        mContentView = content;
    }

    public void loading() {
        show(true);
    }

    public void success() {
        setVisibility(GONE);
        if (mContentView != null) {
            mContentView.setVisibility(VISIBLE);
        }
    }

    public void empty() {
        show(false);
    }

    /**
     * Shared by loading and empty: it shows this view with exactly one of the spinner and the
     * label, and hides the content so the two never show together.
     */
    private void show(boolean loading) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mTvEmpty.setVisibility(loading ? GONE : VISIBLE);
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
    }

    public void setRootViewBackgroundColor(String hex) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without its leading '#'.
        setBackgroundColor(Color.parseColor(hex));
    }
}
