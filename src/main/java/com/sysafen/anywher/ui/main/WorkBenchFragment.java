/*
 * Builds the workbench grid: four fixed entries, followed by one entry per column returned by the
 * menu request, all shown in a three-column grid once that request succeeds. Tapping an entry
 * opens the screen that matches its label text, or, for any other entry carrying a column id, a
 * report list. The column named for notices also fills a recent-notice section above the grid with
 * up to three items from a report-list request and gives it a see-more link. initViews must run
 * before initData, because initData's callbacks use the views and adapter that initViews sets up.
 */
package com.sysafen.anywher.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.collect.DocCollectActivity;
import com.sysafen.anywher.ui.email.EmailActivity;
import com.sysafen.anywher.ui.inforeport.InfoReportActivity;
import com.sysafen.anywher.ui.main.adapter.WorkBenchAdapter;
import com.sysafen.anywher.ui.main.bean.Menu;
import com.sysafen.anywher.ui.main.bean.WorkBench;
import com.sysafen.anywher.ui.main.event.ToHomeEvent;
import com.sysafen.anywher.ui.main.model.MainModel;
import com.sysafen.anywher.ui.meeting.activity.sign.MeetingSignListActivity;
import com.sysafen.anywher.ui.opinioncollect.OpinionCollectActivity;
import com.sysafen.anywher.ui.postdoc.PostDocActivity;
import com.sysafen.anywher.ui.query.NewDocQueryActivity;
import com.sysafen.anywher.ui.report.ReportDetailActivity;
import com.sysafen.anywher.ui.report.ReportListActivity;
import com.sysafen.anywher.ui.report.bean.ReportListBean;
import com.sysafen.anywher.ui.report.model.ReportModel;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作台
 */
public class WorkBenchFragment extends BaseInitFragment {

    /**
     * These view and adapter fields are set in initViews and are null until then.
     */
    RecyclerView mRecyclerView;
    LinearLayout mLlNotice;
    LayoutInflater mInflater;
    View mSeeMoreTv;
    View mRecentNotice;
    WorkBenchAdapter mWorkBenchAdapter;
    /**
     * Fixed entries are added here first, the menu callback appends column entries, and then the
     * whole list goes to the adapter; it is only ever appended to.
     */
    private List<WorkBench> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_bench;
    }

    /**
     * The arguments bundle is empty; the factory just attaches it before returning the fragment.
     */
    public static WorkBenchFragment newInstance() {
        Bundle args = new Bundle();
        WorkBenchFragment fragment = new WorkBenchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLlNotice = (LinearLayout) view.findViewById(R.id.ll_notice);
        mInflater = LayoutInflater.from(getActivity());
        mSeeMoreTv = view.findViewById(R.id.tv_see_more);
        mRecentNotice = view.findViewById(R.id.rl_recent_notice);
        mWorkBenchAdapter = new WorkBenchAdapter(getActivity(), false);
        // Three entries per row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mWorkBenchAdapter);

        // Dispatch is by the entry's display text, so these labels must match those created in
        // initData or sent as server column names. Labels checked here but not added in initData,
        // such as query or meeting, react only if a server column carries that exact name. The
        // schedule label is matched but deliberately does nothing.
        mWorkBenchAdapter.setOnItemClickListener(new OnItemClickListener<WorkBench>() {
            @Override
            public void onItemClick(ViewHolder holder, WorkBench data, int position) {
                if ("邮件管理".equals(data.text)) {
                    EmailActivity.startActivity(view.getContext());
                } else if ("公文查询".equals(data.text)) {
                    NewDocQueryActivity.startActivity(view.getContext());
                } else if ("公文收藏".equals(data.text)) {
                    DocCollectActivity.startActivity(view.getContext());
                } else if ("日程安排".equals(data.text)) {
                    // 日程安排暂不处理
                } else if ("公文处理".equals(data.text)) {
                    // Posts a ToHomeEvent on the default bus instead of starting a screen;
                    // whatever subscribes to that event handles it.
                    EventBus.getDefault().post(new ToHomeEvent());
                } else if ("通讯录".equals(data.text)) {
                    ContactsActivity.startActivity(view.getContext());
                } else if ("信息专报".equals(data.text)) {
                    InfoReportActivity.startActivity(view.getContext());
                } else if ("会议通".equals(data.text)) {
                    MeetingSignListActivity.startActivity(view.getContext());
                } else if ("意见征集".equals(data.text)) {
                    OpinionCollectActivity.startActivity(view.getContext());
                } else if ("启动新任务".equals(data.text)) {
                    PostDocActivity.startActivity(view.getContext());
                } else if (ValidateUtil.isNotEmpty(data.columnId)) {
                    ReportListActivity.startActivity(view.getContext(), data.text, data.columnId);
                }

            }
        });
    }

    @Override
    protected void initData() {
        WorkBench docHandling = new WorkBench(R.mipmap.gongzuotai_chuli_ic, "公文处理");
        WorkBench mail = new WorkBench(R.mipmap.gongzuotai_youjian_ic, "邮件管理");
        WorkBench docQuery = new WorkBench(R.mipmap.gongzuotai_chaxun_ic, "公文查询");
        WorkBench docCollect = new WorkBench(R.mipmap.gongzuotai_shoucang_ic, "公文收藏");
        WorkBench meeting = new WorkBench(R.mipmap.gongzuotai_richeng_ic, "会议通");
        WorkBench contacts = new WorkBench(R.mipmap.gongzuotai_tongxun_ic, "通讯录");
        // Fixed entries come first in display order: processing, mail, collection, then new task.
        mDataList.add(docHandling);
        mDataList.add(mail);

        mDataList.add(docCollect);
        WorkBench newTask = new WorkBench(R.mipmap.gongzuotai_chuli_ic, "启动新任务");
        mDataList.add(newTask);

        // The grid is filled only on the success path, because setData runs after the column
        // entries are appended. On failure, an empty response or a false status, the adapter never
        // receives the list.
        MainModel.getMenu(new XHttpCallBack<ApiResponseBase<Menu>>() {
            @Override
            public void onSuccess(ApiResponseBase<Menu> result, int id) {
                if (ValidateUtil.isNotEmpty(result)) {
                    if (result.status) {
                        if (ValidateUtil.isNotEmpty(result.result)) {
                            SharedPreferencesUtils.setParam(Constants.KEY_IS_USE_WPS, result.result.isuse_not_yongZhong_mobile);
                        }
                        if (ValidateUtil.isNotEmpty(result.result) && ValidateUtil.isNotEmpty(result.result.columns)) {
                            for (final Menu.Columns column : result.result.columns) {
                                WorkBench columnEntry = new WorkBench(R.mipmap.gongzuotai_gonggao_ic, column.NAME, column.COLUMN_ID);
                                mDataList.add(columnEntry);
                                // Only the notice column fills the recent-notice list and wires
                                // the see-more link, though it is still added to the grid as well.
                                // If several columns share that name, each adds its rows, and the
                                // last one owns the link.
                                if ("通知公告".equals(column.NAME)) {
                                    setNoticeList(column.COLUMN_ID);
                                    mSeeMoreTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ReportListActivity.startActivity(v.getContext(), column.NAME, column.COLUMN_ID);
                                        }
                                    });
                                }
                            }
                        } else {
                            // No columns means no notice column, so the notice section is hidden.
                            mRecentNotice.setVisibility(View.GONE);
                        }

                        mWorkBenchAdapter.setData(mDataList);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });


    }


    /**
     * Requests page 1 of the column's report list, with an empty second argument, and adds up to
     * three rows. A failed request or an empty or false-status response hides the section.
     */
    public void setNoticeList(String columnId) {
        //信息专报list
        ReportModel.getReportList(columnId, "", 1, new XHttpCallBack<ReportListBean>() {
            @Override
            public void onSuccess(ReportListBean result, int id) {
                if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.result) && result.status) {

                    List<ReportListBean.ResultBean.ListBean> reportListBeenList = result.result.list;
                    for (int index = 0; index < reportListBeenList.size(); index++) {
                        ReportListBean.ResultBean.ListBean reportListBean = reportListBeenList.get(index);
                        // Only the first three items become rows: with five items, indexes 0, 1
                        // and 2 are added; with two items, both are added.
                        if (reportListBeenList.size() > 3) {
                            if (index < 3) {
                                initNoticeItem(reportListBean);
                            }
                        } else {
                            initNoticeItem(reportListBean);
                        }
                    }
                    // The section is made visible only after its rows have been added.
                    mRecentNotice.setVisibility(View.VISIBLE);

                } else {
                    mRecentNotice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                mRecentNotice.setVisibility(View.GONE);
            }
        });
    }

    private void initNoticeItem(final ReportListBean.ResultBean.ListBean notice) {
        // Inflating with attach set to false lets the row take the container's layout params while
        // addView below attaches it exactly once. Each call appends a row, so repeated loads stack
        // rows.
        View row = mInflater.inflate(R.layout.item_work_notice, mLlNotice, false);
        TextView tvNoticeTitle = row.findViewById(R.id.tv_notice_title);
        TextView tvNoticeTime = row.findViewById(R.id.tv_time);
        tvNoticeTitle.setText(notice.title);
        tvNoticeTime.setText(notice.createTime);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole notice bean is passed to the detail screen rather than just its id.
                ReportDetailActivity.startActivity(v.getContext(), notice);
            }
        });
        mLlNotice.addView(row);
    }
}
