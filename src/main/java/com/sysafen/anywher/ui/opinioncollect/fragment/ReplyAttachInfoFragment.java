/*
 * Lists the attachments of one business id passed in through newInstance. initViews reads the id
 * from the arguments, wires a vertical RecyclerView to AttachInfoAdapter and puts EmptyView into
 * its loading state. initData then calls OpinionCollectModel.queryAttach and switches EmptyView
 * either to success with the adapter filled or to empty. initData relies on the id and views that
 * initViews sets.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.opinioncollect.adapter.AttachInfoAdapter;
import com.sysafen.anywher.ui.opinioncollect.bean.AttachInfo;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;

import java.util.List;

/**
 * 附件信息的fragment
 */
public class ReplyAttachInfoFragment extends BaseInitFragment {
    /**
     * Argument key written by newInstance and read back in initViews.
     */
    public static final String KEY_ID = "key_id";

    private RecyclerView mRecyclerView;
    private EmptyView mEmptyView;
    private AttachInfoAdapter mAdapter;

    private String mBusinessId;

    public static ReplyAttachInfoFragment newInstance(String businessId) {

        Bundle args = new Bundle();

        ReplyAttachInfoFragment fragment = new ReplyAttachInfoFragment();
        args.putString(KEY_ID, businessId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Reads the id stored by newInstance; it is null if newInstance was given null.
        mBusinessId = getArguments().getString(KEY_ID);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mEmptyView = rootView.findViewById(R.id.emptyview);
        mAdapter = new AttachInfoAdapter(rootView.getContext(), false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rootView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Stays in the loading state until queryAttach answers.
        mEmptyView.loading();
    }

    @Override
    protected void initData() {
        OpinionCollectModel.queryAttach(mBusinessId, new XHttpCallBack<ApiResponseBase<List<AttachInfo>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<AttachInfo>> base, int id) {
                // Logs only whether data is non-empty, regardless of the success flag.
                LogUtil.e("ReplyAttachInfoFragment", "isNotEmpty " + (base != null && ValidateUtil.isNotEmpty(base.data)));
                // Data reaches the adapter only when the response is non-null, success is true and
                // data is non-empty; anything else, and any failure, shows the empty state.
                if (ValidateUtil.isNotEmpty(base) && base.success && ValidateUtil.isNotEmpty(base.data)) {
                    mEmptyView.success();

                    mAdapter.setData(base.data);

                } else {
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {
                mEmptyView.empty();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_attach_info;
    }
}
