/*
 * Searches opinion-collection records by title through OpinionCollectModel.querySolicitByTitle,
 * one page per call. Each text edit restarts from page 1 with the list cleared and the loading
 * state shown. Every call to loadData takes a new number from mQuerySeq, so only the latest
 * request of any kind (search, refresh or load-more) updates the list.
 */
package com.sysafen.anywher.ui.query.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.opinioncollect.OpinionCollectDetialActivity;
import com.sysafen.anywher.ui.opinioncollect.adapter.OpinionCollectAdapter;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.BaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import java.util.List;

public class QueryOpinionCollectFragment extends BaseRecycleFragment<OpinionCollectBean> {
    private OpinionCollectAdapter mAdapter;
    EditText mSearchEditText;
    String mSubject = "";
    /**
     * Incremented by every request, and callbacks compare against it to drop stale replies.
     */
    private int mQuerySeq;

    public static QueryOpinionCollectFragment newInstance() {
        Bundle args = new Bundle();
        QueryOpinionCollectFragment fragment = new QueryOpinionCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opinion_collect;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        mSearchEditText = rootView.findViewById(R.id.et_search);
        // The adapter is created with load-more on, using the root view's context.
        mAdapter = new OpinionCollectAdapter(rootView.getContext(), true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The third argument to startActivity is false when the record has a solicitReplyId and
        // true otherwise, and the fourth is always true.
        mAdapter.setOnItemClickListener(new OnItemClickListener<OpinionCollectBean>() {
            @Override
            public void onItemClick(ViewHolder holder, OpinionCollectBean item, int position) {
                if (ValidateUtil.isNotEmpty(item.solicitReplyId)) {
                    OpinionCollectDetialActivity.startActivity(holder.getContext(), item, false, true);
                } else {
                    OpinionCollectDetialActivity.startActivity(holder.getContext(), item, true, true);
                }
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
                // Empty text still queries, with an empty subject.
                mSubject = s.toString();
                mPage = 1;
                mAdapter.cleanData();
                mErrorLayout.loading();
                loadData();
            }
        });
    }

    @Override
    protected void sendRequestData() {
        loadData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    private void loadData() {
        // Example: a load-more takes 7, then a text edit takes 8 before the first reply lands, so
        // the reply tagged 7 is ignored.
        final int seq = ++mQuerySeq;
        OpinionCollectModel.querySolicitByTitle(mSubject, mPage, new XHttpCallBack<ApiResponseBase<List<OpinionCollectBean>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<OpinionCollectBean>> response, int id) {
                if (seq != mQuerySeq) {
                    return;
                }
                // The page advances on any current reply, even one with no data.
                mPage++;
                if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data)) {
                    loadDataSuccess(response.data);
                } else {
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                if (seq != mQuerySeq) {
                    return;
                }
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh issues a new number, so it supersedes any pending request.
        mAdapter.cleanData();
        mPage = 1;
        loadData();
    }
}
