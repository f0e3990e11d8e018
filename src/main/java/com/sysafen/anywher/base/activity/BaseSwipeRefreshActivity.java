/*
 * Adds optional pull-to-refresh to the base screen. initViews finds the layout and makes the
 * activity its refresh listener; the two setters drive it and do nothing when the layout has no
 * such view.
 */
package com.sysafen.anywher.base.activity;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysafen.anywher.R;

/**
 * Screen with a pull-to-refresh layout (id refresh); subclasses reload in onRefresh.
 */
public abstract class BaseSwipeRefreshActivity extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Subclasses that override initViews must call super, or this stays null and the setters
        // do nothing.
        mSwipeRefreshLayout = findViewById(R.id.refresh);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    public void setSwipeRefreshLayoutRefresh(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void setSwipeRefreshEnabled(boolean enabled) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(enabled);
        }
    }
}
