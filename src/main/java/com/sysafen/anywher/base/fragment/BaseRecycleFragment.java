/*
 * Base for paged list screens. initViews finds the RecyclerView and the empty/error view, and
 * initData installs the subclass adapter, hooks load-more to sendRequestData and sends the first
 * request. Subclasses fetch data in sendRequestData and report back through loadDataSuccess,
 * loadSearchDataSuccess, loadDataCompleteNoData or netWorkError. The misFirst flag decides whether
 * a result replaces the list or is appended, and refreshData and queryData set it again so the
 * next result starts a new list.
 */
package com.sysafen.anywher.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.BaseSpacesItemDecoration;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.List;

public abstract class BaseRecycleFragment<T> extends BaseSwipeRefreshFragment {
    /**
     * Starts at 1 and is set back to 1 by refreshData and queryData; nothing in this class
     * advances it.
     */
    public int mPage = 1; //page
    /**
     * True until the first result after creation or a reset has been shown.
     */
    public boolean misFirst = true;
    public boolean mIsRefresh = false; //下拉刷新

    public RecyclerView mRecyclerView;
    public EmptyView mErrorLayout;

    protected BaseAdapter mBaseAdapter;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The layout from getLayoutId must contain both R.id.recyclerview and R.id.error_layout,
        // since every later method uses these two fields.
        mRecyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mErrorLayout = view.findViewById(R.id.error_layout);
    }

    @Override
    protected void initData() {
        // getAdapter is called only here, and it has to run before any result method, because they
        // all use mBaseAdapter.
        mBaseAdapter = getAdapter();
        /*上拉加载*/
        mBaseAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                LogUtil.d("BaseRecycleFragment","in load more");
                // Load-more goes through the same sendRequestData as the first request, so
                // subclasses tell the two apart with their own paging state.
                sendRequestData();
            }

        });
        mRecyclerView.setAdapter(mBaseAdapter);
        // Sent after the adapter is attached, so the first result has somewhere to go.
        sendRequestData();
    }

    protected abstract void sendRequestData();

    protected void loadDataSuccess(List<T> list) {
        // Example: after refreshData, misFirst is true, so the next 10 rows replace the list and
        // misFirst turns false; 10 more rows from load-more are then appended, giving 20.
        if (misFirst) {
            // Brings back the loading footer that loadSearchDataSuccess or loadDataCompleteNoData
            // may have swapped for the end footer.
            mBaseAdapter.setLoadingView(R.layout.load_loading_layout);
            mBaseAdapter.cleanData();
            this.misFirst = false;
            mBaseAdapter.setNewData(list);
        } else {
            mBaseAdapter.setLoadMoreData(list);
        }
        setSwipeRefreshLayoutRefresh(false);
        // Hides the empty/error state once rows are shown.
        mErrorLayout.success();
    }

    public void loadSearchDataSuccess(List<T> list) {
        // An empty search keeps the current list and shows a toast; the refresh spinner stops and
        // an empty list shows the empty view.
        if (ValidateUtil.isNotEmpty(list)) {
            mBaseAdapter.setNewData(list);
            mBaseAdapter.setLoadEndView(R.layout.load_end_layout);
            setSwipeRefreshLayoutRefresh(false);
            mErrorLayout.success();
        } else {
            setSwipeRefreshLayoutRefresh(false);
            if (mBaseAdapter.getItemCount() == 0) {
                mErrorLayout.empty();
            }
            ToastUtil.showShort("没有相关数据！");
        }
    }


    /*数据为空的时候*/
    protected void loadDataCompleteNoData() {
        // The update is posted through mHandle, so it runs in a later message rather than inside
        // the caller.
        mHandle.post(new Runnable() {
            @Override
            public void run() {
                setSwipeRefreshLayoutRefresh(false);
                // With no rows the empty view is shown; otherwise the end footer marks that no
                // more pages follow.
                if (mBaseAdapter.getItemCount() == 0) {
                    mErrorLayout.empty();
                } else {
                    if (mBaseAdapter != null) {
                        mBaseAdapter.setLoadEndView(R.layout.load_end_layout);
                    }
                }
            }
        });
    }

    /*查询刷新*/
    public void onQuery(String query) {

    }

    /*外部刷新*/
    public void refreshData() {
        mPage = 1;
        misFirst = true;
        mIsRefresh = true;
        setSwipeRefreshLayoutRefresh(true);
        mBaseAdapter.cleanData();
        sendRequestData();
    }

    /**
     * Same reset as refreshData but sends no request, so the caller has to start the load itself
     * afterwards.
     */
    public void queryData() {
        mPage = 1;
        misFirst = true;
        mIsRefresh = true;
        setSwipeRefreshLayoutRefresh(true);
        mBaseAdapter.cleanData();
    }

    /*网络异常的时候为空*/
    protected void netWorkError() {
        setSwipeRefreshLayoutRefresh(false);
        // Shows the empty view even when rows are already on screen.
        mErrorLayout.empty();
    }

    /*为recycleview 添加分割线*/
    public void addRecycleViewItemDecoration() {
        mRecyclerView.addItemDecoration(new BaseSpacesItemDecoration());
    }

    /*设置多布局*/
    protected abstract BaseAdapter getAdapter();

    /*设置emptyview背景*/
    public void setEmptyViewBackgroundCloor(String color) {
        mErrorLayout.setRootViewBackgroundColor(color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pull_refresh_recycleview;
    }
}
