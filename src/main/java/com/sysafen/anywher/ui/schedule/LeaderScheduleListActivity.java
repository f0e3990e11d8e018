/*
 * Shows a paged, searchable list of leader schedules. Tapping a row opens
 * LeaderScheduleDetialActivity with that row's baseId. BaseRecycleActivity drives loading through
 * sendRequestData and onQuery, and both call loadData with the shared page counter mPage.
 * Pull-to-refresh is turned off and onRefresh does nothing. initViews builds the adapter, and
 * initData attaches its click listener.
 */
package com.sysafen.anywher.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.schedule.bean.LeadPlan;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

public class LeaderScheduleListActivity extends BaseRecycleActivity<LeadPlan.Datas> {
    private LeaderScheduleAdapter mAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LeaderScheduleListActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void sendRequestData() {
        // An empty query sends the results down the normal load path in loadData, not the search
        // path.
        loadData("");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //下拉刷新禁用
        setSwipeRefreshEnabled(false);
        setTitle("领导日程");
        findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The second argument is true, which turns on load-more for paging.
        mAdapter = new LeaderScheduleAdapter(this,true);
    }

    @Override
    public void initData() {
        super.initData();
        mAdapter.setOnItemClickListener(new OnItemClickListener<LeadPlan.Datas>() {
            @Override
            public void onItemClick(ViewHolder holder, LeadPlan.Datas data, int position) {
                LeaderScheduleDetialActivity.startActivity(holder.getContext(),data.baseId);
            }
        });
    }

    /**
     * Calls loadData with the query text. loadData sends those results to loadSearchDataSuccess
     * unless the text is empty.
     */
    @Override
    public void onQuery(String s) {
        super.onQuery(s);
        loadData(s);
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRefresh() {

    }
    /**
     * A null or empty query feeds loadDataSuccess and any other query feeds loadSearchDataSuccess.
     * mPage advances after every reply with status true, even an empty one. status false or an
     * empty list ends loading with no data.
     */
    public void loadData(String query){
        // Requests the page held in mPage. The page only advances once a reply arrives.
        ScheduleModel.queryLeadPlan(mPage, query, new XHttpCallBack<ApiResponseBase<LeadPlan>>() {
            @Override
            public void onSuccess(ApiResponseBase<LeadPlan> result, int id) {
                if (ValidateUtil.isNotEmpty(result) && result.status) {
                    mPage++;
                }
                if (ValidateUtil.isNotEmpty(result) && result.status && ValidateUtil.isNotEmpty(result.result.datas)) {
                    if (query == null || query.equals("")) {
                        loadDataSuccess(result.result.datas);
                    } else {
                        loadSearchDataSuccess(result.result.datas);
                    }
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // Ends loading on the UI thread. onSuccess calls its loading methods directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDataCompleteNoData();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_schedule;
    }
    /**
     * Uses one row layout, filling its three text views with the schedule name, organ name and
     * creation time of each LeadPlan.Datas.
     */
    class LeaderScheduleAdapter extends CommonBaseAdapter< LeadPlan.Datas> {

        public LeaderScheduleAdapter(Context mContext, boolean isOpenLoadMore) {
            super(mContext, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, LeadPlan.Datas item) {
            holder.setText(R.id.tv_scheduleName,item.scheduleName);
            holder.setText(R.id.tv_organName,item.organName);
            holder.setText(R.id.tv_createTime,item.createTime);

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_leader_schedule;
        }
    }
}
