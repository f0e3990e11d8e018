// Replacement, for this project, of the com.othershe.baseadapter library's CommonBaseFixAdapter,
// written from the app's callers: like CommonBaseAdapter, but convert also gets the row's
// position, and long presses are reported too.
package com.othershe.baseadapter.base;

import android.content.Context;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;
import com.othershe.baseadapter.interfaces.OnItemLongClickListener;

public abstract class CommonBaseFixAdapter<T> extends BaseAdapter<T> {
    private OnItemClickListener<T> mItemClickListener;
    private OnItemLongClickListener<T> mItemLongClickListener;

    public CommonBaseFixAdapter(Context context, boolean isOpenLoadMore) {
        super(context, isOpenLoadMore);
    }

    protected abstract void convert(ViewHolder holder, T data, int position);

    protected abstract int getItemLayoutId();

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }

    @Override
    int itemLayoutId(int viewType) {
        return getItemLayoutId();
    }

    @Override
    void bind(ViewHolder holder, T data, int position, int viewType) {
        convert(holder, data, position);
    }

    @Override
    void itemClick(ViewHolder holder, T data, int position, int viewType) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(holder, data, position);
        }
    }

    @Override
    boolean itemLongClick(ViewHolder holder, T data, int position) {
        if (mItemLongClickListener == null) {
            return false;
        }
        mItemLongClickListener.onItemLongClick(holder, data, position);
        return true;
    }
}
