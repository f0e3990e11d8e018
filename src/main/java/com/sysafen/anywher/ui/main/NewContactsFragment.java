/*
 * Builds the contacts screen. initViews finds the views and gives the list a vertical layout.
 * initData wires the search icon to SearchContactsActivity and the own-unit row to
 * UnitAddressActivity. It then fetches the HR groups and adds one tappable row per group to
 * mLlGroupContent. Tapping a group row opens UnitAddressActivity with that group's id and name.
 * The group rows come only from the async response, so the container is empty until it arrives.
 */
package com.sysafen.anywher.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.addressbook.UnitAddressActivity;
import com.sysafen.anywher.ui.main.adapter.NewContactsAdapter;
import com.sysafen.anywher.ui.main.bean.HrGroupBean;
import com.sysafen.anywher.ui.main.model.MainModel;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

/**
 * 通讯录
 */
public class NewContactsFragment extends BaseFragment {
    LayoutInflater mInflater;
    RecyclerView mRecyclerView;
    NewContactsAdapter mAdapter;
    RelativeLayout mRlBendanwei;
    LinearLayout mLlGroupContent;
    ImageView mSearchIv;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static NewContactsFragment newInstance() {
        Bundle bundle = new Bundle();
        NewContactsFragment fragment = new NewContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_contacts;
    }

    @Override
    protected void initViews(View view) {
        // Kept as a field because the group rows are inflated later, inside the network callback.
        mInflater = LayoutInflater.from(view.getContext());
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRlBendanwei = view.findViewById(R.id.rl_bendanwei);
        mSearchIv = view.findViewById(R.id.iv_search);
        mLlGroupContent = view.findViewById(R.id.ll_group_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        mAdapter = new NewContactsAdapter(getActivity(),false);
        mRecyclerView.setAdapter(mAdapter);
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchContactsActivity.startActivity(v.getContext());
            }
        });
        mRlBendanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitAddressActivity.startActivity(v.getContext());
            }
        });
        // The request is async. On failure nothing is added, so the container keeps whatever it
        // already holds.
        MainModel.queryHrGroup(new XHttpCallBack<ApiResponseBase<List<HrGroupBean>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<HrGroupBean>> listApiResponseBase, int id) {
                // A null response or a false status adds no rows.
                if (ValidateUtil.isNotEmpty(listApiResponseBase) && listApiResponseBase.status) {
                    for (HrGroupBean datum : listApiResponseBase.data) {
                        // Passing the parent with attachToRoot false gives the row the container's
                        // layout params. The row is attached explicitly below.
                        View view = mInflater.inflate(R.layout.item_group_contacts,mLlGroupContent,false);
                        TextView tvName = view.findViewById(R.id.tv_zijiana);
                        tvName.setText(datum.GROUP_NAME);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // datum is a fresh variable on each pass of the loop. Each row's
                                // listener therefore opens its own group.
                                UnitAddressActivity.startActivity(v.getContext(),datum.GROUP_ID,datum.GROUP_NAME);
                            }
                        });
                        // Rows are appended in response order. Nothing clears the container first,
                        // so every successful query adds its rows again.
                        mLlGroupContent.addView(view);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
