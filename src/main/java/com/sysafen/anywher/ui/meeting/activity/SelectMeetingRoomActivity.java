/*
 * Shows a paged list of meeting rooms and hands the room the user picks back to the caller over
 * EventBus. BaseRecycleActivity drives loading: it calls sendRequestData, which runs getData to
 * fetch page mPage through MeetingModel.meetingRoom and feed the result to loadDataSuccess. The
 * inner adapter records ticked rows by position. The confirm menu item reads the adapter's chosen
 * room, posts it as a SelectMeetingRoomEvent and closes the screen. Several rows can be ticked,
 * but only the room at checkedPosition is ever sent.
 */
package com.sysafen.anywher.ui.meeting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseRecycleActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.MeetingRoom;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingRoomEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.base.CommonBaseFixAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectMeetingRoomActivity extends BaseRecycleActivity<MeetingRoom> {
    private SelectMeetingRoomAdapter mAdapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectMeetingRoomActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbar();
        // The false argument is passed as isOpenLoadMore, so this adapter is built without
        // load-more.
        mAdapter = new SelectMeetingRoomAdapter(this, false);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRefresh() {

    }

    private void getData() {
        // mPage is sent as the page to load and is only advanced after a non-empty response, so a
        // failed or empty call asks for the same page next time.
        MeetingModel.meetingRoom(mPage, new XHttpCallBack<ApiResponseBase<List<MeetingRoom>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<MeetingRoom>> data, int id) {
                // An empty response ends loading through loadDataCompleteNoData, the same path the
                // failure branch takes.
                if (ValidateUtil.isNotEmpty(data)) {
                    mPage++;
                    loadDataSuccess(data.data);
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                loadDataCompleteNoData();
                ToastUtil.showShort("加载会议室失败！");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_meeting_room;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_confirm) {
            ToastUtils.show("click");
            LogUtil.e("111", "mAdapter.getCheckedData() " + mAdapter.getCheckedData());
            // getCheckedData returns null while no row is ticked, so this branch keeps the screen
            // open and shows a message instead of posting an empty selection.
            if (ValidateUtil.isNotEmpty(mAdapter.getCheckedData())) {
                // Subscribers to SelectMeetingRoomEvent receive the room at checkedPosition, and
                // finish then closes the picker.
                EventBus.getDefault().post(new SelectMeetingRoomEvent(mAdapter.getCheckedData()));
                finish();
            } else {
                ToastUtil.showShort("没有选中会议室！");
            }
        }
        // Every item, the confirm item included, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void sendRequestData() {
        getData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Tick state is kept in mMap, keyed by adapter position. checkedPosition holds a ticked
     * position, the most recently ticked one while it stays ticked, and -1 when none is ticked.
     */
    class SelectMeetingRoomAdapter extends CommonBaseFixAdapter<MeetingRoom> {
        /**
         * Only true values are ever stored: unticking removes the key rather than storing false,
         * so containsKey alone means ticked.
         */
        private HashMap<Integer, Boolean> mMap = new HashMap<>();
        // -1 means no room is checked
        private int checkedPosition = -1;

        public SelectMeetingRoomAdapter(Context context, boolean isOpenLoadMore) {
            super(context, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_meeting_room;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final MeetingRoom item, final int position) {
            viewHolder.setText(R.id.tv_name, "会议室名称：" + item.roomName);
            viewHolder.setText(R.id.tv_num, "人数：" + item.containNum);
            viewHolder.setText(R.id.tv_unit, "所属单位：" + item.copOrganName);
            viewHolder.setText(R.id.tv_address, "会议室地址：" + item.address);
            viewHolder.setText(R.id.tv_explain, "会议室说明：" + item.roomResource);
            viewHolder.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check comes first because unboxing a missing Boolean would throw.
                    if (mMap.get(position) != null && mMap.get(position)) {
                        mMap.remove(position);
                        if (mMap.size() == 0) {
                            checkedPosition = -1;
                        } else if (checkedPosition == position) {
                            // When the row being unticked is the current checkedPosition and
                            // others stay ticked, another ticked key is taken from HashMap
                            // iteration order. For example, tick 2, then 5, then untick 5:
                            // checkedPosition moves from 5 back to 2.
                            checkedPosition = mMap.keySet().iterator().next();
                        }
                    } else {
                        mMap.put(position, true);
                        checkedPosition = position;
                    }
                    // Every row is redrawn so each checkbox matches mMap again.
                    notifyDataSetChanged();
                }
            });
            // The checkbox is set in both branches because a reused row view may still show the
            // previous row's tick.
            if (mMap != null && mMap.containsKey(position)) {
                viewHolder.getCheckbox(R.id.checkbox).setChecked(true);
            } else {
                viewHolder.getCheckbox(R.id.checkbox).setChecked(false);
            }
        }

        public int getCheckedPosition() {
            return checkedPosition;
        }

        public MeetingRoom getCheckedData() {
            if (checkedPosition == -1) {
                return null;
            }
            // checkedPosition is an adapter position, so it indexes getData() directly. With rooms
            // [A, B, C] and position 1 ticked, this returns B.
            return getData().get(checkedPosition);
        }
    }
}
