/*
 * Pages through the reply-unit statuses of one solicit, whose id comes from the arguments set by
 * newInstance. The base class's sendRequestData hook calls loadData, which asks
 * OpinionCollectModel.detailSolicit for page mPage and passes non-empty rows to loadDataSuccess.
 * There is no request-id check, so responses are applied in the order they arrive.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiListResponseBase;
import com.sysafen.anywher.base.fragment.BaseRecycleFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.opinioncollect.adapter.ReplyUnitStatusAdapter;
import com.sysafen.anywher.ui.opinioncollect.bean.ReplyUnitStatus;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.othershe.baseadapter.base.BaseAdapter;

/**
 * 回复单位状态列表
 */
public class ReplyUnitStatusFragment extends BaseRecycleFragment<ReplyUnitStatus> {
    /**
     * Argument key shared by newInstance and initViews.
     */
    public static final String KEY_ID = "key_id";

    private ReplyUnitStatusAdapter mAdapter;
    private String mSolicitId;

    public static ReplyUnitStatusFragment newInstance(String sid) {
        Bundle args = new Bundle();
        ReplyUnitStatusFragment fragment = new ReplyUnitStatusFragment();
        args.putString(KEY_ID, sid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Read after the base initViews runs; every later request uses this id.
        mSolicitId = getArguments().getString(KEY_ID);
        mAdapter = new ReplyUnitStatusAdapter(rootView.getContext(), true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void sendRequestData() {
        loadData();
    }

    private void loadData() {
        OpinionCollectModel.detailSolicit(mSolicitId, mPage, new XHttpCallBack<ApiListResponseBase<ReplyUnitStatus>>() {
            @Override
            public void onSuccess(ApiListResponseBase<ReplyUnitStatus> response, int id) {
                // Advanced on any response, even one without rows, so the next request asks for
                // the following page.
                mPage++;
                if (ValidateUtil.isNotEmpty(response) && response.success && ValidateUtil.isNotEmpty(response.rows)) {
                    loadDataSuccess(response.rows);
                } else {
                    // Used for a null response, a false success flag or empty rows, and also for
                    // failures below.
                    loadDataCompleteNoData();
                }
            }

            @Override
            public void onFailure() {
                loadDataCompleteNoData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_unit_status;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The body is empty, so a refresh neither resets mPage nor clears the adapter.
     */
    @Override
    public void onRefresh() {

    }
}
