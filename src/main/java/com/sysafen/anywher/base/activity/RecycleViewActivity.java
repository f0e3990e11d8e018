/*
 * Paged list screen on SmartSwipeRefreshActivity with the same flow as BaseRecycleActivity. Here
 * pages start at 0, the list and error views come from ButterKnife fields, and no refresh spinner
 * is driven. initData installs the adapter, routes load-more to sendRequestData and sends the
 * first request. Results come back through loadDataSuccess, loadDataCompleteNoData or
 * netWorkError, and misFirst chooses between replacing and appending.
 */
package com.sysafen.anywher.base.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.BaseSpacesItemDecoration;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.List;

public abstract class RecycleViewActivity<T> extends SmartSwipeRefreshActivity {

    /**
     * Filled in by RecycleViewActivity_ViewBinding.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyView mErrorLayout;
    /**
     * Paging starts at 0, and refreshData resets it to 0.
     */
    int mPage = 0;
    BaseAdapter mBaseAdapter;
    boolean mIsRefresh = false;
    boolean misFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_view;
    }

    @Override
    public void initView() {
        // super inflates the page layout into the refresh container before the layout manager is
        // set.
        super.initView();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void initData() {
        // The parent initData is an empty default.
        super.initData();
        mBaseAdapter = getAdapter();
        mBaseAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean loadMore) {
                LogUtil.d("RecycleViewActivity", "on load more");
                sendRequestData();
            }
        });
        mRecyclerView.setAdapter(mBaseAdapter);
        sendRequestData();
    }

    protected abstract BaseAdapter getAdapter();

    protected abstract void sendRequestData();

    /**
     * The first non-empty page replaces the data and later pages append; empty data goes to
     * loadDataCompleteNoData.
     */
    protected void loadDataSuccess(List<T> dataList) {
        if (ValidateUtil.isNotEmpty(dataList)) {
            LogUtil.d("RecycleViewActivity", "loadDataSuccess");
            if (misFirst) {
                misFirst = false;
                mBaseAdapter.setNewData(dataList);

            } else {
                mBaseAdapter.setLoadMoreData(dataList);

            }

            mErrorLayout.success();
        } else {
            LogUtil.d("RecycleViewActivity", "loadDataCompleteNoData");
            loadDataCompleteNoData();
        }
    }

    /**
     * An empty search result clears the list and shows a toast instead of the empty view.
     */
    public void loadSearchDataSuccess(List<T> dataList) {
        if (ValidateUtil.isNotEmpty(dataList)) {
            mBaseAdapter.setNewData(dataList);
            mBaseAdapter.setLoadEndView(R.layout.load_end_layout);
            mErrorLayout.success();
        } else {
            mBaseAdapter.cleanData();
            ToastUtil.showShort("没有相关数据！");
        }

    }


    /**
     * No items at all shows the empty view; otherwise an end footer marks that no more pages came
     * back.
     */
    protected void loadDataCompleteNoData() {
        LogUtil.d("RecycleViewActivity", "in no data");
        if (mBaseAdapter.getItemCount() == 0) {
            LogUtil.d("RecycleViewActivity", "mBaseAdapter.getItemCount()");
            mErrorLayout.empty();
        } else {
            if (mBaseAdapter != null) {
                LogUtil.d("RecycleViewActivity", "加载更多时没有数据");
                mBaseAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    }

    /**
     * Empty hook for subclasses that support search.
     */
    public void onQuery(String keyWord) {

    }

    /**
     * Unlike BaseRecycleActivity, this shows the loading footer layout before fetching and touches
     * no refresh spinner.
     */
    public void refreshData() {
        mPage = 0;
        misFirst = true;
        mIsRefresh = true;
        mBaseAdapter.cleanData();
        mBaseAdapter.setLoadingView(R.layout.load_loading_layout);
        sendRequestData();
    }

    /**
     * Shows the empty view whether or not rows are listed.
     */
    protected void netWorkError() {
        mErrorLayout.empty();
    }

    /**
     * Repeated calls stack decorations and add up their spacing.
     */
    public void addRecycleViewItemDecoration() {
        mRecyclerView.addItemDecoration(new BaseSpacesItemDecoration());
    }

    public void setEmptyViewBackgroundCloor(String hex) {
        mErrorLayout.setRootViewBackgroundColor(hex);
    }

}
