/*
 * Paged list screen built on the swipe-refresh base. initViews sets up a vertical RecyclerView and
 * the search box, and initData takes the adapter from getAdapter, wires load-more to
 * sendRequestData and sends the first request. The subclass fetches page mPage and reports back
 * through loadDataSuccess, loadDataCompleteNoData, loadDataonFailure or netWorkError, which update
 * the adapter and error view and stop the refresh spinner. misFirst decides whether results
 * replace or append, and refreshData and onQuery reset it together with mPage.
 */
package com.sysafen.anywher.base.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.BaseSpacesItemDecoration;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.List;

public abstract class BaseRecycleActivity<T> extends BaseSwipeRefreshActivity {

    public RecyclerView mRecyclerView;
    public EmptyView mErrorLayout;
    private EditText mEtSearch;
    /**
     * Page number for subclass requests; this class only resets it to 1 and never advances it.
     */
    public int mPage = 1;
    private BaseAdapter mBaseAdapter;
    private boolean mIsRefresh = false;
    /**
     * True until a non-empty page arrives: that page replaces the adapter data, and later pages
     * are appended.
     */
    private boolean misFirst = true;
    private EditText mSearchEt;
    private RelativeLayout mSearchRl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pull_refresh_recycleview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerview);
        // The layout may lack et_search; initSearchView checks for null.
        mEtSearch = findViewById(R.id.et_search);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        initSearchView();
        mErrorLayout = findViewById(R.id.error_layout);
    }

    public void setSearchVisiable(boolean isNeedVisiable){
        if(isNeedVisiable){
            mSearchRl.setVisibility(View.VISIBLE);
        }else {
            mSearchRl.setVisibility(View.GONE);
        }
    }

    /**
     * The query runs on the keyboard search action or hardware Enter (IME_NULL). A null event
     * comes from the soft keyboard; for Enter only ACTION_DOWN passes, so one key press runs one
     * query.
     */
    protected void initSearchView() {
        if(mEtSearch != null){
            mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if(actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Simply execute the query.
                        if(event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            onQuery(mEtSearch.getText().toString());
                        }
                    }
                    // Returning false leaves the editor's default action handling in place.
                    return false;
                }
            });
        }
    }

    /**
     * Resets paging and clears the list but sends no request; fetching for the keyword is left to
     * overrides.
     */
    public void onQuery(String keyword){
        setSwipeRefreshLayoutRefresh(true);
        mPage = 1;
        misFirst = true;
        mIsRefresh = true;
        mBaseAdapter.cleanData();
    }

    public void setToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // getAdapter is called once here; mBaseAdapter is null before initData.
        mBaseAdapter = getAdapter();
        mBaseAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean loadMore) {
                // Load-more fetches again with the current mPage.
                sendRequestData();
            }
        });
        mRecyclerView.setAdapter(mBaseAdapter);
        sendRequestData();
    }

    protected abstract BaseAdapter getAdapter();

    protected abstract void sendRequestData();
    /**
     * Data that ValidateUtil treats as non-empty is shown, the spinner stops and the error view
     * switches to content; anything else goes to the no-data path.
     */
    protected void loadDataSuccess(List<T> dataList){
        if(ValidateUtil.isNotEmpty(dataList)){
            if(misFirst){
                misFirst = false;
                mBaseAdapter.setNewData(dataList);
            }else{
                mBaseAdapter.setLoadMoreData(dataList);
            }
            setSwipeRefreshLayoutRefresh(false);
            mErrorLayout.success();
        }else{
            loadDataCompleteNoData();
        }
    }
    /**
     * Search results always replace the list and get the end footer as one complete page; an empty
     * result clears the list without showing the empty view.
     */
    public void loadSearchDataSuccess(List<T> dataList){
        if(ValidateUtil.isNotEmpty(dataList)){
            mBaseAdapter.setNewData(dataList);
            mBaseAdapter.setLoadEndView(R.layout.load_end_layout);
            setSwipeRefreshLayoutRefresh(false);
            mErrorLayout.success();
        }else{
            mBaseAdapter.cleanData();
            setSwipeRefreshLayoutRefresh(false);
        }
    }
    /**
     * With no items at all the empty view is shown; otherwise the list keeps its rows and gets an
     * end footer. Example: page 3 returns nothing with 40 rows shown, so the footer appears.
     */
    protected void loadDataCompleteNoData(){
        setSwipeRefreshLayoutRefresh(false);
        if(mBaseAdapter.getItemCount() == 0) {
            mErrorLayout.empty();
        }else {
            if (mBaseAdapter != null) {
                mBaseAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    }

    /**
     * Failures take the same empty-view-or-footer decision as an empty page.
     */
    protected void loadDataonFailure(){
        setSwipeRefreshLayoutRefresh(false);
        if(mBaseAdapter.getItemCount() == 0) {
            mErrorLayout.empty();
        }else {
            if (mBaseAdapter != null) {
                mBaseAdapter.setLoadEndView(R.layout.load_end_layout);
            }
        }
    }

    /**
     * Full reload: back to page 1 and the first-page replace mode, spinner on, list cleared, then
     * a new request.
     */
    public void refreshData(){
        mPage = 1;
        misFirst = true;
        mIsRefresh = true;
        setSwipeRefreshLayoutRefresh(true);
        mBaseAdapter.cleanData();
        sendRequestData();
    }

    /**
     * Shows the empty view even when rows are already listed.
     */
    protected void netWorkError(){
        setSwipeRefreshLayoutRefresh(false);
        mErrorLayout.empty();
    }

    /**
     * Each call adds one more decoration, and their offsets add up, so two calls double the
     * spacing.
     */
    public void addRecycleViewItemDecoration() {
        mRecyclerView.addItemDecoration(new BaseSpacesItemDecoration());
    }

    /**
     * The hex color string is passed unchanged to EmptyView.
     */
    public void setEmptyViewBackgroundCloor(String hex){
        mErrorLayout.setRootViewBackgroundColor(hex);
    }

}
