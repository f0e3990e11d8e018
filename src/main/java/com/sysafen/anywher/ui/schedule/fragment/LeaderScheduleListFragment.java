/*
 * Lists leader schedules page by page, with swipe refresh turned off and search driven through
 * onQuery. sendRequestData loads with an empty subject. onQuery resets mPage to 0, clears the
 * adapter and loads with the typed subject. loadData calls ScheduleModel.queryLeadPlan with the
 * current mPage and subject. It passes rows to loadSearchDataSuccess or loadDataSuccess, or calls
 * loadDataCompleteNoData. The nested adapter binds three text fields, and a tap opens
 * LeaderScheduleDetialActivity with the row's baseId.
 */
package com.sysafen.anywher.ui.schedule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.schedule.LeaderScheduleDetialActivity;
import com.sysafen.anywher.ui.schedule.bean.LeadPlan;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

public class LeaderScheduleListFragment extends BaseRecycleFragment<LeadPlan.Datas> {
    private LeaderScheduleAdapter mAdapter;
    public static LeaderScheduleListFragment newInstance() {
        Bundle args = new Bundle();
        LeaderScheduleListFragment fragment = new LeaderScheduleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void sendRequestData() {
        // Starts from whatever mPage holds, since nothing resets it here, and the empty subject
        // picks the loadDataSuccess path.
        loadData("");
    }
    /**
     * Does nothing, because initViews disables swipe refresh; the list is cleared and reloaded
     * only in onQuery.
     */
    @Override
    public void onRefresh() {

    }
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setSwipeRefreshEnabled(false);//禁止下拉刷新
        // The true flag is the adapter's isOpenLoadMore argument. initData attaches the click
        // listener to this instance, so it depends on initViews having run first.
        mAdapter=new LeaderScheduleAdapter(getActivity(),true);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setOnItemClickListener(new OnItemClickListener<LeadPlan.Datas>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, LeadPlan.Datas datas, int i) {
                // Only baseId reaches the detail screen; no other field of the row is passed.
                LeaderScheduleDetialActivity.startActivity(viewHolder.getContext(),datas.baseId);
            }
        });
    }

    @Override
    protected CommonBaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onQuery(String s) {
        super.onQuery(s);
        LogUtil.d("LeaderScheduleListActivity", "in onQuery");
        // A new query starts at page 0. Each successful-status response, even an empty one,
        // advances mPage by one: after onQuery and two responses, mPage is 2.
        mPage=0;
        // Clearing before the request keeps rows from the previous query out of the new results.
        mAdapter.cleanData();
        loadData(s);
    }

    public void loadData(String subject){
        // The page sent is mPage at call time; the callback may raise mPage before the next call.
        ScheduleModel.queryLeadPlan(mPage,subject, new XHttpCallBack<ApiResponseBase<LeadPlan>>() {
            @Override
            public void onSuccess(ApiResponseBase<LeadPlan> leadPlanApiResponseBase, int id) {
                // Incremented before the data checks, so an empty response still moves on to the
                // next page; a failed-status response does not.
                if (ValidateUtil.isNotEmpty(leadPlanApiResponseBase)&&leadPlanApiResponseBase.status){
                    mPage++;
                }
                // Rows are used only when the response passes ValidateUtil, status is true and
                // datas passes ValidateUtil. Anything else ends in loadDataCompleteNoData,
                // including a true status with an empty list.
                if (ValidateUtil.isNotEmpty(leadPlanApiResponseBase)&&leadPlanApiResponseBase.status&&ValidateUtil.isNotEmpty(leadPlanApiResponseBase.result.datas)){
                    // A non-null, non-empty subject sends rows to loadSearchDataSuccess; null or
                    // "" sends them to loadDataSuccess.
                    if (subject!=null&&!subject.equals("")){
                        loadSearchDataSuccess(leadPlanApiResponseBase.result.datas);
                    }
                    else {
                        loadDataSuccess(leadPlanApiResponseBase.result.datas);
                    }
                }else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // getActivity returns null when the fragment is not attached, and then the no-data
                // call is skipped entirely. Otherwise it is queued on the activity's UI thread.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDataCompleteNoData();
                        }
                    });
                }
            }
        });
    }
    /**
     * Inner adapter that binds scheduleName, organName and createTime of each row. The item layout
     * must contain the three matching view ids.
     */
    class LeaderScheduleAdapter extends CommonBaseAdapter<LeadPlan.Datas>{

        public LeaderScheduleAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_leader_schedule;
        }

        @Override
        protected void convert(ViewHolder viewHolder, LeadPlan.Datas datas) {
            viewHolder.setText(R.id.tv_scheduleName,datas.scheduleName);
            viewHolder.setText(R.id.tv_organName,datas.organName);
            viewHolder.setText(R.id.tv_createTime,datas.createTime);
        }
    }
}
