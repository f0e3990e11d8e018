/*
 * Shows a refreshable list of plan drafts on top of BaseRecycleFragment, which supplies mPage and
 * the load callbacks. sendRequestData calls getData directly. Pull-to-refresh and the two list
 * events first reset mPage to 1 and clear the adapter, so each reload starts from an empty list.
 * getData asks ScheduleModel.queryPlanList for PlanList entries and reports them through
 * loadDataSuccess or loadDataCompleteNoData. Tapping a row opens CheckScheduleActivity in drafts
 * mode.
 */
package com.sysafen.anywher.ui.schedule.fragment;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.schedule.CheckScheduleActivity;
import com.sysafen.anywher.ui.schedule.adapter.DraftsListAdapter;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.ui.schedule.event.RefreshScheduleEvent;
import com.sysafen.anywher.ui.schedule.event.SaveDraftsEvent;
import com.sysafen.anywher.ui.schedule.event.SearchOpenScheduleEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftsListFragment extends BaseRecycleFragment<PlanList.Datas>   {

    private DraftsListAdapter mAdapter;
    /**
     * The empty Bundle still gives the fragment a non-null arguments object.
     */
    public static DraftsListFragment newInstance() {
        Bundle args = new Bundle();
        DraftsListFragment fragment = new DraftsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void sendRequestData() {
        getData();
    }

    /**
     * mAdapter is created in initViews, so this and the event handlers below need initViews to
     * have run before they touch the adapter.
     */
    @Override
    public void onRefresh() {
        mPage = 1;
        mAdapter.cleanData();
        getData();
    }
    public void getData() {
        // mPage is advanced in this callback but is not passed to this request.
        ScheduleModel.queryPlanList(new XHttpCallBack<ApiResponseBase<PlanList>>() {
            @Override
            public void onSuccess(ApiResponseBase<PlanList> planListApiResponseBase, int id) {
                // Three cases give the no-data state: ValidateUtil rejects the response, code is
                // not "0", or totalCount is 0. For example, code "0" with totalCount 5 loads the
                // rows and moves mPage from 1 to 2.
                if (!ValidateUtil.isNotEmpty(planListApiResponseBase) || !"0".equals(planListApiResponseBase.code)||planListApiResponseBase.result.totalCount==0) {
                    loadDataCompleteNoData();
                }else {
                    mPage++;
                    loadDataSuccess(planListApiResponseBase.result.datas);
                }
            }
            @Override
            public void onFailure() {
                // A failed request shows a toast and then ends the load through the same no-data
                // path as an empty reply.
                ToastUtil.showShort("加载失败，请稍后重试");
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drafts_list;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // getAdapter hands this instance to the base class, and onRefresh and the handlers clear
        // it, so it must be built before any of them run.
        mAdapter=new DraftsListAdapter(getActivity(),false);
        mAdapter.setOnItemClickListener(new OnItemClickListener<PlanList.Datas>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, PlanList.Datas datas, int i) {
                // Opens the tapped draft.
                CheckScheduleActivity.startActivity(viewHolder.getContext(),datas,CheckScheduleActivity.TYPE_DRAFTS_LIST);
            }
        });
    }
    /**
     * On the main thread, does the same reset and reload as onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(RefreshScheduleEvent event) {
        mPage=1;
        mAdapter.cleanData();
        getData();
    }
    /**
     * The event's contents are never read, so a search only repeats the full unfiltered reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchOpenScheduleEvent event) {
        mPage=1;
        mAdapter.cleanData();
        getData();
    }

    /**
     * Only shows a toast; the list is not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveDrafts(SaveDraftsEvent event) {
        ToastUtil.showShort("发布草稿成功！");
    }

    @Override
    protected CommonBaseAdapter<PlanList.Datas> getAdapter() {
        return mAdapter;
    }
}
