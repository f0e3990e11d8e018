// Replacement, for this project, of the com.othershe.baseadapter library's MultiBaseAdapter,
// written from the app's callers: rows of several types; getViewType picks a row's type,
// getItemLayoutId(type) its layout, and convert(holder, data, type) binds it. Taps are reported
// with the row's data, position and type.
package com.othershe.baseadapter.base;

import android.content.Context;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

public abstract class MultiBaseAdapter<T> extends BaseAdapter<T> {
    private OnMultiItemClickListeners<T> mItemClickListener;

    public MultiBaseAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    protected abstract void convert(ViewHolder holder, T data, int viewType);

    protected abstract int getViewType(int position, T data);

    protected abstract int getItemLayoutId(int viewType);

    public void setOnMultiItemClickListener(OnMultiItemClickListeners<T> listener) {
        mItemClickListener = listener;
    }

    @Override
    int itemViewType(int position, T data) {
        return getViewType(position, data);
    }

    @Override
    int itemLayoutId(int viewType) {
        return getItemLayoutId(viewType);
    }

    @Override
    void bind(ViewHolder holder, T data, int position, int viewType) {
        convert(holder, data, viewType);
    }

    @Override
    void itemClick(ViewHolder holder, T data, int position, int viewType) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(holder, data, position, viewType);
        }
    }
}
