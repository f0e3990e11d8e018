/*
 * Shows the schedule entries of one item, identified by the id from startActivity, for a day
 * picked on a calendar. initView binds the views, sets up the adapter and calendar listeners, and
 * fills the date header with today. initData makes today the current date, routes item clicks to
 * CheckScheduleActivity with TYPE_LEADER, and loads the first list. Each calendar selection
 * updates the header and the shared current year, month and day, then calls getData. getData drops
 * any reply whose date no longer matches.
 */
package com.sysafen.anywher.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.schedule.adapter.LeaderScheduleDetialAdapter;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ScheduleUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.MultiBaseAdapter;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

public class LeaderScheduleDetialActivity extends BaseActivity
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    /**
     * Intent extra key. LeaderScheduleListActivity fills it with the chosen item's baseId.
     */
    public static final String KEY_ID = "key_id";
    CalendarView mCalendarView;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    RecyclerView mRecyclerView;
    CalendarLayout mCalendarLayout;
    private MultiBaseAdapter<PlanList.Datas> mAdapter;
    private String mId;
    /**
     * The day currently shown. getData sends it with the query and compares it against late
     * replies.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    TextView tv_no_data;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_leader_schedule_detial;
    }

    public static void startActivity(Context context, String data) {
        Intent intent = new Intent(context, LeaderScheduleDetialActivity.class);
        intent.putExtra(KEY_ID, data);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("领导日程");
        mId = getIntent().getStringExtra(KEY_ID);
        mCalendarView = findViewById(R.id.calendarView);
        mTextMonthDay = findViewById(R.id.tv_month_day);
        mTextYear = findViewById(R.id.tv_year);
        mTextLunar = findViewById(R.id.tv_lunar);
        mRecyclerView = findViewById(R.id.recyclerView);
        tv_no_data = findViewById(R.id.tv_no_data);
        //adapter
        mAdapter = new LeaderScheduleDetialAdapter(this, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
    }

    @Override
    public void initData() {
        mCurrentYear = mCalendarView.getCurYear();
        mCurrentMonth = mCalendarView.getCurMonth();
        mCurrentDay = mCalendarView.getCurDay();
        mAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<PlanList.Datas>() {
            @Override
            public void onItemClick(ViewHolder holder, PlanList.Datas data, int position, int viewType) {
                // only schedule rows open the detail view
                if (viewType == LeaderScheduleDetialAdapter.TYPE_ITEM) {
                    CheckScheduleActivity.startActivity(holder.getContext(), data, CheckScheduleActivity.TYPE_LEADER);
                }
            }
        });
        getData();
    }

    /**
     * Empties the list first so rows from the previous day never show under the new date.
     * tv_no_data keeps its old state until the reply arrives.
     */
    private void getData() {
        LogUtil.d("LeaderScheduleDetialActivity", "in get Data");
        mAdapter.cleanData();
        // These snapshot the requested date for the stale-reply check below.
        final int requestYear = mCurrentYear;
        final int requestMonth = mCurrentMonth;
        final int requestDay = mCurrentDay;
        ScheduleModel.queryLeadDetailPlan(mId, mCurrentYear, mCurrentMonth, mCurrentDay,
                new XHttpCallBack<ApiResponseBase<PlanList>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<PlanList> result, int id) {
                        // Drops a reply for a date that is no longer selected. For example,
                        // picking day 5 and then day 6 sets mCurrentDay to 6. When the day-5 reply
                        // arrives, 5 != 6, so it is ignored and cannot overwrite the day-6 list.
                        if (requestYear != mCurrentYear || requestMonth != mCurrentMonth || requestDay != mCurrentDay) {
                            return;
                        }
                        if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.result)) {
                            for (PlanList.Datas data : result.result.datas) {
                                // isAllDay is derived from the entry's END_DATE and the selected
                                // day, using ScheduleUtil.isOtherDay.
                                data.isAllDay = ScheduleUtil.isOtherDay(data.END_DATE, mCurrentYear, mCurrentMonth, mCurrentDay);
                                LogUtil.d("LeaderScheduleDetialActivity", "data " + data);
                            }
                            // empty entry at the top of the list
                            result.result.datas.add(0, new PlanList.Datas());
                            mAdapter.setData(result.result.datas);
                            tv_no_data.setVisibility(View.GONE);
                        }else {
                            tv_no_data.setVisibility(View.VISIBLE);
                        }

                    }

                    // Does nothing, so after a failed request the list stays empty and tv_no_data
                    // keeps its previous visibility.
                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * isClick is not checked, so any selection reloads the list. The lunar text replaces the "今日"
     * set in initView.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mCurrentYear = calendar.getYear();
        mCurrentMonth = calendar.getMonth();
        mCurrentDay = calendar.getDay();
        getData();
    }

    @Override
    public void onYearChange(int year) {

    }
}
