/*
 * Shows a calendar above a list of the plans for the selected day. initViews binds the header
 * labels and calendar listeners. initData builds the adapter, records today as the selected date
 * and calls getData. Each later pick in onCalendarSelect updates the header, stores the new year,
 * month and day, and calls getData again. getData clears the list and requests that date, then
 * drops any reply whose date no longer matches the selection. A RefreshScheduleEvent reloads the
 * current day, and tapping a row opens CheckScheduleActivity in personal mode.
 */
package com.sysafen.anywher.ui.schedule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.schedule.CheckScheduleActivity;
import com.sysafen.anywher.ui.schedule.adapter.PersonalScheduleAdapter;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.ui.schedule.event.RefreshScheduleEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenScheduleFragment extends BaseInitFragment implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,View.OnClickListener {

    /**
     * The year the year picker opens at when the header is tapped; it starts at the current year
     * and then follows each selected date.
     */
    private int mYear;
    CalendarView mCalendarView;
    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextLunar;

    RelativeLayout mRelativeTool;
    CalendarLayout mCalendarLayout;
    RecyclerView mRecyclerView;
    private CommonBaseAdapter<PlanList.Datas> mAdapter;
    /**
     * mCurrentYear, mCurrentMonth and mCurrentDay hold the date getData requests, and replies are
     * checked against the same date.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    TextView mTvNoData;
    private TextView mTvAdd;

    public static OpenScheduleFragment newInstance() {
        Bundle args = new Bundle();
        OpenScheduleFragment fragment = new OpenScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // On a collapsed calendar, a tap only expands it. On an expanded one, a tap opens the year
        // picker at mYear and hides the lunar and year labels, which onCalendarSelect shows again.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        // This is assigned after the click listener is set. That works because the listener reads
        // the field only when a tap happens, after initViews has finished.
        mCalendarLayout = (CalendarLayout) view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        // The lunar label shows a fixed today text until a date is picked; onCalendarSelect then
        // replaces it with that date's lunar text.
        mTextLunar.setText("今日");
    }

    @Override
    protected void initData() {
        // The adapter must exist before getData runs, because getData clears it first.
        mAdapter = new PersonalScheduleAdapter(getActivity(),false);
        // Today's date from the calendar seeds the first request.
        mCurrentYear=mCalendarView.getCurYear();
        mCurrentMonth = mCalendarView.getCurMonth();
        mCurrentDay = mCalendarView.getCurDay();
        getData();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<PlanList.Datas>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, PlanList.Datas datas, int i) {
                CheckScheduleActivity.startActivity(viewHolder.getContext(),datas,CheckScheduleActivity.TYPE_PERSONAL);
            }
        });
    }
    public void getData() {
        // Clearing first removes the old day's rows as soon as a new day is requested, not only
        // when the reply arrives.
        mAdapter.cleanData();
        // Captures the requested date so a late reply can be matched against the current
        // selection. For example, pick the 3rd and then the 4th: the reply for the 3rd finds
        // mCurrentDay set to 4 and is dropped.
        final int requestYear = mCurrentYear;
        final int requestMonth = mCurrentMonth;
        final int requestDay = mCurrentDay;
        ScheduleModel.queryPlanList(mCurrentYear, mCurrentMonth, mCurrentDay, new XHttpCallBack<ApiResponseBase<PlanList>>() {
            @Override
            public void onSuccess(ApiResponseBase<PlanList> planListApiResponseBase, int id) {
                if (requestYear != mCurrentYear || requestMonth != mCurrentMonth || requestDay != mCurrentDay) {
                    return;
                }
                // A reply that fails ValidateUtil or whose code is not "0" changes nothing, so the
                // list stays cleared and the no-data label keeps its last visibility.
                if (!ValidateUtil.isNotEmpty(planListApiResponseBase) || !"0".equals(planListApiResponseBase.code)) {
                    return;
                }
                // INVISIBLE keeps the label's space in the layout, unlike GONE.
                if (ValidateUtil.isNotEmpty(planListApiResponseBase.result.datas)) {
                    mAdapter.setData(planListApiResponseBase.result.datas);
                    mTvNoData.setVisibility(View.INVISIBLE);
                }else {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mAdapter.setData(new java.util.ArrayList<PlanList.Datas>()); // an empty day shows no earlier day's plans
                }
            }

            // A failed request leaves the list cleared and shows no message.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Reloads the stored selected day rather than today, since getData reads mCurrentYear,
     * mCurrentMonth and mCurrentDay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(RefreshScheduleEvent event) {
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_schedule;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * isClick is not read, so any selection the calendar reports, clicked or not, starts a new
     * request.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
        mCurrentYear=calendar.getYear();
        mCurrentMonth=calendar.getMonth();
        mCurrentDay = calendar.getDay();
        mYear = calendar.getYear();
        getData();
    }

    /**
     * Only writes the year into the header; the stored date and the list stay as they were.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

}
