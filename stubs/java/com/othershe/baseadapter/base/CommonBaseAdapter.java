// Replacement, for this project, of the com.othershe.baseadapter library's CommonBaseAdapter,
// written from the app's callers: a list of rows of one layout, bound by convert(holder, data),
// that reports taps with the row's data and position.
package com.othershe.baseadapter.base;

import android.content.Context;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

public abstract class CommonBaseAdapter<T> extends BaseAdapter<T> {
    private OnItemClickListener<T> mItemClickListener;

    public CommonBaseAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    protected abstract void convert(ViewHolder holder, T data);

    protected abstract int getItemLayoutId();

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    @Override
    int itemLayoutId(int viewType) {
        return getItemLayoutId();
    }

    @Override
    void bind(ViewHolder holder, T data, int position, int viewType) {
        convert(holder, data);
    }

    @Override
    void itemClick(ViewHolder holder, T data, int position, int viewType) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(holder, data, position);
        }
    }
}
