/*
 * Hosts a tabbed screen: a DocumentDaiYueTabAdapter built on the support fragment manager feeds a
 * ViewPager, and the TabLayout is bound to that pager so its tabs follow the pages. initView must
 * find both views before initData attaches the adapter. It reuses the activity_doc_receive layout.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.docexchange.adapter.DocumentDaiYueTabAdapter;

public class DocumentDaiYueActivity extends BaseActivity {

    DocumentDaiYueTabAdapter mAdapter;
    TabLayout mTabLayout;
    ViewPager mViewPager;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DocumentDaiYueActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBarTitle("待阅分阅发文");

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {

        mAdapter = new DocumentDaiYueTabAdapter(getSupportFragmentManager(),0);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        // Called after the adapter is set, so the tabs can be built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doc_receive;
    }
}
