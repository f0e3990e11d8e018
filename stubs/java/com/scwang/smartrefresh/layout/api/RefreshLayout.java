// Replacement, for this project, of the com.scwang.smartrefresh.layout library's RefreshLayout
// interface, written from the app's callers: ends the refresh or the load-more in progress.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
