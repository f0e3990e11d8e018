/*
 * Screen for the document-sending section: a tab bar over a pager of fragments from
 * HdDocumentPostTabAdapter, kept current through EventBus. A SaveDocumentEvent posted anywhere
 * reaches onMessageEvent on the main thread and tells the adapter which list to reload.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.docexchange.adapter.HdDocumentPostTabAdapter;
import com.sysafen.anywher.ui.docexchange.event.SaveDocumentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
        // The adapter is created here, so onMessageEvent relies on initData having run before any
        // event arrives.
        mAdapter = new HdDocumentPostTabAdapter(getSupportFragmentManager(), 0);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side alive instead of rebuilding them when tabs change.
        mViewPager.setOffscreenPageLimit(3);
        // Tab titles come from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * A registered document goes to the sent list when it was distributed, else to the drafts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveDocumentEvent event) {
        if (event.isDistribute) {
            mAdapter.refreshReleaseDoc();
        } else {
            mAdapter.refreshReadyDoc();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events also arrive while the screen is in the
        // background.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
