/*
 * Shows the document-receive screen as swipeable tabs. initView finds the TabLayout and ViewPager.
 * initData then gives the pager a DocumentReceiveTabAdapter and links the tabs to it, so initView
 * must run first.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.docexchange.adapter.DocumentReceiveTabAdapter;

/**
 * 公文分发-公文接收
 *
 */
public class DocumentReceiveActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    DocumentReceiveTabAdapter mAdapter;


    /**
     * Starts the screen with no extras; nothing here reads intent data.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DocumentReceiveActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doc_receive;
    }

    @Override
    public void initView() {
        setTitleBarTitle("公文接收");
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        mAdapter = new DocumentReceiveTabAdapter(getSupportFragmentManager(), 0);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);

        // Called after setAdapter so the tabs are created from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
