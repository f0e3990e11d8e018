/*
 * Shows a month calendar with a date header and, below it, the plans returned for the selected
 * day. Selecting a day stores its year, month and day in the mCurrent fields, updates the header
 * and calls getData. getData asks ScheduleModel.queryPersonPlanList for that day and fills the
 * adapter from the reply. A RefreshScheduleEvent delivered on the main thread triggers the same
 * reload. initData reads today's date from mCalendarView, which initViews assigns, so it relies on
 * initViews having run first.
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

public class PersonScheduleFragment extends BaseInitFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {
    /**
     * mTvNoData is made visible only when a query for the selected day succeeds with no plans.
     */
    TextView mTextMonthDay,mTvNoData;

    TextView mTextYear;

    TextView mTextLunar;

    RelativeLayout mRelativeTool;

    CalendarView mCalendarView;

    CalendarLayout mCalendarLayout;

    RecyclerView mRecyclerView;
    private TextView mTvAdd;
    private CommonBaseAdapter<PlanList.Datas> mAdapter;

    /**
     * Year handed to the year picker when the header is tapped; it tracks today's year at start,
     * then the last selected day's year.
     */
    private int mYear;
    /**
     * The three mCurrent fields name the day whose plans are wanted; getData reads them, and its
     * callback compares against them to drop stale replies.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    /**
     * The arguments bundle is empty; the factory only attaches it.
     */
    public static PersonScheduleFragment newInstance() {
        Bundle args = new Bundle();
        PersonScheduleFragment fragment = new PersonScheduleFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_schedule;
    }

    @Override
    protected void initViews(View view) {
        mTextMonthDay =   view.findViewById(R.id.tv_month_day);
        mTvNoData =   view.findViewById(R.id.tv_no_data);
        mTextYear =   view.findViewById(R.id.tv_year);
        mTextLunar =   view.findViewById(R.id.tv_lunar);
        mRelativeTool =   view.findViewById(R.id.rl_tool);
        mCalendarView =   view.findViewById(R.id.calendarView);
        mRecyclerView =   view.findViewById(R.id.recyclerView);
        // A tap on a collapsed calendar only expands it. A tap on an expanded one opens the year
        // picker, hides the year and lunar texts and puts mYear in the header. mCalendarLayout is
        // assigned further down, which works because this listener only runs on a later tap.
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
        mCalendarLayout =  view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // The header starts as month + "月" + day + "日", so month 3 and day 5 give "3月5日", with
        // "今日" in the lunar slot.
        mYear = mCalendarView.getCurYear(); mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
    }

    @Override
    protected void initData() {
        mAdapter = new PersonalScheduleAdapter(getActivity(), false);
        mCurrentYear=mCalendarView.getCurYear();
        mCurrentMonth=mCalendarView.getCurMonth();
        mCurrentDay=mCalendarView.getCurDay();
        // getData runs before the RecyclerView gets its adapter; it only touches mAdapter, which
        // already exists at this point.
        getData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<PlanList.Datas>() {
            @Override
            public void onItemClick(ViewHolder holder, PlanList.Datas plan, int position) {
                // Opens the tapped plan in CheckScheduleActivity in personal mode.
                CheckScheduleActivity.startActivity(holder.getContext(),plan,CheckScheduleActivity.TYPE_PERSONAL);
            }
        });

    }

    public void getData() {
        // Clears the list at once so the previous day's plans are not shown while the new request
        // is pending.
        mAdapter.cleanData();

        // Snapshot of the requested day, used for the staleness check in the callback.
        final int requestYear = mCurrentYear;
        final int requestMonth = mCurrentMonth;
        final int requestDay = mCurrentDay;
        ScheduleModel.queryPersonPlanList(mCurrentYear, mCurrentMonth, mCurrentDay, new XHttpCallBack<ApiResponseBase<PlanList>>() {
            @Override
            public void onSuccess(ApiResponseBase<PlanList> result, int id) {
                // If another day was selected before this reply arrived, the fields no longer
                // match the snapshot and the result is dropped. For example, a request for day 5
                // is sent, then day 6 is tapped, so the day-5 reply is ignored.
                if (requestYear != mCurrentYear || requestMonth != mCurrentMonth || requestDay != mCurrentDay) {
                    return;
                }

                // Only code "0" counts as success. Any other code, and onFailure, leave the list
                // as cleared above and the no-data text as it was.
                if (ValidateUtil.isNotEmpty(result)&&"0".equals(result.code)){
                    if (ValidateUtil.isNotEmpty(result.result.datas)){
                        mAdapter.setData(result.result.datas);
                        mTvNoData.setVisibility(View.INVISIBLE);
                    } else {
                        mTvNoData.setVisibility(View.VISIBLE);
                        mAdapter.setData(new java.util.ArrayList<PlanList.Datas>()); // an empty day shows no earlier day's plans
                    }
                }
            }
            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * Every RefreshScheduleEvent reloads the currently selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void  onDelete (RefreshScheduleEvent event){
        getData();
    }

    //时间选择器
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * isClick is not consulted, so any selection updates the header, including the lunar text, and
     * reloads the list.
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
        mCurrentDay=calendar.getDay();
        mYear = calendar.getYear();
        getData();

    }

    /**
     * While the year picker is open, the header shows the year being browsed instead of a month
     * and day.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }


    @Override
    public void onClick(View v) {

    }


}
