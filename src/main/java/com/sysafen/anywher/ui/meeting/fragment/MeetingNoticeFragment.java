/*
 * Sets up a vertical meeting notice list with its adapter. The type passed to newInstance is
 * stored in the arguments under KEY_TYPE. initData is empty, so the adapter starts with whatever
 * data its constructor gives it.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.meeting.adapter.MeetingNoticeAdapter;

/**
 * @Title：会议通知列表
 */
public class MeetingNoticeFragment extends BaseInitFragment {


    public final static String KEY_TYPE = "key_type";
    private RecyclerView mRecyclerView;
    private MeetingNoticeAdapter mAdapter;

    public static MeetingNoticeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        MeetingNoticeFragment fragment = new MeetingNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initViews(View view) {
        // The view id here is recyclerView in camel case, unlike recyclerview in the issue
        // fragment layouts.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mAdapter = new MeetingNoticeAdapter(view.getContext(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        // Vertical is already LinearLayoutManager's default, so this call only states the
        // orientation explicitly.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_notice;
    }
}
