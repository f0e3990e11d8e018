/*
 * Shows a paged list of OpinionCollectBean items loaded through
 * OpinionCollectModel.queryAllSolicitByOrgan and filtered by a subject, which comes from the
 * search box or from onQuery. A search edit, onQuery, pull refresh and a
 * RefreshCollectInfoListEvent each reset mPage to 1, empty the adapter and call loadData, while
 * the base class's sendRequestData hook calls loadData without resetting. mRequestId is shared by
 * all these paths, so only the newest request's callbacks may change the list. Tapping a row opens
 * OpinionCollectDetialActivity with true as its third argument.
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
import com.sysafen.anywher.ui.opinioncollect.adapter.OpinionCollectAdapter;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.event.RefreshCollectInfoListEvent;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * 意见征集
 */
public class OpinionCollectFragment extends BaseRecycleFragment<OpinionCollectBean> {

    /**
     * Built in initViews and handed to the base class through getAdapter; initData dereferences
     * it, so it must exist first.
     */
    private OpinionCollectAdapter mAdapter;
    EditText mSearchEditText;
    /**
     * Current search text; null or empty means an unfiltered list, and it also picks
     * loadDataSuccess over loadSearchDataSuccess in loadData.
     */
    String mSubject;
    /**
     * Bumped by every loadData call; a callback whose captured id no longer equals it belongs to a
     * superseded request and is ignored.
     */
    private int mRequestId;

    public static OpinionCollectFragment newInstance() {
        Bundle bundle = new Bundle();
        OpinionCollectFragment fragment = new OpinionCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mSearchEditText = rootView.findViewById(R.id.et_search);
        mAdapter = new OpinionCollectAdapter(rootView.getContext(), true);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setOnItemClickListener(new OnItemClickListener<OpinionCollectBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, OpinionCollectBean opinionCollectBean, int i) {
                OpinionCollectDetialActivity.startActivity(viewHolder.getContext(),opinionCollectBean,true);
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
                // Each edit, including clearing the box to "", restarts the query: typing "ab"
                // fires twice, issuing requests 1 and 2, and only request 2's response is applied.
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
        // This reloads from page 1 on an emptied list, querying with the subject argument.
        mSubject = subject;
        mPage = 1;
        mAdapter.cleanData();
        loadData();
    }

    private void loadData() {
        // Captured per request so both callbacks can compare it with the field once the network
        // answers.
        final int requestId = ++mRequestId;
        OpinionCollectModel.queryAllSolicitByOrgan(mSubject, mPage, new XHttpCallBack<ApiListResponseBase<OpinionCollectBean>>() {
            @Override
            public void onSuccess(ApiListResponseBase<OpinionCollectBean> response, int id) {
                if (requestId != mRequestId) {
                    return;
                }
                // The page advances on every accepted response, with or without rows, so the next
                // sendRequestData asks for the following page.
                mPage++;
                if (ValidateUtil.isNotEmpty(response) && response.success && ValidateUtil.isNotEmpty(response.rows)) {

                    // Example: mSubject null or "" goes to loadDataSuccess, while "road" goes to
                    // loadSearchDataSuccess.
                    if (mSubject == null || mSubject.equals(""))
                        loadDataSuccess(response.rows);
                    else
                        loadSearchDataSuccess(response.rows);
                } else {
                    // Reached for a null response, a false success flag or empty rows.
                    loadDataCompleteNoData();
                }

            }

            @Override
            public void onFailure() {
                if (requestId != mRequestId) {
                    return;
                }
                // A failure from a superseded request returns above and never marks the current
                // list as having no data.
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
     * EventBus subscriber handled like onRefresh, reloading page 1 with the current mSubject kept.
     */
    @Subscribe
    public void onMessageEvent(RefreshCollectInfoListEvent event) {
        mPage = 1;
        mAdapter.cleanData();
        loadData();
    }

}
