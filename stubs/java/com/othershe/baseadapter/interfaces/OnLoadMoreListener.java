// Replacement, for this project, of the com.othershe.baseadapter library's load-more listener:
// called when the list's footer comes into view and more rows may be loaded.
package com.othershe.baseadapter.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore(boolean isReload);
}
