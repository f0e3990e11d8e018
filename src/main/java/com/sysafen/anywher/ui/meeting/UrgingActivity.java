/*
 * Lists the units and people that MeetingModel.getUrgeMeetingOrganList returns for one meeting,
 * and lets the user send an urge request for that meeting from the options menu. The meeting id
 * arrives through startActivity as the KEY_ID extra. initViews reads it into mMeetingId, and both
 * loadData and the urge call use it. Paging and list display belong to BaseRecycleActivity:
 * sendRequestData calls loadData, which hands results to loadDataSuccess or reports no data or a
 * failure. A RefreshSignUpStateEvent posted on EventBus restarts the list from page 1.
 */
package com.sysafen.anywher.ui.meeting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.lxj.xpopupext.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.MeetingRepeat;
import com.sysafen.anywher.ui.meeting.bean.OrganList;
import com.sysafen.anywher.ui.meeting.event.RefreshSignUpStateEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UrgingActivity extends BaseRecycleActivity<OrganList.OrganListData> {

    /**
     * Meeting id read from the KEY_ID extra; both network calls receive it exactly as read, null
     * included.
     */
    private String mMeetingId;
    private UrgingeAdapter mAdapter;
    public static final String KEY_ID = "KEY_ID";

    @Override
    public int getLayoutId() {
        return com.sysafen.anywher.R.layout.activity_sign_up_state;
    }

    /**
     * Puts the meeting id under KEY_ID so that initViews can read it back into mMeetingId.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, UrgingActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbar();

        // The R used here is the imported com.lxj.xpopupext.R, so tv_title is resolved through
        // that class. Every other id is taken from com.sysafen.anywher.R.
        TextView tvTiltle = (TextView) findViewById(R.id.tv_title);
        tvTiltle.setText("催办人员列表");

        // Registered here and unregistered in onDestroy, so onEvent receives
        // RefreshSignUpStateEvent only between those two points.
        EventBus.getDefault().register(this);

        mMeetingId = getIntent().getStringExtra(KEY_ID);
        // Created with load-more turned off (false); getAdapter hands this same instance to the
        // base class.
        mAdapter = new UrgingeAdapter(this, false);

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

    /**
     * Binds one OrganListData item to item_urging: five labelled text fields, then sex and sign-up
     * state decoded from string codes.
     */
    class UrgingeAdapter extends CommonBaseAdapter<OrganList.OrganListData> {

        public UrgingeAdapter(Context mContext, boolean isOpenLoadMore) {
            super(mContext, isOpenLoadMore);
        }


        @Override
        protected int getItemLayoutId() {
            return com.sysafen.anywher.R.layout.item_urging;
        }

        @Override
        protected void convert(ViewHolder holder, OrganList.OrganListData itemData) {

            // Each field gets a fixed label in front, and its value goes through
            // ValidateUtil.isNullDefult before display.
            holder.setText(com.sysafen.anywher.R.id.tv_unit, "参会单位：" + ValidateUtil.isNullDefult(itemData.unit));   //参会单位
            holder.setText(com.sysafen.anywher.R.id.tv_signTime, "报名时间：" + ValidateUtil.isNullDefult(itemData.signTime));//报名时间
            holder.setText(com.sysafen.anywher.R.id.tv_organName, "参会人员：" + ValidateUtil.isNullDefult(itemData.organName));   //名称
            holder.setText(com.sysafen.anywher.R.id.tv_position, "职务：" + ValidateUtil.isNullDefult(itemData.position));   //职务
            holder.setText(com.sysafen.anywher.R.id.tv_phone, "联系方式：" + ValidateUtil.isNullDefult(itemData.phone));   //电话

            // Sex code "0" shows male and "1" shows female; anything else, including null, shows
            // "-". equals is called on the constant, so a null sex cannot throw here.
            if ("0".equals(itemData.sex)) {
                holder.setText(com.sysafen.anywher.R.id.tv_sex, "性别：男");
            } else if ("1".equals(itemData.sex)) {
                holder.setText(com.sysafen.anywher.R.id.tv_sex, "性别：女");
            } else {
                holder.setText(com.sysafen.anywher.R.id.tv_sex, "性别：-");
            }

            //报名状态 0:已报名  1:取消报名  2:请假 3:待报名
            if ("0".equals(itemData.signState)) {

                // A signState outside 0 to 3, or null, shows "-".
                holder.setText(com.sysafen.anywher.R.id.tv_signState, "报名状态：已报名");
            } else if ("1".equals(itemData.signState)) {

                holder.setText(com.sysafen.anywher.R.id.tv_signState, "报名状态：取消报名");
            } else if ("2".equals(itemData.signState)) {

                holder.setText(com.sysafen.anywher.R.id.tv_signState, "报名状态：请假");
            } else if ("3".equals(itemData.signState)) {

                holder.setText(com.sysafen.anywher.R.id.tv_signState, "报名状态：待报名");
            } else {
                holder.setText(com.sysafen.anywher.R.id.tv_signState, "报名状态：-");
            }

        }
    }

    /**
     * mPage is advanced only when all three isNotEmpty checks pass, just before loadDataSuccess
     * receives the list; otherwise loadDataCompleteNoData is reported and the page count stays as
     * it was.
     */
    public void loadData() {
        MeetingModel.getUrgeMeetingOrganList(mMeetingId, new XHttpCallBack<ApiResponseBase<OrganList>>() {
            @Override
            public void onSuccess(ApiResponseBase<OrganList> response, int id) {
                if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data)
                        && ValidateUtil.isNotEmpty(response.data.organList) ) {
                    mPage++;
                    loadDataSuccess(response.data.organList);
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // The failure handler is posted with runOnUiThread, so loadDataonFailure runs on
                // the main thread.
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
     * Sets mPage back to 1 and clears the adapter before reloading, so the list starts over from
     * the first page with no earlier rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSignUpStateEvent event) {
        this.mPage = 1;
        this.mAdapter.cleanData();
        loadData();
    }
    @Override
    protected void sendRequestData() {
        loadData();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Every item returns true after super is called, and super's result is ignored; only the
     * urging item does any work. The urge request goes out only after the user confirms the
     * dialog; cancelling does nothing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId()== com.sysafen.anywher.R.id.urging){

            DialogUtil.showConfirmationDialog(UrgingActivity.this, "确定", "确定催办吗？",
                new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        MeetingModel.meetingUrge(mMeetingId, new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
                            @Override
                            public void onSuccess(ApiResponseBase<MeetingRepeat> response, int id) {

                                // If the response, its data, or data.success fails the check, a
                                // failure toast shows and the screen stays open; only a successful
                                // urge shows the success toast and closes this activity.
                                if (!ValidateUtil.isNotEmpty(response) || !ValidateUtil.isNotEmpty(response.data) || !response.data.success) {
                                    ToastUtil.showShort("催办失败！");
                                    return;
                                }
                                ToastUtil.showShort("催办成功！");
                                finish();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates urging_menu, which supplies the urging item handled in onOptionsItemSelected.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(com.sysafen.anywher.R.menu.urging_menu, menu);
        return true;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }
}
