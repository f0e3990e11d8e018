/*
 * Lists the reports of one column, given by id and name in the starting Intent, in a load-more
 * list built on BaseRecycleActivity with swipe refresh off. loadData asks ReportModel for page
 * mPage, optionally filtered by a search key. It hands the rows to the base class as a new page,
 * as search results, or as no more data. A sequence counter makes only the latest request's answer
 * count, which matters because each keystroke in the toolbar SearchView starts a request. Tapping
 * a row opens ReportDetailActivity with that row.
 */
package com.sysafen.anywher.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopupext.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.report.bean.ReportListBean;
import com.sysafen.anywher.ui.report.model.ReportModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

public class ReportListActivity extends BaseRecycleActivity<ReportListBean.ResultBean.ListBean> {
    public static final String KEY_COLUMN_ID = "key_columnId";
    public static final String KEY_COLUMN_NAME = "key_columnName";

    private CommonBaseAdapter<ReportListBean.ResultBean.ListBean> mAdapter;
    TextView mTitle;

    private String mColumnId;
    private String mColumnName;
    /**
     * Raised by every loadData call. A callback whose captured number no longer matches comes from
     * an older request and is ignored. Example: typing "a" then "ab" sends requests 1 and 2, and
     * if request 1 answers last it is dropped.
     */
    private int mRequestSeq;

    public static void startActivity(Context context, String columnName, String columnId) {
        Intent intent = new Intent(context, ReportListActivity.class);
        intent.putExtra(KEY_COLUMN_ID, columnId);
        intent.putExtra(KEY_COLUMN_NAME, columnName);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        mColumnId = getIntent().getStringExtra(KEY_COLUMN_ID);
        mColumnName = getIntent().getStringExtra(KEY_COLUMN_NAME);
        // R in this file is the imported com.lxj.xpopupext.R. Every other id here is qualified
        // with com.sysafen.anywher.R.
        mTitle = findViewById(R.id.tv_title);
        mTitle.setText(mColumnName);
        initToolbar();
        // Passing true turns on load-more in the adapter.
        mAdapter = new ReportListAdapter(this,true);
        // Pull-to-refresh is off, which matches the empty onRefresh below.
        setSwipeRefreshEnabled(false);
        mAdapter.setOnItemClickListener(new OnItemClickListener<ReportListBean.ResultBean.ListBean>() {
            @Override
            public void onItemClick(ViewHolder holder, ReportListBean.ResultBean.ListBean item, int position) {
                ReportDetailActivity.startActivity(holder.getContext(), item);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onRefresh() {

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(com.sysafen.anywher.R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(com.sysafen.anywher.R.id.log_image)
    public void clickBack() {
        finish();
    }

    public void loadData(final String searchKey) {
        final int seq = ++mRequestSeq;
        // mPage is read when the request is sent, not captured, so callers must set it before
        // calling.
        ReportModel.getReportList(mColumnId, searchKey, mPage, new XHttpCallBack<ReportListBean>() {
            @Override
            public void onSuccess(ReportListBean responseBody, int id) {
                if (seq != mRequestSeq) {
                    return;
                }
                // A false status, a missing body or result, or a page past totalPage is treated as
                // no more data.
                if (ValidateUtil.isNotEmpty(responseBody) && ValidateUtil.isNotEmpty(responseBody.result) && responseBody.status
                        && mPage <= responseBody.result.totalPage){
                    // Search results do not advance mPage, so every search asks for page 1 as set
                    // by the SearchView listeners. Only the unfiltered list moves to the next page
                    // on success.
                    if (searchKey != null && !searchKey.equals("")){
                        loadSearchDataSuccess(responseBody.result.list);
                    }else {
                        mPage++;
                        loadDataSuccess(responseBody.result.list);
                    }
                }else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // The failure handler is posted to the UI thread and checks the sequence there, so
                // a newer request started in the meantime still wins.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != mRequestSeq) {
                            return;
                        }
                        loadDataonFailure();
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.sysafen.anywher.R.menu.notice_menu, menu);
        SearchView mSearchView = (SearchView) menu.findItem(com.sysafen.anywher.R.id.search).getActionView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both listeners restart paging at page 1 before a new query. Returning false
                // leaves the SearchView's own handling in place.
                mPage = 1;
                loadData(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mPage = 1;
                // No text (the search opened, cleared or closed): the whole list again, not added
                // to the rows shown.
                if (s.isEmpty()) refreshData(); else loadData(s);
                return false;
            }
        });
        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The column title is hidden while the search box is open and restored when it
                // closes.
                mTitle.setText("");
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mTitle.setText(mColumnName);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getLayoutId() {
        return com.sysafen.anywher.R.layout.activity_report_list;
    }

    @Override
    protected void sendRequestData() {
        // Loads the list without a search key, for the base class's data request.
        loadData(null);
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * Runs the base query handling, then loads with the query as the search key.
     */
    @Override
    public void onQuery(String query) {
        super.onQuery(query);
        loadData(query);
    }


    /**
     * Each row shows the creation time, the creator after a fixed label, and the title, with
     * isNullDefult applied to each value.
     */
    class ReportListAdapter extends CommonBaseAdapter<ReportListBean.ResultBean.ListBean> {
        public ReportListAdapter(Context context, boolean isOpenLoadMore) {
            super(context,isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, ReportListBean.ResultBean.ListBean listBean) {
                holder.setText(com.sysafen.anywher.R.id.tv_time, ValidateUtil.isNullDefult(listBean.createTime));
                holder.setText(com.sysafen.anywher.R.id.tv_dispatch, "发文人：" + ValidateUtil.isNullDefult(listBean.creator));
                holder.setText(R.id.tv_title, ValidateUtil.isNullDefult(listBean.title));
        }

        @Override
        protected int getItemLayoutId() {
            return com.sysafen.anywher.R.layout.item_report_list;

        }
    }
}
