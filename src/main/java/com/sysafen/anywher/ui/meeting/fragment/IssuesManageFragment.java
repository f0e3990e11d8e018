/*
 * Sets up one issue management list, chosen by the type passed to newInstance. initViews reads the
 * type and turns it into a discussion state string. initData builds the list adapter and makes a
 * tap open the issue's detail screen by its id. The fragment also declares a main-thread EventBus
 * handler for issue deletion events.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.meeting.IssuesDetialActivity;
import com.sysafen.anywher.ui.meeting.IssuesManageActivity;
import com.sysafen.anywher.ui.meeting.adapter.issues.IssuesManageListAdapter;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesManageBean;
import com.sysafen.anywher.ui.meeting.event.DeleteIssuesEvent;
import com.sysafen.anywher.utils.LogUtil;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.othershe.baseadapter.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 议题管理列表
 */
public class IssuesManageFragment extends BaseInitFragment {
    public static final String KEY_TYPE = "key_type";
    RecyclerView mRecyclerView;
    private CommonBaseAdapter mAdapter;
    private int mPage = 1;
    private int mType;
    private String mDiscussionState;

    public static IssuesManageFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        IssuesManageFragment fragment = new IssuesManageFragment();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_issues_manage;
    }


    @Override
    protected void initViews(View view) {
        LogUtil.d("IssuesManageActivity", "in initViews");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Calls getArguments without a null check, so the fragment must be created through
        // newInstance.
        mType = getArguments().getInt(KEY_TYPE);

        // Maps the type to a state filter: KEY_ALL is empty (all), KEY_UNFINISH unfinished,
        // KEY_COMPLETED finished, KEY_NOT_DISCUSS not discussed for now. Any other type leaves
        // mDiscussionState null.
        if (mType == IssuesManageActivity.KEY_UNFINISH) {
            mDiscussionState = "未完成";
        } else if (mType == IssuesManageActivity.KEY_COMPLETED) {
            mDiscussionState = "已完成";
        } else if (mType == IssuesManageActivity.KEY_NOT_DISCUSS) {
            mDiscussionState = "暂不讨论";
        } else if (mType == IssuesManageActivity.KEY_ALL) {
            mDiscussionState = "";
        }

    }

    @Override
    protected void initData() {
        // Unlike the attachment fragments, the adapter and layout manager are created here rather
        // than in initViews.
        mAdapter = new IssuesManageListAdapter(getActivity(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<IssuesManageBean>() {
            @Override
            public void onItemClick(ViewHolder holder, IssuesManageBean data, int position) {
                // Opens the detail screen with the tapped issue's id and the flag false.
                IssuesDetialActivity.startActivity(holder.getContext(), data.id, false);
            }
        });

    }


    /**
     * Annotated for EventBus delivery on the main thread; the body is empty, so receiving a
     * DeleteIssuesEvent changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteIssuesEvent deleteIssuesEvent) {

    }

}
