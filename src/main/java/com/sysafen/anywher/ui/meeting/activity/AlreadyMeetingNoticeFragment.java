/*
 * Shows the meeting list for one tab, chosen by the KEY_TYPE argument given to newInstance, with
 * pull-to-refresh, load-more, keyword search and a reload after a delete or save. Every path goes
 * through getMeetingList, which calls MeetingModel.getMeetingList with mType, an item offset and a
 * keyword, and appends each non-empty result to mAdapter. Later offsets come from mPage, the count
 * of successful loads since the last request at offset 0. mKey keeps the keyword that load-more
 * must repeat. Refresh, delete, search and SaveMeetingDetialEvent all clear the adapter first and
 * then request offset 0.
 */
package com.sysafen.anywher.ui.meeting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.adapter.manager.ManagerListAdapter;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingManagerListBean;
import com.sysafen.anywher.ui.meeting.event.SaveMeetingDetialEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlreadyMeetingNoticeFragment extends BaseInitFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_meeting_search)
    EditText et_meeting_search;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.lv_manager_meeting)
    ListView mListView;
    @BindView(R.id.emptyview)
    EmptyView mEmptyView;

    /**
     * mStart is only ever set to 0; later pages take their offset from mPage instead.
     */
    private int mStart = 0;
    /**
     * Number of successful non-empty loads since the last request at offset 0. It sets the next
     * offset and tells an empty first page apart from a later page that returned nothing.
     */
    private int mPage = 0;
    private String mKey = "";

    public static final String KEY_TYPE = "key_type";
    /**
     * Values for mType, stored in the arguments under KEY_TYPE and passed to
     * MeetingModel.getMeetingList as given.
     */
    public static final int TYPE_WEIJIEZHI = 1;
    public static final int TYPE_JINXINGZHONG = 2;
    public static final int TYPE_YIJIESHU = 3;
    public int mType;
    private ManagerListAdapter mAdapter;

    /**
     * Replaced by each page's list on success; the adapter receives that page through addData.
     */
    private List<MeetingManagerListBean.DataBean> mData = new ArrayList<>();

    public static AlreadyMeetingNoticeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        AlreadyMeetingNoticeFragment fragment = new AlreadyMeetingNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Reads back the type that newInstance stored in the arguments.
        mType = getArguments().getInt(KEY_TYPE);
    }

    /**
     * 获取会议列表信息
     *
     * @param start 起始条数
     * @param key   搜索关键字
     */
    private void getMeetingList(int start, String key) {
        // Offset 0 starts a new listing: the page count restarts and the keyword is saved so later
        // load-more calls can pass mKey back in.
        if (start == 0) {
            mPage = 0;
            mKey = key;
        }
        LogUtil.e("MeetingManagerListActivity", "start " + start);
        MeetingModel.getMeetingList(mType, start, key, new XHttpCallBack<MeetingManagerListBean>() {
            @Override
            public void onSuccess(MeetingManagerListBean response, int id) {
                if (srlRefresh != null) {
                    // Both the refresh and load-more indicators are stopped, whichever one started
                    // this request. srlRefresh is null-checked because unbind sets it to null.
                    srlRefresh.finishRefresh().finishLoadMore();
                }
                // A non-empty page is appended and counted; after two successful pages mPage is 2,
                // so the next load-more asks for offset 40.
                if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.getData())) {
                    mEmptyView.success();
                    mData = response.getData();
                    mAdapter.addData(mData);
                    mPage++;
                } else {
                    // An empty reply on the first page shows the empty state; on a later page the
                    // earlier rows are still listed, so content stays shown.
                    if (mPage == 0) {
                        mEmptyView.empty();

                    } else { //mPage ！=0 已有数据
                        mEmptyView.success();
                    }
                }
            }

            @Override
            public void onFailure() {
                //如果网络异常
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh().finishLoadMore();
                }
                // After a failure the empty state appears only if the adapter holds no rows, so a
                // failed load-more keeps the existing rows on screen.
                List data = mAdapter.getData();  //如果网络异常，数据没加载成功，重置为无数据。
                if (ValidateUtil.isEmpty(data)) {
                    if (mEmptyView != null) {
                        mEmptyView.empty();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is given mData, which is still empty here; later pages reach it through
        // addData.
        mAdapter = new ManagerListAdapter(getActivity(), mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        //初始化第一页数据
        getMeetingList(mStart, "");
        // The loading state is set after the request starts, and the callback later switches it to
        // success or empty.
        mEmptyView.loading();

        // A delete clears the adapter and reloads the first page with no keyword.
        mAdapter.setDeleteCallBack(new ManagerListAdapter.DeleteCallBack() {
            @Override
            public void DeleteClick() {
                mStart = 0;
                mAdapter.cleanData();
                getMeetingList(mStart, "");
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mStart = 0;
                mAdapter.cleanData();
                getMeetingList(mStart, "");
            }
        });

        // Load-more reuses the saved keyword mKey rather than rereading the search field.
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //已加载页数乘以每页20条，作为下一页的起始条数
                getMeetingList(mPage * 20, mKey);
            }
        });
    }

    /**
     * 搜索
     */
    @OnClick(R.id.search)
    public void click(View view) {
        // Searches restart at offset 0 with the field's text.
        switch (view.getId()) {
            // Clearing before the request keeps results for the new keyword from mixing with the
            // previous list.
            case R.id.search: {
                mStart = 0;
                mAdapter.cleanData();
                getMeetingList(mStart, et_meeting_search.getText().toString());
            }
            break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveMeetingDetialEvent event) {
        LogUtil.d("MeetingManagerListActivity", "in SaveMeetingDetialEvent");
        mStart = 0;
        mAdapter.cleanData();
        // The search field is cleared as well, so both the reloaded list and the field have no
        // keyword.
        et_meeting_search.setText("");
        getMeetingList(mStart, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_already_meeting_notice;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
