package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.docexchange.adapter.HdDocumentPostTabAdapter;

/**
 * 公文分发-公文发送
 *
 */
public class HdDocumentPostActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;

    HdDocumentPostTabAdapter mAdapter;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HdDocumentPostActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_doc_receive;
    }

    @Override
    public void initView() {
        setTitleBarTitle("公文发送");
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        mAdapter = new HdDocumentPostTabAdapter(getSupportFragmentManager(), 0);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
