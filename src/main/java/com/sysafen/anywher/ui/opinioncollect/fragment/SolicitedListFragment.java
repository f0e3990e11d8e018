/*
 * Uses the same search-and-page flow as OpinionCollectFragment, but against
 * OpinionCollectModel.queryAllBySolicitByOrgan and SolicitedListAdapter. Search edits, onQuery,
 * pull refresh and RefreshCollectInfoListEvent each reset to page 1 on an emptied adapter before
 * loading, while sendRequestData loads the next page as it stands. mRequestId lets only the newest
 * request's callbacks change the list. Rows go to loadDataSuccess whatever the subject, and a
 * tapped row opens OpinionCollectDetialActivity with false as its third argument.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiListResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.opinioncollect.OpinionCollectDetialActivity;
import com.sysafen.anywher.ui.opinioncollect.adapter.SolicitedListAdapter;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.event.RefreshCollectInfoListEvent;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * 所有征集方信息
 */
public class SolicitedListFragment extends BaseRecycleFragment<OpinionCollectBean> {

    private SolicitedListAdapter mAdapter;
    EditText mSearchEditText;
    /**
     * Filter text sent with each request; it stays null until the user types or onQuery sets it.
     */
    String mSubject;
    /**
     * Incremented by each loadData call; older callbacks then see a different value and return
     * early.
     */
    private int mRequestId;

    public static SolicitedListFragment newInstance() {
        Bundle bundle = new Bundle();

        SolicitedListFragment fragment = new SolicitedListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mSearchEditText = rootView.findViewById(R.id.et_search);
        mAdapter = new SolicitedListAdapter(rootView.getContext(), true);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setOnItemClickListener(new OnItemClickListener<OpinionCollectBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, OpinionCollectBean opinionCollectBean, int i) {
                // Passes false where OpinionCollectFragment passes true, so the detail screen is
                // opened with the other flag for this list.
                OpinionCollectDetialActivity.startActivity(viewHolder.getContext(),opinionCollectBean,false);
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke reloads: typing "ab" sends two requests, and only the one issued
                // for "ab" may update the list.
                mSubject = s.toString();
                mPage = 1;
                mAdapter.cleanData();
                loadData();
            }
        });

    }

    @Override
    public void onQuery(String subject) {
        super.onQuery(subject);
        // Reloads from page 1 on an emptied list, querying with the subject argument.
        mSubject = subject;
        mPage = 1;
        mAdapter.cleanData();
        loadData();
    }

    private void loadData() {
        // Snapshot compared with the field in both callbacks.
        final int requestId = ++mRequestId;
        OpinionCollectModel.queryAllBySolicitByOrgan(mSubject, mPage, new XHttpCallBack<ApiListResponseBase<OpinionCollectBean>>() {
            @Override
            public void onSuccess(ApiListResponseBase<OpinionCollectBean> response, int id) {
                if (requestId != mRequestId) {
                    return;
                }
                // Advances even when rows are empty, so each accepted response moves on to the
                // next page.
                mPage++;
                if (ValidateUtil.isNotEmpty(response) && response.success && ValidateUtil.isNotEmpty(response.rows)) {
                    // Unlike OpinionCollectFragment, search results are not routed to
                    // loadSearchDataSuccess.
                    loadDataSuccess(response.rows);
                } else {
                    loadDataCompleteNoData();
                }

            }

            @Override
            public void onFailure() {
                // A failure from a superseded request must not mark the current list as having no
                // data.
                if (requestId != mRequestId) {
                    return;
                }
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    protected void sendRequestData() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solicited_list;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }


    @Override
    public void onRefresh() {
        mPage = 1;
        mAdapter.cleanData();
        loadData();
    }


    /**
     * EventBus subscriber that does the same reset-and-reload as onRefresh, keeping the current
     * mSubject.
     */
    @Subscribe
    public void onMessageEvent(RefreshCollectInfoListEvent event) {
        mPage = 1;
        mAdapter.cleanData();
        loadData();
    }

}
