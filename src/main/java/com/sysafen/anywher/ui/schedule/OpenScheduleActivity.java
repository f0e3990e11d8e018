/*
 * Lists public schedules page by page: sendRequestData calls getData, which queries with the
 * current page and the optional title and date filters. A search dialog sends
 * SearchOpenScheduleEvent to set the filters. Any RefreshScheduleEvent, such as the one posted
 * after a draft is sent, reloads the list. Both events reset to page 1 and clear the adapter
 * before fetching. The activity registers with EventBus in initViews and unregisters in onDestroy.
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
import com.sysafen.anywher.ui.schedule.adapter.PersonalScheduleAdapter;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.ui.schedule.event.RefreshScheduleEvent;
import com.sysafen.anywher.ui.schedule.event.SearchOpenScheduleEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.OpenScheduleDialog;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenScheduleActivity extends BaseRecycleActivity<PlanList.Datas> {

    private PersonalScheduleAdapter mAdapter;

    /**
     * Search filters; they stay null until the first SearchOpenScheduleEvent and are sent as they
     * are with every request.
     */
    private String mTitle,mStartDate,mEndDate;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OpenScheduleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void sendRequestData() {
        getData();
    }

    /**
     * Serves both the first load and later pages; mPage alone decides which page is asked for.
     */
    public void getData() {
        ScheduleModel.queryPlanListForPublic(mPage, mTitle,mStartDate, mEndDate, new XHttpCallBack<ApiResponseBase<PlanList>>() {
            @Override
            public void onSuccess(ApiResponseBase<PlanList> planListApiResponseBase, int id) {
                // Only code "0" counts as success. mPage advances only then, so after a failed
                // response the same page is asked for again. onFailure ends loading the same way.
                if (ValidateUtil.isNotEmpty(planListApiResponseBase) && "0".equals(planListApiResponseBase.code)) {
                    mPage++;
                    loadDataSuccess(planListApiResponseBase.result.datas);
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                loadDataCompleteNoData();
            }
        });
    }

    /**
     * Left empty to match the swipe refresh that initViews turns off; reloading goes through the
     * two event handlers instead.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSwipeRefreshEnabled(false);
        findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenScheduleDialog.startActivity(v.getContext());
            }
        });

        EventBus.getDefault().register(this);

        // The true argument is isOpenLoadMore, which turns on the adapter's load-more option.
        mAdapter = new PersonalScheduleAdapter(OpenScheduleActivity.this, true);
        mAdapter.setOnItemClickListener(new OnItemClickListener<PlanList.Datas>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, PlanList.Datas data, int position) {
                // Opens the tapped entry with TYPE_PUBLIC.
                CheckScheduleActivity.startActivity(viewHolder.getContext(),data, CheckScheduleActivity.TYPE_PUBLIC);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(RefreshScheduleEvent event){
        // Resets before getData so the reload starts at the first page and old rows are not kept
        // alongside new ones.
        mPage = 1;
        mAdapter.cleanData();
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchOpenScheduleEvent event){
        // The filters are kept after this search, so later page loads and refreshes use them too.
        this.mTitle = event.title;
        this.mStartDate = event.startDate;
        this.mEndDate = event.endDate;
        mPage = 1;
        mAdapter.cleanData();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_schedule;
    }
}
