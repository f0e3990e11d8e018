/*
 * Uses the fragment_set layout and looks up its SwipeRefreshLayout. No listener or data is set up
 * for it here.
 */
package com.sysafen.anywher.ui.main;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;

public class SetFragment extends BaseInitFragment {

    SwipeRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initViews(View view) {
        smartRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
    }

    @Override
    protected void initData() {

    }
}
