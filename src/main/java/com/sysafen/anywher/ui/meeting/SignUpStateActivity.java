/*
 * Lists the units and people registered for one meeting, whose id arrives as the KEY_ID extra, and
 * lets each entry be deleted. sendRequestData calls loadData, which asks MeetingModel for the
 * meeting's organ list and passes a non-empty list to loadDataSuccess, or ends loading through the
 * base class otherwise. A successful delete posts RefreshSignUpStateEvent on EventBus; this
 * activity, registered in initViews and unregistered in onDestroy, receives it on the main thread
 * and reloads after clearing the adapter.
 */
package com.sysafen.anywher.ui.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.MeetingRepeat;
import com.sysafen.anywher.ui.meeting.bean.OrganList;
import com.sysafen.anywher.ui.meeting.event.RefreshSignUpStateEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 会议报名状态
 */
public class SignUpStateActivity extends BaseRecycleActivity<OrganList.OrganListData> {


    /**
     * Extra key under which startActivity stores the meeting id and initViews reads it back.
     */
    public static final String KEY_ID = "KEY_ID";

    private SignUpStateAdapter mAdapter;

    private String mMeetingId;

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, SignUpStateActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbar();

        // Registration comes before any delete can post a refresh event; the matching unregister
        // in onDestroy stops EventBus from holding the finished activity.
        EventBus.getDefault().register(this);
        // Null if the extra is missing; that null is then passed on to getMeetingOrganList.
        mMeetingId = getIntent().getStringExtra(KEY_ID);

        // false keeps the adapter's load-more mode off; loadData sends no page number, so the list
        // comes from one request.
        mAdapter = new SignUpStateAdapter(this, false);

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void loadData() {
        // The request carries only the meeting id; mPage is not part of it.
        MeetingModel.getMeetingOrganList(mMeetingId, new XHttpCallBack<ApiResponseBase<OrganList>>() {
            @Override
            public void onSuccess(ApiResponseBase<OrganList> responseBase, int id) {
                // A null responseBase, null data or empty organList is treated as no data.
                if (ValidateUtil.isNotEmpty(responseBase) && ValidateUtil.isNotEmpty(responseBase.data) && ValidateUtil.isNotEmpty(responseBase.data.organList)) {
                    mPage++;
                    loadDataSuccess(responseBase.data.organList);
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // The failure handling is posted to the UI thread before the base class updates
                // its views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDataonFailure();
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread whichever thread posted the event; mPage is reset and the rows
     * cleared before loadData so the reloaded list replaces the old one instead of following it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSignUpStateEvent event) {
        mPage = 1;
        mAdapter.cleanData();
        loadData();
    }

    @Override
    protected void sendRequestData() {
        loadData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up_state;
    }

    /**
     * Binds each registrant to a row showing unit, sign-up time, name, position, phone, sex and
     * sign-up state, with a delete button.
     */
    class SignUpStateAdapter extends CommonBaseAdapter<OrganList.OrganListData> {

        public SignUpStateAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, OrganList.OrganListData data) {

            holder.setText(R.id.tv_unit, "参会单位：" + ValidateUtil.isNullDefult(data.unit));
            holder.setText(R.id.tv_signTime, "报名时间：" + ValidateUtil.isNullDefult(data.signTime));
            holder.setText(R.id.tv_organName, "参会人员：" + ValidateUtil.isNullDefult(data.organName));
            holder.setText(R.id.tv_position, "职务：" + ValidateUtil.isNullDefult(data.position));
            holder.setText(R.id.tv_phone, "联系方式：" + ValidateUtil.isNullDefult(data.phone));
            // Sex code "0" shows male, "1" female, and anything else shows "-"; equals is called
            // on the literal, so a null code does not throw.
            if ("0".equals(data.sex)) {
                holder.setText(R.id.tv_sex, "性别：男");
            } else if ("1".equals(data.sex)) {
                holder.setText(R.id.tv_sex, "性别：女");
            } else {
                holder.setText(R.id.tv_sex, "性别：-");
            }
            // Codes "0" to "3" each have a label. Any other value, including null, shows "-".
            if ("0".equals(data.signState)) {
                holder.setText(R.id.tv_signState, "报名状态：已报名");
            } else if ("1".equals(data.signState)) {
                holder.setText(R.id.tv_signState, "报名状态：取消报名");
            } else if ("2".equals(data.signState)) {
                holder.setText(R.id.tv_signState, "报名状态：请假");
            } else if ("3".equals(data.signState)) {
                holder.setText(R.id.tv_signState, "报名状态：待报名");
            } else {
                holder.setText(R.id.tv_signState, "报名状态：-");
            }
            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletes by the row's own id; the list itself changes only through the event
                    // posted on success.
                    MeetingModel.meetingPersonDelete(data.id, new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<MeetingRepeat> responseBase, int id) {
                            // The delete counts as done only when the response and its data are
                            // present and data.success is true; every other outcome shows the same
                            // failure toast.
                            if (ValidateUtil.isNotEmpty(responseBase) && ValidateUtil.isNotEmpty(responseBase.data)) {
                                if (responseBase.data.success) {
                                    // Posting the event, rather than calling loadData here, has
                                    // onEvent reset and reload the list on the main thread.
                                    EventBus.getDefault().post(new RefreshSignUpStateEvent());
                                    ToastUtil.showShort("删除成功！");
                                } else {
                                    ToastUtil.showShort("删除失败！");
                                }
                            } else {
                                ToastUtil.showShort("删除失败！");
                            }
                        }

                        @Override
                        public void onFailure() {
                            // The failure toast is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort("删除失败！");
                                }
                            });
                        }
                    });
                }
            });

        }


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_sign_up_state;
        }
    }
}
