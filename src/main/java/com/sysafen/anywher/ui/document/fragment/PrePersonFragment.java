/*
 * Shows the candidate persons for a process step and lets the caller read which are checked. Each
 * ProcessEvent, whether delivered on the main thread or read back as a sticky event in initData,
 * clears the list, shows loading and queries the persons for that event's assignment, activity and
 * process ids. A successful reply fills the adapter and sets the default check; anything else
 * shows the empty state.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.adapter.SelectPersonAdapter;
import com.sysafen.anywher.ui.document.bean.PrePerson;
import com.sysafen.anywher.ui.document.event.ProcessEvent;
import com.sysafen.anywher.ui.document.model.DocumentModel;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrePersonFragment extends BaseInitFragment {
    SelectPersonAdapter mAdapter;
    RecyclerView mRecyclerView;
    EmptyView mEmptyview;

    public static PrePersonFragment newInstance(){
        Bundle bundle = new Bundle();
        PrePersonFragment fragment = new PrePersonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_person;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mEmptyview = view.findViewById(R.id.emptyview);
        // Leaves the empty view in its success state until the first event switches it to loading.
        mEmptyview.success();
        mAdapter=new SelectPersonAdapter(getActivity(),false);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // The default step of a single-step choice may have been announced before this tab came up
        ProcessEvent event = EventBus.getDefault().getStickyEvent(ProcessEvent.class);
        if (event != null) onEventMainThread(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProcessEvent event) {
        // Old persons are cleared before the query so a previous step's list is not shown while
        // the new one loads.
        mAdapter.cleanData();
        mEmptyview.loading();
        DocumentModel.queryPreperson(event.assignmentId,event.actDefUniqueId,event.procDefUniqueId,
        new XHttpCallBack<ApiResponseBase<List<PrePerson>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<PrePerson>> listApiResponseBase, int id) {
                if(ValidateUtil.isNotEmpty(listApiResponseBase)&&listApiResponseBase.status){
                    mEmptyview.success();
                    mAdapter.setData(listApiResponseBase.data);
                    // Exactly one candidate is checked by default; with two or more, any default
                    // check is cleared so none is preselected.
                    if(listApiResponseBase.data.size()==1){
                        mAdapter.setDefCheck();
                    }else{
                        mAdapter.clearDefCheck();
                    }
                }else{
                    // A null reply or a false status both end in the empty state, the same as a
                    // failed request.
                    mEmptyview.empty();
                }
            }

            @Override
            public void onFailure() {
                mEmptyview.empty();
            }
        });
    }

    /**
     * Reads the multi-checked persons from the adapter built in initViews.
     */
    public List<PrePerson> getCheckData(){
        if(ValidateUtil.isNotEmpty(mAdapter)){
            return mAdapter.getMulCheckedData();
        }
        return null;
    }
}
