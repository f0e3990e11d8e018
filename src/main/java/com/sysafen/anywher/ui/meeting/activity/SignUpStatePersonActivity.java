/*
 * Lists the people invited to one meeting for one organization, with their role, contact, reason
 * and sign-up state. startActivity puts the meeting id and organization id into the Intent.
 * initViews reads them back, and loadData sends both to MeetingModel.getSignPersonDate when the
 * base class calls sendRequestData. The people list sits two levels deep in the response, in
 * data.data.data, and is handed to loadDataSuccess for the adapter to draw.
 */
package com.sysafen.anywher.ui.meeting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.SignUpStatePerson;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseAdapter;

public class SignUpStatePersonActivity extends BaseRecycleActivity<SignUpStatePerson.Data> {
    /**
     * These two extra keys link startActivity to initViews; a change to either must be made on
     * both sides.
     */
    public static final String KEY_ORGAN_ID = "KEY_ORGAN_ID";
    public static final String KEY_ID = "KEY_ID";
    private String mMeetingId;
    private String mOrganId;
    private SignUpStatePersonAdapter mAdapter;

    public static void startActivity(Context context, String meetingId, String organId) {
        Intent intent = new Intent(context, SignUpStatePersonActivity.class);
        intent.putExtra(KEY_ID, meetingId);
        intent.putExtra(KEY_ORGAN_ID, organId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbar();
        // Both ids are read here, before any request runs, because loadData sends them as given.
        mMeetingId = getIntent().getStringExtra(KEY_ID);
        mOrganId = getIntent().getStringExtra(KEY_ORGAN_ID);
        mAdapter = new SignUpStatePersonAdapter(this, false);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up_state_person;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void sendRequestData() {
        loadData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    public void loadData(){
        MeetingModel.getSignPersonDate(mMeetingId, mOrganId, new XHttpCallBack<ApiResponseBase<SignUpStatePerson>>() {
            @Override
            public void onSuccess(ApiResponseBase<SignUpStatePerson> data, int id) {
                // Both the wrapper and its inner body must be non-empty before the inner list is
                // read. Otherwise loading ends with no data.
                if (ValidateUtil.isNotEmpty(data) && ValidateUtil.isNotEmpty(data.data)){
                    mPage++;
                    loadDataSuccess(data.data.data);
                }else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                // The failure handler is moved onto the main thread before loadDataonFailure
                // updates the list state.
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
     * It extends CommonBaseAdapter, whose convert gets the row item without its position, since
     * rows here hold no selection state.
     */
    class SignUpStatePersonAdapter extends CommonBaseAdapter<SignUpStatePerson.Data> {

        public SignUpStatePersonAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_sign_up_state_person;
        }

        @Override
        protected void convert(ViewHolder viewHolder, SignUpStatePerson.Data item) {
            // Each field goes through ValidateUtil.isNullDefult before it is joined to its label.
            viewHolder.setText(R.id.tv_name, "参会人员：" + ValidateUtil.isNullDefult(item.name));
            viewHolder.setText(R.id.tv_position, "职务：" + ValidateUtil.isNullDefult(item.position));
            viewHolder.setText(R.id.tv_phone,"联系方式：" + ValidateUtil.isNullDefult(item.phone));
            viewHolder.setText(R.id.tv_refuseReason,"原因：" + ValidateUtil.isNullDefult(item.refuseReason));
            // signStatu codes: "0" registered, "1" cancelled, "2" on leave, "3" pending. Any other
            // value, including null, shows the label with no state.
            if ("0".equals(item.signStatu)){
                viewHolder.setText(R.id.tv_signState, "是否报名：已报名");
            } else if ("1".equals(item.signStatu)) {
                viewHolder.setText(R.id.tv_signState, "是否报名：取消报名");
            } else if ("2".equals(item.signStatu)) {
                viewHolder.setText(R.id.tv_signState, "是否报名：请假");
            } else if ("3".equals(item.signStatu)) {
                viewHolder.setText(R.id.tv_signState, "是否报名：待报名");
            } else {
                viewHolder.setText(R.id.tv_signState, "是否报名：");
            }
        }
    }
}
