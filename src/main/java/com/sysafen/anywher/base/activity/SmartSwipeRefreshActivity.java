/*
 * Fills the refresh_content frame of a shared smart-refresh skeleton (activity_swipe_refresh_base)
 * with the subclass's page layout during initView. initData is left as an empty default.
 */
package com.sysafen.anywher.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sysafen.anywher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SmartSwipeRefreshActivity extends BaseActivity{

    protected SmartRefreshLayout smartRefreshLayout;
    protected FrameLayout smartContentView;

    @Override
    public void initView() {

        // Searched under android.R.id.content, where BaseActivity has already placed the skeleton
        // layout.
        smartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh);

        smartContentView = (FrameLayout) contentView.findViewById(R.id.refresh_content);
        View pageView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        // Index 0 puts the page below any other children already in the frame.
        smartContentView.addView(pageView,0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_swipe_refresh_base;
    }

    protected abstract int getLayoutId();

    @Override
    public void initData() {

    }

}
