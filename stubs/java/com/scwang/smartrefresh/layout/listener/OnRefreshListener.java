// Replacement, for this project, of the com.scwang.smartrefresh.layout library's refresh
// listener: called when the list is pulled down to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
