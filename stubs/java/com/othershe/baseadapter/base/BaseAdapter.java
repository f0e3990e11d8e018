// Replacement, for this project, of the com.othershe.baseadapter library's BaseAdapter (no
// registry serves it), written from the app's callers: a RecyclerView adapter holding a list of
// rows and, when load-more is open, a footer row. The footer shows the loading view while more
// may come (its coming into view asks the OnLoadMoreListener for the next page, once per page
// loaded) or the load-end view once setLoadEndView has been called or a loaded page brought no
// rows; only setLoadingView turns it back to loading.
package com.othershe.baseadapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_FOOTER = 100002;

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private final boolean mOpenLoadMore;
    private OnLoadMoreListener mLoadMoreListener;
    private int mLoadingLayoutId;
    private int mLoadEndLayoutId;
    private boolean mLoadEnd;
    /** A load-more was asked for and no page has come since. */
    private boolean mLoading;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseAdapter(Context context, boolean isOpenLoadMore) {
        mContext = context;
        mOpenLoadMore = isOpenLoadMore;
    }

    /** The row's type; one type unless the subclass has several. */
    int itemViewType(int position, T data) {
        return 0;
    }

    abstract int itemLayoutId(int viewType);

    abstract void bind(ViewHolder holder, T data, int position, int viewType);

    /** Reports a tap on a row; nothing by default. */
    void itemClick(ViewHolder holder, T data, int position, int viewType) {
    }

    boolean itemLongClick(ViewHolder holder, T data, int position) {
        return false;
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        mLoading = false;
        notifyDataSetChanged();
    }

    public void setNewData(List<T> datas) {
        setData(datas);
    }

    public void setLoadMoreData(List<T> datas) {
        mDatas.addAll(datas);
        // A page with no rows shows that all are listed: the footer turns to the load-end view.
        mLoadEnd = mLoadEnd || datas.isEmpty();
        mLoading = false;
        notifyDataSetChanged();
    }

    public void cleanData() {
        mDatas.clear();
        mLoading = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadingView(int layoutId) {
        mLoadingLayoutId = layoutId;
        mLoadEnd = false;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void setLoadEndView(int layoutId) {
        mLoadEndLayoutId = layoutId;
        mLoadEnd = true;
        mLoading = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return mOpenLoadMore && !mDatas.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mDatas.size()) {
            return TYPE_FOOTER;
        }
        return itemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < mDatas.size()) {
                    itemClick(holder, mDatas.get(position), position, viewType);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && position < mDatas.size()
                        && itemLongClick(holder, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            bind(holder, mDatas.get(position), position, getItemViewType(position));
            return;
        }
        FrameLayout footer = (FrameLayout) holder.itemView;
        footer.removeAllViews();
        int layoutId = mLoadEnd ? mLoadEndLayoutId : mLoadingLayoutId;
        if (layoutId != 0) {
            LayoutInflater.from(footer.getContext()).inflate(layoutId, footer, true);
        } else {
            TextView text = new TextView(footer.getContext());
            text.setGravity(Gravity.CENTER);
            int pad = (int) (12 * footer.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setText(mLoadEnd ? "没有更多数据了" : "正在加载...");
            footer.addView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!mLoadEnd && !mLoading && mLoadMoreListener != null) {
            mLoading = true;
            // Asked after this layout pass: the listener may change the list.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreListener != null && !mLoadEnd) {
                        mLoadMoreListener.onLoadMore(false);
                    }
                }
            });
        }
    }
}
