/*
 * Shows one category of meeting sign-ups as a paged, searchable list, with the category number
 * taken from the fragment arguments. Every load goes through getSignList, which appends each
 * non-empty page to the adapter and advances mPage. The search button, the keyboard search action,
 * pull-to-refresh and both events first reset mStart and mPage to 0 and clear the adapter, so the
 * list starts again; load-more instead asks for the next offset. mPage also decides whether an
 * empty or failed reply shows the empty view: it does so only while nothing has been loaded since
 * the last reset. Tapping a row opens that meeting for viewing.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingEditActivity;
import com.sysafen.anywher.ui.meeting.adapter.sign.SignListAdapter;
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignListBean;
import com.sysafen.anywher.ui.meeting.event.SaveMeetingDetialEvent;
import com.sysafen.anywher.ui.meeting.event.sign.ResonEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.ToastUtils;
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

/**
 * 会议报名
 * 报名类型
 * 1 未报名
 * 2 已报名
 * 3 已结束
 * 4 已转发
 * 5 未参加
 */
public class MeetingSignListFragment extends BaseInitFragment implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * Category numbers stored under KEY_TYPE by newInstance and sent unchanged to
     * MeetingModel.getSignList.
     */
    public static final int TYPE_WEIBAOMING = 1;
    public static final int TYPE_YIBAOMING = 2;
    public static final int TYPE_YIJIESHU = 3;
    public static final int TYPE_YIZHUANFA = 4;
    public static final int TYPE_WEICANJIA = 5;
    /**
     * Bundle key written by newInstance and read back in initViews.
     */
    public static final String KEY_TYPE = "key_type";
    @BindView(R.id.et_meeting_search)
    EditText et_search;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.lv_sign_meeting)
    ListView mListView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private SignListAdapter mAdapter;
    /**
     * Offset sent with each request: 0 for a fresh load, 20 * mPage for load-more.
     */
    private int mStart = 0;
    /**
     * Counts non-empty pages received since the last reset; load-more assumes 20 items per page
     * when it turns this into an offset.
     */
    private int mPage = 0;
    /**
     * Holds only the most recent page, because onSuccess replaces it with each reply before
     * appending that page to the adapter.
     */
    private List<MeetingSignListBean.DataBean> mData = new ArrayList<>();
    private EmptyView mEmptyView;
    /**
     * Category sent with every request, copied from the arguments in initViews.
     */
    public int mType;

    /**
     * Stores the type in the arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static MeetingSignListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        MeetingSignListFragment fragment = new MeetingSignListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mEmptyView = rootView.findViewById(R.id.view_emptyview);
        // The empty view takes over the list's area and stays in the loading state until a reply
        // calls success() or empty().
        mEmptyView.bindView(mListView);
        mEmptyView.loading();
        mType = getArguments().getInt(KEY_TYPE);
    }

    @OnClick({R.id.search})
    public void click(View view) {
        // Resets paging and clears the adapter before searching, so results for the new text are
        // not appended to the old list.
        if (view.getId() == R.id.search) {
            mStart = 0;
            mPage = 0;
            mAdapter.cleanData();
            String search = et_search.getText().toString();
            getSignList(mType, mStart, search);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_sign_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Casts the tapped adapter item to the sign-up bean and opens its meeting by id, with a
        // fixed title and false as the last argument.
        MeetingEditActivity.startActivity(view.getContext(), "查看会议", ((MeetingSignListBean.DataBean) mAdapter.getItem(position)).getId(), false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed by returning true; any other action
        // returns false so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtil.hideKeyboard(getActivity(), et_search);
            mStart = 0;
            mPage = 0;
            mAdapter.cleanData();
            String search = et_search.getText().toString();
            getSignList(mType, mStart, search);
            return true;
        }
        return false;
    }

    private void getSignList(int type, int start, String search) {
        MeetingModel.getSignList(type, start, search, new XHttpCallBack<MeetingSignListBean>() {
            @Override
            public void onSuccess(MeetingSignListBean result, int id) {
                // mRefresh is set to null when the view bindings are released, so a late reply
                // must check it. Both the refresh and the load-more animations are ended,
                // whichever one started the request.
                if (mRefresh != null)
                    mRefresh.finishRefresh().finishLoadMore();
                // A null reply or an empty list leaves the adapter untouched. The empty view
                // appears only while mPage is still 0, so an empty later page keeps the items
                // already shown.
                if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.getData())) {
                    mEmptyView.success();
                    mData = result.getData();
                    mAdapter.addData(mData);
                    mAdapter.notifyDataSetChanged();
                    // Advanced only for a non-empty page. After two pages, for example, load-more
                    // requests offset 20 * 2 = 40.
                    mPage++;
                } else {
                    if (mPage == 0) {
                        mEmptyView.empty();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (mRefresh != null)
                    mRefresh.finishRefresh().finishLoadMore();
                // On failure the same rule applies: the empty view replaces the list only if no
                // page has arrived since the last reset. The toast is shown in every case.
                if (mEmptyView != null && mPage == 0)
                    mEmptyView.empty();
                ToastUtils.show("获取报名列表数据失败");
            }
        });
    }

    @Override
    protected void initData() {
        et_search.setOnEditorActionListener(this);
        mListView.setOnItemClickListener(this);
        // The adapter must exist before the first getSignList, since onSuccess appends to it.
        mAdapter = new SignListAdapter(getActivity(), mData);
        mAdapter.setData(mData);
        mListView.setAdapter(mAdapter);
        // The first load and pull-to-refresh send an empty search string; load-more sends the
        // text in the search box.
        getSignList(mType, mStart, "");
        // 刷新与加载
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh discards the loaded pages and reloads from offset 0.
                mStart = 0;
                mPage = 0;
                mAdapter.cleanData();
                getSignList(mType, mStart, "");
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is derived from the pages received so far at 20 items each, and the
                // request carries the current search box text.
                mStart = 20 * mPage;
                getSignList(mType, mStart, et_search.getText().toString());
            }
        });
    }

    /**
     * Both subscribers reload the list from offset 0 with no search text. They run on the main
     * thread because they touch the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResonSaveEvent(ResonEvent event) {
        mStart = 0;
        mPage = 0;
        mAdapter.cleanData();
        getSignList(mType, mStart, "");
    }

    /**
     * Same reload, triggered by a SaveMeetingDetialEvent. The method name is shared with the
     * overload above, and EventBus chooses the subscriber by parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResonSaveEvent(SaveMeetingDetialEvent event) {
        mStart = 0;
        mPage = 0;
        mAdapter.cleanData();
        getSignList(mType, mStart, "");
    }
}
