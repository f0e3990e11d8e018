/*
 * A searchable list of meeting rooms; tapping one posts it as a NewSelectMeetingRoomEvent and
 * closes the screen. ButterKnife binds the views and wires the search button to click and the row
 * taps to itemclick. initData loads the first batch with an empty search key. A search empties the
 * shared data list and loads again with the typed text. Each fetch shows the loading dialog and
 * dismisses it on success or failure.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.manager.SelectRoomAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingRoomListBean;
import com.sysafen.anywher.ui.meeting.event.NewSelectMeetingRoomEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetingRoomSelectorActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.et_room_search)
    AppCompatEditText etRoomSearch;
    @BindView(R.id.lv_room)
    ListView listView;
    private final String KEY_ROOM = "ROOM";
    private final int CODE_RESULT_ROOM = 101;
    private int limit = 10;
    private boolean needTotal = true;
    private int start = 0;
    private SelectRoomAdapter adapter;
    private List<MeetingRoomListBean.DataBean> data = new ArrayList<>();

    @Override
    public void initView() {
        setTitleBarTitle("会议室选择");
    }

    @Override
    public void initData() {
        getMeetingRoom(limit,needTotal,start,"");
    }

    /**
     * key is sent as the room name, so only rooms whose name matches are returned.
     */
    private void getMeetingRoom(int limit,boolean needTotal,int start,String key){
        // The dialog is dismissed in both callbacks, so every request both shows and hides it.
        mLoadingDialog.show();
        MeetingModel.getMeetingRoom(limit, needTotal, start, key, new XHttpCallBack<MeetingRoomListBean>() {
            @Override
            public void onSuccess(MeetingRoomListBean response, int id) {
                mLoadingDialog.dismiss();
                // A total of zero only shows a toast and leaves the list unchanged. After a search
                // that has already cleared the rows, the list stays empty.
                if (response.getTotal() == 0){
                    ToastUtils.show("暂无数据");
                }else {
                    // The adapter does not exist until the first non-empty reply. That reply
                    // builds it around the fetched list; later replies add to data and refresh the
                    // adapter.
                    if (ValidateUtil.isEmpty(adapter)){
                        MeetingRoomSelectorActivity.this.data = response.getData();
                        adapter = new SelectRoomAdapter(MeetingRoomSelectorActivity.this,MeetingRoomSelectorActivity.this.data);
                        listView.setAdapter(adapter);
                    }else {
                        MeetingRoomSelectorActivity.this.data.addAll(response.getData());
                        MeetingRoomSelectorActivity.this.adapter.update(MeetingRoomSelectorActivity.this.data);
                    }
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.dismiss();
                ToastUtils.show("获取会议室信息失败");
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_room_selector;
    }

    @OnClick(R.id.search)
    public void click(View v) {
        if (v.getId() == R.id.search){
            // Search resets start and clears data so the new results replace the old rows instead
            // of adding to them.
            start = 0;
            data.clear();
            // Before the first successful load there is no adapter to refresh, so this step is
            // skipped.
            if (!ValidateUtil.isEmpty(adapter)){
                adapter.update(data);
            }
            getMeetingRoom(limit,needTotal,start,etRoomSearch.getText().toString());
        }
    }

    @OnItemClick(R.id.lv_room)
    public void itemclick(AdapterView<?> parent,View v,int position,long id){
        // position indexes data, the same list last given to the adapter, so the tapped row and
        // the posted room match.
        MeetingRoomListBean.DataBean item = data.get(position);
        EventBus.getDefault().post(new NewSelectMeetingRoomEvent(item));
        finish();
    }

    /**
     * The request code is passed on, but this activity sends its choice over EventBus and calls
     * finish without setResult.
     */
    public static void startActivityForResult(Fragment fragment,int requestCode){
        Intent intent = new Intent(fragment.getContext(),MeetingRoomSelectorActivity.class);
        fragment.startActivityForResult(intent,requestCode);
    }
}
