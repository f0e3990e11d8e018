// Replacement, for this project, of the com.othershe.baseadapter library's item click listener.
package com.othershe.baseadapter.interfaces;

import com.othershe.baseadapter.ViewHolder;

public interface OnItemClickListener<T> {
    void onItemClick(ViewHolder viewHolder, T data, int position);
}
