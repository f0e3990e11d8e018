/*
 * Fragment counterpart of the swipe-refresh activity. initViews finds the refresh layout in the
 * fragment's view and listens to it, and the setters do nothing when the layout is absent.
 */
package com.sysafen.anywher.base.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysafen.anywher.R;

/**
 * Fragment with a pull-to-refresh layout (id refresh); subclasses reload in onRefresh.
 */
public abstract class BaseSwipeRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * A main-thread Handler that subclasses can use to post UI work, such as stopping the spinner
     * after a background result.
     */
    protected Handler mHandle = new Handler(Looper.getMainLooper());
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initViews(View view) {
        // Subclasses that override initViews must call super, or this stays null and the setters
        // do nothing.
        mSwipeRefreshLayout = view.findViewById(R.id.refresh);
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
