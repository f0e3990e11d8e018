/*
 * Shows the info report screen as tabs over a ViewPager whose pages come from
 * InfoReportPageAdapter. initView binds the pager and the tab strip from the layout. initData
 * needs those views, and it attaches the adapter and links the tabs to the pager so each tab
 * follows a page.
 */
package com.sysafen.anywher.ui.inforeport;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopupext.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.inforeport.adapter.InfoReportPageAdapter;

public class InfoReportActivity extends BaseActivity {
    /**
     * Type codes for the list pages: InfoReportFragment compares against them to pick its query,
     * and InfoReportAdapter receives the same numbers to pick its date field.
     */
    public static final int TYPE_DAIBAN = 1;
    public static final int TYPE_DAIYUE = 2;
    public static final int TYPE_BANJIE = 3;
    public static final int TYPE_YIBAN = 4;
    TextView mTitle;
    private InfoReportPageAdapter mPageAdapter;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InfoReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        initToolbarBack("");
        mTitle = (TextView) findViewById(R.id.tv_title);
        mViewPager = (ViewPager) findViewById(com.sysafen.anywher.R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(com.sysafen.anywher.R.id.tabLayout);
    }

    @Override
    public void initData() {
        mPageAdapter = new InfoReportPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return com.sysafen.anywher.R.layout.activity_info_report;
    }

    /**
     * Hides the base title bar; the layout's own toolbar is set up by initToolbarBack in initView
     * instead.
     */
    @Override
    public boolean isShowTitlebar() {
        return false;
    }

}
