/*
 * Shows who has signed up for one meeting and lets the user add sign-ups. startActivity passes the
 * meeting entry as an intent extra, and its id drives every list request. The title-bar action
 * opens the person selector, and the choice comes back as a SelectMeetingPerson EventBus event.
 * That event saves the chosen organisation ids and reloads the list after a successful save, and a
 * PersonEditEvent also clears and reloads it. initData reads mDatas and mAdapter, which initView
 * sets, and the EventBus registration made in initView is undone in onDestroy.
 */
package com.sysafen.anywher.ui.meeting.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.sign.SignPersonListAdapter;
import com.sysafen.anywher.ui.meeting.bean.SignPersonSave;
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignListBean;
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignPersonListBean;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingPerson;
import com.sysafen.anywher.ui.meeting.event.sign.PersonEditEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.selector.PersonSelectorActivity;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingSignDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.emptyview)
    EmptyView mEmptyview;
    @BindView(R.id.lv_sign)
    ListView listView;
    @BindView(R.id.tv_sign_detail_title)
    TextView tv_sign_detail_title;
    @BindView(R.id.tv_meeting_sign_count)
    TextView tvMeetingSignCount;
    @BindView(R.id.tv_meeting_sign_time)
    TextView tvMeetingSignTime;

    /**
     * The same key is used by startActivity to write the extra and by initView to read it.
     */
    private static final String KEY_DATA = "data";

    private MeetingSignListBean.DataBean mDatas;
    private SignPersonListAdapter mAdapter;
    /**
     * This is the offset sent with each list request, and the PersonEditEvent handler resets it to
     * 0.
     */
    private int start = 0;
    /**
     * The adapter is built on this list, and each non-empty response's list is stored here and
     * then passed to mAdapter.addData.
     */
    private List<MeetingSignPersonListBean.DataBean> mListData = new ArrayList<>();
    private String mSelectName;
    private String mSelectOrganId;

    @Override
    public void initView() {
        setTitleBarTitle("会议报名详情");
        // The extra must be the DataBean written by startActivity; if the activity is started with
        // no extras, getExtras() returns null and this line throws.
        mDatas = (MeetingSignListBean.DataBean) getIntent().getExtras().get(KEY_DATA);
        EventBus.getDefault().register(this);
        mAdapter = new SignPersonListAdapter(this, mListData);
    }


    @Override
    public void initData() {
        // Pull-to-refresh is turned off, so the list is reloaded from initData and the two event
        // handlers instead.
        mRefresh.setEnabled(false);
        listView.setAdapter(mAdapter);
        tv_sign_detail_title.setText(ValidateUtil.isNullDefult(mDatas.getMeetingName()));
        tvMeetingSignTime.setText("时间：" + ValidateUtil.isNullDefult(mDatas.getCreateTime()));
        titleBarView.getTitleRightTextView().setText("报名");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE_SIGN_UP marks this selection so that onEvent reacts only to results started
                // from this screen.
                PersonSelectorActivity.startActivity(v.getContext(),
                        "选择报名人员", "完 成", PersonSelectorActivity.TYPE_SIGN_UP);
            }
        });
        // The loading state stays until one of getSignPersonList's callbacks switches it to
        // success or empty.
        mEmptyview.loading();
        getData();
    }

    private void getData() {
        getSignPersonList(start, mDatas.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMeetingPerson selectPerson) {
        // Other screens post the same event class with other type codes, and only TYPE_SIGN_UP
        // belongs here.
        if (selectPerson.type == PersonSelectorActivity.TYPE_SIGN_UP) {
            mSelectName = selectPerson.selectName;
            mSelectOrganId = selectPerson.selectOrganId;
            LogUtil.e("MeetingSignDetailActivity", "mSelectName " + mSelectName);
            LogUtil.e("MeetingSignDetailActivity", "mSelectOrganId " + mSelectOrganId);
            MeetingModel.signPersonSave(mDatas.getId(), mSelectOrganId, new XHttpCallBack<ApiResponseBase<SignPersonSave>>() {
                @Override
                public void onSuccess(ApiResponseBase<SignPersonSave> data, int id) {
                    // The list is reloaded only when the response, its payload and its success
                    // flag are all present; a failed save changes nothing because onFailure is
                    // empty.
                    if (ValidateUtil.isNotEmpty(data) && ValidateUtil.isNotEmpty(data.data) && data.data.success) {
                        // The adapter is cleared before reloading so the same people are not
                        // appended a second time.
                        mAdapter.cleanData();
                        getData();
                    }
                }

                @Override
                public void onFailure() {
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonEditEvent(PersonEditEvent editEvent) {
        // The offset is reset before clearing, so the reload asks for the list from its beginning.
        start = 0;
        mAdapter.cleanData();
        getData();
    }

    private void getSignPersonList(int start, String id) {
        MeetingModel.getMeetingSignPersonList(start, id, new XHttpCallBack<MeetingSignPersonListBean>() {
            @Override
            public void onSuccess(MeetingSignPersonListBean data, int requestId) {
                if (ValidateUtil.isNotEmpty(data)) {
                    // The count comes from getTotal and is shown whenever a response arrives, even
                    // when its list is empty.
                    tvMeetingSignCount.setText("报名人数：" + ValidateUtil.isNullDefult(String.valueOf(data.getTotal())) + "人");
                }
                // A null response or empty list shows the empty view; otherwise the items are
                // appended to the adapter and the ListView is refreshed.
                if (ValidateUtil.isNotEmpty(data) && ValidateUtil.isNotEmpty(data.getData())) {
                    mEmptyview.success();
                    mListData = data.getData();
                    mAdapter.addData(mListData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mEmptyview.empty();
                }

            }

            @Override
            public void onFailure() {
                mEmptyview.empty();
            }
        });
    }

    /**
     * putExtra accepts data only because DataBean is Serializable or Parcelable, which lets
     * initView read it back with a cast.
     */
    public static void startActivity(Context context, MeetingSignListBean.DataBean data) {
        Intent intent = new Intent(context, MeetingSignDetailActivity.class);
        intent.putExtra(KEY_DATA, data);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_sign_detail;
    }
}
