// Replacement, for this project, of the com.scwang.smartrefresh.layout library's
// SmartRefreshLayout (no registry serves it), written from the app's callers. Pull-to-refresh is
// androidx SwipeRefreshLayout's; load-more is asked for when the list inside (the first
// ListView/RecyclerView/ScrollView found in the content) cannot scroll further down and is
// dragged up, until finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadingMore;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The list may sit deeper than the direct child: ask the list whether it can scroll up.
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                View list = findList(SmartRefreshLayout.this);
                return list != null && list.canScrollVertically(-1);
            }
        });
    }

    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /**
     * In this stub this only clears the flag that blocks the next load-more and nothing on screen
     * changes, whereas the library's finishLoadMore also closes its load-more footer.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        mLoadingMore = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mDownY - ev.getY() > mTouchSlop && isEnabled() && mLoadMoreListener != null
                        && !mLoadingMore && !isRefreshing()) {
                    View list = findList(this);
                    if (list != null && !list.canScrollVertically(1)) {
                        mLoadingMore = true;
                        mLoadMoreListener.onLoadMore(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static View findList(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    View found = findList(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
