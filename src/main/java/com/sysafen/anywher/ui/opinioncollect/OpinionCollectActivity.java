/*
 * Entry screen for opinion solicitation: a tabbed pager driven by OpinionCollectTabAdapter, plus a
 * title-bar button that opens NewCollectActivity. The pager is wired in initData, after initView
 * has looked up the tab layout and pager it needs.
 */
package com.sysafen.anywher.ui.opinioncollect;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.opinioncollect.adapter.OpinionCollectTabAdapter;

public class OpinionCollectActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OpinionCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initView() {
        setTitleBarTitle("意见征集");
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setText("新建");
        // Creation happens on a separate screen; this activity keeps no reference to it and does
        // not itself listen for its refresh event.
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCollectActivity.startActivity(v.getContext());
            }
        });
    }

    @Override
    public void initData() {
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report tab visibility to fragments
        // through setUserVisibleHint.
        mAdapter = new OpinionCollectTabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    OpinionCollectTabAdapter mAdapter;

    TabLayout mTabLayout;
    ViewPager mViewPager;
}
