/*
 * Shows the subject list of one meeting. It reads an id and a check flag from its arguments,
 * fetches that id's subjects through MeetingModel.getSubjectList and feeds them to a
 * ManagerSubjectListAdapter, moving the EmptyView between loading, success and empty. A
 * RefreshMeetingSubjectEvent reruns the same fetch with the same id. The add button opens
 * SubjectListActivity with the id, and the sort button opens MeetingSubjectSortActivity with the
 * last response that had subjects. The fetch, the event handler and the buttons all share mId,
 * mData and mBean.
 */
package com.sysafen.anywher.ui.meeting.fragment.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingSubjectSortActivity;
import com.sysafen.anywher.ui.meeting.activity.manager.SubjectListActivity;
import com.sysafen.anywher.ui.meeting.adapter.manager.ManagerSubjectListAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingSubjectBean;
import com.sysafen.anywher.ui.meeting.event.RefreshMeetingSubjectEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingSubjectFragment extends BaseInitFragment {

    /**
     * Argument keys written by newInstance; KEY_ID and KEY_CHECK are read back in initViews and
     * initData.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_CHECK = "check";
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;
    @BindView(R.id.bt_tianjia)
    TextView bt_tianjia;
    @BindView(R.id.bt_paixu)
    TextView bt_paixu;
    @BindView(R.id.lv_subject)
    ListView listView;

    /**
     * Meeting id used for every fetch and for the add screen; initViews sets it once.
     */
    private String mId="" ;
    private boolean mCheck = false;
    private ManagerSubjectListAdapter mAdapter;
    /**
     * Current subjects, replaced by a new list on each fetch rather than refilled; the sort
     * button's emptiness check reads it.
     */
    private List<MeetingSubjectBean.DataBean> mData = new ArrayList<>();
    /**
     * Last response that had subjects, handed whole to the sort screen.
     */
    private MeetingSubjectBean mBean;
    /**
     * Arguments go in a Bundle so the framework can restore them when it recreates the fragment.
     */
    public static MeetingSubjectFragment newInstance(int type, String id, boolean check) {
        Bundle bundle = new Bundle();
        MeetingSubjectFragment fragment = new MeetingSubjectFragment();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_ID, id);
        bundle.putBoolean(KEY_CHECK, check);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View v) {
      // A missing id is replaced by a random UUID with its hyphens removed, e.g.
      // 123e4567-e89b-12d3-a456-426614174000 becomes the 32-character
      // 123e4567e89b12d3a456426614174000, so the fetch and the add screen get a non-empty id.
      if (ValidateUtil.isNotEmpty(getArguments().getString(KEY_ID))){
          mId = getArguments().getString(KEY_ID);
      }else{
          mId= UUID.randomUUID().toString().replace("-","");
      }
        mEmptyView.loading();
    }

    @Override
    protected void initData() {

        // Without the check flag the title row is hidden; the same flag is also passed to the
        // adapter.
        mCheck = getArguments().getBoolean(KEY_CHECK);
        if(!mCheck){
            ll_title.setVisibility(View.GONE);
        }

        mAdapter = new ManagerSubjectListAdapter(getContext(),mData,mCheck);
        listView.setAdapter(mAdapter);
        // Uses the mId that initViews sets, so initViews must have run first.
        getSubjectList(mId);

    }

    private void getSubjectList( String id) {
        MeetingModel.getSubjectList(id, new XHttpCallBack<MeetingSubjectBean>() {
            @Override
            public void onSuccess(MeetingSubjectBean result, int id) {
                // An empty result empties the list; on failure mData and mBean keep their earlier
                // values.
                if(ValidateUtil.isNotEmpty(result)&&ValidateUtil.isNotEmpty(result.data)){
                    mBean = result;
                    mData = result.data;
                    mAdapter.setData(mData);
                    mEmptyView.success();
                }else{
                    mData = new ArrayList<>();
                    mAdapter.setData(mData);
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {
                mEmptyView.empty();
            }

        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMeetingSubjectEvent event) {
        // Reloads the list for the same mId on the main thread, where the adapter and EmptyView
        // can be updated.
        getSubjectList(mId);
    }

    @OnClick({R.id.bt_tianjia, R.id.bt_paixu})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_tianjia:
                SubjectListActivity.startActivity(getContext(),mId);
                break;
            case R.id.bt_paixu:
                // The size check reads mData, but the sort screen receives mBean, which holds the
                // last response that had subjects.
                if(mData.size()!=0){
                    MeetingSubjectSortActivity.startActivity(getContext(),mBean);
                }else{
                    ToastUtils.show("请添加议题后再进行排序");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_subject;
    }


}
