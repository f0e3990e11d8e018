// Replacement, for this project, of the com.scwang.smartrefresh.layout library's load-more
// listener: called when the list, scrolled to its end, is pulled further up.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
