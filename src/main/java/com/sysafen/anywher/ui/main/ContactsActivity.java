/*
 * Contacts entry screen without a title bar. initView finds the views and gives the RecyclerView a
 * vertical LinearLayoutManager. initData, which uses those fields, attaches a NewContactsAdapter,
 * sends the search icon to SearchContactsActivity and the own-unit row to UnitAddressActivity,
 * then requests the HR groups. Each returned group becomes an inflated row in mLlGroupContent that
 * opens UnitAddressActivity with that group's id and name. A failed request leaves the group area
 * empty.
 */
package com.sysafen.anywher.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.addressbook.UnitAddressActivity;
import com.sysafen.anywher.ui.main.adapter.NewContactsAdapter;
import com.sysafen.anywher.ui.main.bean.HrGroupBean;
import com.sysafen.anywher.ui.main.model.MainModel;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

public class ContactsActivity extends BaseActivity {
    /**
     * These fields are assigned in initView and used in initData and its callbacks.
     */
    LayoutInflater mInflater;
    RecyclerView mRecyclerView;
    RelativeLayout mRlBendanwei;
    ImageView mSearchIv;
    NewContactsAdapter mAdapter;
    LinearLayout mLlGroupContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public boolean isShowTitlebar() {
        return false;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ContactsActivity.class));
    }


    @Override
    public void initView() {
        mInflater = LayoutInflater.from(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRlBendanwei = findViewById(R.id.rl_bendanwei);
        mSearchIv = findViewById(R.id.iv_search);
        mLlGroupContent = findViewById(R.id.ll_group_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Without a layout manager the RecyclerView lays out no items.
        mRecyclerView.setLayoutManager(manager);

    }

    @Override
    public void initData() {
        mAdapter = new NewContactsAdapter(this, false);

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
        // The request is asynchronous. Group rows appear only after a successful response that
        // passes both checks below.
        MainModel.queryHrGroup(new XHttpCallBack<ApiResponseBase<List<HrGroupBean>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<HrGroupBean>> response, int id) {
                // Rows are built only when the response passes ValidateUtil.isNotEmpty and its
                // status flag is true.
                if (ValidateUtil.isNotEmpty(response) && response.status) {
                    // datum is final so each row's click listener captures its own group.
                    for (final HrGroupBean datum : response.data) {
                        // The row is inflated with the container as parent for layout params but
                        // not attached. It is added by hand once its text and listener are set.
                        View view = mInflater.inflate(R.layout.item_group_contacts, mLlGroupContent, false);
                        TextView tvName = view.findViewById(R.id.tv_zijiana);
                        tvName.setText(datum.GROUP_NAME);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UnitAddressActivity.startActivity(v.getContext(), datum.GROUP_ID, datum.GROUP_NAME);
                            }
                        });
                        // Rows are appended in response order, and the container is not cleared
                        // first.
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
